/*
 * Holds one static Druid pool for the gateway's own database and five numbered pools for target
 * databases. Each ConnectionN call builds or rebuilds its pool and reports "1" or "0".
 * getConnectionN borrows from that pool, and closeConnectionN returns the connection. getConn
 * tests a target with a plain driver connection outside any pool. The pools are static and shared
 * by the whole process, so the matching ConnectionN call must have succeeded before getConnectionN
 * is used.
 */
package com.misaza.gwmange.util;

import com.alibaba.druid.pool.DruidDataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Druid 连接池：dataSource/conn 为网关本库，dataSource1..5/conn1..5 为转发目标库（序号即 ParaDatabase.connid）。
 * 建池方法成功返回 "1"，失败返回 "0"。
 */
public class DatabaseUtil2 {

	private static final Logger logger = LoggerFactory.getLogger(DatabaseUtil2.class);

	public static DruidDataSource dataSource;
	public static DruidDataSource dataSource1;
	public static DruidDataSource dataSource2;
	public static DruidDataSource dataSource3;
	public static DruidDataSource dataSource4;
	public static DruidDataSource dataSource5;

	public static Connection conn;
	public static Connection conn1;
	public static Connection conn2;
	public static Connection conn3;
	public static Connection conn4;
	public static Connection conn5;

	/**
	 * 新建连接池（参数同 DatabaseUtil），先关闭同一位置的旧池
	 */
	private static DruidDataSource pool(DruidDataSource old, String driver, String url, String username,
			String password) throws SQLException {
		if (old != null) {
			old.close();
		}
		DruidDataSource ds = new DruidDataSource();
		ds.setUrl(url);
		ds.setDriverClassName(driver);
		ds.setUsername(username);
		ds.setPassword(password);
		// Starts with one connection, keeps at least one idle and allows up to twenty; a borrower
		// waits at most 20 s for a free one.
		ds.setInitialSize(1);
		ds.setMinIdle(1);
		ds.setMaxActive(20);
		// A borrowed connection must be returned within 30 seconds, or the pool reclaims it as
		// abandoned.
		ds.setRemoveAbandoned(true);
		ds.setRemoveAbandonedTimeout(30);
		ds.setMaxWait(20000);
		// Idle connections are checked every 20 s. Because testOnBorrow is also set, each
		// connection is validated with SELECT 'x' before it is handed out.
		ds.setTimeBetweenEvictionRunsMillis(20000);
		ds.setValidationQuery("SELECT 'x'");
		ds.setTestWhileIdle(true);
		ds.setTestOnBorrow(true);
		try {
			// init opens the initial connection, so a bad URL or password fails here rather than
			// on first use. The half-built pool is closed before the error is rethrown.
			ds.init();
		} catch (SQLException | RuntimeException e) {
			ds.close();
			throw e;
		}
		return ds;
	}

	/**
	 * 网关本库连接池；已建好的池直接沿用
	 */
	public static synchronized String Connection(String driver, String url, String username, String password) {
		try {
			// Unlike the target pools, the local pool is built once and reused while it is open,
			// so later calls with other parameters change nothing.
			if (dataSource == null || dataSource.isClosed()) {
				dataSource = pool(null, driver, url, username, password);
			}
			return "1";
		} catch (Exception e) {
			logger.error("连接池创建失败：" + url, e);
			// Reset on failure so the next call builds the pool again.
			dataSource = null;
			return "0";
		}
	}

	public static synchronized String Connection1(String driver, String url, String username, String password) {
		try {
			// Each call replaces this pool, even with the same parameters. pool closes the old one
			// before opening the new one, so after a failure the slot is null and no pool is left.
			dataSource1 = pool(dataSource1, driver, url, username, password);
			return "1";
		} catch (Exception e) {
			logger.error("连接池1创建失败：" + url, e);
			dataSource1 = null;
			return "0";
		}
	}

