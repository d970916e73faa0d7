/*
 * Record of one gate control action: target RTU and gate, requested opening, flow and level
 * settings, when and how it was set, urgency, source ip, operator, state and execution result.
 * Every field is a String, including the date and the yes/no codes, and none is parsed or checked.
 */
package com.misaza.gwmange.pojo;

/**
 * 控制设置类  */
public class Setting {
	/**
	 * 编号
	 */
	private String id;
	/** RTU pojo */
	private String RTU;
	/** 闸门 */
	private String gate;
	/** 闸门开度 */
	private String openingSetting;
	/** 闸门流量 */
	private String flowSetting;
	/**闸门液位*/
	private String waterSetting;
	/**设定时间*/
	private String date;
	/** 设定内容 手动 远程 */
	private String setting;
	/** 是否紧急  1 是 0 否 */
	private String urgent;
	/**
	 * ip
	 */
	private String ip;
	/**控制状态*/
	private String settingState;
	/**
	 * 控制人员
	 */
	private String settingUser;
	/**
	 * 控制返回执行结果1执行成功，0为执行失败
	 */
	private String executeBack;

	public String getId() {
		return id;
	}
	public String getGate() {
		return gate;
	}
	public String getSettingState() {
		return settingState;
	}
	public void setSettingState(String settingState) {
		this.settingState = settingState;
	}
	public String getOpeningSetting() {
		return openingSetting;
	}
	public String getFlowSetting() {
		return flowSetting;
	}
	public String getWaterSetting() {
		return waterSetting;
	}
	public String getDate() {
		return date;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setGate(String gate) {
		this.gate = gate;
	}
	public void setOpeningSetting(String openingSetting) {
		this.openingSetting = openingSetting;
	}
	public void setFlowSetting(String flowSetting) {
		this.flowSetting = flowSetting;
	}
	public void setWaterSetting(String waterSetting) {
		this.waterSetting = waterSetting;
	}
	/**
	 * The date is plain text with no format enforced, so ordering or comparing settings by it
	 * depends on the text layout chosen by whoever writes it.
	 */
	public void setDate(String date) {
		this.date = date;
	}
	
	public String getRTU() {
		return RTU;
	}
	/**
	 * The parameter differs from the field RTU only in case, so the bare assignment writes the
	 * field.
	 */
	public void setRTU(String rTU) {
		RTU = rTU;
	}
	public String getSetting() {
		return setting;
	}
	public void setSetting(String setting) {
		this.setting = setting;
	}
	public String getUrgent() {
		return urgent;
	}
	/**
	 * Accepts any text; null and values other than the documented 1 and 0 are stored unchanged, as
	 * is also true of executeBack.
	 */
	public void setUrgent(String urgent) {
		this.urgent = urgent;
	}
	public String getExecuteBack() {
		return executeBack;
	}
	public void setExecuteBack(String executeBack) {
		this.executeBack = executeBack;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getSettingUser() {
		return settingUser;
	}
	public void setSettingUser(String settingUser) {
		this.settingUser = settingUser;
	}
	
}
