/*
 * Pairs a numeric menu code with its module name. Because code is a primitive int, an unset code
 * reads as 0.
 */
package com.misaza.gwmange.pojo;

public class SysMenu {
    private int code;

    private String moduleName;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
