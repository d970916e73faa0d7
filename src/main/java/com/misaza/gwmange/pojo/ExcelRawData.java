/*
 * Holds one row of raw message data as six Strings: station address, station alias, message type,
 * receive time, port receive time and the message text. It can be built empty and filled by
 * setters, or filled at once through the six-argument constructor.
 */
package com.misaza.gwmange.pojo;

public class ExcelRawData {
    /**
     * Fields have package access, so classes in com.misaza.gwmange.pojo can read and write them
     * without the accessors.
     */
    String stationAdd;
    String stationAlias;
    String msgtype;
    String recvTime;
    String recvportTime;
    String msg;

    public String getStationAdd() {
        return stationAdd;
    }

    public void setStationAdd(String stationAdd) {
        this.stationAdd = stationAdd;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public String getRecvportTime() {
        return recvportTime;
    }

    public void setRecvportTime(String recvportTime) {
        this.recvportTime = recvportTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Arguments are taken in field order. Swapping the two time Strings or alias and address
     * compiles, because all six are String, but stores them in the wrong fields.
     */
    public ExcelRawData(String stationAdd, String stationAlias, String msgtype, String recvTime, String recvportTime,
                        String msg) {
        super();
        this.stationAdd = stationAdd;
        this.stationAlias = stationAlias;
        this.msgtype = msgtype;
        this.recvTime = recvTime;
        this.recvportTime = recvportTime;
        this.msg = msg;
    }

    /**
     * Leaves every field null. Setters must fill it afterwards.
     */
    public ExcelRawData() {
        super();
    }

}
