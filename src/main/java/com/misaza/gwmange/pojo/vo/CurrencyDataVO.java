/*
 * Holds one parsed message: a status text, the station address, the data time and the list of
 * parsed elements. It is a plain bean with no logic.
 */
package com.misaza.gwmange.pojo.vo;

import com.misaza.gwmange.pojo.BllElement;

import java.util.Date;
import java.util.List;

/**
 * 北斗/短信报文解析结果
 */
public class CurrencyDataVO {
    /**
     * Free text, set by whoever builds the result and not read by anything in this class.
     */
    private String msg;

    private String stationAddr;

    private Date dataTime;

    /**
     * The list object is kept and returned as given, with no copy, and it is null until the setter
     * is called.
     */
    private List<BllElement> bllElements;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }

    public List<BllElement> getBllElements() {
        return bllElements;
    }

    public void setBllElements(List<BllElement> bllElements) {
        this.bllElements = bllElements;
    }
}
