/*
 * Holds one gate's descriptive record as seventeen String fields, each with a getter and setter
 * that store and return the value unchanged. Unlike the other record classes in this package, it
 * has code and name fields and no gateGuid or gateName, so nothing in the code ties its id or code
 * to the gateGuid those records carry. Every field, numeric-looking or not, is text and stays null
 * until set.
 */
package com.misaza.gwmange.pojo.thirdparty;

public class WaterGateList {
    private String id;

    private String code;

    private String name;

    private String waterGateType;

    /**
     * passFlow and maxPassFlow are independent strings; nothing checks that the first stays at or
     * below the second, or that either parses as a number.
     */
    private String passFlow;

    private String maxPassFlow;

    /**
     * gatePoreNum and maxHeight are text as well, so a value such as "3" must be parsed by callers
     * before use.
     */
    private String gatePoreNum;

    private String maxHeight;

    private String siteNo;

    private String shoreSeparation;

    /**
     * coordinate is set apart from longitude and latitude; no setter updates the others, so
     * keeping the three consistent is up to whoever fills the object.
     */
    private String coordinate;

    private String longitude;

    private String latitude;

    private String canalName;

    private String directOpening;

    /**
     * gldw and gkzx follow the same pass-through pattern as every other field.
     */
    private String gldw;

    private String gkzx;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWaterGateType() {
        return waterGateType;
    }

    public void setWaterGateType(String waterGateType) {
        this.waterGateType = waterGateType;
    }

    public String getPassFlow() {
        return passFlow;
    }

    public void setPassFlow(String passFlow) {
        this.passFlow = passFlow;
    }

    public String getMaxPassFlow() {
        return maxPassFlow;
    }

    public void setMaxPassFlow(String maxPassFlow) {
        this.maxPassFlow = maxPassFlow;
    }

    public String getGatePoreNum() {
        return gatePoreNum;
    }

    public void setGatePoreNum(String gatePoreNum) {
        this.gatePoreNum = gatePoreNum;
    }

    public String getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(String maxHeight) {
        this.maxHeight = maxHeight;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getShoreSeparation() {
        return shoreSeparation;
    }

    public void setShoreSeparation(String shoreSeparation) {
        this.shoreSeparation = shoreSeparation;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCanalName() {
        return canalName;
    }

    public void setCanalName(String canalName) {
        this.canalName = canalName;
    }

    public String getDirectOpening() {
        return directOpening;
    }

    public void setDirectOpening(String directOpening) {
        this.directOpening = directOpening;
    }

    public String getGldw() {
        return gldw;
    }

    public void setGldw(String gldw) {
        this.gldw = gldw;
    }

    public String getGkzx() {
        return gkzx;
    }

    public void setGkzx(String gkzx) {
        this.gkzx = gkzx;
    }
}
