/*
 * Names SL651 element codes for flow measurement with their labels; the codes "VJ", "Z", "0X27",
 * "0X39" and "0X37" equal those of MainColumn's hard-coded constants, so they also resolve through
 * MainColumn.getByValue.
 */
package com.misaza.gwmanage.enums;

public enum SL651Code {
	
	VERTICAL_VELOCITY("VJ", "垂线流速(m/s)"),//垂线流速(m/s)
	WATER_LEVEL("Z", "水位"),//水位
	MEASUREMENT_STATUS("ZTS","测流状态"), //测流状态
	CALCU_FLOW("0X27","瞬时流量"),//瞬时流量
	ACTUAL_CALCU_FLOW("SJLL","实际流量"),//实际流量
	VERTICAL_DISTANCE("DIS","起点距(m)"),//起点距(m)
	WATER_LEVEL_Z("0X39", "瞬时河道水位"),//瞬时河道水位
	VJ("0X37","当前瞬时流速"),//当前瞬时流速
	;
	private String code;
	private String name;
	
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

	SL651Code(String code, String name) {
		this.code = code;
		this.name = name;
	}

}
