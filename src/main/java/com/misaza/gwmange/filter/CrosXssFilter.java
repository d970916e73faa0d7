/*
 * Holds lowercase fragments that mark request input as script.
 */
package com.misaza.gwmange.filter;

import java.util.Arrays;
import java.util.List;

/**
 * 请求参数中的敏感词（跨站脚本），LoginInterceptor 遇到即拒绝请求
 */
public class CrosXssFilter {

	/**
	 * The Arrays.asList list is fixed-size: entries can be replaced, but add and remove throw.
	 */
	public static final List<String> list = Arrays.asList("<script", "</script", "javascript:", "<iframe", "<object",
			"<embed", "onerror=", "onload=", "onmouseover=", "eval(", "alert(", "document.cookie", "expression(");
}
