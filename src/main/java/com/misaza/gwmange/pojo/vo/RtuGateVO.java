/*
 * Holds an Integer id, a stationId, two further Strings and a nested GateOpenVO. Its fields are
 * public and also have getters and setters, so direct writes and setter calls change the same
 * values.
 */
package com.misaza.gwmange.pojo.vo;

public class RtuGateVO {
    public Integer id;
    public String closeGateFlow;
    public String stationId;
    public String waterVolume;

    public GateOpenVO gateOpenVO;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getCloseGateFlow() {
        return closeGateFlow;
    }

    public void setCloseGateFlow(String closeGateFlow) {
        this.closeGateFlow = closeGateFlow;
    }

    public String getWaterVolume() {
        return waterVolume;
    }

    public void setWaterVolume(String waterVolume) {
        this.waterVolume = waterVolume;
    }

    public GateOpenVO getGateOpenVO() {
        return gateOpenVO;
    }

    public void setGateOpenVO(GateOpenVO gateOpenVO) {
        this.gateOpenVO = gateOpenVO;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Builds the text by string concatenation, so a null field prints as null and gateOpenVO
     * contributes its own toString.
     */
    @Override
    public String toString() {
        return "RtuGateVO [id=" + id + ", closeGateFlow=" + closeGateFlow + ", stationId=" + stationId + ", waterVolume="
                + waterVolume + ", gateOpenVO=" + gateOpenVO + "]";
    }


}
