/*
 * Holds one frame of a multi-frame online upgrade file: station addresses in byte and text form,
 * the station password bytes, a one-byte data code, a time string, the frame count and frame
 * state, and the frame text in ctx. Every field is set and read only through its accessors, and
 * nothing is derived or validated.
 */
package com.misaza.gwmange.revdata.VO;

/**
 * 在线升级多帧文件
 */
public class DataUpdateFileVO {
    byte[] centralStation;
    //此处安装站址从应答消息中获取  中心了测站地址，接收数据时专用
    byte[] stationaddr_Hex;
    //此处安装站址从应答消息中获取  中心了测站地址，接收数据时专用
    String stationaddr;
    byte[] stationPass;
    /**
     * 数据代码
     */
    byte identification;
    String datatime;
    /**
     * framesNum is a full int while framesState is a single byte; both are stored as given, with
     * no range check.
     */
    int framesNum;
    byte framesState;
    String ctx;

    public byte[] getStationaddr_Hex() {
        return stationaddr_Hex;
    }

    /**
     * Keeps the caller's array rather than a copy, so later edits to it are seen here; the other
     * byte-array setters behave the same way.
     */
    public void setStationaddr_Hex(byte[] stationaddr_Hex) {
        this.stationaddr_Hex = stationaddr_Hex;
    }

    public String getCtx() {
        return ctx;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public byte[] getCentralStation() {
        return centralStation;
    }

    public void setCentralStation(byte[] centralStation) {
        this.centralStation = centralStation;
    }

    public String getStationaddr() {
        return stationaddr;
    }

    public void setStationaddr(String stationaddr) {
        this.stationaddr = stationaddr;
    }

    public byte[] getStationPass() {
        return stationPass;
    }

    public void setStationPass(byte[] stationPass) {
        this.stationPass = stationPass;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public int getFramesNum() {
        return framesNum;
    }

    public void setFramesNum(int framesNum) {
        this.framesNum = framesNum;
    }

    public byte getFramesState() {
        return framesState;
    }

    public void setFramesState(byte framesState) {
        this.framesState = framesState;
    }

    public byte getIdentification() {
        return identification;
    }

    public void setIdentification(byte identification) {
        this.identification = identification;
    }

    /**
     * Leaves out stationaddr_Hex, identification and ctx.
     */
    @Override
    public String toString() {
        return "DataUpdateFileVO [centralStation=" + centralStation + ", stationaddr=" + stationaddr + ", stationPass="
                + stationPass + ", datatime=" + datatime +
                ", framesNum=" + framesNum + ", framesState=" + framesState + "]";
    }
}
