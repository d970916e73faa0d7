/*
 * Holds one decoded value: a String id, station address, receive and report times, message type,
 * element key, value, source message id and a serial. Compared with BllSensorparameter it adds id
 * and serial and has recvtime in place of datatime. It is a non-final class with plain getters and
 * setters, so a subclass inherits every property unchanged.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Decoded custom-protocol parameter value (read answers).
 */
public class BllSensorparameterNew {
    private String id;
    private String stationaddr; // 测站地址
    /**
     * recvtime and reporttime share the same pattern: parsed from yyyy-MM-dd HH:mm:ss on binding
     * and written in that pattern at GMT+8 by Jackson.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date recvtime; // 接收时间
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date reporttime; // 发送时间
    private String datatype; // 报文类型
    private String elementtype; // 参数标识
    private String datacontent; // 参数值
    private Integer orgrecordid; // 原始报文ID
    /**
     * Kept as text; when ordered as a String, "10" comes before "9".
     */
    private String serial; // 序号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStationaddr() {
        return stationaddr;
    }

    public void setStationaddr(String stationaddr) {
        this.stationaddr = stationaddr;
    }

    public Date getRecvtime() {
        return recvtime;
    }

    public void setRecvtime(Date recvtime) {
        this.recvtime = recvtime;
    }

    public Date getReporttime() {
        return reporttime;
    }

    public void setReporttime(Date reporttime) {
        this.reporttime = reporttime;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getElementtype() {
        return elementtype;
    }

    public void setElementtype(String elementtype) {
        this.elementtype = elementtype;
    }

    public String getDatacontent() {
        return datacontent;
    }

    public void setDatacontent(String datacontent) {
        this.datacontent = datacontent;
    }

    public Integer getOrgrecordid() {
        return orgrecordid;
    }

    public void setOrgrecordid(Integer orgrecordid) {
        this.orgrecordid = orgrecordid;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
