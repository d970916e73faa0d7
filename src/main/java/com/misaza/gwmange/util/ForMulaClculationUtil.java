/*
 * Passes formula substitution and evaluation straight to SL651ForMula, whose behaviour decides the
 * results and exceptions.
 */
package com.misaza.gwmange.util;

/**
 * 公式计算，沿用 SL651ForMula
 */
public class ForMulaClculationUtil {

	/**
	 * 将公式中的 x 换为实际值
	 */
	public static String formatFormula(String formula, String x) {
		return SL651ForMula.formatFormula(formula, x);
	}

	/**
	 * 计算只含数字、+-*\/ 和括号的表达式，保留五位小数
	 */
	public static String getResultByStrCal(String exp) throws Exception {
		return SL651ForMula.getResultByStrCal(exp);
	}
}
