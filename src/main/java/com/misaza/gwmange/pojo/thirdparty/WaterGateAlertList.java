/*
 * Holds one alert entry as seven String fields, each read and written through a plain getter and
 * setter that store and return the value unchanged, with no parsing, checks or defaults, so every
 * field stays null until set.
 */
package com.misaza.gwmange.pojo.thirdparty;

public class WaterGateAlertList {
    /**
     * id is text, not a number, and nothing here checks it for null, blank or duplicate values.
     */
    private String id;

    private String gateGuid;

    private String gateName;

    /**
     * monitorDate is kept as a String, so its format is whatever the code filling it supplies;
     * nothing here parses or validates it.
     */
    private String monitorDate;

    private String alertDesc;

    private String alertType;

    private String alertResultStatus;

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

    public String getMonitorDate() {
        return monitorDate;
    }

    public void setMonitorDate(String monitorDate) {
        this.monitorDate = monitorDate;
    }

    public String getAlertDesc() {
        return alertDesc;
    }

    public void setAlertDesc(String alertDesc) {
        this.alertDesc = alertDesc;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getAlertResultStatus() {
        return alertResultStatus;
    }

    public void setAlertResultStatus(String alertResultStatus) {
        this.alertResultStatus = alertResultStatus;
    }
}
