package com.misaza.gwmange.pojo.vo;

import cn.hutool.core.date.DateTime;

import java.util.List;

/**
 * Holds a port, a system number, two int limits and two lists of hutool DateTime values. The lists
 * are null until set and nothing ties their sizes to hourMax or minuteMax; any such check has to
 * happen in the code that fills or reads this object.
 */
public class ServerStateVO {

    private int port;
    private int system;
    private int hourMax;
    private int minuteMax;
    private List<DateTime> hours;
    private List<DateTime> minutes;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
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

    public List<DateTime> getHours() {
        return hours;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show here.
     */
    public void setHours(List<DateTime> hours) {
        this.hours = hours;
    }

    public List<DateTime> getMinutes() {
        return minutes;
    }

    public void setMinutes(List<DateTime> minutes) {
        this.minutes = minutes;
    }
}
