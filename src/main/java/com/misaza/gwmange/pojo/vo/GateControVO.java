/*
 * Pairs a stationId with a stationAlias; both are null after the no-argument constructor.
 */
package com.misaza.gwmange.pojo.vo;

public class GateControVO {
    String stationAlias;
    String stationId;

    /**
     * Arguments come as (stationId, stationAlias), the reverse of field order: new
     * GateControVO("A", "B") sets stationId to A.
     */
    public GateControVO(String stationId,String stationAlias)
    {
        this.stationAlias=stationAlias;
        this.stationId=stationId;
    }

    public GateControVO(){}

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
