/*
 * Plain bean with a boxed Integer id and two String keys, a hardware id and a parameter id, each
 * behind a getter and setter.
 */
package com.misaza.gwmange.pojo;

/**
 * Received parameter row; its mapper is not called yet.
 */
public class BllRevdata {
    /**
     * Integer rather than int, so an unset id is null.
     */
    private Integer id;
    private String hardwareid;
    private String parameterid;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHardwareid() {
        return hardwareid;
    }

    public void setHardwareid(String hardwareid) {
        this.hardwareid = hardwareid;
    }

    public String getParameterid() {
        return parameterid;
    }

    public void setParameterid(String parameterid) {
        this.parameterid = parameterid;
    }
}
