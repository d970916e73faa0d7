/*
 * Holds one work-order record as a plain bean with a getter and setter per field and no logic, so
 * nothing here fills in defaults or checks that a finish time comes after the create time. Every
 * field is a boxed type or a reference, so any of them can be null until set. The three Date
 * fields share one annotation pair, so they read and write the same text shape.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;
import org.springframework.format.annotation.DateTimeFormat;

import java.util.Date;

/**
 * 运维工单
 */
public class YwWorkOrder {
    /**
     * Integer rather than int, so an order that has not been assigned an id yet shows as null, not
     * 0.
     */
    private Integer orderId;

    private String companyId;

    private String projectId;

    /**
     * Boxed like orderId, so a missing type arrives as null.
     */
    private Integer otypeId;

    private String orderName;

    private String orderSummary;

    /** 进度 */
    private Integer schId;

    /**
     * Kept under its own name; the getter and setter follow it, so bound and serialized properties
     * are named possessUsercode.
     */
    private String possessUsercode;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date planfinishTime;

    /**
     * Uses the same two patterns and zone as planfinishTime, so both times compare in one textual
     * shape.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date finishTime;

    /**
     * Uses the same formatting as the other two dates; nothing in this class sets it
     * automatically.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Integer getOtypeId() {
        return otypeId;
    }

    public void setOtypeId(Integer otypeId) {
        this.otypeId = otypeId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderSummary() {
        return orderSummary;
    }

    public void setOrderSummary(String orderSummary) {
        this.orderSummary = orderSummary;
    }

    public Integer getSchId() {
        return schId;
    }

    public void setSchId(Integer schId) {
        this.schId = schId;
    }

    public String getPossessUsercode() {
        return possessUsercode;
    }

    public void setPossessUsercode(String possessUsercode) {
        this.possessUsercode = possessUsercode;
    }

    public Date getPlanfinishTime() {
        return planfinishTime;
    }

    public void setPlanfinishTime(Date planfinishTime) {
        this.planfinishTime = planfinishTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
