/*
 * Mutable bean for one communication and system parameter row: type, protocol, center address,
 * server port, serial port and baud rate, numeric fields named data, time, picture and size,
 * storage-related ints, and platform and subsystem ids. Fields mix primitive int and boxed
 * Integer, which changes what an unset value looks like. Accessors pass values through with no
 * range or format checks.
 */
package com.misaza.gwmange.pojo;

/**
 * 通信设备与系统参数 (t_para_commequip).
 */
public class ParaCommeqip {
    private Integer id;

    private String type;

    private String agreement;

    private String centeraddr;

    /**
     * Integer, so a missing port is null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer serverport;

    private String comNumber;

    private Integer bps;

    /**
     * Primitive int, so a bean never given a value reads 0 here, unlike the Integer fields, which
     * read null.
     */
    private int isenable;

    /**
     * A String held beside the int isenable; the two are separate fields, and setting one does not
     * change the other.
     */
    private String able;

    private String url;

    private Integer data;

    private Integer time;

    private Integer picture;

    private Integer size;

    /**
     * cktotalRailGap and imageStorage are also primitive ints and default to 0 when unset.
     */
    private int cktotalRailGap;

    private int imageStorage;

    /**
     * Boxed, so platformType and subsystemId may be null when the row leaves them empty.
     */
    private Integer platformType;

    private Integer subsystemId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getCenteraddr() {
        return centeraddr;
    }

    public void setCenteraddr(String centeraddr) {
        this.centeraddr = centeraddr;
    }

    public Integer getServerport() {
        return serverport;
    }

    public void setServerport(Integer serverport) {
        this.serverport = serverport;
    }

    public String getComNumber() {
        return comNumber;
    }

    public void setComNumber(String comNumber) {
        this.comNumber = comNumber;
    }

    public Integer getBps() {
        return bps;
    }

    public void setBps(Integer bps) {
        this.bps = bps;
    }

    public int getIsenable() {
        return isenable;
    }

    public void setIsenable(int isenable) {
        this.isenable = isenable;
    }

    public String getAble() {
        return able;
    }

    public void setAble(String able) {
        this.able = able;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getPicture() {
        return picture;
    }

    public void setPicture(Integer picture) {
        this.picture = picture;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public int getCktotalRailGap() {
        return cktotalRailGap;
    }

    public void setCktotalRailGap(int cktotalRailGap) {
        this.cktotalRailGap = cktotalRailGap;
    }

    public int getImageStorage() {
        return imageStorage;
    }

    public void setImageStorage(int imageStorage) {
        this.imageStorage = imageStorage;
    }

    public Integer getPlatformType() {
        return platformType;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }

    public Integer getSubsystemId() {
        return subsystemId;
    }

    public void setSubsystemId(Integer subsystemId) {
        this.subsystemId = subsystemId;
    }
}
