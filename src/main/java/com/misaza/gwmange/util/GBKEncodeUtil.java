/*
 * Decodes byte arrays as GBK text; malformed bytes become replacement characters.
 */
package com.misaza.gwmange.util;

import java.nio.charset.Charset;

public class GBKEncodeUtil {

	/**
	 * 机内码（GBK）字节转文本
	 */
	public static String listJineiMa(byte[] bytes) {
		return new String(bytes, Charset.forName("GBK"));
	}
}