	public static synchronized String Connection2(String driver, String url, String username, String password) {
		try {
			dataSource2 = pool(dataSource2, driver, url, username, password);
			return "1";
		} catch (Exception e) {
			logger.error("连接池2创建失败：" + url, e);
			dataSource2 = null;
			return "0";
		}
	}

	public static synchronized String Connection3(String driver, String url, String username, String password) {
		try {
			dataSource3 = pool(dataSource3, driver, url, username, password);
			return "1";
		} catch (Exception e) {
			logger.error("连接池3创建失败：" + url, e);
			dataSource3 = null;
			return "0";
		}
	}

	public static synchronized String Connection4(String driver, String url, String username, String password) {
		try {
			dataSource4 = pool(dataSource4, driver, url, username, password);
			return "1";
		} catch (Exception e) {
			logger.error("连接池4创建失败：" + url, e);
			dataSource4 = null;
			return "0";
		}
	}

	public static synchronized String Connection5(String driver, String url, String username, String password) {
		try {
			dataSource5 = pool(dataSource5, driver, url, username, password);
			return "1";
		} catch (Exception e) {
			logger.error("连接池5创建失败：" + url, e);
			dataSource5 = null;
			return "0";
		}
	}

	public static Connection getConnection() throws SQLException {
		// Requires a prior successful Connection call; each numbered getter needs its own
		// ConnectionN in the same way.
		return dataSource.getConnection();
	}

	public static Connection getConnection1() throws SQLException {
		return dataSource1.getConnection();
	}

	public static Connection getConnection2() throws SQLException {
		return dataSource2.getConnection();
	}

	public static Connection getConnection3() throws SQLException {
		return dataSource3.getConnection();
	}

	public static Connection getConnection4() throws SQLException {
		return dataSource4.getConnection();
	}

	public static Connection getConnection5() throws SQLException {
		return dataSource5.getConnection();
	}

	/**
	 * 归还连接到池
	 */
	public static void closeConnection(Connection con) {
		// Closing a pooled connection returns it to its pool. null is ignored, so callers can pass
		// a connection they never obtained.
		if (con != null) {
			try {
				con.close();
			} catch (SQLException e) {
				logger.error("关闭连接出错", e);
			}
		}
	}

	/**
	 * All numbered variants do the same thing, because a pooled connection is returned to the pool
	 * it came from.
	 */
	public static void closeConnection1(Connection con) {
		closeConnection(con);
	}

	public static void closeConnection2(Connection con) {
		closeConnection(con);
	}

	public static void closeConnection3(Connection con) {
		closeConnection(con);
	}

	public static void closeConnection4(Connection con) {
		closeConnection(con);
	}

	public static void closeConnection5(Connection con) {
		closeConnection(con);
	}

	/**
	 * 测试目标库能否连接，能连上返回 "1"
	 */
	public static String getConn(String driver, String url, String username, String password) {
		try {
			// Loads the driver class and opens one direct connection, which try-with-resources
			// closes. isValid waits up to 5 seconds, and any failure, including a missing driver
			// class, gives "0".
			Class.forName(driver);
			try (Connection con = DriverManager.getConnection(url, username, password)) {
				return con.isValid(5) ? "1" : "0";
			}
		} catch (Exception e) {
			logger.error("数据库连接测试失败：" + url, e);
			return "0";
		}
	}

	/**
	 * 当前库的表名
	 */
	public static List<String> getTableNames(Connection con) throws SQLException {
		List<String> tableNames = new ArrayList<String>();
		// Lists only base tables in the connection's current catalog. The null schema matches any
		// schema, and "%" matches every table name.
		try (ResultSet rs = con.getMetaData().getTables(con.getCatalog(), null, "%", new String[] { "TABLE" })) {
			while (rs.next()) {
				tableNames.add(rs.getString("TABLE_NAME"));
			}
		}
		return tableNames;
	}
}
