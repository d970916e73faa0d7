/*
 * Mutable bean with three String fields and plain accessors. It holds an alarm id and a details id
 * side by side, with no check that either one exists or is non-null.
 */
package com.misaza.gwmange.pojo;

/**
 * Links an alarm to a details row.
 */
public class DeviceAlarmRelation {
    private String id;
    private String alarmId;
    private String detailsId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(String detailsId) {
        this.detailsId = detailsId;
    }
}
