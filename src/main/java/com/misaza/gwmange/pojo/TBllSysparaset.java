/*
 * System parameter row of Integer switches and counts plus an image path string. Every Integer
 * field starts as null, and imgpath is the only value normalised, by trimming.
 */
package com.misaza.gwmange.pojo;

public class TBllSysparaset {
    /**
     * Unlike TBllParamelse, none of these fields has a 0 default, so values that were never loaded
     * read as null.
     */
    private Integer id;

    private Integer autorev;

    private Integer showdata;

    private Integer savedata;

    private Integer recordDebug;

    /**
     * No range check is made: zero or negative values are stored as given, and null stays
     * possible.
     */
    private Integer localsavedays;

    private Integer gprstime;

    private String imgpath;
    
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAutorev() {
        return autorev;
    }

    public void setAutorev(Integer autorev) {
        this.autorev = autorev;
    }

    public Integer getShowdata() {
        return showdata;
    }

    public void setShowdata(Integer showdata) {
        this.showdata = showdata;
    }

    public Integer getSavedata() {
        return savedata;
    }

    public void setSavedata(Integer savedata) {
        this.savedata = savedata;
    }

    public Integer getRecordDebug() {
        return recordDebug;
    }

    public void setRecordDebug(Integer recordDebug) {
        this.recordDebug = recordDebug;
    }

    public Integer getLocalsavedays() {
        return localsavedays;
    }

    public void setLocalsavedays(Integer localsavedays) {
        this.localsavedays = localsavedays;
    }

    public Integer getGprstime() {
        return gprstime;
    }

    public void setGprstime(Integer gprstime) {
        this.gprstime = gprstime;
    }

    public String getImgpath() {
        return imgpath;
    }

    /**
     * Trims surrounding whitespace and keeps null, so " img " is stored as img; the Integer
     * setters store their values as given.
     */
    public void setImgpath(String imgpath) {
        this.imgpath = imgpath == null ? null : imgpath.trim();
    }
}
