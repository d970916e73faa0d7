/*
 * Holds one alarm record: the station it came from, the alarm and measured values, when it was
 * raised and created, and who handled it, when and how. The three timestamps share one text
 * pattern for request binding and for JSON, so a client sends and receives them in the same shape.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;
import org.springframework.format.annotation.DateTimeFormat;

import java.util.Date;

/**
 * 报警记录
 */
public class StAlarmQuery {
    private Integer id;

    private String stationId;

    private String stationName;

    private Integer alarmType;

    /**
     * Both alarmData and actualData are kept as strings, and this class neither parses nor
     * compares them.
     */
    private String alarmData;

    private String actualData;

    /**
     * Jackson writes this instant in GMT+8 regardless of the server's default zone, so an instant
     * at 16:00 UTC is shown as 00:00:00 of the following day.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date alarmTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    /** 0 未处理, 1 已处理 */
    private Integer pushSuccess;

    /** 处理人 */
    private String code;

    /**
     * Uses the same pattern and zone as alarmTime, so the two can be compared as written without
     * any zone conversion.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date processTime;

    private String approach;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmData() {
        return alarmData;
    }

    public void setAlarmData(String alarmData) {
        this.alarmData = alarmData;
    }

    public String getActualData() {
        return actualData;
    }

    public void setActualData(String actualData) {
        this.actualData = actualData;
    }

    public Date getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Integer rather than int, so a record that never set this value reads as null, which is
     * distinct from 0.
     */
    public Integer getPushSuccess() {
        return pushSuccess;
    }

    public void setPushSuccess(Integer pushSuccess) {
        this.pushSuccess = pushSuccess;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getProcessTime() {
        return processTime;
    }

    public void setProcessTime(Date processTime) {
        this.processTime = processTime;
    }

    public String getApproach() {
        return approach;
    }

    public void setApproach(String approach) {
        this.approach = approach;
    }
}
