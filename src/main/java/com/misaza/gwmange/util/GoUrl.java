/*
 * Sends a GET or POST through hutool HttpUtil and returns the response body as text.
 */
package com.misaza.gwmange.util;

import cn.hutool.http.HttpUtil;

public class GoUrl {

	/**
	 * 调用回调地址：body 为空时 GET，否则 POST body；返回应答文本
	 */
	public static String interfaceUtil(String url, String body) {
		if (body == null || body.isEmpty()) {
			return HttpUtil.get(url);
		}
		return HttpUtil.post(url, body);
	}
}
