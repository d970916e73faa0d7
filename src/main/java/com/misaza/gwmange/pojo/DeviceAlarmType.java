package com.misaza.gwmange.pojo;

/**
 * Alarm type dictionary; its mapper is not called yet.
 */
public class DeviceAlarmType {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
