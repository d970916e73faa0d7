/*
 * Ties each gate control mode code from "01" to "03" to an element string and a remark.
 */
package com.misaza.gwmanage.enums;

public enum GateControlType {
    OPEN("01","ff36","闸位高度设置"),WATER("02","ff4a","闸门绝对水位设置"),FLOW("03","ff4b","闸门流量设置");

    public String code;
    public String format;
    public String remark;

    GateControlType(String code, String format, String remark) {
        this.code = code;
        this.format = format;
        this.remark = remark;
    }

    public static GateControlType getByValue(String code){
        for (GateControlType typeEnum : GateControlType.values()) {
            // Exact string match on code, so "1" does not match "01", and null or unknown input
            // returns null.
            if(typeEnum.code.equals(code)){
                return typeEnum;
            }
        }
        return null;
    }
}
