/*
 * Lists a table's columns from JDBC metadata as ParaDataallocation rows, marking the primary-key
 * column with IsKey "1" and the others "0". Metadata is read through the caller's connection with
 * no catalog filter and "%" as the schema pattern, so same-named tables in several schemas can
 * each contribute rows.
 */
package com.misaza.gwmange.util;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.ParaDataallocation;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TablesUtil2 {
	

	private final static Logger logger = LoggerFactory.getLogger(TablesUtil2.class);


	/**
	 * 获取表字段
	 * @param conn
	 * @param tableName
	 * @return
	 */
	public List<ParaDataallocation> getColumnNames(Connection conn,String tableName){
		// The caller owns conn and it is not closed here. Only the metadata result sets are closed. An
		// SQLException returns the rows gathered so far, which may be empty.
		List<ParaDataallocation> tableNew = new ArrayList<ParaDataallocation>();
		ResultSet rs = null;
		ResultSet pkRSet = null;
		try {
			DatabaseMetaData dbMetaData = conn.getMetaData();
	         
	        //表字段信息
			 rs = dbMetaData.getColumns(null, "%", tableName, "%" );
	        
	         //主键信息
	        pkRSet = dbMetaData.getPrimaryKeys(null, null, tableName);
	       
	        // Column 4 of getPrimaryKeys is COLUMN_NAME. Only the last row read is kept, so for a
	        // composite key a single column is marked.
	        Object name=null;
	        while(pkRSet.next())
	        {
	        	name =  pkRSet.getObject(4); //获取主键(数据字典)
	        }
	        
	        while(rs.next()){
	        	JSONObject job = new JSONObject();
	        	ParaDataallocation table = new ParaDataallocation();
	        	// name stays null when the table has no primary key, and then every column gets
	        	// IsKey "0".
	        	if(name != null && name.equals(rs.getString("COLUMN_NAME"))) {
	        		job.put("IsAuto",rs.getString("IS_AUTOINCREMENT"));
		        	job.put("IsKey","1");  //获取主键(数据字典)
		        	job.put("AllowNull",rs.getString("NULLABLE"));
			        job.put("FieldName",rs.getString("COLUMN_NAME"));
			        table.setIsAuto(rs.getString("IS_AUTOINCREMENT"));
		        	table.setIsKey("1");  //获取主键(数据字典)
		        	table.setAllowNull(rs.getString("NULLABLE"));
			        table.setFieldName(rs.getString("COLUMN_NAME"));
	        	}else {
	        		job.put("IsAuto",rs.getString("IS_AUTOINCREMENT"));
	        		job.put("IsKey","0");  //获取主键(数据字典)
	        		job.put("AllowNull",rs.getString("NULLABLE"));
		        	job.put("FieldName",rs.getString("COLUMN_NAME"));
		        	table.setIsAuto(rs.getString("IS_AUTOINCREMENT"));
		        	table.setIsKey("0");  //获取主键(数据字典)
		        	table.setAllowNull(rs.getString("NULLABLE"));
			        table.setFieldName(rs.getString("COLUMN_NAME"));
	        	}
	        	tableNew.add(table);
	        }
		} catch (SQLException e) {
			logger.error("getColumnNames failure", e);
		}finally {
            // The two result sets are closed separately, so a failure closing one still lets the
            // other close; close errors are logged, not thrown.
            if (pkRSet != null) {
                try {
					pkRSet.close();
				} catch (SQLException e) {
					logger.error("close ResultSet failure",e);
				}
            }
            if (rs != null) {
                try {
					rs.close();
				} catch (SQLException e) {
					logger.error("close ResultSet failure",e);
				}
            }
        }
		return tableNew;
	}

	
}
