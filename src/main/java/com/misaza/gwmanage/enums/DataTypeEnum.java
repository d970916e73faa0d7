/*
 * Maps the numeric data type codes 1 to 4 to HEX, number, variable-length string and BCD.
 */
package com.misaza.gwmanage.enums;

/**
 * 数据类型枚举
 */
public enum DataTypeEnum {
    HEX(1,"HEX"),N(2,"NUMBER"),S(3,"不定长字符串"),BCD(4,"BCD");

    public int type;
    public String name;
    DataTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
    // 根据type 获取DataTypeEnum
    public static DataTypeEnum getEnumByType(int type){
        // Returns null for any unmatched type, so callers must check the result before use.
        for (DataTypeEnum dataTypeEnum : DataTypeEnum.values()) {
            if(dataTypeEnum.type==type){
                return dataTypeEnum;
            }
        }
        return null;
    }
}
