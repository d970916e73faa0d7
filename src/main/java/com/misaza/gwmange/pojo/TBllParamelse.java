/*
 * Holder of numeric option values in which every option field starts at 0 and id starts as null,
 * so a new instance reads as all options zero before any value is assigned.
 */
package com.misaza.gwmange.pojo;

/**
 * TBLL_PARAMELSE
 */
public class TBllParamelse  {

	/**
	 * Left null by default, unlike the option fields below.
	 */
	private Integer id;
	/**
	 * The 0 default covers only fields that are never set; the setters accept null and replace it,
	 * so the getters can still return null.
	 */
	private Integer totalRailGap = 0;
	private Integer connyun = 0;
	private Integer targdbpath = 0;
	private Integer imgrecordindb = 0;

	private Integer generateimgmark = 0;
	private Integer imgpathchatimeaddr = 0;
	/**
	 * Like the rest, a plain Integer with no unit or range check.
	 */
	private Integer ddfilesize = 0;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTotalRailGap() {
		return totalRailGap;
	}

	public void setTotalRailGap(Integer totalRailGap) {
		this.totalRailGap = totalRailGap;
	}

	public Integer getConnyun() {
		return connyun;
	}

	public void setConnyun(Integer connyun) {
		this.connyun = connyun;
	}

	public Integer getTargdbpath() {
		return targdbpath;
	}

	public void setTargdbpath(Integer targdbpath) {
		this.targdbpath = targdbpath;
	}

	public Integer getImgrecordindb() {
		return imgrecordindb;
	}

	public void setImgrecordindb(Integer imgrecordindb) {
		this.imgrecordindb = imgrecordindb;
	}

	public Integer getGenerateimgmark() {
		return generateimgmark;
	}

	public void setGenerateimgmark(Integer generateimgmark) {
		this.generateimgmark = generateimgmark;
	}

	public Integer getImgpathchatimeaddr() {
		return imgpathchatimeaddr;
	}

	public void setImgpathchatimeaddr(Integer imgpathchatimeaddr) {
		this.imgpathchatimeaddr = imgpathchatimeaddr;
	}

	public Integer getDdfilesize() {
		return ddfilesize;
	}

	public void setDdfilesize(Integer ddfilesize) {
		this.ddfilesize = ddfilesize;
	}
	
}
