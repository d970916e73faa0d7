/*
 * Carries one user account: code, display name, password, phone, mail, company and alias, a date
 * kept as text, and the role, project and subsystem the user belongs to, plus isSystem and
 * registerId. Role and subsystem appear both by id and by name, and each name is an independent
 * copy that setting the id does not change.
 */
package com.misaza.gwmange.pojo;

/**
 * 用户
 */
public class User {
    private String id;

    /** 用户名 */
    private String code;

    private String name;

    private String password;

    private String phone;

    private String mail;

    private String company;

    private String companyAlias;

    /**
     * date is a String, not a Date, so it has none of the date annotations used on other classes.
     * It is bound and written as plain text in whatever form it was stored.
     */
    private String date;

    private String roleId;

    private String roleName;

    /**
     * This single string holds one project id, while UserProject pairs a userId with a projectId
     * separately.
     */
    private String projectId;

    private Integer subsystemId;

    private String subsystemName;

    /**
     * Integer, so an unset value reads as null. Unboxing it into an int without a null check
     * throws NullPointerException.
     */
    private Integer isSystem;

    private String registerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyAlias() {
        return companyAlias;
    }

    public void setCompanyAlias(String companyAlias) {
        this.companyAlias = companyAlias;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Integer getSubsystemId() {
        return subsystemId;
    }

    public void setSubsystemId(Integer subsystemId) {
        this.subsystemId = subsystemId;
    }

    public String getSubsystemName() {
        return subsystemName;
    }

    public void setSubsystemName(String subsystemName) {
        this.subsystemName = subsystemName;
    }

    public Integer getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(Integer isSystem) {
        this.isSystem = isSystem;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }
}
