/*
 * Returns only the first comma-separated entry of a forwarded list, trimmed. A header that is
 * empty or equals "unknown" in any letter case is skipped.
 */
package com.misaza.gwmange.util;

import javax.servlet.http.HttpServletRequest;

public class CustomerIPUtil {

	/**
	 * 客户端 IP：经代理时取 X-Forwarded-For 第一个地址或 X-Real-IP，否则取连接地址
	 */
	public static String getIpAddress(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (ip != null && !ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
			return ip.split(",")[0].trim();
		}
		ip = request.getHeader("X-Real-IP");
		if (ip != null && !ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
			return ip;
		}
		return request.getRemoteAddr();
	}
}
