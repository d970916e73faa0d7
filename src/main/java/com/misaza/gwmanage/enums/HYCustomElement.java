/*
 * Describes custom hydrological elements by a one-byte code, each with a byte length, a divisor, a
 * decimal-place count and an element string. getElementByCode resolves a received code to its
 * constant, and the other fields are then read directly as public fields. In every constant, point
 * equals the number of zeros in divide: 10 pairs with 1, 1000 with 3 and 1 with 0. Changing one
 * without the other breaks that pairing.
 */
package com.misaza.gwmanage.enums;

import java.math.BigDecimal;

public enum HYCustomElement {
    VOLTAGE((byte)0x01,1,new BigDecimal(10),1,"0X38"),// 主板电压
    ACC_RAINFALL((byte)0x02,4,new BigDecimal(10),1,"0X26"),//LJ
    WATER_LEVEL((byte)0x03,3,new BigDecimal(1000),3,"0X39"),//S
    RUNOFF_1((byte)0x04,4,new BigDecimal(1000),3,"0XFFD6"),//TY1流量
    RUNOFF_2((byte)0x05,4,new BigDecimal(1000),3,"0XFFD7"),//TY2流量
    RUNOFF_3((byte)0x06,4,new BigDecimal(1000),3,"0XFFD8"),//TY3流量
    RUNOFF_4((byte)0x07,4,new BigDecimal(1000),3,"0XFFD9"),//TY4流量
    SOIL_MOISTURE_1((byte)0x08,2,new BigDecimal(10),1,"0X10"),//WT1含水量
    SOIL_MOISTURE_2((byte)0x09,2,new BigDecimal(10),1,"0X11"),//WT2含水量
    SOIL_MOISTURE_3((byte)0x10,2,new BigDecimal(10),1,"0X12"),//WT3含水量
    SOIL_MOISTURE_4((byte)0x11,2,new BigDecimal(10),1,"0X13"),//WT4含水量
    SOIL_MOISTURE_5((byte)0x12,2,new BigDecimal(10),1,"0X14"),//WT5含水量
    SOIL_MOISTURE_6((byte)0x13,2,new BigDecimal(10),1,"0X15"),//WT6含水量
    SOIL_MOISTURE_7((byte)0x14,2,new BigDecimal(10),1,"0X16"),//WT7含水量
    SOIL_MOISTURE_8((byte)0x15,2,new BigDecimal(10),1,"0X17"),//WT8含水量
    CONDUCTIVITY_1((byte)0x16,3,new BigDecimal(1),0,"0X48"),//DL1电导率
    CONDUCTIVITY_2((byte)0x17,3,new BigDecimal(1),0,"0XFF15"),//DL2电导率
    CONDUCTIVITY_3((byte)0x18,3,new BigDecimal(1),0,"0XFF16"),//DL3电导率
    CONDUCTIVITY_4((byte)0x19,3,new BigDecimal(1),0,"0XFF17"),//DL4电导率
    CONDUCTIVITY_5((byte)0x20,3,new BigDecimal(1),0,"0XFF18"),//DL5电导率
    CONDUCTIVITY_6((byte)0x21,3,new BigDecimal(1),0,"0XFF19"),//DL6电导率
    CONDUCTIVITY_7((byte)0x22,3,new BigDecimal(1),0,"0XFF1A"),//DL7电导率
    CONDUCTIVITY_8((byte)0x23,3,new BigDecimal(1),0,"0XFF53"),//DL8电导率
    GROUND_TEMPERATURE_1((byte)0x24,2,new BigDecimal(10),1,"0X0D"),//TL1地温
    GROUND_TEMPERATURE_2((byte)0x25,2,new BigDecimal(10),1,"0XFF1B"),//TL2地温
    GROUND_TEMPERATURE_3((byte)0x26,2,new BigDecimal(10),1,"0XFF1C"),//TL3地温
    GROUND_TEMPERATURE_4((byte)0x27,2,new BigDecimal(10),1,"0XFF1D"),//TL4地温
    GROUND_TEMPERATURE_5((byte)0x28,2,new BigDecimal(10),1,"0XFF1E"),//TL5地温
    GROUND_TEMPERATURE_6((byte)0x29,2,new BigDecimal(10),1,"0XFF1F"),//TL6地温
    GROUND_TEMPERATURE_7((byte)0x30,2,new BigDecimal(10),1,"0XFF20"),//TL7地温
    GROUND_TEMPERATURE_8((byte)0x31,2,new BigDecimal(10),1,"0XFF21"),//TL8地温
    ;

    HYCustomElement(byte code, int length, BigDecimal divide, int point, String element) {
        this.code = code;
        this.length=length;
        this.divide =divide;
        this.point= point;
        this.element = element;
    }

    public static HYCustomElement getElementByCode(byte code){
        for (HYCustomElement hyCustomElement : HYCustomElement.values()) {
            // Codes run from 0x01 to 0x09 and then resume at 0x10. Bytes 0x0A to 0x0F therefore
            // have no constant and return null, as does any code above 0x31.
            if(code ==hyCustomElement.code){
                return hyCustomElement;
            }
        }
        return null;
    }

    // 值
    public byte code;
    /**
     * Byte length per element: 1 for VOLTAGE, 2 for soil moisture and ground temperature, 3 for
     * water level and conductivity, and 4 for rainfall and runoff.
     */
    public int length;
    public BigDecimal divide;
    public int point;
    public String element;
}
