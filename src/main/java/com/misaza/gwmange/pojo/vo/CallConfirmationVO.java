/*
 * Pairs a station address and a report time with a data string, as a plain bean with no logic.
 */
package com.misaza.gwmange.pojo.vo;

import java.util.Date;

public class CallConfirmationVO {
    private String stationAddr;

    /**
     * No format annotation, so its text form in JSON depends on the mapper's global settings.
     */
    private Date reportTime;

    /**
     * Raw text; nothing here parses or checks it.
     */
    private String data;

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public Date getReportTime() {
        return reportTime;
    }

    public void setReportTime(Date reportTime) {
        this.reportTime = reportTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
