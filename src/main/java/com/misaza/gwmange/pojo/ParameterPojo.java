/*
 * Station parameter set carried entirely as text: a hardware id, a primary and four numbered
 * central-station entries, station address and password, carrier and SIM details, run and call
 * modes, and station type. Accessors store and return values unchanged, and toString renders every
 * field.
 */
package com.misaza.gwmange.pojo;

/**
 * @Description 参数设置
 */

public class ParameterPojo {
	
	/** 硬件唯一标识 */
	String hardwareId;
	/** 中心站 */
	String centralStation;
	/** 中心站1 */
	String centralStation1;
	/** 中心站2 */
	String centralStation2;
	/** 中心站3 */
	String centralStation3;
	/** 中心站4 */
	String centralStation4;
	/** 测站地址*/
	String stationAddr;
	/** 测站密码 */
	String stationPass;
	/** 运营商类型 */
	String operatioMode;
	/** SIM卡类型 */
	String SIMtype;
	/** SIM卡号 */
	String SIMNumber;
	/** 运行方式地址对应值 */
	String runMode;
	/** RTU呼叫当前中心模式 */
	String callMode;
	/** 测站类型 */
	String stationType;
	/**
	 * The fields have no access modifier, so other classes in this package can read and write them
	 * directly without going through these accessors.
	 */
	public String getCentralStation() {
		return centralStation;
	}
	public void setCentralStation(String centralStation) {
		this.centralStation = centralStation;
	}
	public String getHardwareId() {
		return hardwareId;
	}
	public void setHardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
	}
	public String getCentralStation1() {
		return centralStation1;
	}
	public void setCentralStation1(String centralStation1) {
		this.centralStation1 = centralStation1;
	}
	public String getCentralStation2() {
		return centralStation2;
	}
	public void setCentralStation2(String centralStation2) {
		this.centralStation2 = centralStation2;
	}
	public String getCentralStation3() {
		return centralStation3;
	}
	public void setCentralStation3(String centralStation3) {
		this.centralStation3 = centralStation3;
	}
	public String getCentralStation4() {
		return centralStation4;
	}
	public void setCentralStation4(String centralStation4) {
		this.centralStation4 = centralStation4;
	}
	public String getStationAddr() {
		return stationAddr;
	}
	public void setStationAddr(String stationAddr) {
		this.stationAddr = stationAddr;
	}
	public String getStationPass() {
		return stationPass;
	}
	public void setStationPass(String stationPass) {
		this.stationPass = stationPass;
	}
	public String getOperatioMode() {
		return operatioMode;
	}
	public void setOperatioMode(String operatioMode) {
		this.operatioMode = operatioMode;
	}
	public String getSIMtype() {
		return SIMtype;
	}
	/**
	 * The parameter differs from the field only in case, so the bare assignment writes the field;
	 * setSIMNumber below works the same way.
	 */
	public void setSIMtype(String sIMtype) {
		SIMtype = sIMtype;
	}
	public String getSIMNumber() {
		return SIMNumber;
	}
	public void setSIMNumber(String sIMNumber) {
		SIMNumber = sIMNumber;
	}
	public String getRunMode() {
		return runMode;
	}
	public void setRunMode(String runMode) {
		this.runMode = runMode;
	}
	public String getCallMode() {
		return callMode;
	}
	public void setCallMode(String callMode) {
		this.callMode = callMode;
	}
	
	
	public String getStationType() {
		return stationType;
	}
	public void setStationType(String stationType) {
		this.stationType = stationType;
	}
	/**
	 * A field added to the class appears in this output only if it is also appended here.
	 */
	@Override
	public String toString() {
		// Appends all fourteen fields in declaration order; a null field prints as the text null,
		// because StringBuilder.append does that for a null String.
		StringBuilder builder = new StringBuilder();
		// With only hardwareId set to A1, the result begins ParameterPojo [hardwareId=A1,
		// centralStation=null and ends with stationType=null].
		builder.append("ParameterPojo [hardwareId=").append(hardwareId)
				.append(", centralStation=").append(centralStation)
				.append(", centralStation1=").append(centralStation1)
				.append(", centralStation2=").append(centralStation2)
				.append(", centralStation3=").append(centralStation3)
				.append(", centralStation4=").append(centralStation4)
				.append(", stationAddr=").append(stationAddr)
				.append(", stationPass=").append(stationPass)
				.append(", operatioMode=").append(operatioMode)
				.append(", SIMtype=").append(SIMtype).append(", SIMNumber=")
				.append(SIMNumber).append(", runMode=").append(runMode)
				.append(", callMode=").append(callMode).append(", stationType=")
				.append(stationType).append("]");
		return builder.toString();
	}

	
}
