/*
 * Stores device readings from the gateway into run-info tables keyed by equipment rows in
 * t_equipment. SaveToVCValveDB writes one t_runinfo_valve row per valve for each equipment whose
 * hardware id is the valve's station id plus "-1" or "-2". SaveToHr_waterDB looks up equipment by
 * the message's station id. It then picks ElementContent values out of the data array by
 * ElementType and inserts them into the picture, water level, pump, humidity-by-depth and weather
 * station tables, each only if database metadata reports that table. Both methods share the
 * connection, statement and result set fields and close the connection in finally.
 */
package com.misaza.gwmange.waterLib;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.analysis.jdbc.JDBCUtilsConfig;
import com.misaza.gwmange.pojo.BllValve;
import com.misaza.gwmange.util.DateFormat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 动态库入库
 */
public class MainDBUtils {

	private static final Logger LOG = LoggerFactory.getLogger(MainDBUtils.class);

	/**
	 * Opened once at construction. Both methods close it in finally and reopen it when it has
	 * been closed.
	 */
	Connection conn = JDBCUtilsConfig.getConnection();
	/**
	 * Reused by every query and insert; closeQuietly releases the previous pair before they are
	 * reassigned, and JDBCUtilsConfig.close releases the last pair together with the connection.
	 */
	PreparedStatement stat = null;
	ResultSet rs = null;
	DateFormat df = new DateFormat();
	

