/*
 * Describes one gate for display: identifiers, station and project data, channel and gate names,
 * water levels, flow, opening, state, image link and date, and the last operation. It also carries
 * a list of ElementRevdataRevision records in be. Every scalar is a String, including times and
 * measurements, so nothing here parses, checks or converts values. Callers that compare or compute
 * must convert the text first and allow for null.
 */
package com.misaza.gwmange.pojo;

import java.util.List;

public class Gate {
    /**
     * id, gateId, gateNum and stationId are four separate fields, and nothing here links one to
     * another.
     */
    private String id;
    private String RTU;
    /**
     * Kept as a String here, while ElementRevdataRevision holds collectingDatetime as a Date.
     * Values moved between them need explicit formatting or parsing.
     */
    private String collectingDatetime;
    private String gate;
    private String channelName; //渠道名称
    private String gateName; //闸门名称
    /**
     * The three water levels are text. Before comparing levels, for example before-gate against
     * after-gate, parse them, because comparing Strings orders "10.5" before "9.2".
     */
    private String gateBeforWater;//闸前水位
    private String gateAfterWater; //闸后水位
    private String charnelWater; //渠道水位
    private String currentTraffic; //过闸流量
    /**
     * gateOpening and gateOpeningMax are both Strings. Any check that the opening stays within the
     * maximum has to convert both to numbers first.
     */
    private String gateOpening; //闸门开度
    private String gateCondition; //闸门状态
    private String date;
    private String gateOpeningMax; //闸门最大开高

    private String stationId;

    private String stationAddr;
    private String stationAlias;
    private String projectId;

    private String projectAlias;

    private String stationType;

    /**
     * Plain String, unrelated to the d fields of ElementRevdataRevision as far as this class
     * shows.
     */
    private String d7;

    private String state;

    /**
     * The image link and its date are set separately and can disagree or be null on their own.
     */
    private String imageUrl;
    private String imageDate;

    /**
     * Null until setBe is called. The getter returns the stored list itself, so changes through it
     * show up in this Gate.
     */
    private List<ElementRevdataRevision> be;

    private String lastOperation;
    private String gateId;
    private String gateNum;


    public String getGateId() {
        return gateId;
    }

    public void setGateId(String gateId) {
        this.gateId = gateId;
    }

    public String getGateNum() {
        return gateNum;
    }

    public void setGateNum(String gateNum) {
        this.gateNum = gateNum;
    }

    public String getCollectingDatetime() {
        return collectingDatetime;
    }

    public void setCollectingDatetime(String collectingDatetime) {
        this.collectingDatetime = collectingDatetime;
    }

    public String getD7() {
        return d7;
    }

    public void setD7(String d7) {
        this.d7 = d7;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLastOperation() {
        return lastOperation;
    }

    public void setLastOperation(String lastOperation) {
        this.lastOperation = lastOperation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRTU() {
        return RTU;
    }

    /**
     * The parameter is named rTU, so the assignment needs no this. to reach the field RTU.
     */
    public void setRTU(String rTU) {
        RTU = rTU;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getGateName() {
        return gateName;
    }

    public void setGateName(String gateName) {
        this.gateName = gateName;
    }

    public String getGateBeforWater() {
        return gateBeforWater;
    }

    public void setGateBeforWater(String gateBeforWater) {
        this.gateBeforWater = gateBeforWater;
    }

    public String getGateAfterWater() {
        return gateAfterWater;
    }

    public void setGateAfterWater(String gateAfterWater) {
        this.gateAfterWater = gateAfterWater;
    }

    public String getCharnelWater() {
        return charnelWater;
    }

    public void setCharnelWater(String charnelWater) {
        this.charnelWater = charnelWater;
    }

    public String getCurrentTraffic() {
        return currentTraffic;
    }

    public void setCurrentTraffic(String currentTraffic) {
        this.currentTraffic = currentTraffic;
    }

    public String getGateOpening() {
        return gateOpening;
    }

    public void setGateOpening(String gateOpening) {
        this.gateOpening = gateOpening;
    }

    public String getGateCondition() {
        return gateCondition;
    }

    public void setGateCondition(String gateCondition) {
        this.gateCondition = gateCondition;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGateOpeningMax() {
        return gateOpeningMax;
    }

    public void setGateOpeningMax(String gateOpeningMax) {
        this.gateOpeningMax = gateOpeningMax;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectAlias() {
        return projectAlias;
    }

    public void setProjectAlias(String projectAlias) {
        this.projectAlias = projectAlias;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageDate() {
        return imageDate;
    }

    public void setImageDate(String imageDate) {
        this.imageDate = imageDate;
    }

    public List<ElementRevdataRevision> getBe() {
        return be;
    }

    /**
     * Stores the passed list by reference, so later changes the caller makes to that list are seen
     * through getBe.
     */
    public void setBe(List<ElementRevdataRevision> be) {
        this.be = be;
    }
}
