/*
 * Holds one history entry as seventeen String fields with pass-through getters and setters. It
 * carries every field of WaterGateLatestMonitorDataList and every field of
 * WaterGateLatestWorkInfoList except onlineStatus, yet shares no supertype with either, so a field
 * added or renamed in one has to be repeated in the others by hand. All values, including readings
 * that look numeric, are stored as text and stay null until set.
 */
package com.misaza.gwmange.pojo.thirdparty;

public class WaterGateHistoryRecordList {
    private String id;

    private String gateGuid;

    private String gateName;

    private String monitorDate;

    /**
     * gateFlow and the volume, depth, position, battery and solar values below are Strings; any
     * caller doing arithmetic must parse them itself and handle null or non-numeric text.
     */
    private String gateFlow;

    private String waterVolume;

    private String gateBeforeDepth;

    private String gateAfterDepth;

    private String gateOpenPos;

    private String battElec;

    /**
     * battStauts uses the same spelling in the field, getter and setter here and in
     * WaterGateLatestWorkInfoList, so bean property names derived from the accessors match across
     * both classes.
     */
    private String battStauts;

    private String battVolt;

    private String battCurrent;

    private String solarChargePanelVolt;

    private String solarChargePanelCurrent;

    /**
     * gateControlType and gateOperateModel are free text; no set of allowed values is enforced in
     * this class.
     */
    private String gateControlType;

    private String gateOperateModel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * gateGuid and id are separate fields; nothing here links them or requires either to be
     * present.
     */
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

    public String getMonitorDate() {
        return monitorDate;
    }

    public void setMonitorDate(String monitorDate) {
        this.monitorDate = monitorDate;
    }

    public String getGateFlow() {
        return gateFlow;
    }

    public void setGateFlow(String gateFlow) {
        this.gateFlow = gateFlow;
    }

    public String getWaterVolume() {
        return waterVolume;
    }

    public void setWaterVolume(String waterVolume) {
        this.waterVolume = waterVolume;
    }

    public String getGateBeforeDepth() {
        return gateBeforeDepth;
    }

    public void setGateBeforeDepth(String gateBeforeDepth) {
        this.gateBeforeDepth = gateBeforeDepth;
    }

    public String getGateAfterDepth() {
        return gateAfterDepth;
    }

    public void setGateAfterDepth(String gateAfterDepth) {
        this.gateAfterDepth = gateAfterDepth;
    }

    public String getGateOpenPos() {
        return gateOpenPos;
    }

    public void setGateOpenPos(String gateOpenPos) {
        this.gateOpenPos = gateOpenPos;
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
