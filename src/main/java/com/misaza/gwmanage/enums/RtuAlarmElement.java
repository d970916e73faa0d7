/*
 * Pairs alarm element codes, written as uppercase "0X" hex strings, with their labels; getByCode
 * looks one up.
 */
package com.misaza.gwmanage.enums;

public enum RtuAlarmElement {

    VOLTAGE("0X38", "电压"),
    SIGNAL("0XFF03", "信号"),
    TEMPERATURE("0XFF02", "温度"),
    RAIN("0X26", "累积降水量"),
	WATER("0X39", "瞬时河道水位");
	
	public String code;
    public String name;
	    
	RtuAlarmElement(String code, String name) {
		this.code = code;
		this.name = name;
	}
	
	/**
	 * Matching is exact and case-sensitive, so "0x38" finds nothing; unknown or null codes return
	 * null.
	 */
	public static RtuAlarmElement getByCode(String value) {
		for (RtuAlarmElement typeEnum : RtuAlarmElement.values()) {
            if(typeEnum.code.equals(value)){
                return typeEnum;
            }
        }
		return null;
	}    
	
}
