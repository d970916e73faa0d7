/*
 * Pairs limiter numbers 31 (low velocity) and 30 (invalid measurement) with labels.
 */
package com.misaza.gwmanage.enums;

public enum Sl651Limiter {

	LOW(31,"低流速"),
	FAIL(30,"无效测流"),
	
	;
	
	public Integer number;
	public String name;
	
	Sl651Limiter(Integer number, String name) {
		this.number = number;
		this.name = name;
	}
}
