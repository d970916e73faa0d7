/*
 * Lists flow-measurement status codes "0" to "7" with their labels; getByValue maps a received
 * code string to its status.
 */
package com.misaza.gwmanage.enums;

/**
 * @desc : 测流状态码
 */
public enum MeasurementStatus{
	START("0","开始测流"),
	END("1","关闭测流"),
	HAVE_IN_HAND("2","测流中"),
	FAILURE("3","通讯故障"),
	DEBUG("4","调试"),
	 ERROR_LOW("5","测流失败,流量过低"),
	 ERROR_FAIL("6","测流失败,采集失败"),
	 WAIT("7","等待")
	 ;

	private String code;
	private String name;
	/**
	 * 通过value获取枚举类型.
	 */
	public static MeasurementStatus getByValue(String value)
	{
		// Unlike MainColumn.getByValue, an unknown or null code throws IllegalArgumentException
		// instead of returning null, so "8" fails.
		for(MeasurementStatus typeEnum : MeasurementStatus.values())
		{
			if(typeEnum.getCode().equals(value))
			{
				return typeEnum;
			}
		}
		throw new IllegalArgumentException("No element matches " + value);
	}
	public String getCode() {
		return code;
	}
	/**
	 * Setters change the shared constant itself, so every caller sees the new value.
	 */
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	MeasurementStatus(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
