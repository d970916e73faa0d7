/*
 * Runs a SQL script from a caller-supplied stream against the database described by
 * jdbc.properties on the classpath, and returns a status message instead of throwing. Both public
 * methods load the same four jdbc.* keys, register the named driver and open a connection.
 * getMySqlConnection then hands the text to MyBatis ScriptRunner, which splits it into statements,
 * while setCallable sends the whole text as one callable statement. Failures are printed and
 * become the error message, and the finally blocks close the properties stream and the connection.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.io.IoUtil;

import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Properties;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.jdbc.ScriptRunner;

public class SQLScriptUtils {

	/**
	 * MYSQL使用脚本执行方式 执行SQL文件 
	 * 
	 */
	public static String getMySqlConnection(InputStream in) {

		InputStream is = SQLScriptUtils.class.getClassLoader().getResourceAsStream("jdbc.properties");
		Properties properties = new Properties();
		String msg = "";
		Connection conn = null;
		try {

			properties.load(is);

			String jdbcDriver = properties.getProperty("jdbc.driverClassName");
			String jdbcUrl = properties.getProperty("jdbc.url");
			String username = properties.getProperty("jdbc.username");
			String password = properties.getProperty("jdbc.password");

			// The driver class must be on the classpath; a missing class or a missing
			// driverClassName key ends in the catch and yields the error message.
			Driver driver = (Driver) Class.forName(jdbcDriver).newInstance();
			DriverManager.registerDriver(driver);
			
		
			conn = DriverManager.getConnection(jdbcUrl, username, password);
			ScriptRunner runner = new ScriptRunner(conn);
			Resources.setCharset(Charset.forName("UTF-8")); // 设置字符集,不然中文乱码插入错误
			runner.setLogWriter(null);// 不输出日志
			// The caller's stream is decoded as UTF-8 here, apart from the charset set on
			// Resources above.
			Reader read =IoUtil.getReader(in, "UTF-8");
			runner.runScript(read);
			runner.closeConnection();
			conn.close();
			msg = "sql脚本执行完毕";
		} catch (Exception e) {
			msg = "sql脚本发生异常";
			e.printStackTrace();
		} finally {
			IoUtil.close(is);
			closeQuietly(conn);
		}
		return msg;
		
	}
	
	/**
	 * MYSQL使用javasql方式 执行SQL文件 
	 */
	public static String setCallable(InputStream in) {

		InputStream is = SQLScriptUtils.class.getClassLoader().getResourceAsStream("jdbc.properties");
		Properties properties = new Properties();
		String msg = "";
		Connection conn = null;
		try {

			properties.load(is);

			String jdbcDriver = properties.getProperty("jdbc.driverClassName");
			String jdbcUrl = properties.getProperty("jdbc.url");
			String username = properties.getProperty("jdbc.username");
			String password = properties.getProperty("jdbc.password");

			Driver driver = (Driver) Class.forName(jdbcDriver).newInstance();
			DriverManager.registerDriver(driver);
			
		
			conn = DriverManager.getConnection(jdbcUrl, username, password);
			  
			// The whole stream becomes one string, so the script must be a single statement or a
			// form the driver accepts in one call, such as several statements when
			// allowMultiQueries is enabled in the URL.
			String sql = IoUtil.read(in,"UTF-8");
			CallableStatement cstmt = conn.prepareCall(sql);
			cstmt.execute();
			conn.close();
			msg = "sql脚本执行完毕";
		} catch (Exception e) {
			msg = "sql脚本发生异常";
			e.printStackTrace();
		} finally {
			IoUtil.close(is);
			closeQuietly(conn);
		}
		return msg;
		
	}
	
	/**
	 * Accepts a null or already closed connection and prints any failure instead of propagating
	 * it, so cleanup in the finally blocks above never throws.
	 */
	private static void closeQuietly(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) {
		
		// The script drops and recreates procedure p_del_count, whose body deletes t_bll_element
		// rows whose DataTime is at least as many days old as the data value in t_para_commequip.
		// allowMultiQueries=true in the URL below lets both statements go in one call.
		String sql = "drop procedure if exists p_del_count; create procedure p_del_count() BEGIN delete from t_bll_element where (TO_DAYS(NOW()) - TO_DAYS(FROM_UNIXTIME(unix_timestamp(DataTime),'%Y%m%d'))) >=(select data from t_para_commequip); END;";
		
		String jdbcDriver = "com.mysql.jdbc.Driver";
		String jdbcUrl = "jdbc:mysql://localhost:3306/hero_gateway_new?useUnicode=true&characterEncoding=UTF-8&allowMultiQueries=true&useAffectedRows=true&useSSL=false";
		String username = "root";
		String password = "YOUR_DB_PASSWORD";
		try {
			Driver driver = (Driver) Class.forName(jdbcDriver).newInstance();
			DriverManager.registerDriver(driver);
			Connection conn = DriverManager.getConnection(jdbcUrl, username, password);
			  
			CallableStatement cstmt = conn.prepareCall(sql);
			cstmt.executeQuery();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
