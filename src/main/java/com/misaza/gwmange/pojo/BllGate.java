/*
 * Carries one gate record for an RTU as a plain bean: id, rtu and gate keys, values for water
 * before and after the gate and in the channel, traffic, opening and its maximum, condition, date,
 * alias and volume, plus sensor fields. Every field has a plain getter and setter. Setters for the
 * first block of String fields trim surrounding whitespace and keep null as null. The alias,
 * volume and sensor setters store what they are given unchanged.
 */
package com.misaza.gwmange.pojo;

public class BllGate {

    private String id;

    private String rtu;

    private String gate;

    private String gateBeforWater;

    private String gateAfterWater;

    private String charnelWater;

    private String currentTraffic;

    private String gateOpening;

    private String gateCondition;

    private String date;

    private String gateOpeningMax;

    private String stationAlias;

    private String waterVolume;

    /**
     * These sensor fields have no access modifier, so code in the same package can read and write
     * them directly without the accessors.
     */
    String voltage; // String 传感器工作电压 0.00
    String electricCurrent; // String 传感器工作电流 0.00
    String temp; // String 传感器工作温度 0.00
    String load; // String 传感器负载 0
    String state; // String 传感器状态 2=工作；0=关闭；1 = 忙碌 ；3 = 故障待机
    /**
     * The int flags start at 0 when never set, which matches the "no" value listed in their
     * comments; the String sensor fields start as null.
     */
    int limit; // INT 超限标志 1 超量程 0
    int controlCommand; // INT 投入控制命令 1 是 0
    int controlState; // INT 投入模拟量状态 1 是；0 否
    int runState; // INT 投入接点状态 1 是；0 否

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

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getControlCommand() {
        return controlCommand;
    }

    public void setControlCommand(int controlCommand) {
        this.controlCommand = controlCommand;
    }

    public int getControlState() {
        return controlState;
    }

    public void setControlState(int controlState) {
        this.controlState = controlState;
    }

    public int getRunState() {
        return runState;
    }

    public void setRunState(int runState) {
        this.runState = runState;
    }

    public String getWaterVolume() {
        return waterVolume;
    }

    /**
     * Stored as given with no trimming, unlike id, rtu, gate and the other trimmed fields.
     */
    public void setWaterVolume(String waterVolume) {
        this.waterVolume = waterVolume;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Trims surrounding whitespace, e.g. " 12 " becomes "12"; a null argument stores null
        // instead of throwing.
        this.id = id == null ? null : id.trim();
    }

    public String getRtu() {
        return rtu;
    }

    public void setRtu(String rtu) {
        this.rtu = rtu == null ? null : rtu.trim();
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate == null ? null : gate.trim();
    }

    public String getGateBeforWater() {
        return gateBeforWater;
    }

    public void setGateBeforWater(String gateBeforWater) {
        this.gateBeforWater = gateBeforWater == null ? null : gateBeforWater.trim();
    }

    public String getGateAfterWater() {
        return gateAfterWater;
    }

    public void setGateAfterWater(String gateAfterWater) {
        this.gateAfterWater = gateAfterWater == null ? null : gateAfterWater.trim();
    }

    public String getCharnelWater() {
        return charnelWater;
    }

    public void setCharnelWater(String charnelWater) {
        this.charnelWater = charnelWater == null ? null : charnelWater.trim();
    }

    public String getCurrentTraffic() {
        return currentTraffic;
    }

    public void setCurrentTraffic(String currentTraffic) {
        this.currentTraffic = currentTraffic == null ? null : currentTraffic.trim();
    }

    public String getGateOpening() {
        return gateOpening;
    }

    public void setGateOpening(String gateOpening) {
        this.gateOpening = gateOpening == null ? null : gateOpening.trim();
    }

    public String getGateCondition() {
        return gateCondition;
    }

    public void setGateCondition(String gateCondition) {
        this.gateCondition = gateCondition == null ? null : gateCondition.trim();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        // The date stays a trimmed String; nothing here parses or checks its format.
        this.date = date == null ? null : date.trim();
    }

    public String getGateOpeningMax() {
        return gateOpeningMax;
    }

    public void setGateOpeningMax(String gateOpeningMax) {
        // Same trim rule as the other key fields; no check ties this value to gateOpening.
        this.gateOpeningMax = gateOpeningMax == null ? null : gateOpeningMax.trim();
    }
}
