/*
 * Describes each collection element by a one-byte identifier, along with its option flag, label,
 * byte length, type number and scale value, and getDataByiden maps a received identifier back to a
 * constant. Every field is public and has a setter. Each constant is a single shared instance, so
 * a change made through either is seen by every caller for the rest of the JVM's life.
 */
package com.misaza.gwmanage.enums;

import java.math.BigDecimal;

/**
 * 采集要素
 */
public enum CollectionElementsEnum {
    OPEN_DOWN((byte)0x00,false,"要素采集开关",1,1, new BigDecimal(1)),
    ADDR((byte)0x01,false,"传感器地址",1,1, new BigDecimal(1)),
    ELEMENT_TYPE((byte)0x02,true,"要素类型率",1,1, new BigDecimal(1)),
    INTERFACE_NUMBER((byte)0x03,true,"采集接口号",1,1, new BigDecimal(1)),
    SENSOR_MODEL((byte)0x04,true,"传感器型号",1,1, new BigDecimal(1)),
    NUMERICAL_COEFFICIENT((byte)0x05,false,"数值系数",4,1, new BigDecimal(10000)),
    ;

    CollectionElementsEnum(byte iden, boolean includeOptions, String name,int length,int type, BigDecimal point) {
        this.iden = iden;
        this.includeOptions = includeOptions;
        this.name = name;
        this.length=length;
        this.type=type;
        this.point=point;
    }

    // 根据iden 获取 CollectionElementsEnum
    public static CollectionElementsEnum getDataByiden(byte iden){
        // Constants are scanned in declaration order. An unknown identifier falls through to
        // OPEN_DOWN, so an OPEN_DOWN result does not prove the input was 0x00.
        for (CollectionElementsEnum cameraElementEnum : CollectionElementsEnum.values()) {
            if(cameraElementEnum.iden==iden){
                return cameraElementEnum;
            }
        }
        // 默认返回要素采集开关
        return CollectionElementsEnum.OPEN_DOWN;
    }

    // 值
    public byte iden;

    // 是否包含选项，如果包含返回前端选项信息
    public boolean includeOptions;

    // 描述
    public String name;

    /**
     * Byte length of the element: 4 for NUMERICAL_COEFFICIENT and 1 for every other constant.
     */
    public int length;

    public int type;

    /**
     * Scale value held per constant: 10000 for NUMERICAL_COEFFICIENT and 1 for the others.
     */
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
