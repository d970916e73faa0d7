/*
 * Carries pump station data as text: water level, speed and an array of pump values, with getters
 * and setters.
 */
package com.misaza.gwmange.pojo.vo;

/**
 * 泵站数据
 */
public class WaterPumpDataVO {
    String waterLevel;
    String speed;
    String[] pumps;

    public String getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(String waterLevel) {
        this.waterLevel = waterLevel;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * Returns the stored array itself, so edits made by the caller change this object.
     */
    public String[] getPumps() {
        return pumps;
    }

    public void setPumps(String[] pumps) {
        this.pumps = pumps;
    }
}
