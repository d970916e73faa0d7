/*
 * Holds one latest status entry as thirteen String fields with pass-through getters and setters.
 * It matches the identity, time, battery, solar and control fields of WaterGateHistoryRecordList
 * and adds onlineStatus, which that class lacks, while having none of its flow, volume, depth or
 * position fields. Every value is stored as text and stays null until a setter runs.
 */
package com.misaza.gwmange.pojo.thirdparty;

public class WaterGateLatestWorkInfoList {
    private String id;

    private String gateGuid;

    private String gateName;

    /**
     * onlineStatus is free text; no fixed set of states is checked here, so callers comparing it
     * must agree on the exact strings.
     */
    private String onlineStatus;

    private String monitorDate;

    /**
     * Battery and solar readings are Strings; parse them before any arithmetic and handle null or
     * non-numeric text.
     */
    private String battElec;

    /**
     * battStauts keeps this spelling in field and accessors, matching WaterGateHistoryRecordList
     * so property names line up between them.
     */
    private String battStauts;

    private String battVolt;

    private String battCurrent;

    private String solarChargePanelVolt;

    private String solarChargePanelCurrent;

    /**
     * gateControlType and gateOperateModel are stored as given, with no validation.
     */
    private String gateControlType;

    private String gateOperateModel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGateGuid() {
        return gateGuid;
    }

    public void setGateGuid(String gateGuid) {
        this.gateGuid = gateGuid;
    }

    public String getGateName() {
        return gateName;
    }

    public void setGateName(String gateName) {
        this.gateName = gateName;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getMonitorDate() {
        return monitorDate;
    }

    public void setMonitorDate(String monitorDate) {
        this.monitorDate = monitorDate;
    }

    public String getBattElec() {
        return battElec;
    }

    public void setBattElec(String battElec) {
        this.battElec = battElec;
    }

    public String getBattStauts() {
        return battStauts;
    }

    public void setBattStauts(String battStauts) {
        this.battStauts = battStauts;
    }

    public String getBattVolt() {
        return battVolt;
    }

    public void setBattVolt(String battVolt) {
        this.battVolt = battVolt;
    }

    public String getBattCurrent() {
        return battCurrent;
    }

    public void setBattCurrent(String battCurrent) {
        this.battCurrent = battCurrent;
    }

    public String getSolarChargePanelVolt() {
        return solarChargePanelVolt;
    }

    public void setSolarChargePanelVolt(String solarChargePanelVolt) {
        this.solarChargePanelVolt = solarChargePanelVolt;
    }

    public String getSolarChargePanelCurrent() {
        return solarChargePanelCurrent;
    }

    public void setSolarChargePanelCurrent(String solarChargePanelCurrent) {
        this.solarChargePanelCurrent = solarChargePanelCurrent;
    }

    public String getGateControlType() {
        return gateControlType;
    }

    public void setGateControlType(String gateControlType) {
        this.gateControlType = gateControlType;
    }

    public String getGateOperateModel() {
        return gateOperateModel;
    }

    public void setGateOperateModel(String gateOperateModel) {
        this.gateOperateModel = gateOperateModel;
    }
}
