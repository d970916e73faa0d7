/*
 * Holds one valve reading for a station: an Integer id, station code, signal, voltage and valve
 * state as text, and the data time. Every field is private with a getter and setter, and none of
 * the readings is parsed into a number here.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Valve controller reading of a station.
 */
public class BllValve {
    private Integer id;
    private String stationid; // 测站编码
    private String single; // 信号强度
    /**
     * Voltage is a String, so any unit or decimal format comes in as text, unchecked.
     */
    private String voltage; // 电压
    private String state; // 阀门状态
    /**
     * datatime binds from yyyy-MM-dd HH:mm:ss and is written in that pattern at GMT+8.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date datatime; // 数据时间

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Date getDatatime() {
        return datatime;
    }

    public void setDatatime(Date datatime) {
        this.datatime = datatime;
    }
}
