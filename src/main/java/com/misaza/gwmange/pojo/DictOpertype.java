/*
 * Two-field String bean for one operation-type row: an id kept as text and its description, both
 * read and written only through the plain accessors.
 */
package com.misaza.gwmange.pojo;

/**
 * Operation type dictionary.
 */
public class DictOpertype {
    private String opertypeid;
    private String detial;

    public String getOpertypeid() {
        return opertypeid;
    }

    public void setOpertypeid(String opertypeid) {
        this.opertypeid = opertypeid;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }
}
