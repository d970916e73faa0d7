/*
 * Holds one timed record of gate readings: a collection Date and five String values for upstream
 * level, downstream level, flow, gate opening height and control condition. Gate holds a list of
 * these.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class ElementRevdataRevision {
    /**
     * JSON output writes the Date with this pattern in a fixed GMT+8 zone. The DateTimeFormat
     * below applies the same pattern when binding request parameters, and names no zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date collectingDatetime;       //采集时间

    /**
     * The readings are kept as Strings, so a caller that computes with them must parse them and
     * handle null or non-numeric text.
     */
    private String d3;                 //上游闸门水位

    private String d18;                //下游闸门水位

    private String d20;                //流量

    private String d23;                //闸门开高

    private String d72;                //控制条件

    public Date getCollectingDatetime() {
        return collectingDatetime;
    }

    public void setCollectingDatetime(Date collectingDatetime) {
        this.collectingDatetime = collectingDatetime;
    }

    public String getD3() {
        return d3;
    }

    public void setD3(String d3) {
        this.d3 = d3;
    }

    public String getD18() {
        return d18;
    }

    public void setD18(String d18) {
        this.d18 = d18;
    }

    public String getD20() {
        return d20;
    }

    public void setD20(String d20) {
        this.d20 = d20;
    }

    public String getD23() {
        return d23;
    }

    public void setD23(String d23) {
        this.d23 = d23;
    }

    public String getD72() {
        return d72;
    }

    public void setD72(String d72) {
        this.d72 = d72;
    }

}
