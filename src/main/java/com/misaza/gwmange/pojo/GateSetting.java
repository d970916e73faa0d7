/*
 * Mutable bean for one gate control command row: which RTU and gate, the opening, flow and water
 * settings, its date, state and user, plus an online flag and station alias that only the setters
 * fill. Every field is a String, so numbers and flags keep whatever textual form the caller or
 * database gave them. It can be built empty and filled by setters, or built in one call by the
 * twelve-argument constructor.
 */
package com.misaza.gwmange.pojo;

/**
 * 闸门控制设置 (the row that Setting inserts, read back with the station name and online flag).
 */
public class GateSetting {
    private String id;

    private String rtu;

    private String gate;

    private String openingSetting;

    private String flowSetting;

    private String waterSetting;

    /**
     * The date is held as a String, not a Date, so this class never parses or formats it.
     */
    private String date;

    private String setting;

    private String urgent;

    private String executeBack;

    private String settingUser;

    private String settingState;

    /**
     * Set only through its setter; neither constructor assigns online or stationAlias.
     */
    private String online;

    private String stationAlias;

    /**
     * Leaves every field null so values can be set one by one.
     */
    public GateSetting() {
    }

    /**
     * Parameters come in a different order from the fields, with the three settings and the date
     * before rtu and gate. All of them are Strings, so a swapped argument still compiles. online
     * and stationAlias are not parameters and stay null.
     */
    public GateSetting(String id, String openingSetting, String flowSetting, String waterSetting, String date,
            String rtu, String gate, String setting, String urgent, String executeBack, String settingUser,
            String settingState) {
        this.id = id;
        this.openingSetting = openingSetting;
        this.flowSetting = flowSetting;
        this.waterSetting = waterSetting;
        this.date = date;
        this.rtu = rtu;
        this.gate = gate;
        this.setting = setting;
        this.urgent = urgent;
        this.executeBack = executeBack;
        this.settingUser = settingUser;
        this.settingState = settingState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRtu() {
        return rtu;
    }

    public void setRtu(String rtu) {
        this.rtu = rtu;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getOpeningSetting() {
        return openingSetting;
    }

    public void setOpeningSetting(String openingSetting) {
        this.openingSetting = openingSetting;
    }

    public String getFlowSetting() {
        return flowSetting;
    }

    public void setFlowSetting(String flowSetting) {
        this.flowSetting = flowSetting;
    }

    public String getWaterSetting() {
        return waterSetting;
    }

    public void setWaterSetting(String waterSetting) {
        this.waterSetting = waterSetting;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getExecuteBack() {
        return executeBack;
    }

    public void setExecuteBack(String executeBack) {
        this.executeBack = executeBack;
    }

    public String getSettingUser() {
        return settingUser;
    }

    public void setSettingUser(String settingUser) {
        this.settingUser = settingUser;
    }

    public String getSettingState() {
        return settingState;
    }

    public void setSettingState(String settingState) {
        this.settingState = settingState;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }
}
