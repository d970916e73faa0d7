/*
 * Lists the columns of one table with a primary-key flag, using one of five connection slots held
 * in static fields of DatabaseUtil2. The connid argument picks the slot. Its data source is
 * created from the given driver, URL and credentials on first use, and its connection is reopened
 * if null or closed. Key column names come from parsing SHOW CREATE TABLE for "Mysql" or from an
 * INFORMATION_SCHEMA query for "SQLServer". Each metadata column becomes a ParaDataallocation
 * whose IsKey is "1" when its name is among those keys. The finally block closes the slot's
 * connection after every call, so the next call reopens it.
 */
package com.misaza.gwmange.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.ParaDataallocation;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TablesUtil {

	public List<ParaDataallocation> getColumnNames(String DRIVER, String URL, String USERNAME, String PASSWORD
			,String tableName,int connid,String dbType){
		
		JSONArray gateArray = new JSONArray();
		List<ParaDataallocation> tableNew = new ArrayList<ParaDataallocation>();
		try {
			String biao ="";
			DatabaseMetaData dbMetaData = null;
			Connection conn= null;
			 // Creation is attempted only while the slot's data source is null; an existing one
			 // counts as success ("1"). A connid outside 1 to 5 leaves biao empty, so the method
			 // returns null.
			 if (connid==1) {
				if (DatabaseUtil2.dataSource1 == null) {
					biao = DatabaseUtil2.Connection1(DRIVER, URL, USERNAME, PASSWORD);
				} else {
					biao ="1";
				}
			} else if (connid==2) {
				if (DatabaseUtil2.dataSource2 == null) {
					biao = DatabaseUtil2.Connection2(DRIVER, URL, USERNAME, PASSWORD);
				} else {
					biao ="1";
				}
			} else if (connid==3) {
				if (DatabaseUtil2.dataSource3 == null) {
					biao = DatabaseUtil2.Connection3(DRIVER, URL, USERNAME, PASSWORD);
				} else {
					biao ="1";
				}
			} else if (connid==4) {
				if (DatabaseUtil2.dataSource4 == null) {
					biao = DatabaseUtil2.Connection4(DRIVER, URL, USERNAME, PASSWORD);
				} else {
					biao ="1";
				}
			} else if (connid==5) {
				if (DatabaseUtil2.dataSource5 == null) {
					biao = DatabaseUtil2.Connection5(DRIVER, URL, USERNAME, PASSWORD);
				} else {
					biao ="1";
				}
			}

			// Any result other than "1" from ConnectionN is taken as failure and null is returned;
			// finally still closes the slot's connection.
			if (!"1".equals(biao)) {
				return null;
			}
			
			if (connid==1) {
				// The connection lives in a static field, so every call for the same slot shares
				// one Connection object until finally closes it.
				if (DatabaseUtil2.conn1 == null || DatabaseUtil2.conn1.isClosed()) {
					DatabaseUtil2.conn1 = DatabaseUtil2.getConnection1();
				}
				dbMetaData = DatabaseUtil2.conn1.getMetaData();
				conn = DatabaseUtil2.conn1;
			} else if (connid==2) {
				if (DatabaseUtil2.conn2 == null || DatabaseUtil2.conn2.isClosed()) {
					DatabaseUtil2.conn2 = DatabaseUtil2.getConnection2();
				}
				dbMetaData = DatabaseUtil2.conn2.getMetaData();
				conn = DatabaseUtil2.conn2;
			} else if (connid==3) {
				if (DatabaseUtil2.conn3 == null || DatabaseUtil2.conn3.isClosed()) {
					DatabaseUtil2.conn3 = DatabaseUtil2.getConnection3();
				}
				dbMetaData = DatabaseUtil2.conn3.getMetaData();
				conn = DatabaseUtil2.conn3;
			} else if (connid==4) {
				if (DatabaseUtil2.conn4 == null || DatabaseUtil2.conn4.isClosed()) {
					DatabaseUtil2.conn4 = DatabaseUtil2.getConnection4();
				}
				dbMetaData = DatabaseUtil2.conn4.getMetaData();
				conn = DatabaseUtil2.conn4;
			} else if (connid==5) {
				if (DatabaseUtil2.conn5 == null || DatabaseUtil2.conn5.isClosed()) {
					DatabaseUtil2.conn5 = DatabaseUtil2.getConnection5();
				}
				dbMetaData = DatabaseUtil2.conn5.getMetaData();
				conn = DatabaseUtil2.conn5;
			}

			  
	         
	        //表字段信息
			ResultSet rsColimns = dbMetaData.getColumns(conn.getCatalog(), "%", tableName, "%" );
	        
	         //主键信息
	        ResultSet pkRSet = dbMetaData.getPrimaryKeys(conn.getCatalog(), null, tableName);
	        // sql, stringArr, pre and rs are filled only by the branch below that matches dbType.
	        String sql ="";
	        String data ="";
	        String[] stringArr = null;
	        PreparedStatement pre = null;
			ResultSet rs = null;
	        //处理主键信息
	        if("Mysql".equals(dbType)) {
	        	// The name is backquoted by quoteMysqlName, so dots separate database and table
	        	// and backticks inside a name are escaped; column 2 of the result holds the CREATE
	        	// TABLE text.
	        	sql= "SHOW CREATE TABLE " + quoteMysqlName(tableName);
	        	pre = conn.prepareStatement(sql);
				rs = pre.executeQuery();
				if (rs.next()) {
					// For "PRIMARY KEY (`id`,`code`)" the greedy group takes the whole list, and
					// the replace below leaves "id,code". A table without a primary key leaves
					// data empty, which matches no column.
					Pattern pattern = Pattern.compile("PRIMARY KEY \\(\\`(.*)\\`\\)");//查找的内容
					Matcher matcher = pattern.matcher(rs.getString(2));//被查找的字符串
					if (matcher.find()) {
						data=matcher.group();
					}
					data = data.replaceAll("\\`|PRIMARY KEY \\(|\\)", "");
					//拆分出主键字段
					stringArr=data.split(",");
				}
	        }else if("SQLServer".equals(dbType)) {
	        	// The table name is bound as a parameter, and the join on constraint name and
	        	// schema keeps only columns of a PRIMARY KEY constraint.
	        	sql = "SELECT k.COLUMN_NAME FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE k JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS t ON k.CONSTRAINT_NAME=t.CONSTRAINT_NAME AND k.CONSTRAINT_SCHEMA=t.CONSTRAINT_SCHEMA WHERE k.TABLE_NAME=? AND t.CONSTRAINT_TYPE='PRIMARY KEY'";
	        	pre = conn.prepareStatement(sql);
	        	pre.setString(1, tableName);
				rs = pre.executeQuery();
				String str = "";
				while (rs.next()) {
					String StationAddr = rs.getString("COLUMN_NAME");
					// Builds "id,code," for a two-column key, and split drops the trailing empty
					// piece, giving ["id","code"]. With no key rows, str stays empty and splits to
					// [""], which matches no column.
					str = str + StationAddr +",";
				}
				 stringArr=str.split(",");
	        } 
	       
	        Object name=null;
	        while(pkRSet.next())
	        {
	        	name =  pkRSet.getObject(4);
	        }
	        while(rsColimns.next()){
	        	JSONObject job = new JSONObject();
	        	ParaDataallocation table = new ParaDataallocation();
	        	boolean BJ = false;
	        	// A column counts as a key when its name equals an entry exactly, case included.
	        	for(int i=0;i<stringArr.length;i++) {
	        		if(stringArr[i].equals(rsColimns.getString("COLUMN_NAME"))) {
	        			BJ = true;	
	        		}
	        	}
	        	if(BJ == true) {
	        		// Per JDBC, IS_AUTOINCREMENT is "YES", "NO" or empty, and NULLABLE is the
	        		// numeric nullability code read here as a string.
	        		job.put("IsAuto",rsColimns.getString("IS_AUTOINCREMENT"));
		        	job.put("IsKey","1");  
		        	job.put("AllowNull",rsColimns.getString("NULLABLE"));
			        job.put("FieldName",rsColimns.getString("COLUMN_NAME"));
			        table.setIsAuto(rsColimns.getString("IS_AUTOINCREMENT"));
		        	table.setIsKey("1");  
		        	table.setAllowNull(rsColimns.getString("NULLABLE"));
			        table.setFieldName(rsColimns.getString("COLUMN_NAME"));
	        	}else {
	        		job.put("IsAuto",rsColimns.getString("IS_AUTOINCREMENT"));
	        		job.put("IsKey","0");  
	        		job.put("AllowNull",rsColimns.getString("NULLABLE"));
		        	job.put("FieldName",rsColimns.getString("COLUMN_NAME"));
		        	table.setIsAuto(rsColimns.getString("IS_AUTOINCREMENT"));
		        	table.setIsKey("0");  
		        	table.setAllowNull(rsColimns.getString("NULLABLE"));
			        table.setFieldName(rsColimns.getString("COLUMN_NAME"));
	        	}
	        	job.put("COLUMN_NAME",rsColimns.getString("COLUMN_NAME")); //获取字段名
	        	
	        	gateArray.add(job);
	        	tableNew.add(table);
	        	
	        }
	        // Rows come back in the order getColumns returns them.
	        return tableNew;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			 // Runs on every exit, including the early null return, so the slot's static
			 // connection is closed after each call.
			 if (connid == 1) {
			  	 DatabaseUtil2.closeConnection1(DatabaseUtil2.conn1);
			} else if ( connid == 2) {
				 DatabaseUtil2.closeConnection2(DatabaseUtil2.conn2);
			} else if ( connid== 3) {
				 DatabaseUtil2.closeConnection3(DatabaseUtil2.conn3);
			} else if ( connid== 4) {
				 DatabaseUtil2.closeConnection4(DatabaseUtil2.conn4);
			} else if ( connid== 5) {
				 DatabaseUtil2.closeConnection5(DatabaseUtil2.conn5);
			}
		} 
		// Reached only after an exception, which has already been printed.
		return null;
		
	}

	/**
	 * Backquotes each dot-separated part and doubles any backtick inside it, so "db.t`x" becomes
	 * `db`.`t``x`. The -1 limit keeps empty parts, so "a." gives `a`.``.
	 */
	private static String quoteMysqlName(String name) {
		String[] parts = name.split("\\.", -1);
		StringBuilder quoted = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				quoted.append('.');
			}
			quoted.append('`').append(parts[i].replace("`", "``")).append('`');
		}
		return quoted.toString();
	}
}
