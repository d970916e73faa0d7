/*
 * Holds one row of values, ten Strings and a Date, with pass-through accessors. The fields have no
 * access modifier, so classes in this package can read or write them directly without the
 * accessors. The numeric formats named in the field notes are not enforced; setters store whatever
 * string they receive.
 */
package com.misaza.gwmange.pojo.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class CalcuAnapshotVO {
    // 垂线号
    String vertical;
    // 距水边距离 m
    String distance;
    // 发送时间
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    Date sendTime;
    // 部分面积 m 2
    String area;
    // 平均流速 m/s
    String flowSpeed;
    // 部分流量 m 3/s
    String partFlow;
    // 累计流量 m 3/s
    String sumFlow;
    // 工程量纲：实测流量 m 3/s 格式 z.zzz
    String actualFlow;
    // 工程量纲：累计流量 m 3/s 格式 z.zzz
    String actualSumFlow;
    // 实测流速 m/s 格式：z.zzz
    String speed;
    // 垂线深度 m
    String verticalDistance;

    public String getVertical() {
        return vertical;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Date getSendTime() {
        return sendTime;
    }

    /**
     * Stores the caller's Date reference as is; since Date is mutable, later changes by the
     * caller, or by anyone holding the getter's result, show up here.
     */
    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFlowSpeed() {
        return flowSpeed;
    }

    public void setFlowSpeed(String flowSpeed) {
        this.flowSpeed = flowSpeed;
    }

    public String getPartFlow() {
        return partFlow;
    }

    public void setPartFlow(String partFlow) {
        this.partFlow = partFlow;
    }

    public String getSumFlow() {
        return sumFlow;
    }

    public void setSumFlow(String sumFlow) {
        this.sumFlow = sumFlow;
    }

    public String getActualFlow() {
        return actualFlow;
    }

    public void setActualFlow(String actualFlow) {
        this.actualFlow = actualFlow;
    }

    public String getActualSumFlow() {
        return actualSumFlow;
    }

    public void setActualSumFlow(String actualSumFlow) {
        this.actualSumFlow = actualSumFlow;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getVerticalDistance() {
        return verticalDistance;
    }

    public void setVerticalDistance(String verticalDistance) {
        this.verticalDistance = verticalDistance;
    }
}
