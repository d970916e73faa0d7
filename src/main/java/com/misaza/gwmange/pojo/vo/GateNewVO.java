/*
 * Holds one reading from a hoist machine as eleven String fields with plain accessors. Because
 * every value is text, numeric readings such as voltage, current, temperature and position must be
 * converted by the code that reads them. The field names are part of the contract in the class
 * note, so renaming a field or its getter changes the element it is stored as.
 */
package com.misaza.gwmange.pojo.vo;

/**
 * 启闭机数据. Every field except gateSerial is named after a GateMsgParamEnums code and is stored
 * as one element by reflection, so all of them must be set.
 */
public class GateNewVO {
    /**
     * The one field outside the element set, which leaves ten element fields.
     */
    private String gateSerial;

    /**
     * Text, so units and scaling are not fixed here.
     */
    private String voltage;

    private String electricCurrent;

    private String temp;

    private String position;

    private String load;

    private String state;

    /**
     * Kept as text like the other readings; it is not checked against any set of states.
     */
    private String limit;

    private String controlCommand;

    private String controlState;

    private String runState;

    public String getGateSerial() {
        return gateSerial;
    }

    public void setGateSerial(String gateSerial) {
        this.gateSerial = gateSerial;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getElectricCurrent() {
        return electricCurrent;
    }

    public void setElectricCurrent(String electricCurrent) {
        this.electricCurrent = electricCurrent;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getControlCommand() {
        return controlCommand;
    }

    public void setControlCommand(String controlCommand) {
        this.controlCommand = controlCommand;
    }

    public String getControlState() {
        return controlState;
    }

    public void setControlState(String controlState) {
        this.controlState = controlState;
    }

    public String getRunState() {
        return runState;
    }

    public void setRunState(String runState) {
        this.runState = runState;
    }
}
