/*
 * Flow-factor record per station whose string fields are normalised on the way in: every String
 * setter trims surrounding whitespace and lets null through. The id, the creation time and the
 * flowcalculation code are stored as given.
 */
package com.misaza.gwmange.pojo;

import java.util.Date;

public class ParaFactorsFlow {
	/**
	 * 自增ID
	 */
	private Integer id;
	/** 测站地址 */
	private String stationaddr;
	/** 水准值 */
	private String colKey;
	/** 处理值 名称*/
	private String colKeyJg;
	/**
	 * 系数
	 */
	private String eqyatiom;
	/**
	 * 创建时间
	 */
	private Date createtime;
	/**
	 * 流量计算 0 门 1 泵 2 未选择
	 */
	private Integer flowcalculation;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getStationaddr() {
		return stationaddr;
	}
	public void setStationaddr(String stationaddr) {
		// For example, an input of "  0012 " is stored as "0012", and null stays null instead of
		// causing an exception.
		this.stationaddr = stationaddr == null ? null : stationaddr.trim();
	}
	public String getColKey() {
		return colKey;
	}
	public void setColKey(String colKey) {
		this.colKey = colKey == null ? null : colKey.trim();
	}
	public String getColKeyJg() {
		return colKeyJg;
	}
	public void setColKeyJg(String colKeyJg) {
		this.colKeyJg = colKeyJg == null ? null : colKeyJg.trim();
	}
	public String getEqyatiom() {
		return eqyatiom;
	}
	public void setEqyatiom(String eqyatiom) {
		this.eqyatiom = eqyatiom == null ? null : eqyatiom.trim();
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public Integer getFlowcalculation() {
		return flowcalculation;
	}
	/**
	 * No range check is made, so values outside the documented 0, 1 and 2 codes are kept as is.
	 */
	public void setFlowcalculation(Integer flowcalculation) {
		this.flowcalculation = flowcalculation;
	}
	
	
	
}
