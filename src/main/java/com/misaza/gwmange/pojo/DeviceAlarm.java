/*
 * Holds one device alarm: the station code and name, an alarm type code with its name, a state
 * code, start and end times, a duration, the alarm time, content text, the push result and a
 * creation time. The type name and station name sit beside their codes, and nothing in the class
 * keeps each pair consistent. All fields start null and are set only through setters, with no
 * validation of state, times or duration.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Device alarm; state 1 open, 2 closed. pushSuccess is text.
 */
public class DeviceAlarm {
    private String id;
    private String stationId; // 测站编码
    private String stationAlias; // 测站名称
    /**
     * Boxed Integer, so an unset type is null, and unboxing it then throws NullPointerException.
     */
    private Integer alarmType; // 报警类型
    private String alarmTypeName; // 报警类型名称
    private Integer state; // 状态
    /**
     * All four Date fields bind from yyyy-MM-dd HH:mm:ss and serialize in that pattern at GMT+8.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTime; // 开始时间
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date endTime; // 结束时间
    /**
     * Duration is text and is not computed from startTime and endTime here; a start at 08:00 and
     * an end at 09:30 give 90 minutes only if the setter is passed "90".
     */
    private String duration; // 持续时间(分钟)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date alarmTime; // 报警时间
    private String content; // 报警内容
    /**
     * Stored as free text, not a Boolean.
     */
    private String pushSuccess; // 推送结果
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime; // 创建时间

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

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Date getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushSuccess() {
        return pushSuccess;
    }

    public void setPushSuccess(String pushSuccess) {
        this.pushSuccess = pushSuccess;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
