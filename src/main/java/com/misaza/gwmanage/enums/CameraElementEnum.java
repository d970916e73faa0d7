/*
 * Catalogues camera settings by a one-byte identifier, each with a label, byte length, type and
 * scaling multiple, in the same layout as the parameter table but without a page. Identifiers run
 * from 0x00 to 0x07 in declaration order, and getDataByiden resolves an identifier by scanning the
 * constants.
 */
package com.misaza.gwmanage.enums;

import java.math.BigDecimal;

public enum  CameraElementEnum {
    ACQUISITION_SWITCH((byte)0x00,false,"摄像头采集开关",1,1, BigDecimal.valueOf(1)),
    ADDR((byte)0x01,false,"摄像头地址",1,1, BigDecimal.valueOf(1)),
    RESOLUTION((byte)0x02,false,"摄像头分辨率",1,1, BigDecimal.valueOf(1)),
    /**
     * MODEL and INTERFACE_NUMBER are the only entries flagged as including options.
     */
    MODEL((byte)0x03,true,"摄像头型号",1,1, BigDecimal.valueOf(1)),
    INTERFACE_NUMBER((byte)0x04,true,"采集接口号",1,1,BigDecimal.valueOf(1)),
    UPLOAD_MODE((byte)0x05,false,"图片上传模式",1,1,BigDecimal.valueOf(1)),
    /**
     * Only the acquisition cycle (2 bytes) and baud rate (4 bytes) exceed one byte; every entry is
     * type 1 with multiple 1.
     */
    ACQUISITION_CYCLE((byte)0x06,false,"摄像头采集周期(分钟)",2,1, BigDecimal.valueOf(1)),
    BAUD_RATE((byte)0x07,false,"串口波特率",4,1,BigDecimal.valueOf(1));

    public byte getIden() {
        return iden;
    }
    /**
     * Changing iden on a shared constant affects every caller and what getDataByiden matches.
     */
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
    /**
     * 标识符
     */
    public byte iden;
    /**
     * 是否包含选项
     */
    public boolean includeOptions;
    /**
     * 字节长度
     */
    public int length;
    /**
     * 类型  1:整形，无小数点,2:浮点型，有小数点
     */
    public int type;
    /**
     * 小数换算倍数
     */
    public BigDecimal point;
    /**
     * 名称
     */
    public String name;
    CameraElementEnum(byte iden, boolean includeOptions, String name, int length, int type, BigDecimal point){
        this.iden = iden;
        this.includeOptions = includeOptions;
        this.name = name;
        this.length = length;
        this.type = type;
        this.point = point;
    }

    public static CameraElementEnum getDataByiden(byte iden){
        for (CameraElementEnum cameraElementEnum : values()){
            if (cameraElementEnum.iden == iden){
                return cameraElementEnum;
            }
        }
        // An unknown identifier returns ACQUISITION_SWITCH rather than null, unlike the parameter
        // table's lookup, so a lookup of 0x08 cannot be told apart from one of 0x00.
        return ACQUISITION_SWITCH;
    }

}
