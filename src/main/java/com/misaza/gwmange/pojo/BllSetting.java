/*
 * Holds one queued command row: an int id, station code, state, type, a query-or-set flag, a
 * version and the message text, all behind getters and setters.
 */
package com.misaza.gwmange.pojo;

/**
 * Queued command for a station: message is the frame as hex text, sent when the station comes
 * online.
 */
public class BllSetting {
    /**
     * Primitive int, so an unset id reads 0, not null.
     */
    private int id;
    private String hardwareid; // 测站编码
    private String state; // 状态
    private String type; // 类型
    /**
     * Any string is accepted; the class does not limit it to the two flag values.
     */
    private String setting; // 0 查询 1 设置
    private String version;
    /**
     * The setter stores the text as given; no hex check or length check is made here.
     */
    private String message; // 报文

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHardwareid() {
        return hardwareid;
    }

    public void setHardwareid(String hardwareid) {
        this.hardwareid = hardwareid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
