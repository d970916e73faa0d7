/*
 * Names the four device alarm kinds by codes 1 to 4.
 */
package com.misaza.gwmanage.enums;

public enum DeviceAlarmType {
    SINGE(1,"信号异常报警"),TEMP(2,"温度异常报警"),VOLTAGE(3,"电压异常报警"),REPORT(4,"通讯异常报警");

    public int code;
    public String name;

    DeviceAlarmType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Linear scan on code that returns null instead of throwing when no constant matches.
     */
    public static DeviceAlarmType getByCode(int value){
        for (DeviceAlarmType typeEnum : DeviceAlarmType.values()) {
            if(typeEnum.code==value){
                return typeEnum;
            }
        }
        return null;
    }
}
