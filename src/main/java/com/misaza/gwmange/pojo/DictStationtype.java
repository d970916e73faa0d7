/*
 * Bean for one station-type row: an Integer id, plus the type code and its description as Strings,
 * each passed through its getter and setter unchanged.
 */
package com.misaza.gwmange.pojo;

/**
 * Station type dictionary.
 */
public class DictStationtype {
    private Integer id;
    private String sttp; // 测站类型
    private String detial; // 说明

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSttp() {
        return sttp;
    }

    public void setSttp(String sttp) {
        this.sttp = sttp;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }
}
