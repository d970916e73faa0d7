/*
 * Holds one company row with its province and subsystem, read and written through plain bean
 * accessors.
 */
package com.misaza.gwmange.pojo;

/**
 * 单位信息. createTime is kept as text ("yyyy-MM-dd HH:mm:ss"), as the controller sets it.
 */
public class BllCompanyInfo {
    private String companyId; // 单位ID
    private String companyName; // 单位名称
    private String companyAlias; // 单位简称
    private String companyAddress; // 单位地址
    private String provinceId; // 省份ID
    /**
     * It is set separately from provinceId; nothing here keeps the two in step.
     */
    private String provinceName; // 省份名称
    /**
     * As a String, it goes through binding and JSON output as the same text, with no date parsing
     * or time-zone shift.
     */
    private String createTime; // 创建时间
    /**
     * Latitude and longitude stay text, so no number or range check happens here.
     */
    private String lat; // 纬度
    private String lng; // 经度
    /**
     * level is text as well, so parsing it into a number is up to its readers.
     */
    private String level; // 地图级别
    /**
     * Integer rather than int, so a row without a subsystem reads as null instead of 0.
     */
    private Integer subsystemId; // 子系统ID
    /**
     * It is set separately from subsystemId; nothing here keeps the name and the id consistent.
     */
    private String subsystemName; // 子系统名称

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAlias() {
        return companyAlias;
    }

    public void setCompanyAlias(String companyAlias) {
        this.companyAlias = companyAlias;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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
}
