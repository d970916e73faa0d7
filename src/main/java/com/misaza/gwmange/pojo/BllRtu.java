package com.misaza.gwmange.pojo;

/**
 * RTU seen from the original-record pages: station id and its alias.
 */
public class BllRtu {
    private String stationId; // 测站编码
    private String stationAlias; // 测站名称

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }
}
