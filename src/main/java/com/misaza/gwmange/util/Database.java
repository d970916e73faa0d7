/*
 * Loads jdbc.properties from the classpath and replaces each value with a system property of the
 * same name when one is set. Keys that exist only as system properties are not added, and a failed
 * load is rethrown as UncheckedIOException.
 */
package com.misaza.gwmange.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * 读取 classpath 下的 jdbc.properties，同名系统属性优先
 */
public class Database {

	public Properties DatabaseConnection() {
		Properties prop = new Properties();
		try (InputStream in = Database.class.getClassLoader().getResourceAsStream("jdbc.properties")) {
			prop.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// 同名的 -D 系统属性优先（如测试或另一台机器的数据库）
		for (String key : prop.stringPropertyNames()) {
			prop.setProperty(key, System.getProperty(key, prop.getProperty(key)));
		}
		return prop;
	}
}
