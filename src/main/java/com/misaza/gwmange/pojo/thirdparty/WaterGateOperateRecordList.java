/*
 * Holds one gate operation record for the third-party API, with all nine fields kept as Strings.
 * Dates and values are therefore never parsed or formatted here. Fields start as null, so any
 * placeholder text has to be written through the setters by whoever builds the record.
 */
package com.misaza.gwmange.pojo.thirdparty;

/**
 * 闸门操作记录 for the third-party API; missing values are "-".
 */
public class WaterGateOperateRecordList {
    private String id;

    private String gateGuid;

    private String gateName;

    /**
     * Kept as text, so sorting or comparing dates compares strings, and the format is whatever the
     * builder wrote.
     */
    private String operateDate;

    private String operateType;

    /**
     * Kept as text, like newValue, so numeric old and new settings stay in the form they were
     * written and are not compared as numbers here.
     */
    private String oldValue;

    private String newValue;

    /**
     * Free text, with no fixed set of values enforced by this class.
     */
    private String operateResult;

    private String operateDesc;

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

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public String getOperateResult() {
        return operateResult;
    }

    public void setOperateResult(String operateResult) {
        this.operateResult = operateResult;
    }

    public String getOperateDesc() {
        return operateDesc;
    }

    public void setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;
    }
}
