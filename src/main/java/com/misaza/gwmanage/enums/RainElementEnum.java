/*
 * Describes the rain-gauge parameters by identifier byte, with each one's option flag, payload
 * length, encoding type and precision; getDataByiden resolves an identifier read from a frame.
 */
package com.misaza.gwmanage.enums;

import java.math.BigDecimal;

public enum RainElementEnum {
	/**
	 * All entries have length 1 and precision 1; only THRESHOLD is typed 2 (hex), and only
	 * INTERFACE_TYPE and MODEL carry options.
	 */
	OPEN_DOWN((byte)0x00,false,"雨量采集开关",1,1,new BigDecimal(1)),
	RESOLVING_POWER((byte)0x01,false,"雨量计分辨率",1,1,new BigDecimal(1)),
	INTERFACE_TYPE((byte)0x02,true,"雨量计接口类型",1,1,new BigDecimal(1)),
	MODEL((byte)0x03,true,"RS485雨量计设备型号",1,1,new BigDecimal(1)),
	THRESHOLD((byte)0x04,false,"雨量加报阈值",1,2,new BigDecimal(1)),
	;
	
	public byte   iden; //属性类别标识
	public boolean   includeOptions; //是否包含选项
	public int length; //有效信息长度
	public int type;//属性类型:  1位BCD码,2十六进制
	public BigDecimal point; //精度
	public String name; //属性名称
	
	 RainElementEnum(byte iden, boolean includeOptions, String name, int length, int type, BigDecimal point) {
		  this.iden=iden;
		  this.includeOptions=includeOptions;
		  this.name=name;
		  this.length=length;
		  this.type=type;
		  this.point=point;
	}
	 /**
	  * Unknown identifiers fall back to OPEN_DOWN, so 0x07 is indistinguishable from a real 0x00
	  * entry and callers cannot detect an unmatched byte.
	  */
	 public static RainElementEnum getDataByiden(byte iden) {
	        for (RainElementEnum cameraElementEnum : RainElementEnum.values()) {
	            if (iden == cameraElementEnum.iden) {
	                return cameraElementEnum;
	            }
	        }
	        return OPEN_DOWN;
	 }
	
	public byte getIden() {
		return iden;
	}
	/**
	 * The setters mutate the shared constant, changing the descriptor for every later lookup in
	 * the process.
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
	
}
