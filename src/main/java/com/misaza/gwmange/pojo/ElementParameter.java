package com.misaza.gwmange.pojo;

import java.util.Date;

/**
 * One decoded element of a data frame: element key, value and, for elements that carry their own
 * time, that time.
 */
public class ElementParameter {
    /** 要素标识, hex without 0X */
    private String colKey;

    private String value;

    private String did;

    private Date dataTime;

    public String getColKey() {
        return colKey;
    }

    public void setColKey(String colKey) {
        this.colKey = colKey;
    }

    public String getvalue() {
        return value;
    }

    public void setvalue(String value) {
        this.value = value;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }
}
