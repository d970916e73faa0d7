/*
 * Holds one latest-reading entry as nine String fields with pass-through getters and setters. Its
 * fields are the first nine of WaterGateHistoryRecordList, in the same order and with the same
 * names, so data can be copied between the two field by field.
 */
package com.misaza.gwmange.pojo.thirdparty;

public class WaterGateLatestMonitorDataList {
    private String id;

    private String gateGuid;

    private String gateName;

    /**
     * monitorDate is plain text; ordering or comparing entries by it depends on the string format
     * used by whoever fills it.
     */
    private String monitorDate;

    private String gateFlow;

    private String waterVolume;

    /**
     * Both depth values and gateOpenPos are held as text; parsing to numbers is left to callers,
     * which must cope with null.
     */
    private String gateBeforeDepth;

    private String gateAfterDepth;

    private String gateOpenPos;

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
}
