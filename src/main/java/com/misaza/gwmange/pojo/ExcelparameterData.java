/*
 * Flat row bean for the element export, holding a station address and alias, three timestamps and
 * three text columns. Each accessor stores or returns its field as given, so any formatting of
 * values happens outside this class.
 */
package com.misaza.gwmange.pojo;

import java.util.Date;

/**
 * One row of the element export; the columns follow the declared field order.
 */
public class ExcelparameterData {
    private String stationaddr;

    private String stationAlias;

    /**
     * The three Date fields carry no format annotation here, so how they appear in the export
     * depends on whatever writes the row.
     */
    private Date recvtime;

    private Date reporttime;

    private Date datatime;

    /**
     * Kept as text, like elementtype and datacontent, so a numeric reading reaches the export
     * exactly as the caller formatted it.
     */
    private String datatype;

    private String elementtype;

    private String datacontent;

    public String getStationaddr() {
        return stationaddr;
    }

    public void setStationaddr(String stationaddr) {
        this.stationaddr = stationaddr;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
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

    public Date getDatatime() {
        return datatime;
    }

    public void setDatatime(Date datatime) {
        this.datatime = datatime;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getElementtype() {
        return elementtype;
    }

    public void setElementtype(String elementtype) {
        this.elementtype = elementtype;
    }

    public String getDatacontent() {
        return datacontent;
    }

    public void setDatacontent(String datacontent) {
        this.datacontent = datacontent;
    }
}
