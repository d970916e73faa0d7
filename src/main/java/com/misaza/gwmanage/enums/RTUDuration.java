/*
 * Codes "o", "s" and "u" mark how long an RTU has been offline: within one day, within seven days,
 * or beyond.
 */
package com.misaza.gwmanage.enums;

/**
 * RTU心跳状态码
 */
public enum RTUDuration {
	ONEDAY("o","设备离线一天之内"),
	WEEKDAY("s","设备离线七天之内"),
	WEEKDAYUP("u","设备离线七天以上");

	public String code;
	public String name;

	RTUDuration(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
