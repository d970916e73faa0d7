/*
 * Holds the common header fields of one custom-protocol message as plain properties.
 * Numeric-looking parts such as dataLength and serial are Strings, so any hex or decimal reading
 * is done by the code that fills or reads them. The two Date fields carry no format annotations,
 * unlike YwWorkOrder, so their text form comes from the global mapper settings.
 */
package com.misaza.gwmange.pojo.vo;

import java.util.Date;

/**
 * 自定义协议的公共报文头
 */
public class CurrencyVO {
    private String centerAddr;

    private String stationAddr;

    private String stationPass;

    private String functionCode;

    /**
     * Text, so the length is not checked against any message body here.
     */
    private String dataLength;

    /**
     * Text; it is not tied to the serial field of any wrapper object.
     */
    private String serial;

    /**
     * reportTime and dataTime are separate values, and nothing here keeps them equal or in order.
     */
    private Date reportTime;

    private Date dataTime;

    /** 测站类型 */
    private String type;

    /**
     * Stored and returned unchanged; no lookup or check is done on it here.
     */
    public String getCenterAddr() {
        return centerAddr;
    }

    public void setCenterAddr(String centerAddr) {
        this.centerAddr = centerAddr;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public String getStationPass() {
        return stationPass;
    }

    public void setStationPass(String stationPass) {
        this.stationPass = stationPass;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getDataLength() {
        return dataLength;
    }

    public void setDataLength(String dataLength) {
        this.dataLength = dataLength;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public Date getReportTime() {
        return reportTime;
    }

    public void setReportTime(Date reportTime) {
        this.reportTime = reportTime;
    }

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
