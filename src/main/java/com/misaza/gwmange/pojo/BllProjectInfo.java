/*
 * Holds one project row: identity, names, address, remark, location ids, a parent reference, a
 * level and an owning unit id, plus the creation time. The parent is linked by storing the
 * parent's projectId in fatherProject, while fatherProjectName is a separate field that nothing in
 * the class keeps in step with fatherProject. The bean has no behaviour: each property is a
 * private field with a getter and setter, and all of them start null.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 项目信息. A project may have a father project (fatherProject holds its projectId).
 */
public class BllProjectInfo {
    private String projectId; // 项目ID
    private String projectName; // 项目名称
    private String projectAlias; // 项目简称
    private String projectAddress; // 项目地址
    private String remark; // 备注
    /**
     * An Integer, not a Date like createTime; the class sets no unit or format for it and gives it
     * no date annotations, so it binds and serializes as a plain number.
     */
    private Integer planFinishTime; // 计划完成时间
    private String provinceId; // 省份ID
    private String cityId; // 城市ID
    /**
     * Nothing here checks that this id names an existing project or differs from projectId;
     * keeping the parent chain consistent is up to whoever sets it.
     */
    private String fatherProject; // 父项目ID
    private String fatherProjectName; // 父项目名称
    private String grade; // 层级
    private String companyId; // 单位ID
    /**
     * Spring binds createTime from yyyy-MM-dd HH:mm:ss text, and Jackson writes it back in that
     * pattern at GMT+8.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime; // 创建时间

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectAlias() {
        return projectAlias;
    }

    public void setProjectAlias(String projectAlias) {
        this.projectAlias = projectAlias;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getPlanFinishTime() {
        return planFinishTime;
    }

    public void setPlanFinishTime(Integer planFinishTime) {
        this.planFinishTime = planFinishTime;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getFatherProject() {
        return fatherProject;
    }

    public void setFatherProject(String fatherProject) {
        this.fatherProject = fatherProject;
    }

    public String getFatherProjectName() {
        return fatherProjectName;
    }

    public void setFatherProjectName(String fatherProjectName) {
        this.fatherProjectName = fatherProjectName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
