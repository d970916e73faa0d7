/*
 * Wide mutable bean for one station row. It carries identity, address and name, type, status,
 * maker, phones and password, connection and online fields, flow timing settings, coordinates and
 * control type, then the project, company, subsystem and gate columns plus a data time and
 * content. Every accessor only stores or returns its field, so a bean filled without those extra
 * columns simply leaves them null. Ids are mixed: the row id is a primitive int, the station,
 * project, company and gate ids are Strings, and the subsystem and super project ids are Integers.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;
import org.springframework.format.annotation.DateTimeFormat;

import java.util.Date;

/**
 * 测站信息 (rtu_info). The same station record as BllNewst, which no code uses any more; this
 * is the form the callers use (stationAddr, stationAlias, String flow settings, int id), plus the
 * gate, project, company and subsystem columns that the joined queries return.
 */
public class RtuInfo {
    /**
     * Primitive int, so a bean not read from a row reports id 0 rather than null.
     */
    private int id;

    /** 站号 */
    private String stationId;

    /** 测站地址 */
    private String stationAddr;

    /** 测站名称 */
    private String stationAlias;

    /**
     * stationRtuno, stationType and stationStatus are all free text here, and no list of allowed
     * values is enforced.
     */
    private String stationRtuno;

    private String stationType;

    private String stationStatus;

    /** 厂商 */
    private String stationMan;

    /** 短信通信的手机号 */
    private String stationPhone;

    private String stationVersion;

    /**
     * password and phone sit beside stationPhone as separate values; setting one leaves the others
     * as they were.
     */
    private String password;

    private String phone;

    private String centralStation;

    /** rtu对应的连接标识 */
    private String identification;

    /**
     * online and iskeeponline are Strings, not booleans, so a test of either must compare text.
     */
    private String online;

    private String iskeeponline;

    /** 流量计计算时间间隔 */
    private String flowinterval;

    /**
     * Like flowinterval, this is kept as text; a caller doing arithmetic on it must parse it and
     * handle a null or non-numeric value.
     */
    private String flowcalculation;

    /**
     * Coordinates are Strings, so their precision is whatever text was stored; no rounding happens
     * here.
     */
    private String longitude;

    private String latitude;

    /** 控制类型, null when not set */
    private Integer controlType;

    /**
     * projectId and companyId are Strings while subsystemId and superProjectId are Integers, so
     * comparing across them needs a conversion.
     */
    private String projectId;

    /**
     * projectAlias and companyAlias are names carried next to their ids; nothing here keeps them
     * in step when an id changes.
     */
    private String projectAlias;

    private String companyId;

    private String companyAlias;

    /**
     * Boxed, so a station without a subsystem reads null, and unboxing it to int would throw.
     */
    private Integer subsystemId;

    private String subsystemName;

    /**
     * An Integer like subsystemId, so it also reads null when the row lacks it.
     */
    private Integer superProjectId;

    /**
     * gateId and gateName stay null unless something sets them.
     */
    private String gateId;

    private String gateName;

    /**
     * datatime binds from request text and is written in JSON as year-month-day hour:minute:second
     * in GMT+8; updateTime below is handled the same way.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date datatime;

    /**
     * Plain text content, with no parsing in this class.
     */
    private String datacontent;

    /**
     * Unlike datatime and updateTime, this is a String with no format annotation, so it is bound
     * and written exactly as stored.
     */
    private String createDatetime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }

    public String getStationRtuno() {
        return stationRtuno;
    }

    public void setStationRtuno(String stationRtuno) {
        this.stationRtuno = stationRtuno;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(String stationStatus) {
        this.stationStatus = stationStatus;
    }

    public String getStationMan() {
        return stationMan;
    }

    public void setStationMan(String stationMan) {
        this.stationMan = stationMan;
    }

    public String getStationPhone() {
        return stationPhone;
    }

    public void setStationPhone(String stationPhone) {
        this.stationPhone = stationPhone;
    }

    public String getStationVersion() {
        return stationVersion;
    }

    public void setStationVersion(String stationVersion) {
        this.stationVersion = stationVersion;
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

    public String getCentralStation() {
        return centralStation;
    }

    public void setCentralStation(String centralStation) {
        this.centralStation = centralStation;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getIskeeponline() {
        return iskeeponline;
    }

    public void setIskeeponline(String iskeeponline) {
        this.iskeeponline = iskeeponline;
    }

    public String getFlowinterval() {
        return flowinterval;
    }

    public void setFlowinterval(String flowinterval) {
        this.flowinterval = flowinterval;
    }

    public String getFlowcalculation() {
        return flowcalculation;
    }

    public void setFlowcalculation(String flowcalculation) {
        this.flowcalculation = flowcalculation;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Callers must null-check before unboxing, or an unset value throws NullPointerException.
     */
    public Integer getControlType() {
        return controlType;
    }

    public void setControlType(Integer controlType) {
        this.controlType = controlType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectAlias() {
        return projectAlias;
    }

    public void setProjectAlias(String projectAlias) {
        this.projectAlias = projectAlias;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyAlias() {
        return companyAlias;
    }

    public void setCompanyAlias(String companyAlias) {
        this.companyAlias = companyAlias;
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

    public Integer getSuperProjectId() {
        return superProjectId;
    }

    public void setSuperProjectId(Integer superProjectId) {
        this.superProjectId = superProjectId;
    }

    public String getGateId() {
        return gateId;
    }

    public void setGateId(String gateId) {
        this.gateId = gateId;
    }

    public String getGateName() {
        return gateName;
    }

    public void setGateName(String gateName) {
        this.gateName = gateName;
    }

    public Date getDatatime() {
        return datatime;
    }

    public void setDatatime(Date datatime) {
        this.datatime = datatime;
    }

    public String getDatacontent() {
        return datacontent;
    }

    public void setDatacontent(String datacontent) {
        this.datacontent = datacontent;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
