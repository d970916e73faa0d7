/*
 * Carries one received raw record as a plain bean: station address and alias, serial number,
 * receive and report times both as Date and as String, the data bytes as text, operation type,
 * send text, source id and name, and a total packet count with the packet index. Only stationaddr
 * is trimmed on set; all other accessors store and return values unchanged.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class BllOrgrecord {
    private Integer id;

    private String stationaddr;

    private String stationAlias;

    private Integer serialno;

    /**
     * DateTimeFormat is used when Spring binds request text; JsonFormat is used for JSON, where
     * the time is rendered in GMT+8.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date recvtime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date reporttime;

    private String orgdatabytes;

    private String opertypeid;

    private String send;

    private String recvdatetime;

    private Integer source;

    private String sourceName;

    /**
     * Packet count and index are primitive ints, so they read 0 when never set, unlike the
     * nullable Integer fields.
     */
    private int sumpacket;

    private int indexpacket;

    private String reportdatetime;



    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }

    public int getSumpacket() {
        return sumpacket;
    }

    public void setSumpacket(int sumpacket) {
        this.sumpacket = sumpacket;
    }

    public int getIndexpacket() {
        return indexpacket;
    }

    public void setIndexpacket(int indexpacket) {
        this.indexpacket = indexpacket;
    }

    public Integer getId() {
        return id;
    }

    public String getOpertypeid() {
        return opertypeid;
    }

    public void setOpertypeid(String opertypeid) {
        this.opertypeid = opertypeid;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStationaddr() {
        return stationaddr;
    }

    public void setStationaddr(String stationaddr) {
        // Trimmed with null kept as null; stationAlias and the other Strings are not trimmed.
        this.stationaddr = stationaddr == null ? null : stationaddr.trim();
    }

    public Integer getSerialno() {
        return serialno;
    }

    public void setSerialno(Integer serialno) {
        this.serialno = serialno;
    }

    public Date getRecvtime() {
        return recvtime;
    }

    public void setRecvtime(Date recvtime) {
        this.recvtime = recvtime;
    }

    public Date getReporttime() {
        return reporttime;
    }

    public void setReporttime(Date reporttime) {
        this.reporttime = reporttime;
    }

    public String getOrgdatabytes() {
        return orgdatabytes;
    }

    public void setOrgdatabytes(String orgdatabytes) {
        this.orgdatabytes = orgdatabytes;
    }

    public String getRecvdatetime() {
        return recvdatetime;
    }

    /**
     * This String is separate from the Date recvtime; setting one never updates the other, so
     * callers set both if both are needed.
     */
    public void setRecvdatetime(String recvdatetime) {
        this.recvdatetime = recvdatetime;
    }

    public String getReportdatetime() {
        return reportdatetime;
    }

    /**
     * Separate from the Date reporttime in the same way; the two are not kept in step.
     */
    public void setReportdatetime(String reportdatetime) {
        this.reportdatetime = reportdatetime;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }
}
