/*
 * Holds five int values with accessors; the no-argument constructor leaves all of them at 0.
 */
package com.misaza.gwmange.pojo.vo;

public class DataPressureVO {
    private int hourNum;
    private int minuteNum;
    private int hourMax;
    private int minuteMax;
    private int port;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public DataPressureVO() {
    }

    public int getHourNum() {
        return hourNum;
    }

    public void setHourNum(int hourNum) {
        this.hourNum = hourNum;
    }

    public int getMinuteNum() {
        return minuteNum;
    }

    public void setMinuteNum(int minuteNum) {
        this.minuteNum = minuteNum;
    }

    public int getHourMax() {
        return hourMax;
    }

    public void setHourMax(int hourMax) {
        this.hourMax = hourMax;
    }

    public int getMinuteMax() {
        return minuteMax;
    }

    public void setMinuteMax(int minuteMax) {
        this.minuteMax = minuteMax;
    }

    /**
     * Sets only the hour and minute values; port keeps its default 0 unless setPort is called
     * afterwards.
     */
    public DataPressureVO(int hourNum, int minuteNum, int hourMax, int minuteMax) {
        this.hourNum = hourNum;
        this.minuteNum = minuteNum;
        this.hourMax = hourMax;
        this.minuteMax = minuteMax;
    }

    /**
     * toString leaves out port, so two objects that differ only in port print identically, e.g.
     * DataPressureVO [hourNum=1, minuteNum=2, hourMax=3, minuteMax=4] for both.
     */
    @Override
    public String toString() {
        return "DataPressureVO [hourNum=" + hourNum + ", minuteNum=" + minuteNum + ", hourMax=" + hourMax
                + ", minuteMax=" + minuteMax + "]";
    }
}
