/*
 * Pairs a data type label with its value, both kept as Strings, so the value is not interpreted
 * here.
 */
package com.misaza.gwmange.pojo.vo;

public class ParameterVO {
    private String dataType;

    private String value;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
