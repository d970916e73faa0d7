/*
 * Two-field String bean pairing a province code with its name, read and written through getters
 * and setters.
 */
package com.misaza.gwmange.pojo;

/**
 * 省份 (/selectProvinceAll).
 */
public class BllProvince {
    private String id; // 省份编码
    private String name; // 省份名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
