/*
 * Counts station states. total, online and offline are boxed and can be null, while alarm is a
 * primitive and reads 0 when unset.
 */
package com.misaza.gwmange.pojo.vo;

public class RtuStateVO {
    /**
     * Not computed from online plus offline; each count is set separately.
     */
    private Integer total;

    private Integer online;

    private Integer offline;

    private int alarm;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public Integer getOffline() {
        return offline;
    }

    public void setOffline(Integer offline) {
        this.offline = offline;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }
}
