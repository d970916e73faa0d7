/*
 * Opens JDBC connections to the platform database using properties from Database, and closes
 * statement resources in reverse order of creation.
 */
package com.misaza.gwmange.analysis.jdbc;

import com.misaza.gwmange.util.Database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 第三方平台数据库连接，地址取 jdbc.properties 的 platform.url、platform.username、platform.password
 */
public class JDBCUtilsConfig {

	private static final Logger LOG = LoggerFactory.getLogger(JDBCUtilsConfig.class);

	/**
	 * 连接失败时返回 null
	 */
	public static Connection getConnection() {
		// The properties are read again on every call.
		Properties prop = new Database().DatabaseConnection();
		try {
			return DriverManager.getConnection(prop.getProperty("platform.url"), prop.getProperty("platform.username"),
					prop.getProperty("platform.password"));
		} catch (SQLException e) {
			LOG.error("平台数据库连接失败", e);
			// Callers must check for null before they use the connection.
			return null;
		}
	}

	public static void close(Connection conn, Statement stat, ResultSet rs) {
		// Closes the result set, then the statement, then the connection, skipping nulls. A
		// failure on one is logged and the rest are still closed.
		for (AutoCloseable c : new AutoCloseable[] { rs, stat, conn }) {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
					LOG.error("关闭平台数据库资源出错", e);
				}
			}
		}
	}
}
