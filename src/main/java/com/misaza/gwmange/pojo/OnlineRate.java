/*
 * Holds three boxed counts, total, online and offline, with plain accessors. Nothing here checks
 * that online plus offline equals total, and each count reads null until it is set.
 */
package com.misaza.gwmange.pojo;

/**
 * 在线率统计; the names match RtuStateVO, which copies them.
 */
public class OnlineRate {
    private Integer total;

    private Integer online;

    private Integer offline;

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
}
