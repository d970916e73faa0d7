/*
 * Lists the tables of the database described by the properties from Database.DatabaseConnection().
 * It builds a short-lived Druid pool, reads the table names through JDBC metadata, and returns
 * them as a JSON array of {"data": name} objects.
 */
package com.misaza.gwmange.util;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseUtil {

	private static final Logger logger = LoggerFactory.getLogger(DatabaseUtil.class);

	@SuppressWarnings({ "rawtypes", "unchecked", "resource" })
	public List<Object> getTables() {
		DruidDataSource dataSource = null;
		Database database = new Database();
		Properties prop = database.DatabaseConnection();
		// JSON返回类
		JSONArray gateArray = new JSONArray();

		// 数据库中表名集合
		List<String> tableNames = new ArrayList<String>();
		try {
			// A new pool is built on every call and closed in the finally block, so no connection
			// outlives the method.
			dataSource = new DruidDataSource();
			dataSource.setUrl((String) prop.get("jdbc.url"));
			dataSource.setDriverClassName((String) prop.get("jdbc.driverClassName"));
			dataSource.setUsername((String) prop.get("jdbc.username"));
			dataSource.setPassword((String) prop.get("jdbc.password"));
			dataSource.setInitialSize(1);
			dataSource.setMinIdle(1);
			dataSource.setMaxActive(20);
			dataSource.setRemoveAbandoned(true); // 超时时间，如果exceed time
													// out，连接将关闭
			dataSource.setRemoveAbandonedTimeout(30); // 超过30秒；
			dataSource.setMaxWait(20000);
			dataSource.setTimeBetweenEvictionRunsMillis(20000);
			dataSource.setValidationQuery("SELECT 'x'");
			dataSource.setTestWhileIdle(true);
			// SELECT 'x' is run to validate a connection each time it is borrowed and while it
			// sits idle.
			dataSource.setTestOnBorrow(true);
			try (Connection con = dataSource.getConnection()) {
				DatabaseMetaData dbMetaData = con.getMetaData();

				// Null catalog, schema and name patterns apply no filter, so tables from every
				// schema the account can see are listed.
				try (ResultSet rs = dbMetaData.getTables(null, null, null, new String[] { "TABLE" })) {

					for (int i = 0; rs.next(); i++) {
						JSONObject job = new JSONObject();
						job.put("data", rs.getString("TABLE_NAME"));
						tableNames.add(rs.getString("TABLE_NAME"));
						gateArray.add(job);
					}
				}
			}
			return gateArray;

		} catch (Exception e) {
			// On any failure, the entries collected so far are returned, which may be an empty
			// array.
			logger.error("异常：", e);
		} finally {
			if (dataSource != null) {
				dataSource.close();
			}
		}
		return gateArray;
	}
}
