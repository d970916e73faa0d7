/*
 * Reads a whole file into memory and returns its bytes as standard Base64 text with no line
 * breaks.
 */
package com.misaza.gwmange.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

public class RtuDataFileBase64 {

	/**
	 * 文件内容的 Base64 文本
	 */
	public static String encryptToBase64(String path) {
		try {
			return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(path)));
		} catch (IOException e) {
			// Callers need not declare IOException, but a missing or unreadable file still fails,
			// now unchecked.
			throw new UncheckedIOException(e);
		}
	}
}
