/*
 * Per-station element record holding two key and name pairs, an eqyatiom text, a flow-calculation
 * setting and a creation time. Accessors pass values through untouched, and only createTime
 * carries formatting rules.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class ParaFactors {
	/**
	 * 自增ID
	 */
	private Integer id;
	/** 测站地址 */
	private String stationAddr;
	/** 水准值 */
	private String colKey;
	/** 处理值 */
	private String eqyatiom;
	/**
	 * 要素名称
	 */
	private String colname;
	/**
	 * 要素值2
	 */
	private String colKeyJg;
	/**
	 * 要素名称2
	 */
	private String colnamejg;
	/**
	 * 创建时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss" ,timezone="GMT+8")
	private Date createTime;
	
	/**
	 * 流量计算
	 */
	
	private String flowCalculation;
	/**
	 * Stored as text here, unlike the Integer flowcalculation in ParaFactorsFlow, and the setters
	 * in this class store strings without trimming.
	 */
	public String getFlowCalculation() {
		return flowCalculation;
	}
	public void setFlowCalculation(String flowCalculation) {
		this.flowCalculation = flowCalculation;
	}
	public String getColnamejg() {
		return colnamejg;
	}
	public void setColnamejg(String colnamejg) {
		this.colnamejg = colnamejg;
	}
	public String getColKeyJg() {
		return colKeyJg;
	}
	public void setColKeyJg(String colKeyJg) {
		this.colKeyJg = colKeyJg;
	}
	public String getColname() {
		return colname;
	}
	public void setColname(String colname) {
		this.colname = colname;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getStationAddr() {
		return stationAddr;
	}
	public void setStationAddr(String stationAddr) {
		this.stationAddr = stationAddr;
	}
	public String getColKey() {
		return colKey;
	}
	public void setColKey(String colKey) {
		this.colKey = colKey;
	}
	public String getEqyatiom() {
		return eqyatiom;
	}
	public void setEqyatiom(String eqyatiom) {
		this.eqyatiom = eqyatiom;
	}
	/**
	 * createTime is read from and written as yyyy-MM-dd HH:mm:ss text: Spring binding parses
	 * request text in that pattern, and Jackson writes JSON in that pattern in the GMT+8 zone.
	 */
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
	
	
	
}
