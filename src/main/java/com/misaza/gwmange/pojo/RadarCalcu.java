/*
 * Record of a single calculation reading: vertical and slant distances, altitude, water level and
 * depth, section area, speed values and several flow totals, all kept as text, plus a send time
 * and two Integer links to element sets. No arithmetic is done here; the accessors only store and
 * return.
 */
package com.misaza.gwmange.pojo;

import java.util.Date;

public class RadarCalcu {
	/**
	 * 自增ID
	 */
	private Integer id;
	/**
	 * 垂直距离
	 */
	private String vertical;
	/**
	 * 斜距
	 */
	private String distance;
	/**
	 * 高程
	 */
	private String altitude;
	
	/**
	 * 水位
	 */
	private String waterLevel;
	/**
	 * 水深
	 */
	private String waterDepth;
	/**
	 * 发送时间
	 */
	private Date sendTime;
	/**
	 * 断面
	 */
	private String area;
	/**
	 * 流速
	 */
	private String flowSpeed;
	/**
	 * 部分流量
	 */
	private String partFlow;
	/**
	 * 累计流量
	 */
	private String sumFlow;
	/**
	 * 实际流量
	 */
	private String actualFlow;
	/**
	 * 实际总流量
	 */
	private String actualSumFlow;
	/**
	 * 流速修正系数
	 */
	private String speed;
	/**
	 * 实际垂直距离
	 */
	private String verticalDistance;
	/**
	 * 流速集合ID
	 */
	private Integer flowElementId;
	/**
	 * 实际流量集合ID
	 */
	private Integer actualFlowElementId;
	
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getVertical() {
		return vertical;
	}
	public void setVertical(String vertical) {
		// Most String setters trim and keep null, so " 1.25 " is stored as 1.25; altitude,
		// waterLevel and waterDepth are the exceptions and keep their input untouched.
		this.vertical = vertical == null ? null : vertical.trim();
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance == null ? null : distance.trim();
	}

	/**
	 * sendTime has no format annotations, unlike createTime in ParaFactors, so its text form
	 * depends on the defaults of whatever serializer handles it.
	 */
	public Date getSendTime() {
		return sendTime;
	}
	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area == null ? null : area.trim();
	}
	public String getFlowSpeed() {
		return flowSpeed;
	}
	public void setFlowSpeed(String flowSpeed) {
		this.flowSpeed = flowSpeed == null ? null : flowSpeed.trim();
	}
	public String getPartFlow() {
		return partFlow;
	}
	public void setPartFlow(String partFlow) {
		this.partFlow = partFlow == null ? null : partFlow.trim();
	}
	public String getSumFlow() {
		return sumFlow;
	}
	public void setSumFlow(String sumFlow) {
		this.sumFlow = sumFlow == null ? null : sumFlow.trim();
	}
	public String getActualFlow() {
		return actualFlow;
	}
	public void setActualFlow(String actualFlow) {
		this.actualFlow = actualFlow == null ? null : actualFlow.trim();
	}
	public String getActualSumFlow() {
		return actualSumFlow;
	}
	public void setActualSumFlow(String actualSumFlow) {
		this.actualSumFlow = actualSumFlow == null ? null : actualSumFlow.trim();
	}
	
	/**
	 * These boxed ids stay null until set, so unboxing them into an int throws
	 * NullPointerException.
	 */
	public Integer getFlowElementId() {
		return flowElementId;
	}
	public void setFlowElementId(Integer flowElementId) {
		this.flowElementId = flowElementId;
	}
	public Integer getActualFlowElementId() {
		return actualFlowElementId;
	}
	public void setActualFlowElementId(Integer actualFlowElementId) {
		this.actualFlowElementId = actualFlowElementId;
	}
	/**
	 * The speed field holds the flow-speed correction factor according to its field doc, kept
	 * apart from flowSpeed; both are plain text.
	 */
	public String getSpeed() {
		return speed;
	}
	public void setSpeed(String speed) {
		this.speed = speed == null ? null : speed.trim();
	}
	public String getVerticalDistance() {
		return verticalDistance;
	}
	public void setVerticalDistance(String verticalDistance) {
		this.verticalDistance = verticalDistance == null ? null : verticalDistance.trim();
	}
	public String getAltitude() {
		return altitude;
	}
	/**
	 * Stored untrimmed, unlike the distance and flow setters above.
	 */
	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}
	/**
	 * The accessors use a lower-case l, so JavaBeans introspection exposes the property as
	 * waterlevel although the field is waterLevel; binding or mapping by property name has to use
	 * waterlevel.
	 */
	public String getWaterlevel() {
		return waterLevel;
	}
	public void setWaterlevel(String waterlevel) {
		this.waterLevel = waterlevel;
	}
	public String getWaterDepth() {
		return waterDepth;
	}
	public void setWaterDepth(String waterDepth) {
		this.waterDepth = waterDepth;
	}
	
}
