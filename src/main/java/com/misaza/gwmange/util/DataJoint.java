/*
 * Turns a batch of received message records into SQL statements for configured target databases
 * and queues them per database for later execution. For each database mapping it makes sure
 * Listener.map has a queue and stores the batch's last id and time in ParaSum. Then, for each
 * record and mapped table, it builds a SELECT that pivots stored elements into named columns, runs
 * it on the shared DatabaseUtil2.conn and wraps one INSERT per row in a DataThread. With special
 * treatment 4 on, UPDATEs of two latest-value tables are queued too. The fields pStemt and rs hold
 * the open query, and closeStatement releases them before each new query and at the end.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.misaza.gwmange.dao.ParaCommeqipMapper;
import com.misaza.gwmange.dao.ParaDataallocationMapper;
import com.misaza.gwmange.dao.ParaDatabaseMapper;
import com.misaza.gwmange.dao.ParaSumMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.DataThread;
import com.misaza.gwmange.pojo.DataThreadJoint;
import com.misaza.gwmange.pojo.ParaCommeqip;
import com.misaza.gwmange.pojo.ParaDataallocation;
import com.misaza.gwmange.pojo.ParaDatabase;
import com.misaza.gwmange.pojo.ParaSum;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class DataJoint {
	
	private static final Logger LOG = LoggerFactory.getLogger(DataJoint.class);
	
	@Autowired
	private ParaDatabaseMapper pdbdao;
	 
	@Autowired
	private ParaDataallocationMapper pdadao;
	
	@Autowired
	private ParaCommeqipMapper pceqdao;
	

	@Autowired
	private ParaSumMapper psdao;
	
	
	/**
	 * Statement and result set of the query in progress, shared by every query in
	 * informationselect; closeStatement closes and nulls them before each prepareStatement.
	 * Because they are instance fields, two calls running at once on one instance would overwrite
	 * each other's pair.
	 */
	PreparedStatement pStemt=null;
	ResultSet rs=null;
	Statement stat = null;
	
	
	public DataJoint()
	{
		this.pdadao = ((ParaDataallocationMapper)ApplicationContextUtil.getBean("pdadao"));
		this.pdbdao = ((ParaDatabaseMapper)ApplicationContextUtil.getBean("pdbdao"));
		this.psdao = ((ParaSumMapper)ApplicationContextUtil.getBean("psdao"));
		this.pceqdao = ((ParaCommeqipMapper)ApplicationContextUtil.getBean("pceqdao"));
	}
	
	
	/**
	 * Precondition: listBllOrgrecord is non-empty, because its last entry is read for every
	 * mapping; an empty list throws inside the per-mapping try, which logs it and goes on to the
	 * next mapping. Nothing is returned: results leave only as DataThread entries in Listener.map
	 * queues, the ParaSum update and log lines.
	 */
	public void informationselect(List<BllOrgrecord> listBllOrgrecord)
	{	
		
		Database database = new Database();
		// Connection settings for the source database come from the jdbc.* keys returned by
		// Database.DatabaseConnection.
		Properties prop = database.DatabaseConnection();
		String url = (String) prop.get("jdbc.url");
		String driver = (String) prop.get("jdbc.driverClassName");
		String username = (String) prop.get("jdbc.username");
		String password = (String) prop.get("jdbc.password");
		DateFormat df = new DateFormat();
		try {
			// biao becomes "1" when the data source already exists or when
			// DatabaseUtil2.Connection reports "1"; any other result skips all work, and only the
			// finally block runs.
			String biao="";
			if(DatabaseUtil2.dataSource==null) {
				biao = DatabaseUtil2.Connection(driver, url, username, password);
			}else {
				biao="1";
			}
			if("1".equals(biao)) {	
				
				// The shared connection is reopened here if it is missing or closed, for instance
				// after the previous call's finally block closed it.
				if(DatabaseUtil2.conn==null || DatabaseUtil2.conn.isClosed())
				{
					DatabaseUtil2.conn = DatabaseUtil2.getConnection();
				}	
				List<ParaDatabase> listdatabase = null;
			
				LOG.info("获取映射信息开始时间"+df.dateTimeToStrLong(new Date()));
				 // When the write-fetch switch is on, only the mapping for the database name it
				 // carries is processed; otherwise every mapping is.
				 if(Listener.sdataWriteFetch.getDataWriteFetch())
				 {
					 listdatabase = this.pdbdao.selectdatabase(Listener.sdataWriteFetch.getDatabasename());
				 }else
				 {
					 listdatabase = this.pdbdao.listdatabase();
				 }
				 LOG.info("获取映射信息完毕时间"+df.dateTimeToStrLong(new Date()));
				if(listdatabase != null && listdatabase.size()>0)
				{
					
					//遍历数据库映射列表
					for(int b=0;b<listdatabase.size();b++)
					{
						// Each mapping runs in its own try, so a failure for one database is
						// logged and the next mapping is still processed.
						try {
							int databaseid = listdatabase.get(b).getId();
							String dbDriver = listdatabase.get(b).getDbDriver();
							String dbName = listdatabase.get(b).getDbName();
							String stationCoding = listdatabase.get(b).getStationCoding();
							String storageRules = listdatabase.get(b).getStorageRules();
							// Looks for this mapping's queue in Listener.map; the loop stops at
							// the first key equal to databaseid, and when no key matches, a new
							// empty LinkedList is registered so the enqueue loops further down can
							// find an entry.
							if(Listener.map.size()>=0)
							{  
							    boolean ma = false;
							    for (Map.Entry<Integer, Queue> entry : Listener.map.entrySet()) {
							    	try {
										int id = entry.getKey();
									 	
									 	if(id!=databaseid)
									 	{
									 		continue;
									 	}
									 	
									 	ma = true;
								    }catch(Exception e) {
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										e.printStackTrace(new PrintStream(baos));
										String exception = baos.toString();
										LOG.info("业务数据映射读取数据"+exception);
										continue;
								    }
									 	break;
								   
								}
							    if(!ma) {
						    		 Queue listString = new LinkedList<>();	
							    	Listener.map.put(databaseid, listString);
							    }
							    
								
							}else
							{
								
								Queue<Map<Integer, String>> listString = new LinkedList<>();						
								Listener.map.put(databaseid, listString);
						    }
							
							// This runs once per mapping, so with two mappings the counter grows
							// by twice the batch size.
							DataReadTime.num += listBllOrgrecord.size();
							// The last entry in list order supplies the id and receive time saved
							// to the ParaSum row; for example, a batch ending with id 200 sets sum
							// to 200 and createTime to that record's parsed recvdatetime.
							int OrgrecordId1 = listBllOrgrecord.get(listBllOrgrecord.size()-1).getId();
							String reporttime = listBllOrgrecord.get(listBllOrgrecord.size()-1).getRecvdatetime();
							Date report = df.stringToDateHMS(reporttime);
							// The fetched row only provides the id reused for the update; a null
							// result throws and skips this mapping through the outer catch.
							ParaSum selectParaSum = this.psdao.selectParaSum();
							ParaSum paraS = new ParaSum();
							paraS.setId(selectParaSum.getId());
							paraS.setSum(OrgrecordId1);
							paraS.setCreateTime(report);
							this.psdao.updateParaSum(paraS);						 
							// Each record is handled in its own try, so a failure in one record is
							// logged and the next record continues.
							for(int i=0;i<listBllOrgrecord.size();i++)
							{
							
								try {
								
									int OrgrecordId = listBllOrgrecord.get(i).getId();
									String recvTime = listBllOrgrecord.get(i).getRecvdatetime();
								
									String msgtypeid = listBllOrgrecord.get(i).getOpertypeid();
									
									
									// Records whose opertypeid is "2f" produce no statements for
									// any table, special treatment included.
									if("2f".equals(msgtypeid))
									{	
										continue;
									}
									// Table mappings are read again for every record rather than
									// once per database.
									List<ParaDataallocation> listTablename = this.pdadao.listTablename(databaseid);	
									
									if(listTablename.size() > 0)
									{
										
										for( int a=0; a<listTablename.size(); a++)
										{		
											
											
											try {
												String tablename = listTablename.get(a).getTableName();
											
												LOG.info("报文"+OrgrecordId+"针对表"+tablename + "开始拼接" + df.dateTimeToStrLong(new Date()));

												// listElements gives every mapped column of the
												// table, while listElementsImg gives only those with
												// key 0XF3; any such column switches the query
												// source from t_bll_element to t_bll_img.
												List<ParaDataallocation> listElements = this.pdadao.listElements(databaseid, tablename);
												
												List<ParaDataallocation> listElementsImg = this.pdadao.listElementsImg(databaseid, tablename, "0XF3");
												List<ParaCommeqip> listParamsSettings = this.pceqdao.listParamsSettings(null);
									           // imageStorage comes from the first parameter row;
									           // an empty list throws here, and the table is
									           // skipped through the catch further down.
									           int imageStorage = listParamsSettings.get(0).getImageStorage();
											
												String sql="";
												if(listElementsImg.size()>0) {
													
													// The query is built in three parts: sql1 is the
													// select list, sql2 the FROM/JOIN plus the record
													// filter, and sql3 the closing of the subquery and
													// an outer filter that keeps a row only if at least
													// one image column is non-empty.
													String sql1 ="select a.* from (select ";
													String sql2 = " from t_bll_img tbe LEFT JOIN rtu_info ri on ri.station_id=tbe.stationid   where tbe.msg_id=";
													String sql3 = ") as a where 1=1 and  ";
													// The starting lengths show whether something has
													// already been appended, and a longer string means a
													// leading comma or "or" is needed. For example, the
													// first column gives "select tbe.sendtime as\tX" and
													// a second adds ",tbe.datatime as\tY".
													int sql1Length = sql1.length();
													int sql3Length = sql3.length();
													//抽取每一个字段，拼接查询语句
													for(int j=0;j<listElements.size();j++)
													{
														try {
														
															String name = listElements.get(j).getFieldName();
															String elementtype = listElements.get(j).getElementKey();
															String DataType = listElements.get(j).getMessageType();
															String DefaultValue = listElements.get(j).getDefaultValue();
															// In the image query, 0XF0 is read from sendtime and
															// 0XFFFFFF from datatime.
															if("0XF0".equals(elementtype))
															{
																if(sql1.length() > sql1Length) {
																	sql1 = sql1 + ",tbe.sendtime as\t" + name ;
														
																}else {
																	sql1 =sql1 + "tbe.sendtime as\t" + name ;
																}
															}else if("0XFFFFFF".equals(elementtype)) {
																if(sql1.length() > sql1Length) {
																	sql1 = sql1 + "," + "tbe.datatime as\t" + name ;
																}else {
																	sql1 = sql1 + "tbe.datatime as\t" + name;
																														
																}
															}else if("0XF1".equals(elementtype))
															{
																
																// Station code: with stationCoding "8" it is the
																// last eight characters of station_rtuno, and with
																// "10" the number left-padded with zeros to ten
																// places (123 becomes 0000000123). Any other
																// stationCoding adds no column for this field.
																if(sql1.length() > sql1Length) {
																	if("8".equals(stationCoding)) {
																		sql1 = sql1+",substring(ri.station_rtuno,-8) as\t" + name + "";	
																	}else if("10".equals(stationCoding)) {
                                                        
																		sql1 = sql1+",LPAD(ri.station_rtuno,10,'0') as\t" + name + "";	
																	}
														
																}else {
																	if("8".equals(stationCoding)) {
																		sql1 = sql1+"substring(ri.station_rtuno,-8) as\t" + name + "";		
																	}else if("10".equals(stationCoding)) {
                                                        
																		sql1 = sql1+"LPAD(ri.station_rtuno,10,'0') as\t" + name + "";	
																	}
                                   
																}
																
																
															}else if("0xQQQQQQQQ".equals(elementtype))
															{
																// The random value is made once while the query is
																// built, so every row of this query gets the same
																// literal; the row step further down replaces it
																// with a fresh value per row.
																String uuid = UUIDUtil.randomString(2)+df.dateTimeToStrLongSS(new Date());
																if(sql1.length() > sql1Length) {
																	sql1 = sql1+",'" + uuid + "'"+"as "+name+"";	
																}else {
                             
																	sql1 = sql1+"'" + uuid + "'"+" as "+name+"";	                                                        
																}														
															}else if("0xZZZZZZZZ".equals(elementtype))
															{
																// 0xZZZZZZZZ emits the mapping's configured default
																// value as a constant column.
																if(sql1.length() > sql1Length) {
																	sql1 = sql1+",'" + DefaultValue + "'"+"as "+name+"";	
																}else {
                             
																	sql1 = sql1+"'" + DefaultValue + "'"+" as "+name+"";	                                                        
																}												
															}else if("0000".equals(DataType))
															{
																// With message type 0000, only a 0XF3 element adds a
																// column in the image query, and other keys with
																// that type add nothing. The column follows
																// imageStorage, and any value outside 0 to 2 falls
																// back to img_url.
																if("0XF3".equals(elementtype))
                                                                {
                                                            //0：图片链接   1：base64   2：十六进制
                                                            	if(imageStorage == 2) {
                                                                	if(sql1.length() > sql1Length) {
	                                                                	sql1 = sql1+",concat( '0x', tbe.data_hex) as "+name+"";
	                                                                }else {
	                             
	                                                               	 sql1 = sql1+"concat( '0x', tbe.data_hex) as "+name+"";	                                                        
	                                                                }
                                                                	
                                                            	}else if(imageStorage == 1) {	
	                                                                if(sql1.length() > sql1Length) {
	                                                                	sql1 = sql1+",tbe.base64 as "+name+"";
	                                                                }else {
	                                                               	 sql1 = sql1+"tbe.base64 as "+name+"";
	                                                                }
	                                                               
                                                            	}
	                                                         
                                                            	else if(imageStorage == 0) {	
	                                                                if(sql1.length() > sql1Length) {
	                                                                	sql1 = sql1+",tbe.img_url  as "+name+"";
	                                                                }else {
	                                                               	 sql1 = sql1+"tbe.img_url as "+name+"";	                                                        
	                                                                }
	                                                               
                                                            	}else {
	                                                             if(sql1.length() > sql1Length) {
	                                                                	sql1 = sql1+",tbe.img_url  as "+name+"";
	                                                                }else {
	                                                               	 sql1 = sql1+"tbe.img_url as "+name+"";	                                                        
	                                                                }
                                                            	}
                                                                // Each image column joins the outer filter, as in
                                                                // "a.p1!=''\tor a.p2!=''\t", so rows whose image
                                                                // columns are all empty are dropped.
                                                                if(sql3.length() > sql3Length) {
																	sql3 = sql3+"or a."+name+"!=''\t";
																}else {
																	sql3 = sql3+"a."+name+"!=''\t";
																}																													
                                                                   
                                                                }
																
															}
															else if("0XF3".equals(elementtype))
                                                            {
																	//0：图片链接   1：base64   2：十六进制
                                                            	if(imageStorage == 2) {
                                                                	if(sql1.length() > sql1Length) {
	                                                                	sql1 = sql1+",concat( '0x', tbe.data_hex) as "+name+"";
	                                                                }else {
	                             
	                                                               	 sql1 = sql1+"concat( '0x', tbe.data_hex) as "+name+"";	                                                        
	                                                                }
                                                                	
                                                            	}else if(imageStorage == 1) {	
	                                                                if(sql1.length() > sql1Length) {
	                                                                	sql1 = sql1+",tbe.base64 as "+name+"";
	                                                                }else {
	                                                               	 sql1 = sql1+"tbe.base64 as "+name+"";
	                                                                }
	                                                               
                                                            	}
	                                                         
                                                            	else if(imageStorage == 0) {	
	                                                                if(sql1.length() > sql1Length) {
	                                                                	sql1 = sql1+",tbe.img_url  as "+name+"";
	                                                                }else {
	                                                               	 sql1 = sql1+"tbe.img_url as "+name+"";	                                                        
	                                                                }
	                                                               
                                                            	}else {
	                                                             if(sql1.length() > sql1Length) {
	                                                                	sql1 = sql1+",tbe.img_url  as "+name+"";
	                                                                }else {
	                                                               	 sql1 = sql1+"tbe.img_url as "+name+"";	                                                        
	                                                                }
                                                            	}
                                                                if(sql3.length() > sql3Length) {
																	sql3 = sql3+"or a."+name+"!=''\t";
																}else {
																	sql3 = sql3+"a."+name+"!=''\t";
																}																													
                                                                   
                                                                }
														}catch(Exception e)
														{
															ByteArrayOutputStream baos = new ByteArrayOutputStream();
															e.printStackTrace(new PrintStream(baos));
															String exception = baos.toString();
															LOG.info("业务数据映射读取数据"+exception);
														}
													}
													// The station-type filter is taken from the first
													// mapped column only; an empty column list throws
													// here and the table is skipped.
													String sat = listElements.get(0).getStationType();
													
													// Splitting on commas and rejoining drops trailing
													// empty parts, so "1,2," becomes "1,2" and yields
													// "and ri.station_type in (1,2)" after the record
													// filter.
													if(sat != null && sat != "" && !"".equals(sat))
													{
														String[] bb = sat.split(",");
														String satb ="";
														
														for(int mm= 0;mm<bb.length;mm++)
														{
															try {
																if(mm+1 == bb.length)
																{
																	satb = satb + bb[mm];
																}else
																{
																	satb = satb + bb[mm] + ",";
																}
																	
															}catch(Exception e)
															{
																ByteArrayOutputStream baos = new ByteArrayOutputStream();
																e.printStackTrace(new PrintStream(baos));
																String exception = baos.toString();
																LOG.info("业务数据映射读取数据"+exception);
															}
														}
														sql1 = sql1+ sql2 +OrgrecordId+" and ri.station_type in ("+satb+")"+sql3;
													}else
													{
														sql1 = sql1+ sql2 +OrgrecordId +sql3;
													}
													sql = sql1;
												}else {
													// Element query: each column is a max(case ...) over
													// the record's element rows, which pivots many
													// element rows into one row of named columns.
													String sql1 ="select a.* from (select ";
													String sql2 = " from t_bll_element tbe LEFT JOIN rtu_info ri on ri.station_id=tbe.StationAddr   where tbe.orgRecordId=";
													String sql3 = ") as a where 1=1 and  ";
													int sql1Length = sql1.length();
													int sql3Length = sql3.length();
													// Set when a 0XF0 column exists; only then is the
													// subquery grouped by DataTime, giving one pivoted
													// row per DataTime.
													boolean ifdatatime = false;
													//抽取每一个字段，拼接查询语句
													for(int j=0;j<listElements.size();j++)
													{
														try {
														
															String name = listElements.get(j).getFieldName();
															String elementtype = listElements.get(j).getElementKey();
															String DataType = listElements.get(j).getMessageType();
															String DefaultValue = listElements.get(j).getDefaultValue();
															if("0XF0".equals(elementtype))
															{
																// In the element query, 0XF0 maps to DataTime and
																// 0XFFFFFF to ReportTime.
																ifdatatime = true;
																if(sql1.length() > sql1Length) {
																	sql1 = sql1 + ",tbe.DataTime as\t" + name ;
														
																}else {
																	sql1 =sql1 + "tbe.DataTime as\t" + name ;
																}
															}else if("0XFFFFFF".equals(elementtype)) {
																if(sql1.length() > sql1Length) {
																	sql1 = sql1 + "," + "tbe.ReportTime as\t" + name ;
																}else {
																	sql1 = sql1 + "tbe.ReportTime as\t" + name;
																													
																}
															}else if("0XF1".equals(elementtype))
															{
																
																if(sql1.length() > sql1Length) {
																	if("8".equals(stationCoding)) {
																		sql1 = sql1+",substring(ri.station_rtuno,-8) as\t" + name + "";	
																	}else if("10".equals(stationCoding)) {
                                                        
																		sql1 = sql1+",LPAD(ri.station_rtuno,10,'0') as\t" + name + "";	
																	}
														
																}else {
																	if("8".equals(stationCoding)) {
																		sql1 = sql1+"substring(ri.station_rtuno,-8) as\t" + name + "";		
																	}else if("10".equals(stationCoding)) {
                                                        
																		sql1 = sql1+"LPAD(ri.station_rtuno,10,'0') as\t" + name + "";	
																	}
                                   
																}
																
																
															}else if("0xQQQQQQQQ".equals(elementtype))
															{
																// The generated value stands as the else branch of
																// the case, so it enters max alongside any content
																// stored under this key; 0xZZZZZZZZ does the same
																// with the default value.
																String uuid = UUIDUtil.randomString(2)+df.dateTimeToStrLongSS(new Date());
																if(sql1.length() > sql1Length) {
																	sql1 = sql1+",max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '"+uuid+"' END) as "+name+"";
																}else {
                             
																	sql1 = sql1+"max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '"+uuid+"' END) as "+name+"";
																}														
															}else if("0xZZZZZZZZ".equals(elementtype))
															{
																if(sql1.length() > sql1Length) {
																	sql1 = sql1+",max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '"+DefaultValue+"' END) as "+name+"";
																}else {
                             
																	sql1 = sql1+"max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '"+DefaultValue+"' END) as "+name+"";
																}												
															}else if("0000".equals(DataType))
															{
																// Type 0000 matches on the element key alone, while
																// other types also require tbe.DataType to equal the
																// mapping's message type; both kinds add their
																// column to the outer non-empty filter.
																if(sql1.length() > sql1Length) {
																	
																	 sql1 = sql1+",max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '' END) as "+name+"";
																}else {
                                                                    
	                                                               	sql1 = sql1+"max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '' END) as "+name+"";
																}
																if(sql3.length() > sql3Length) {
																	sql3 = sql3+"or a."+name+"!=''\t";
																}else {
																	sql3 = sql3+"a."+name+"!=''\t";
																}	
                                                                   
                                                                }else
															{
																if(sql1.length() > sql1Length) {
																	
																	 sql1 = sql1+",max(case  when tbe.elementtype='"+elementtype+"' and tbe.DataType='"+DataType+"' THEN tbe.DataContent else '' END) as "+name+"";
																}else {
                                                                    
	                                                               	sql1 = sql1+"max(case  when tbe.elementtype='"+elementtype+"' and tbe.DataType='"+DataType+"' THEN tbe.DataContent else '' END) as "+name+"";
																}
																if(sql3.length() > sql3Length) {
																	sql3 = sql3+"or a."+name+"!=''\t";
																}else {
																	sql3 = sql3+"a."+name+"!=''\t";
																}	
															}
														}catch(Exception e)
														{
															ByteArrayOutputStream baos = new ByteArrayOutputStream();
															e.printStackTrace(new PrintStream(baos));
															String exception = baos.toString();
															LOG.info("业务数据映射读取数据"+exception);
														}
													}
													String sat = listElements.get(0).getStationType();
													if(ifdatatime) {
														// sql3 begins with the subquery's closing bracket,
														// so prepending GROUP BY places it inside the
														// subquery, after the record and station filters.
														sql3 = " GROUP BY tbe.DataTime "+sql3;
													}
													if(sat != null && sat != "" && !"".equals(sat))
													{
														String[] bb = sat.split(",");
														String satb ="";
														
														for(int mm= 0;mm<bb.length;mm++)
														{
															try {
																if(mm+1 == bb.length)
																{
																	satb = satb + bb[mm];
																}else
																{
																	satb = satb + bb[mm] + ",";
																}
																	
															}catch(Exception e)
															{
																ByteArrayOutputStream baos = new ByteArrayOutputStream();
																e.printStackTrace(new PrintStream(baos));
																String exception = baos.toString();
																LOG.info("业务数据映射读取数据"+exception);
															}
														}
														sql1 = sql1+ sql2 +OrgrecordId+" and ri.station_type in ("+satb+")"+sql3;
													}else
													{
														sql1 = sql1+ sql2 +OrgrecordId +sql3;
													}
													sql = sql1;
												
												}
												if(Listener.isPrint)
												{
													LOG.info("业务数据库映射拼接的查询语句",sql);
												}
												
												
												 // The connection is checked again before each query,
												 // because the loops can run long after the first
												 // check.
												 if(DatabaseUtil2.conn == null || DatabaseUtil2.conn.isClosed())
												 {
												      DatabaseUtil2.Connection(driver, url, username, password); 
												      DatabaseUtil2.conn = DatabaseUtil2.getConnection();	   
												 }
												LOG.info("业务数据库映射拼接的查询语句"+sql);
												// Releases the previous query's result set and
												// statement before the fields are reused.
												closeStatement();
												pStemt = DatabaseUtil2.conn.prepareStatement(sql);
												rs= pStemt.executeQuery();
												// Each result row becomes one INSERT; a field whose
												// handling throws is logged and left out of that
												// row's column list.
												while(rs.next()) {
													
													boolean ifrsnull = true;
													List<DataThreadJoint> listDTJ = new ArrayList<>();
													try {												
														ifrsnull = false;
														for(int j=0;j<listElements.size();j++)
														{
															
															try {
																DataThreadJoint dtj = new DataThreadJoint();
																String name = listElements.get(j).getFieldName();
																String elementKey = listElements.get(j).getElementKey();
																// The column is read by the mapped field name, which
																// is also the alias given in the select list.
																String StationAddr = rs.getString(name+"");
																if(Listener.isPrint)
																{
																	LOG.info("业务数据映射读取数据拼接信息，报文id："+OrgrecordId+"，字段名称："+name+"，字段值："+StationAddr+"，类型："+elementKey);
																}
																	// For keys outside str's fixed list, a non-empty
																	// non-numeric value follows storageRules: "2" stores
																	// null, "3" stores "0", and anything else keeps the
																	// text. For example, "abc" under rule 3 becomes "0",
																	// while "12.5" passes unchanged. A null value makes
																	// isNumber throw, so that field is dropped.
																	if(str(elementKey) && !isNumber(StationAddr)&& StrUtil.isNotEmpty(StationAddr))
																	{															
																		if("2".equals(storageRules))
																		{
																			dtj.setKey(name);
																			dtj.setValue(null);	
																		}else if("3".equals(storageRules))
																		{	
																			dtj.setKey(name);
																			dtj.setValue("0");
																		}else
																		{
																			dtj.setKey(name);
																			dtj.setValue(StationAddr);
																		}
																	}else if("0xQQQQQQQQ".equals(elementKey)) {
																		dtj.setKey(name);
																		dtj.setValue(UUIDUtil.randomString(2)+df.dateTimeToStrLongSS(new Date()));
																	}
																	else
																	{
																			dtj.setKey(name);
																			dtj.setValue(StationAddr);																	
																	}
																	
																	// With hex storage the value already reads 0x..., so
																	// flag "1" makes the INSERT write it unquoted.
																	if("0XF3".equals(elementKey)) {
																		
																		if(imageStorage == 2) {
																			dtj.setFlag("1");
																			
																		}
																	}
																	if(Listener.isPrint)
																	{
																		LOG.info("业务数据映射读取数据拼接信息，报文id："+OrgrecordId+dtj.toString());
																	}
																	listDTJ.add(dtj);
																	String join = JSON.toJSONString(listDTJ).toString();
																	if(Listener.isPrint)
																	{
																		LOG.info("业务数据映射读取数据拼接信息"+OrgrecordId+":"+join);
																	}
															}catch(Exception e)
															{
																ByteArrayOutputStream baos = new ByteArrayOutputStream();
																e.printStackTrace(new PrintStream(baos));
																String exception = baos.toString();
																LOG.info("业务数据映射读取数据"+exception);
															}
														}		
														// The JSON form of the pairs serves only the log
														// output.
														String join = JSON.toJSONString(listDTJ).toString();
														if(Listener.isPrint)
														{
															LOG.info("业务数据映射读取数据拼接信息"+OrgrecordId+":"+join);
														}
														// biaoji counts processed pairs to spot the last
														// one, which gets no trailing comma; bool is raised
														// only when that last pair is null or empty, so it
														// ends at 0 or 1.
														int biaoji = 0;
														int bool = 0;
														if(!ifrsnull) {					
															if(listDTJ != null)
															{				
																String insetsql1 = "";
																// For the SQL Server driver, the table is qualified
																// as [db].[dbo].[table] and columns are bracketed;
																// other drivers use bare names. For example, keys
																// a,b with values "x" and empty give "INSERT INTO t
																// (a,b) VALUES ('x',null)".
																if("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(dbDriver))
																{
																	insetsql1 = "INSERT INTO ["+dbName+"]."+ "[dbo]" +"."+ "[" + tablename+"]"+" (";
																}else
																{
																	insetsql1 = "INSERT INTO " + tablename+" (";
																}
																
																String insetsql2 = ") VALUES (";
																String insetsql3 = ")";
																for (DataThreadJoint dataThreadJoint : listDTJ) {
																	try {
																		String key = dataThreadJoint.getKey();
																		String value = dataThreadJoint.getValue();
																		String flag = dataThreadJoint.getFlag();
																		 biaoji++;
																		if(biaoji==listDTJ.size()) {
																			if("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(dbDriver))
																			{
																				insetsql1 = insetsql1 + "["+key+"]";
																			}else
																			{
																				insetsql1 = insetsql1 + key;
																			}
												                  // Null or empty values are written as SQL null,
												                  // flagged values go in unquoted, and all others are
												                  // quoted through escapeLiteral.
												                  if(value==null || "".equals(value))
												                  {
												                	  insetsql2 = insetsql2+null;
												                	  
												                	  bool = bool+1;
												                  }else {
												                	  if("1".equals(flag))
												                	  {
												                		  insetsql2 = insetsql2+value;
												                	  }else
												                	  {
												                          insetsql2 = insetsql2 + "'" + escapeLiteral(value, dbDriver) + "'";
												                	  }	                		  
												                  }	
												                  
																	}
																	else {
																		if("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(dbDriver))
																		{
																			insetsql1 = insetsql1 + "["+key+"]"+",";
																		}else
																		{
																			insetsql1 = insetsql1 + key +",";
																		}
												                  if(value==null || "".equals(value))
												                  {
												                	  insetsql2 = insetsql2+null+",";
												                  }else {
												                	  if("1".equals(flag))
												                	  {
												                		  insetsql2 = insetsql2+value+",";
												                	  }else
												                	  {
												                          insetsql2 = insetsql2 + "'" + escapeLiteral(value, dbDriver) + "'" + ",";
												                	  }	                		  
												                  }		
												                  }			                            
																	}catch(Exception e)
																	{
																		ByteArrayOutputStream baos = new ByteArrayOutputStream();
																		e.printStackTrace(new PrintStream(baos));
																		String exception = baos.toString();
																		LOG.info("业务数据映射读取数据"+exception);
																	}
												                                          
												                }  
												                // Column list, value list and closing bracket are
												                // joined into the final statement.
												                String insetsql = insetsql1+insetsql2+insetsql3;

																LOG.info("拼接成功的入库sql"+insetsql);
																// The statement goes only to the queue keyed by this
																// mapping's database id.
																for(Map.Entry<Integer, Queue> entry : Listener.map.entrySet())
																{
																	try {
																		int id = entry.getKey();
																	
																		if(id==databaseid)
																		{	
																			Queue listString1 = entry.getValue();
																			// Back-pressure on the per-database queue. With 500
																			// or more statements waiting, this sleeps 3 seconds
																			// at a time until fewer than 500 are waiting, then
																			// the statement is added.
																			while(listString1.size()>=500) {
																				
																				java.lang.Thread.sleep(3000);
																				continue;
																			}
																			// The DataThread carries the record id, the
																			// statement and the record's receive time.
																			DataThread dt = new DataThread();
																			dt.setId(OrgrecordId);
																			dt.setSql(insetsql);
																			dt.setRecvTime(recvTime);
																			// The statement is skipped when bool equals the pair
																			// count, which happens for a row with no pairs or
																			// with a single pair whose value is null or empty.
																			if(bool!=listDTJ.size())
																			{
																				if(dt != null)
																				{
																					listString1.add(dt);
																				}
																				
																			}
																			if(listString1 != null && listString1.size()>0)
																			{
																				Listener.map.put(id, listString1);
																			}
																		}
																  }catch(Exception e)
																  {
																	ByteArrayOutputStream baos = new ByteArrayOutputStream();
																	e.printStackTrace(new PrintStream(baos));
																	String exception = baos.toString();
																	LOG.info("业务数据映射读取数据"+exception);
																  }
																
																}
															
															LOG.info("报文"+OrgrecordId+"针对表"+tablename + "拼接完毕" + df.dateTimeToStrLong(new Date()));
												              
															}
													}
														
													}catch(Exception e)
													{
														ByteArrayOutputStream baos = new ByteArrayOutputStream();
														e.printStackTrace(new PrintStream(baos));
														String exception = baos.toString();
														LOG.info("业务数据映射读取数据"+exception);
													}
										
												}
											}catch(Exception e)
											{
												ByteArrayOutputStream baos = new ByteArrayOutputStream();
												e.printStackTrace(new PrintStream(baos));
												String exception = baos.toString();
												LOG.info("业务数据映射读取数据"+exception);
											}
										}
										
									}else
									{
										// Reached when the database has no table mappings; the
										// special treatment below still runs for the record.
										System.out.println("DataJoint没有要素映射信息！！");
									}
									try {
										// Special treatment 4 adds up to two statements per
										// record: UPDATEs of existing rows, keyed by station code,
										// in shaya_bs_newest_record and shaya_bs_newest_image.
										if ((Listener.specialtreatmentMap.get(4) != null) && (Listener.specialtreatmentMap.get(4).booleanValue()))
										{
											//查询最新的流量、累计量和水位
											String shaya_bs_newest_record_sql = "SELECT a.* FROM (SELECT ";
											//站址编码长度
											if("8".equals(stationCoding))
											{
												shaya_bs_newest_record_sql += "substring( " + "ri.station_rtuno,- 8 ) AS code," ;
											}
											else if("10".equals(stationCoding))
											{
												shaya_bs_newest_record_sql += "LPAD(ri.station_rtuno,10,'0') AS code,";
											}
											// Elements 0X27, 0XFF04 and 0X39 are pivoted into
											// flow, total_quantity and monitor_level, and the
											// outer filter keeps rows where any of them is
											// non-empty.
											shaya_bs_newest_record_sql +=  "tbe.DataTime AS monitor_time,NOW() AS last_updated,max( CASE WHEN tbe.elementtype = '0X27' THEN tbe.DataContent ELSE '' END ) AS flow,max( CASE WHEN tbe.elementtype = '0XFF04' THEN tbe.DataContent ELSE '' END ) AS total_quantity,max( CASE WHEN tbe.elementtype = '0X39' THEN tbe.DataContent ELSE '' END ) AS monitor_level " +
													"FROM t_bll_element tbe LEFT JOIN rtu_info ri ON ri.station_id = tbe.StationAddr  WHERE tbe.orgRecordId = "+OrgrecordId+" ) AS a WHERE 1 = 1 AND (a.flow != '' OR a.total_quantity != '' OR a.monitor_level != '');";
											LOG.info("查询语句shaya_bs_newest_record_sql:", shaya_bs_newest_record_sql);
											if(DatabaseUtil2.conn == null || DatabaseUtil2.conn.isClosed())
											{
												DatabaseUtil2.Connection(driver, url, username, password); 
											     DatabaseUtil2.conn = DatabaseUtil2.getConnection();	   
											}
											closeStatement();
											pStemt = DatabaseUtil2.conn.prepareStatement(shaya_bs_newest_record_sql);
											rs= pStemt.executeQuery();
											String insetsql=null;
											boolean sqlisnull =false;
											while(rs.next())
											{
												// Each row rebuilds insetsql, so only the last row's
												// UPDATE is queued. Once a row with a value sets
												// sqlisnull, it stays true unless a later row
												// throws. Only rows with if_automatic = 'automatic'
												// are targeted.
												try {
													insetsql = "UPDATE  shaya_bs_newest_record SET ";															
													String flow =rs.getString("flow");
													if(StrUtil.isNotBlank(flow)) {
														insetsql +="flow='"+escapeLiteral(flow, dbDriver)+"',";
														sqlisnull =true;
													}
													String total_quantity =rs.getString("total_quantity");
													if(StrUtil.isNotBlank(total_quantity)) {
														insetsql +="total_quantity='"+escapeLiteral(total_quantity, dbDriver)+"',";
														sqlisnull =true;
													}
													String monitor_level =rs.getString("monitor_level");
													if(StrUtil.isNotBlank(monitor_level)) {
														insetsql +="monitor_level='"+escapeLiteral(monitor_level, dbDriver)+"',";
														sqlisnull =true;
													}
													String monitor_time =rs.getString("monitor_time");
													if(StrUtil.isNotBlank(monitor_time)) {
														insetsql +="monitor_time='"+escapeLiteral(monitor_time, dbDriver)+"',";
														sqlisnull =true;
													}
													String last_updated =rs.getString("last_updated");
													if(StrUtil.isNotBlank(last_updated)) {
														insetsql +="last_updated='"+escapeLiteral(last_updated, dbDriver)+"'";
														sqlisnull =true;
													}
													String code =rs.getString("code");
													insetsql +=" where  if_automatic = 'automatic' and code='"+escapeLiteral(code, dbDriver)+"';";
												}catch(Exception e)
												{
													sqlisnull =false;
													ByteArrayOutputStream baos = new ByteArrayOutputStream();
													e.printStackTrace(new PrintStream(baos));
													String exception = baos.toString();
													LOG.info("业务数据映射读取数据"+exception);
												}											
											}
											LOG.info("修改语句shaya_bs_newest_record_sql:", insetsql);
											if(sqlisnull)
											{
												for(Map.Entry<Integer, Queue> entry : Listener.map.entrySet())
												{
													try {
													int id = entry.getKey();
													if(id==databaseid)
													{	
														Queue listString1 = entry.getValue();
														// Here a queue at 500 or more causes one 3-second
														// sleep, and the loop moves to the next entry
														// without adding this UPDATE; with room, it is added
														// and the loop ends.
														if(listString1.size()>=500) {
															
															java.lang.Thread.sleep(3000);
															continue;
														}
														DataThread dt = new DataThread();
														dt.setId(OrgrecordId);
														dt.setSql(insetsql);
														listString1.add(dt);
														Listener.map.put(id, listString1);
						                                
														break;
													}
												  }catch(Exception e)
												  {
													ByteArrayOutputStream baos = new ByteArrayOutputStream();
													e.printStackTrace(new PrintStream(baos));
													String exception = baos.toString();
													LOG.info("业务数据映射读取数据"+exception);
												  }
													
												}
											}
											// Same pattern for the image table, built from this
											// record's t_bll_img rows and matched on code alone.
											String shaya_bs_newest_image_sql = "SELECT a.* FROM (SELECT ";
											//站址编码长度
											if("8".equals(stationCoding))
											{
												shaya_bs_newest_image_sql += "substring( " + "ri.station_rtuno,- 8 ) AS code," ;
											}
											else if("10".equals(stationCoding))
											{
												shaya_bs_newest_image_sql += "LPAD(ri.station_rtuno,10,'0') AS code,";
											}
											shaya_bs_newest_image_sql +=  "tbe.datatime AS image_time,NOW() AS  last_updated,tbe.img_url AS address,tbe.img_name AS name " +
													"FROM t_bll_img tbe LEFT JOIN rtu_info ri ON ri.station_id = tbe.stationid  WHERE tbe.msg_id = "+OrgrecordId+" ) AS a WHERE 1 = 1 AND (a.address != '' OR a.name != '' OR a.image_time != '' );";
											LOG.info("查询语句shaya_bs_newest_record_sql:", shaya_bs_newest_image_sql);
											if(DatabaseUtil2.conn == null || DatabaseUtil2.conn.isClosed())
											{
												DatabaseUtil2.Connection(driver, url, username, password); 
											     DatabaseUtil2.conn = DatabaseUtil2.getConnection();	   
											}
											closeStatement();
											pStemt = DatabaseUtil2.conn.prepareStatement(shaya_bs_newest_image_sql);
											rs= pStemt.executeQuery();
											String insetsql1=null;
											boolean sqlisnull1 =false;
											while(rs.next()) {
												try {	
												insetsql1 = "UPDATE  shaya_bs_newest_image SET ";
												String address =rs.getString("address");
												if(StrUtil.isNotBlank(address)) {
													insetsql1 +="address='"+escapeLiteral(address, dbDriver)+"',";
													sqlisnull1 =true;
												}
												String name =rs.getString("name");
												if(StrUtil.isNotBlank(name)) {
													insetsql1 +="name='"+escapeLiteral(name, dbDriver)+"',";
													sqlisnull1 =true;
												}
												String last_updated =rs.getString("last_updated");
												if(StrUtil.isNotBlank(last_updated)) {
													insetsql1 +="last_updated='"+escapeLiteral(last_updated, dbDriver)+"',";
													sqlisnull1 =true;
												}
												String image_time =rs.getString("image_time");
												if(StrUtil.isNotBlank(image_time)) {
													insetsql1 +="image_time='"+escapeLiteral(image_time, dbDriver)+"'";
													sqlisnull1 =true;
												}
												String code =rs.getString("code");
												// Removes a trailing comma left when image_time is
												// blank, so the WHERE follows a complete SET list.
												if(insetsql1.endsWith(",")) insetsql1 = insetsql1.substring(0, insetsql1.length()-1);
												insetsql1 +=" where code='"+escapeLiteral(code, dbDriver)+"';";
												}catch(Exception e)
												{
													sqlisnull1 =false;
													ByteArrayOutputStream baos = new ByteArrayOutputStream();
													e.printStackTrace(new PrintStream(baos));
													String exception = baos.toString();
													LOG.info("业务数据映射读取数据"+exception);
												}		
											}
											LOG.info("修改语句shaya_bs_newest_record_sql:", insetsql1);
											if(sqlisnull1)
											{
												for(Map.Entry<Integer, Queue> entry : Listener.map.entrySet())
												{
													try {
													int id = entry.getKey();
													if(id==databaseid)
													{	
														Queue listString1 = entry.getValue();
														// Same 500-entry check and single sleep as the
														// record UPDATE above.
														if(listString1.size()>=500) {
															
															java.lang.Thread.sleep(3000);
															continue;
														}
														DataThread dt = new DataThread();
														dt.setId(OrgrecordId);
														dt.setSql(insetsql1);
														listString1.add(dt);
														Listener.map.put(id, listString1);
						                                
														break;
													}
												  }catch(Exception e)
												  {
													ByteArrayOutputStream baos = new ByteArrayOutputStream();
													e.printStackTrace(new PrintStream(baos));
													String exception = baos.toString();
													LOG.info("业务数据映射读取数据"+exception);
												  }
													
												}
											}

										}
									}
									catch (Exception e)
									{
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										e.printStackTrace(new PrintStream(baos));
										String exception = baos.toString();
										LOG.info("业务数据映射读取数据"+exception);
									}
								}catch(Exception e)
								{
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									e.printStackTrace(new PrintStream(baos));
									String exception = baos.toString();
									LOG.info("业务数据映射读取数据"+exception);
								}	
									
							}
							// Logged once per mapping after all records of the batch are
							// processed.
							LOG.info("100条拼接完开始下一个100条时间"+df.dateTimeToStrLong(new Date()));
							
						}catch(Exception e)
						{
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							e.printStackTrace(new PrintStream(baos));
							String exception = baos.toString();
							LOG.info("业务数据映射读取数据"+exception);
						}
					
					}	
				}else
				{
					// Reached when the mapper returns no mapping, for example when the named
					// database has none.
					System.out.println("没有数据库映射信息！！");
				}
				
			}
			
		}catch(Exception e)
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(baos));
			String exception = baos.toString();
			LOG.info("业务数据映射读取数据"+exception);
		}finally
		{
			// Runs on every exit: the last query's handles are closed, then the shared connection,
			// which the next call reopens.
			closeStatement();
			DatabaseUtil2.closeConnection(DatabaseUtil2.conn);
		}
	}
	/**
	 * Returns false for 0XF0, 0XFFFFFF, 0XF1, 0xQQQQQQQQ and 0XF3, whose columns come from time,
	 * station or image fields or a generated value, and true for every other key, null included. A
	 * true result sends a value through the storageRules check.
	 */
	public boolean str(String elementtype)
	{		
		if("0XF0".equals(elementtype))
		{
			return false;
		}else if("0XFFFFFF".equals(elementtype))
		{
			return false;
		}else if("0XF1".equals(elementtype))
		{																
			return false;
		}else if("0xQQQQQQQQ".equals(elementtype))
		{
			return false;
		}else if("0XF3".equals(elementtype))
		{
			return false;
		}else
		{
			return true;
		}	
    }
	
	/**
	 * Accepts an optional minus sign, digits, and an optional dot followed by digits: "-12" and
	 * "3.14" match, but "1.", ".5", "+5", "1e3" and "" do not. A null argument throws
	 * NullPointerException.
	 */
	public boolean isNumber(String str){
		
        String reg = "^-?[0-9]+(\\.[0-9]+)?$";
  
        return str.matches(reg);
  
    }
	
	/**
	 * Prepares a value for single quotes: each ' becomes '', and for driver names containing mysql
	 * or mariadb in any case, each backslash is doubled too. For example, a'b\c becomes a''b\\c
	 * for MySQL and a''b\c for SQL Server. Null stays null, and a null driver counts as empty, so
	 * only quotes are doubled.
	 */
	private String escapeLiteral(String value, String dbDriver)
	{
		if(value == null)
		{
			return null;
		}
		String escaped = value.replace("'", "''");
		String driverName = dbDriver == null ? "" : dbDriver.toLowerCase();
		if(driverName.contains("mysql") || driverName.contains("mariadb"))
		{
			escaped = escaped.replace("\\", "\\\\");
		}
		return escaped;
	}
	
	/**
	 * Each close has its own try, so a failing result-set close still closes the statement;
	 * nulling both makes a repeat call do nothing.
	 */
	private void closeStatement()
	{
		try {
			if(rs != null) rs.close();
		}catch(Exception e) {
			LOG.info("业务数据映射读取数据"+e);
		}
		try {
			if(pStemt != null) pStemt.close();
		}catch(Exception e) {
			LOG.info("业务数据映射读取数据"+e);
		}
		rs = null;
		pStemt = null;
	}

}
