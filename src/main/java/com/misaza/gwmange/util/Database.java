package com.misaza.gwmange.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * 读取 classpath 下的 jdbc.properties
 */
public class Database {

	public Properties DatabaseConnection() {
		Properties prop = new Properties();
		try (InputStream in = Database.class.getClassLoader().getResourceAsStream("jdbc.properties")) {
			prop.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return prop;
	}
}
