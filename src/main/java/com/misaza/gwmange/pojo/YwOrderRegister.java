/*
 * Records one handling entry for a work order: the order id and user code, six flags for which
 * parts were changed, up to three image URLs, a summary, a longitude and latitude, and the
 * creation time.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;
import org.springframework.format.annotation.DateTimeFormat;

import java.util.Date;

/**
 * 工单处理登记
 */
public class YwOrderRegister {
    /**
     * Because orderId is an Integer, an entry not yet tied to an order reads as null.
     */
    private Integer orderId;

    private String userCode;

    /**
     * The six ischange flags are Integer, so each can be null as well as any number, and the class
     * enforces no 0/1 range. Code that reads them as booleans has to decide how to treat null.
     */
    private Integer ischangeBattery;

    private Integer ischangeSolarBattery;

    private Integer ischangeWire;

    private Integer ischangeRtu;

    private Integer ischangeSim;

    private Integer ischangeSensor;

    /**
     * Three fixed fields, rather than a list, cap the images at three, and a fourth URL has
     * nowhere to go without adding a field.
     */
    private String imgurl0;

    private String imgurl1;

    private String imgurl2;

    private String summary;

    /**
     * longitude and latitude are strings, so no range of ±180 or ±90 is checked. Using them as
     * numbers requires parsing, which fails on blank text.
     */
    private String longitude;

    private String latitude;

    /**
     * JSON output renders createTime in GMT+8, and request binding expects yyyy-MM-dd HH:mm:ss
     * text.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public Integer getIschangeBattery() {
        return ischangeBattery;
    }

    public void setIschangeBattery(Integer ischangeBattery) {
        this.ischangeBattery = ischangeBattery;
    }

    public Integer getIschangeSolarBattery() {
        return ischangeSolarBattery;
    }

    public void setIschangeSolarBattery(Integer ischangeSolarBattery) {
        this.ischangeSolarBattery = ischangeSolarBattery;
    }

    public Integer getIschangeWire() {
        return ischangeWire;
    }

    public void setIschangeWire(Integer ischangeWire) {
        this.ischangeWire = ischangeWire;
    }

    public Integer getIschangeRtu() {
        return ischangeRtu;
    }

    public void setIschangeRtu(Integer ischangeRtu) {
        this.ischangeRtu = ischangeRtu;
    }

    public Integer getIschangeSim() {
        return ischangeSim;
    }

    public void setIschangeSim(Integer ischangeSim) {
        this.ischangeSim = ischangeSim;
    }

    public Integer getIschangeSensor() {
        return ischangeSensor;
    }

    public void setIschangeSensor(Integer ischangeSensor) {
        this.ischangeSensor = ischangeSensor;
    }

    public String getImgurl0() {
        return imgurl0;
    }

    public void setImgurl0(String imgurl0) {
        this.imgurl0 = imgurl0;
    }

    public String getImgurl1() {
        return imgurl1;
    }

    public void setImgurl1(String imgurl1) {
        this.imgurl1 = imgurl1;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
