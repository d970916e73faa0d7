/*
 * Carries one city row, its code and name, through plain getter and setter pairs.
 */
package com.misaza.gwmange.pojo;

/**
 * 城市 (/selectCityAll, /getCityByProvince).
 */
public class BllCity {
    private String cityIndex; // 城市编码
    private String name; // 城市名称

    public String getCityIndex() {
        return cityIndex;
    }

    public void setCityIndex(String cityIndex) {
        this.cityIndex = cityIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
