/*
 * Holds three String values and a list of CalcuAnapshotVO rows. The list has no initializer, so
 * getCalcuAnapshotList returns null until set; the setter keeps the caller's list reference, so
 * later changes to that list are visible through this object.
 */
package com.misaza.gwmange.pojo.vo;

import java.util.List;

public class RadarAnapshotVO {
    // 基本高程 m
    String altitude;
    // 水位 m
    String waterLevel;
    // 水深
    String waterDepth;
    // 列表
    List<CalcuAnapshotVO> calcuAnapshotList;

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(String waterLevel) {
        this.waterLevel = waterLevel;
    }

    public String getWaterDepth() {
        return waterDepth;
    }

    public void setWaterDepth(String waterDepth) {
        this.waterDepth = waterDepth;
    }

    public List<CalcuAnapshotVO> getCalcuAnapshotList() {
        return calcuAnapshotList;
    }

    public void setCalcuAnapshotList(List<CalcuAnapshotVO> calcuAnapshotList) {
        this.calcuAnapshotList = calcuAnapshotList;
    }
}
