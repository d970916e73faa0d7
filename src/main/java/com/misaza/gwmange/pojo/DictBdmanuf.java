package com.misaza.gwmange.pojo;

/**
 * BeiDou maker dictionary; its mapper is not called yet.
 */
public class DictBdmanuf {
    private Integer id;
    private String detial;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }
}
