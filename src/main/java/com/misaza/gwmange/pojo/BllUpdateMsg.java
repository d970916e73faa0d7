/*
 * Records, per station, the last packet message with its packet index, total packet count and the
 * time of the last update, as a plain getter-and-setter bean.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Last firmware packet sent to a station.
 */
public class BllUpdateMsg {
    private String stationid; // 测站编码
    private String msg; // 报文
    /**
     * The class does not enforce that pkindex stays within pktotal; both are boxed and start null.
     */
    private Integer pkindex; // 包序号
    private Integer pktotal; // 总包数
    /**
     * lastUpdateTime binds from yyyy-MM-dd HH:mm:ss and serializes in that pattern at GMT+8.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastUpdateTime; // 最后更新时间

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getPkindex() {
        return pkindex;
    }

    public void setPkindex(Integer pkindex) {
        this.pkindex = pkindex;
    }

    public Integer getPktotal() {
        return pktotal;
    }

    public void setPktotal(Integer pktotal) {
        this.pktotal = pktotal;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
