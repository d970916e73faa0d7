/*
 * Links a station, by id and alias, to a gate, by id and name, using four plain String fields. The
 * ids are text, so comparing them compares strings and not numbers.
 */
package com.misaza.gwmange.pojo.vo;

public class RtuGateInfoVO {
    /**
     * Not checked to match gateId; the pairing is only what the caller sets.
     */
    private String stationId;

    private String stationAlias;

    private String gateId;

    private String gateName;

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

    public String getGateId() {
        return gateId;
    }

    public void setGateId(String gateId) {
        this.gateId = gateId;
    }

    public String getGateName() {
        return gateName;
    }

    public void setGateName(String gateName) {
        this.gateName = gateName;
    }
}
