/*
 * Holds the fields of one uplink message: function code, serial number, send time, a station block
 * with category code and observation time, content bytes, an RTU id and an attached
 * EssentialValueModel. Most values are kept twice, as raw bytes and as a readable String or Date,
 * and the class never derives one form from the other. Whoever fills the object must set both
 * forms themselves and keep them in agreement. The array fields start as fixed-size zeroed buffers
 * or fixed preset bytes, but every setter replaces the array reference, so those lengths are not
 * enforced.
 */
package com.misaza.gwmange.pojo;

import java.util.Date;

public class Content_Up {

    /**
     * Raw function-code byte. funcc_h is its text form, set separately by the caller.
     */
    private byte funcc;
    private String funcc_h;

    /**
     * Starts as a zeroed 2-byte buffer. A setter call replaces it with whatever array is passed,
     * of any length.
     */
    private byte[] serialNum = new byte[2];
    private String serialNum_HEX;

    /**
     * Starts as a zeroed 6-byte buffer. sendTime_date and sendTime_str are other forms of the same
     * time, but nothing here keeps the three consistent.
     */
    private byte[] sendTime = new byte[6];
    private Date sendTime_date;
    private String sendTime_str;


    /**
     * Preset to two fixed bytes, so the object carries this identifier even if no setter is
     * called.
     */
    private byte[] stationIdentifier = new byte[]{(byte) 0xF1,(byte)0xF1};


    //取水口站数据上报 start

    private byte[] station = new byte[5];
    /**
     * Text form of the 5-byte station array, set independently of it.
     */
    private String station_h;

    private byte categaryCode;
    private String categaryCode_h;

    private String looktimeIdentifier_h;
    /**
     * Starts as a 5-byte buffer, one byte shorter than sendTime. looktimeIdentifier_h,
     * looktimeIdentifier_HEX and looktime_date are separate readable forms that the caller fills.
     */
    private byte[] looktime = new byte[5];
    /**
     * Preset to a single fixed byte, like stationIdentifier.
     */
    private byte[] looktimeIdentifier = new byte[]{(byte) 0xF0};
    private String looktimeIdentifier_HEX;
    private Date looktime_date;

    //取水口站数据上报 end

    private byte[] contentess;
    private String rtu_id;
    private EssentialValueModel esssoftversion;



    public String getLooktimeIdentifier_HEX() {
        return looktimeIdentifier_HEX;
    }

    public void setLooktimeIdentifier_HEX(String looktimeIdentifier_HEX) {
        this.looktimeIdentifier_HEX = looktimeIdentifier_HEX;
    }

    public byte[] getLooktimeIdentifier() {
        return looktimeIdentifier;
    }

    public void setLooktimeIdentifier(byte[] looktimeIdentifier) {
        this.looktimeIdentifier = looktimeIdentifier;
    }

    /**
     * Plain int that starts at 0. Only its setter changes it.
     */
    private int curUpSysfirewareindex = 0;

    public int getCurUpSysfirewareindex() {
        return curUpSysfirewareindex;
    }

    public void setCurUpSysfirewareindex(int curUpSysfirewareindex) {
        this.curUpSysfirewareindex = curUpSysfirewareindex;
    }

    public byte getFuncc() {
        return funcc;
    }

    public void setFuncc(byte funcc) {
        this.funcc = funcc;
    }

    public String getFuncc_h() {
        return funcc_h;
    }

    public void setFuncc_h(String funcc_h) {
        this.funcc_h = funcc_h;
    }

    /**
     * Returns the live array, not a copy, so a caller that writes into it changes this object's
     * serial number.
     */
    public byte[] getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(byte[] serialNum) {
        this.serialNum = serialNum;
    }

    public String getSerialNum_HEX() {
        return serialNum_HEX;
    }

    public void setSerialNum_HEX(String serialNum_HEX) {
        this.serialNum_HEX = serialNum_HEX;
    }

    public byte[] getSendTime() {
        return sendTime;
    }

    public void setSendTime(byte[] sendTime) {
        this.sendTime = sendTime;
    }

    public Date getSendTime_date() {
        return sendTime_date;
    }

    public void setSendTime_date(Date sendTime_date) {
        this.sendTime_date = sendTime_date;
    }

    public String getSendTime_str() {
        return sendTime_str;
    }

    public void setSendTime_str(String sendTime_str) {
        this.sendTime_str = sendTime_str;
    }

    public byte[] getStationIdentifier() {
        return stationIdentifier;
    }

    public void setStationIdentifier(byte[] stationIdentifier) {
        this.stationIdentifier = stationIdentifier;
    }

    public byte[] getStation() {
        return station;
    }

    public void setStation(byte[] station) {
        this.station = station;
    }

    public String getStation_h() {
        return station_h;
    }

    public void setStation_h(String station_h) {
        this.station_h = station_h;
    }

    public byte getCategaryCode() {
        return categaryCode;
    }

    public void setCategaryCode(byte categaryCode) {
        this.categaryCode = categaryCode;
    }

    public String getCategaryCode_h() {
        return categaryCode_h;
    }

    public void setCategaryCode_h(String categaryCode_h) {
        this.categaryCode_h = categaryCode_h;
    }

    public String getLooktimeIdentifier_h() {
        return looktimeIdentifier_h;
    }

    public void setLooktimeIdentifier_h(String looktimeIdentifier_h) {
        this.looktimeIdentifier_h = looktimeIdentifier_h;
    }

    /**
     * Returns the live 5-byte buffer. Filling it in place is enough to set the value without
     * calling setLooktime.
     */
    public byte[] getLooktime() {
        return looktime;
    }

    public void setLooktime(byte[] looktime) {
        this.looktime = looktime;
    }

    public Date getLooktime_date() {
        return looktime_date;
    }

    public void setLooktime_date(Date looktime_date) {
        this.looktime_date = looktime_date;
    }

    public byte[] getContentess() {
        return contentess;
    }

    public void setContentess(byte[] contentess) {
        this.contentess = contentess;
    }

    public String getRtu_id() {
        return rtu_id;
    }

    public void setRtu_id(String rtu_id) {
        this.rtu_id = rtu_id;
    }

    public EssentialValueModel getEsssoftversion() {
        return esssoftversion;
    }

    public void setEsssoftversion(EssentialValueModel esssoftversion) {
        this.esssoftversion = esssoftversion;
    }
}
