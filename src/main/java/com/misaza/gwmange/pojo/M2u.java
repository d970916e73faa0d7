/*
 * Mutable holder for one framed message: a control byte, a station address and password kept as
 * raw bytes, a serial number in both byte and hex-text form, plus free text, a frame count and a
 * parent identifier. Nothing here parses or validates, and every getter returns the stored value
 * or array as is.
 */
package com.misaza.gwmange.pojo;

public class M2u {
	private byte head_centerAddress;//控制字
	/**
	 * The 5-byte and 2-byte arrays are only starting values; the setters replace the reference and
	 * never check its length.
	 */
	private byte[] h_station=new byte[5];//测站地址
	private String hstand;//测站
	private byte[] head_password=new byte[2];//密码
	private String ctx = null;
	private Integer frames;
	public String getCtx() {
		return ctx;
	}
	public Integer getFrames() {
		return frames;
	}
	public void setFrames(Integer frames) {
		this.frames = frames;
	}
	public void setCtx(String ctx) {
		this.ctx = ctx;
	}
	private byte[] serialNum=new byte[2];//业务流水号
	/**
	 * Set on its own rather than derived from serialNum, so the two can disagree if only one of
	 * them is updated.
	 */
	private String serialNum_HEX;
	private String parentGuid;
	public byte getHead_centerAddress() {
		return head_centerAddress;
	}
	public void setHead_centerAddress(byte head_centerAddress) {
		this.head_centerAddress = head_centerAddress;
	}
	public byte[] getH_station() {
		return h_station;
	}
	public void setH_station(byte[] h_station) {
		this.h_station = h_station;
	}
	public String getHstand() {
		return hstand;
	}
	public void setHstand(String hstand) {
		this.hstand = hstand;
	}
	public byte[] getHead_password() {
		return head_password;
	}
	public void setHead_password(byte[] head_password) {
		this.head_password = head_password;
	}
	public byte[] getSerialNum() {
		return serialNum;
	}
	public void setSerialNum(byte[] serialNum) {
		this.serialNum = serialNum;
	}
	public String getSerialNum_HEX() {
		return serialNum_HEX;
	}
	public void setSerialNum_HEX(String serialNum_HEX) {
		this.serialNum_HEX = serialNum_HEX;
	}
	public String getParentGuid() {
		return parentGuid;
	}
	public void setParentGuid(String parentGuid) {
		this.parentGuid = parentGuid;
	}
}
