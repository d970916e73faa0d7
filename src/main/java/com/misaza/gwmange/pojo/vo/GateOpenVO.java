/*
 * Wraps a single open value as a String; it is a one-field bean with no logic.
 */
package com.misaza.gwmange.pojo.vo;

public class GateOpenVO {
    private String open;

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
