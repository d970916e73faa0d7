/*
 * Encrypts and decrypts short strings with one AES key built once when the class loads, returning
 * Base64 ciphertext.
 */
package com.misaza.gwmange.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 手机号、邮箱脱敏存储：AES/ECB 加密（同一明文密文相同，可按密文查询），密钥取 jdbc.properties 的 aes.key
 */
public class DesensitizationUtil {

	/**
	 * The property's UTF-8 bytes are used directly as the key, so the value must be 16, 24 or 32
	 * bytes long or each init call fails.
	 */
	private static final SecretKeySpec KEY = new SecretKeySpec(
			new Database().DatabaseConnection().getProperty("aes.key").getBytes(StandardCharsets.UTF_8), "AES");

	public static String AESEncrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KEY);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String AESDecrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, KEY);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Bad Base64, a wrong key or padding errors reach callers as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}
}
