/*
 * Maps numeric alarm codes to alarm constants with display labels; the four rain constants take
 * codes 21 to 24 and share one label.
 */
package com.misaza.gwmanage.enums;

public enum AlarmType {
	WATER_LEVEL(1,"水位"),
	RAIN_FAIL_BLUE(21,"雨量"),
    RAIN_FAIL_YELLOW(22,"雨量"),
    RAIN_FAIL_ORANGE(23,"雨量"),
    RAIN_FAIL_RED(24,"雨量"),
	FLOW(3,"流量"),
    OPEN(4, "开箱"),
	ERROR(0,"未知报警");
	
	public int code = 0;
	public String name = "";
	AlarmType(int code,String name){
		this.code = code;
		this.name = name;
	}
	public static AlarmType getByCode(int code) {
		for(AlarmType typeEnum : values()) {
			if(typeEnum.code == code) {
				return typeEnum;
			}
		}
		// Unknown codes fall back to ERROR, never null.
		return ERROR;
	}
}
