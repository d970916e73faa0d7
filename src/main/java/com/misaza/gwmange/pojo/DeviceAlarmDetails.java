/*
 * Carries one snapshot of device readings for a station: a String id, the data time, and voltage,
 * signal and temperature as text, each with a getter and setter.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Readings that an alarm check was made on.
 */
public class DeviceAlarmDetails {
    private String id;
    private String stationId; // 测站编码
    /**
     * dataTime binds from yyyy-MM-dd HH:mm:ss and is written in that pattern at GMT+8.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date dataTime; // 数据时间
    /**
     * The three readings are Strings, so values such as "12.5" are held as given and need parsing
     * before any numeric comparison.
     */
    private String voltage; // 电压
    private String signal; // 信号
    private String temperature; // 温度

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
