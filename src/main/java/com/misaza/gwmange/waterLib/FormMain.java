/*
 * Registers the local gateway and one reporting station in the database from a JSON message.
 * LoopShow builds the gateway key from the local IP address followed by the configured server
 * port. It finds or inserts the matching project_info row, then inserts the station into rtu_info
 * or updates its element list and model when they differ. ConvertToType turns the reported
 * software version into the model string stored as station_version. The connection is reopened
 * when closed and closed at the end of every LoopShow call, and the statement, result set and
 * project code are fields that each step overwrites.
 */
package com.misaza.gwmange.waterLib;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.analysis.jdbc.JDBCUtilsConfig;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.util.DateFormat;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.lang.StringUtils;

public class FormMain {
	Connection conn = JDBCUtilsConfig.getConnection();
	PreparedStatement stat = null;
	ResultSet rs = null;
	DateFormat df = new DateFormat();
	/**
	 * Set by LoopShow from the found or inserted project and used as the prefix of every
	 * station_id, so it must be filled before the rtu_info steps run.
	 */
	String project_code_str="";
	String project_id="";
	public  FormMain() {
		
	}
	
	public void LoopShow (JSONObject  job) {
		try {
			 // A previous call closes the connection in its finally block, so each call after the
			 // first gets a fresh one here.
			 if(conn==null||conn.isClosed()) {
				 conn = JDBCUtilsConfig.getConnection();
			 }
			 InetAddress address = InetAddress.getLocalHost(); 
			 // The port is appended with no separator; this string is the project's lookup key and
			 // is also stored as its name, alias and IP.
			 String hostAddress= address.getHostAddress()+Listener.commeqip.getServerport();//本机ip加服务端口
			 //判定工程是否存在
			  String sql="select * from project_info where project_ip=?";
			  stat = conn.prepareStatement(sql);
			  stat.setString(1, hostAddress);
			  String StationRtuNo=job.getString("StationRtuNo");
			  String GetElementList=job.getString("GetElementList");
			  String StationName=job.getString("StationName");
			  String SoftVersion=job.getString("SoftVersion");
			  String StationAddr=job.getString("StationAddr");
			  rs = stat.executeQuery();
			  //判定如果不存在则添加新工程添加完毕后添加新站点
			  if(!rs.next()) {
				  int project_code=0;
				  //查询工程数量
					  sql="select count(*) from project_info";
					  stat = conn.prepareStatement(sql);
					  rs = stat.executeQuery();
					   if(!rs.next()) {
						  project_code=8251;
					  }else {
						  project_code=rs.getInt(1);
					  }
			//以该ip为工程添加工程
					 sql="INSERT INTO project_info (project_id ,project_name ,project_alias ,project_ip ,create_time,project_enable,status,ispass,project_code) VALUES (?,?,?,?,?,?,?,?,?)";
					 stat=conn.prepareStatement(sql);
					 // The new code is the row count plus one: with 3 existing projects the code
					 // is 4, and project_id is "4" followed by the text df.getUTCToString(0)
					 // returns.
					 project_id=(project_code+1)+df.getUTCToString(0);
					 stat.setString(1, project_id);
					 stat.setString(2, hostAddress);
					 stat.setString(3, hostAddress);
					 stat.setString(4, hostAddress);
				     stat.setDate(5, df.getDayDate(0));
				     stat.setString(6, "0");
				     stat.setString(7, "0");
				     stat.setString(8, "0");
				     project_code_str=(project_code+1)+"";
				     stat.setString(9,project_code_str);
				     stat.execute();
			  }else {
				  //获取工程id
				  project_id=rs.getString("project_id");
				  project_code_str=rs.getString("project_code");
			  }
			  //判定站点是否存在，存在则判定站点元素是否变更，如变更则更新

			  sql="select * from rtu_info where station_rtuno = ?";
			  stat = conn.prepareStatement(sql);
			  stat.setString(1, StationRtuNo);
			  rs = stat.executeQuery();
			  String station_version="";
			  String station_element="";
			  // The station is found by its RTU number alone, but the updates below match on
			  // station_id, so they change a row only when its id is the current project code plus
			  // that RTU number.
			  if(rs.next()) {
				 station_version=StringUtils.defaultString(rs.getString("station_version"));
				 station_element=StringUtils.defaultString(rs.getString("station_element"));
				 // An empty or missing element list leaves the stored list unchanged.
				 if(StringUtils.isNotEmpty(GetElementList)) {
                      if(!station_element.equals(GetElementList)) {
	                	  sql="update rtu_info set station_element=?,station_rtuno=? where station_id=?";
					       stat = conn.prepareStatement(sql);
					       stat.setString(1, GetElementList);
					       stat.setString(2,StationRtuNo);
					       stat.setString(3,project_code_str+StationRtuNo);
					       stat.execute();
                       }
				 }
				 //变更设备型号
				 if(StringUtils.isNotEmpty(SoftVersion) && !station_version.equals(ConvertToType(SoftVersion))){
		                	  sql="update rtu_info set station_version=? where station_id=?";
						       stat = conn.prepareStatement(sql);
						       stat.setString(1, ConvertToType(SoftVersion));
						       stat.setString(2,project_code_str+StationRtuNo);
						       stat.execute();
				 }
				
			  }else {
				   //如无此站点则插入一条数据
				    sql="INSERT INTO rtu_info (station_id ,station_rtuno ,station_addr ,station_alias ,station_type,station_element,station_man,station_status,station_version,project_id,create_datetime,station_upchannel) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
					stat = conn.prepareStatement(sql);
				    // Example: project code "4" and RTU number "0012345678" give station_id
				    // "40012345678".
				    stat.setString(1, project_code_str+StationRtuNo);
				    stat.setString(2, StationRtuNo);
				    stat.setString(3, StationAddr);
				    stat.setString(4, StationName);
				    stat.setString(5, "1");
				    stat.setString(6, GetElementList);
				    stat.setString(7, "示例公司");
				    stat.setString(8, "在线");
				    stat.setString(9, ConvertToType(SoftVersion));
				    stat.setString(10, project_id);
				    stat.setDate(11, df.getDayDate(0));
				    stat.setString(12, "网关转发");
				    stat.execute();
			  }
			
			
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			JDBCUtilsConfig.close(conn, stat, rs);
		}
	   
	}
	/** 
	 * 将软件版本转成设备型号
	 */
	public static String ConvertToType(String ess) {
		// Without a dash, the five characters at positions 1 to 5 choose a model from the table,
		// and unknown values give "HLU-2000"; "V2.900" gives "2.900" and so "HLU-2100B-4G". The
		// input must be non-null and at least six characters long.
		int startNum = ess.indexOf("-");
		String station_version="";
		if (startNum==-1) {
			switch(ess.substring(1, 6)){
				case "2.900":
					station_version="HLU-2100B-4G";
					break;
				case "3.100":
					station_version="HLU-2000B-SIM800";
					break;
					
				case "2.460":
					station_version="HLU-2100";
					break;
					
				case "2.570":
					station_version="HLU-2108-4G";
					break;
					
				case "2.571":
					station_version="HLU-2108-4G";
					break;
					
				case "2.600":
					station_version="HLU-2000B-4G";
					break;
					
				case "2.700":
					station_version="HLU-2000B-SC52";
					break;
					
				case "2.800":
					station_version="HLU-2108-SC52";
					break;
					
				case "3.200":
					station_version="HLU-2200-RJ45";
					break;
					
				case "3.300":
					station_version="HLU-2108-SC52";
					break;
				
				default:
					station_version="HLU-2000";
					break;
			}
		}else {
			// With a dash, the model is the text between the first dash and the first '(', so
			// "x-HLU-2108(b)" gives "HLU-2108"; a missing '(' makes indexOf return -1 and
			// substring throw.
			int endNum=ess.indexOf("(");
		    station_version= ess.substring(startNum+1, endNum);
		}
		
		return station_version;
		}

}
