/*
 * Holds one reading reported by a valve controller as five text values (voltage, send and receive
 * signal, valve address and valve state) with plain getters and setters; no value is parsed or
 * checked.
 */
package com.misaza.gwmange.pojo.vo;

/**
 * 接收控制器数据
 */
public class ValveVO {

    /**
     * Fields have no access modifier, so other classes in this package can read and write them
     * without going through the accessors.
     */
    String voltage;
    String signalSend;
    String signalRecv;
    String valveAddr;
    String valveState;

    public String getVoltage() {
        return voltage;
    }

    public String getValveState() {
        return valveState;
    }

    public void setValveState(String valveState) {
        this.valveState = valveState;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getSignalSend() {
        return signalSend;
    }

    public void setSignalSend(String signalSend) {
        this.signalSend = signalSend;
    }

    public String getSignalRecv() {
        return signalRecv;
    }

    public void setSignalRecv(String signalRecv) {
        this.signalRecv = signalRecv;
    }

    public String getValveAddr() {
        return valveAddr;
    }

    public void setValveAddr(String valveAddr) {
        this.valveAddr = valveAddr;
    }

    /**
     * Leaves valveState null; it has to be filled through setValveState.
     */
    public ValveVO(String voltage, String signalSend, String signalRecv, String valveAddr) {
        this.voltage = voltage;
        this.signalSend = signalSend;
        this.signalRecv = signalRecv;
        this.valveAddr = valveAddr;
    }

    public ValveVO() {
    }


    /**
     * Includes valveState, so a state that was never set prints as the text null.
     */
    @Override
    public String toString() {
        return "ValveVO [" + "voltage=" + voltage + ", " +
                "signalSend=" + signalSend + ", " +
                "signalRecv=" + signalRecv + ", " +
                "valveAddr=" + valveAddr + ", valveState=" + valveState + "]";
    }
}
