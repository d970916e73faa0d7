/*
 * Computes whole minutes between two dates, truncated toward zero.
 */
package com.misaza.gwmange.util;

import java.util.Date;

public class DateTime {

	/**
	 * 两个时间相差的分钟数（end - start）
	 */
	public long printDifference(Date start, Date end) {
		return (end.getTime() - start.getTime()) / 60000;
	}
}
