/*
 * Makes identifiers: a 32-character hex UUID, or digits of the current epoch milliseconds followed
 * by five random digits.
 */
package com.misaza.gwmange.util;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class UUIDGenerator {

	/**
	 * 32 位无横线 UUID
	 */
	public static String generateUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 纯数字编号：毫秒时间加 5 位随机数
	 */
	public static String generateNumberUUID() {
		// %05d zero-pads the random part, so 42 becomes 00042 and the suffix stays five digits
		// wide.
		return System.currentTimeMillis() + String.format("%05d", ThreadLocalRandom.current().nextInt(100000));
	}
}
