package com.misaza.gwmange.pojo;

/**
 * One column of a forwarded row; flag "1" writes the value unquoted (hex image).
 */
public class DataThreadJoint {
    private String key; // 字段
    private String value; // 值
    private String flag;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
