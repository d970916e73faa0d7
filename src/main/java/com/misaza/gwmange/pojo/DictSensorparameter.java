/*
 * Mutable bean for one parameter dictionary row, with an Integer row id and three String columns.
 * The accessors store and return values unchanged and never parse the key or the format.
 */
package com.misaza.gwmange.pojo;

/**
 * SL651 parameter dictionary: keyvalue ("0X01"), format and description.
 */
public class DictSensorparameter {
    /**
     * Integer, so a row that has not been saved yet has a null id.
     */
    private Integer id;
    private String keyvalue; // 参数标识
    private String format; // 数据格式
    private String detial; // 说明

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }
}
