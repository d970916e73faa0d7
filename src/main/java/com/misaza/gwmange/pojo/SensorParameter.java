package com.misaza.gwmange.pojo;

/**
 * One parameter of a read/set parameter frame (key like "0X02" or "ff4e", SL651 format like "N1"
 * or "F3,2").
 */
public class SensorParameter {
    private String key;

    private String value;

    private String format;

    private String detial;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getvalue() {
        return value;
    }

    public void setvalue(String value) {
        this.value = value;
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
