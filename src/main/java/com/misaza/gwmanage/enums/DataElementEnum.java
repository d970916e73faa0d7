/*
 * Lists the reported data elements by one-byte identifiers 0x01 to 0x04. Every constant has its
 * option flag set and a length, type number and scale value of 1. getDataByiden turns a received
 * identifier into a constant, and the public fields and setters change the shared constant for
 * every caller.
 */
package com.misaza.gwmanage.enums;

import java.math.BigDecimal;

/**
 * 上报数据要素
 */
public enum DataElementEnum {
    NOW_DATA((byte)0x01,true,"当前数据",1,1, new BigDecimal(1)),
    SIMULATION_DATA((byte)0x02,true,"模拟量数据",1,1, new BigDecimal(1)),
    GATE_1((byte)0x03,true,"闸门1数据",1,1, new BigDecimal(1)),
    GATE_2((byte)0x04,true,"闸门2数据",1,1, new BigDecimal(1)),
    ;

    /**
     * Only stores the arguments; the same byte is not checked against other constants, so two
     * constants could share an identifier and the scan would return the first.
     */
    DataElementEnum(byte iden, boolean includeOptions, String name, int length, int type, BigDecimal point) {
        this.iden = iden;
        this.includeOptions = includeOptions;
        this.name = name;
        this.length=length;
        this.type=type;
        this.point=point;
    }

    // 根据iden 获取 DataElementEnum
    public static DataElementEnum getDataByiden(byte iden){
        // Any identifier without a match, including 0x00, falls back to NOW_DATA, which is also
        // the match for 0x01, so the result cannot tell the two apart.
        for (DataElementEnum cameraElementEnum : DataElementEnum.values()) {
            if(cameraElementEnum.iden==iden){
                return cameraElementEnum;
            }
        }
        // 默认返回当前数据
        return DataElementEnum.NOW_DATA;
    }

    // 值
    public byte iden;

    // 是否包含选项，如果包含返回前端选项信息
    public boolean includeOptions;

    // 描述
    public String name;

    /**
     * Byte length; 1 for every constant here.
     */
    public int length;

    public int type;

    public BigDecimal point;

    public byte getIden() {
        return iden;
    }

    public void setIden(byte iden) {
        this.iden = iden;
    }

    public boolean isIncludeOptions() {
        return includeOptions;
    }

    public void setIncludeOptions(boolean includeOptions) {
        this.includeOptions = includeOptions;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