	/**
	 * Closes the result set, then the statement, skipping nulls; a close error is only logged so
	 * that the caller can go on preparing the next statement.
	 */
	private static void closeQuietly(ResultSet r, PreparedStatement s) {
		try {
			if(r!=null) {
				r.close();
			}
			if(s!=null) {
				s.close();
			}
		}catch(SQLException e) {
			LOG.warn("关闭数据库资源出错", e);
		}
	}
	public  MainDBUtils() {
		
	}
	/**
	 * 阀门数据入库
	 * @param valves
	 */
	public void SaveToVCValveDB (List<BllValve> valves) {
		// One try covers the whole list, so an exception on one valve stops the valves after it
		// and they are not stored.
		try {
			for(BllValve valve:valves) {
				 // Checked per valve; a closed or absent connection is replaced before the lookup.
				 if(conn==null||conn.isClosed()) {
					 conn = JDBCUtilsConfig.getConnection();
				 }
				 String equipment_id="";
				 String sql="select equipment_id from t_equipment where equipment_hardware_id=?";
				 closeQuietly(rs, stat);
				 stat = conn.prepareStatement(sql);
				 // Each valve station can match two equipment rows, suffix "-1" here and "-2"
				 // below, and both get the same signal and voltage, so station "S7" yields rows
				 // for "S7-1" and "S7-2" when both exist.
				 stat.setString(1, valve.getStationid()+"-1");
				 rs = stat.executeQuery();
				 // With no matching equipment this half is skipped without any log entry.
				 if(rs.next()) {
					 equipment_id=rs.getString("equipment_id");
					 String _in="INSERT INTO t_runinfo_valve (equipment_id ,signal_size ,electric_voltage ,gather_time ,create_time) VALUES (?,?,?,?,?)";
					  closeQuietly(rs, stat);
					  stat = conn.prepareStatement(_in);
					  stat.setString(1, equipment_id);
					  stat.setString(2, valve.getSingle());
					  stat.setString(3, valve.getVoltage());
					  // gather_time and create_time both receive the formatted value of
					  // df.getDayDate(0), computed separately for each column.
					  stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
					  stat.setString(5, df.dateTimeToStrLong(df.getDayDate(0)));
					  stat.execute();
				 }
				 sql="select equipment_id from t_equipment where equipment_hardware_id=?";
				 closeQuietly(rs, stat);
				 stat = conn.prepareStatement(sql);
				 stat.setString(1, valve.getStationid()+"-2");
				 rs = stat.executeQuery();
				 if(rs.next()) {
					 equipment_id=rs.getString("equipment_id");
					 String _in="INSERT INTO t_runinfo_valve (equipment_id ,signal_size ,electric_voltage ,gather_time ,create_time) VALUES (?,?,?,?,?)";
					  closeQuietly(rs, stat);
					  stat = conn.prepareStatement(_in);
					  stat.setString(1, equipment_id);
					  stat.setString(2, valve.getSingle());
					  stat.setString(3, valve.getVoltage());
					  stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
					  stat.setString(5, df.dateTimeToStrLong(df.getDayDate(0)));
					  stat.execute();
				 }
			}
			
		}catch(Exception e) {
			LOG.error("插入阀门数据出错:{}", e.getMessage(), e);
		}finally {
			 JDBCUtilsConfig.close(conn, stat, rs);
		 }
		
	}
	/**
	 * 水库数据入库
	 * @param job
	 */
	 public void SaveToHr_waterDB(JSONObject job) {
		 // A separate statement and result set hold the equipment cursor, because stat and rs are
		 // closed and reassigned inside its loop and would otherwise end the iteration.
		 PreparedStatement eqStat = null;
		 ResultSet eqRs = null;
		 try {
			  if(conn==null||conn.isClosed()) {
				  conn = JDBCUtilsConfig.getConnection();
			  }
			  // Table existence is tested through JDBC metadata; if t_equipment is absent nothing
			  // is stored. This result set is also what closeQuietly releases on the first loop
			  // pass.
			  rs = conn.getMetaData().getTables(null, null, "t_equipment", null);
			  // msgType, data and each data element's ElementType must be non-null: String.equals,
			  // size() and a string switch on null throw NullPointerException, which the
			  // SQLException handler does not catch.
			  String stationid = job.getString("stationid");
			  String msgType = job.getString("msgType");
			  JSONArray data = job.getJSONArray("data");
			  if (rs.next()) {
				  String sql="select equipment_id,area_id from t_equipment where equipment_hardware_id=?";
				  eqStat = conn.prepareStatement(sql);
				  eqStat.setString(1, stationid);
				  eqRs = eqStat.executeQuery();
				  String equipmentId="";
				  String areaId="";
				  // Every equipment row sharing this hardware id gets its own set of inserts,
				  // using that row's equipment_id and area_id.
				  while (eqRs.next()) {
					   equipmentId=eqRs.getString("equipment_id");
					   areaId=eqRs.getString("area_id");
					   closeQuietly(rs, stat);
					  //图片
						if(msgType.equals("36")) {
							rs = conn.getMetaData().getTables(null, null, "t_area_picture", null);
							if(rs.next()) {
								String _in="INSERT INTO t_area_picture (area_id ,equipment_id ,picture_name ,gather_time ,create_time) VALUES (?,?,?,?,?)";
								String imgUrl = data.getJSONObject(0).getString("imgUrl");//获取图片路径
								stat = conn.prepareStatement(_in);
								stat.setString(1, areaId);
								stat.setString(2, equipmentId);
								stat.setString(3, imgUrl);
								stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
								stat.setString(5, df.dateTimeToStrLong(df.getDayDate(0)));
								stat.execute();
							}
							return;
						}else {
							rs = conn.getMetaData().getTables(null, null, "t_runinfo_waterlevel", null);
							if(rs.next()) {
								// If several elements carry type "39" or "3B", the last one wins;
								// with neither, an empty string is inserted as the level.
								String waterlevel="";
								for(int i=0;i<data.size();i++) {
									switch(data.getJSONObject(i).getString("ElementType")){
									case "39":
										waterlevel=data.getJSONObject(i).getString("ElementContent");
										break;
									case "3B":
										waterlevel=data.getJSONObject(i).getString("ElementContent");
										break;
									}
								}
								   String _in="INSERT INTO t_runinfo_waterlevel (waterlevel ,equipment_id  ,gather_time ,create_time) VALUES (?,?,?,?)";
							       stat = conn.prepareStatement(_in);
							       stat.setString(1, waterlevel);
							       stat.setString(2, equipmentId);
							       stat.setString(3, df.dateTimeToStrLong(df.getDayDate(0)));
							       stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
							       stat.execute();
							}
							// Pump readings are stored only for types "44" and "48"; other
							// non-picture types go straight on to the humidity and weather tables.
							if(msgType.equals("44") || msgType.equals("48") ) {
								closeQuietly(rs, stat);
								rs = conn.getMetaData().getTables(null, null, "t_runinfo_waterpump", null);
								if(rs.next()) {
									String _in="INSERT INTO t_runinfo_waterpump (signal_size ,pressure,total_water_flow,electric_voltage,timely_water_flow,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?,?,?,?)";
									String signal_size="";
									String electric_voltage="";
									String pressure="";
									String total_water_flow="";
									String timely_water_flow="";
									// Same rule as the water level: the last matching element wins
									// and missing types stay empty strings, so a row is inserted
									// even when none match.
									for(int i=0;i<data.size();i++) {
									           switch(data.getJSONObject(i).getString("ElementType")){
									           case "FF03":
									        	   signal_size=data.getJSONObject(i).getString("ElementContent");
									        	   break;
									           case "27":
									        	   timely_water_flow=data.getJSONObject(i).getString("ElementContent");
									        	   break;
									           case "58":
									        	   pressure=data.getJSONObject(i).getString("ElementContent");
									        	   break;
									           case "FF04":
									        	   total_water_flow=data.getJSONObject(i).getString("ElementContent");
									        	   break;
									           case "38":
									        	   electric_voltage=data.getJSONObject(i).getString("ElementContent");
									        	   break;
									           }  
											}
									        stat = conn.prepareStatement(_in);
									        stat.setString(1, signal_size);
									        stat.setString(2, pressure);
									        stat.setString(3, total_water_flow);
									        stat.setString(4, electric_voltage);
									        stat.setString(5, timely_water_flow);
									        stat.setString(6, df.dateTimeToStrLong(df.getDayDate(0)));
									        stat.setString(7, df.dateTimeToStrLong(df.getDayDate(0)));
									        stat.setString(8, equipmentId);
									        stat.execute();
								}
							}
							 // This block and the weather-station block run for every non-picture
							 // message type, so one message can add rows to up to four tables.
							 closeQuietly(rs, stat);
							 rs = conn.getMetaData().getTables(null, null, "t_runinfo_weather_humidity", null);
								if(rs.next()) {
									for(int i=0;i<data.size();i++) {
									  // Only the statement from the previous element is closed; rs
									  // still holds the metadata result of the table check and
									  // stays open until the next block.
									  closeQuietly(null, stat);
									  // Unlike the other blocks, each element with type "10" to
									  // "17" becomes its own row, and the type fixes the depth
									  // column: 10, 20, 30, 40, 50, 60, 80, then 100. So "16" is
									  // stored with depth "80".
									  switch(data.getJSONObject(i).getString("ElementType")){
									  case "10":
										  sql="INSERT INTO t_runinfo_weather_humidity (humidity,depth,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?)";
									       stat = conn.prepareStatement(sql);
									       stat.setString(1, data.getJSONObject(i).getString("ElementContent"));
									       stat.setString(2,"10");
									       stat.setString(3, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(5, equipmentId);
									       stat.execute();
									       break;
									  case "11":
										   sql="INSERT INTO t_runinfo_weather_humidity (humidity,depth,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?)";
									       stat = conn.prepareStatement(sql);
									       stat.setString(1, data.getJSONObject(i).getString("ElementContent"));
									       stat.setString(2,"20");
									       stat.setString(3, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(5, equipmentId);
									       stat.execute();
									       break;
									  case "12":
										  sql="INSERT INTO t_runinfo_weather_humidity (humidity,depth,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?)";
									       stat = conn.prepareStatement(sql);
									       stat.setString(1, data.getJSONObject(i).getString("ElementContent"));
									       stat.setString(2,"30");
									       stat.setString(3, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(5, equipmentId);
									       stat.execute();
									       break;
									  case "13":
										   sql="INSERT INTO t_runinfo_weather_humidity (humidity,depth,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?)";
									       stat = conn.prepareStatement(sql);
									       stat.setString(1, data.getJSONObject(i).getString("ElementContent"));
									       stat.setString(2,"40");
									       stat.setString(3, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(5, equipmentId);
									       stat.execute();
									       break;
									  case "14":
										   sql="INSERT INTO t_runinfo_weather_humidity (humidity,depth,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?)";
									       stat = conn.prepareStatement(sql);
									       stat.setString(1, data.getJSONObject(i).getString("ElementContent"));
									       stat.setString(2,"50");
									       stat.setString(3, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(5, equipmentId);
									       stat.execute();
									       break;
									  case "15":
										   sql="INSERT INTO t_runinfo_weather_humidity (humidity,depth,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?)";
									       stat = conn.prepareStatement(sql);
									       stat.setString(1, data.getJSONObject(i).getString("ElementContent"));
									       stat.setString(2,"60");
									       stat.setString(3, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(5, equipmentId);
									       stat.execute();
									       break;
									  case "16":
										  sql="INSERT INTO t_runinfo_weather_humidity (humidity,depth,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?)";
									       stat = conn.prepareStatement(sql);
									       stat.setString(1, data.getJSONObject(i).getString("ElementContent"));
									       stat.setString(2,"80");
									       stat.setString(3, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(5, equipmentId);
									       stat.execute();
									       break;
									  case "17":
										  sql="INSERT INTO t_runinfo_weather_humidity (humidity,depth,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?)";
									       stat = conn.prepareStatement(sql);
									       stat.setString(1, data.getJSONObject(i).getString("ElementContent"));
									       stat.setString(2,"100");
									       stat.setString(3, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(4, df.dateTimeToStrLong(df.getDayDate(0)));
									       stat.setString(5, equipmentId);
									       stat.execute();
									       break;
									  }
								   }
							}
							closeQuietly(rs, stat);
							rs = conn.getMetaData().getTables(null, null, "t_runinfo_weather_station", null);
							if(rs.next()) {
							    // Weather values are collected like the pump's: the last element
							    // of each type wins and absent types insert empty strings.
							    String _in="INSERT INTO t_runinfo_weather_station (signal_size ,wind_speed,wind_direction,air_temperature,humidity,pressure,electric_voltage,gather_time ,create_time,equipment_id) VALUES (?,?,?,?,?,?,?,?,?,?)";
							    String signal_size="";
							    String wind_speed="";
							    String	wind_direction="";
							    String air_temperature="";
							    String humidity="";
							    String pressure="";
							    String electric_voltage="";
								for(int i=0;i<data.size();i++) {
									 switch(data.getJSONObject(i).getString("ElementType")){
									 case "FF03":
										 signal_size=data.getJSONObject(i).getString("ElementContent");
										 break;
									 case "35":
										 wind_speed=data.getJSONObject(i).getString("ElementContent");
										 break;
									 case "33":
										 wind_direction=data.getJSONObject(i).getString("ElementContent");
										 break;
									 case "02":
										 air_temperature=data.getJSONObject(i).getString("ElementContent");
										 break;
									 case "18":
										 humidity=data.getJSONObject(i).getString("ElementContent");
										 break;
									 case "08":
										 pressure=data.getJSONObject(i).getString("ElementContent");
										 break;
									 case "38":
										 electric_voltage=data.getJSONObject(i).getString("ElementContent");
										 break;
									 }
								}
								stat = conn.prepareStatement(_in);
							    stat.setString(1, signal_size);
							    stat.setString(2, wind_speed);
							    stat.setString(3, wind_direction);
							    stat.setString(4, air_temperature);
							    stat.setString(5, humidity);
							    stat.setString(6, pressure);
							    stat.setString(7, electric_voltage);
							    stat.setString(8, df.dateTimeToStrLong(df.getDayDate(0)));
							    stat.setString(9, df.dateTimeToStrLong(df.getDayDate(0)));
							    stat.setString(10, equipmentId);
							    stat.execute();
							}
						}
				    }	  
			  } 
		 }catch(SQLException e) {
			 e.printStackTrace();
		 }finally {
			 // The equipment cursor is closed here because JDBCUtilsConfig.close only receives the
			 // last stat and rs along with the shared connection.
			 closeQuietly(eqRs, eqStat);
			 JDBCUtilsConfig.close(conn, stat, rs);
		 }
	   
	 }
    
	
}
