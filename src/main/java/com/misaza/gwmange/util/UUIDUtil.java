/*
 * Generates random text: a dashless UUID, or a string of a chosen length drawn from the 62 letters
 * and digits in CHARS.
 */
package com.misaza.gwmange.util;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class UUIDUtil {

	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 指定长度的随机字母数字串
	 */
	public static String randomString(int length) {
		// A length of zero gives an empty string, and a negative length makes this constructor
		// throw.
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(ThreadLocalRandom.current().nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
