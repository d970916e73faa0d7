/*
 * Turns message records into SQL statements for target databases and puts them on per-database
 * queues in Listener.map. informationselect reuses or opens the shared DatabaseUtil2 connection.
 * For each target database, record and mapped table it builds a SELECT over t_bll_element or
 * t_bll_img from the ParaDataallocation mappings, runs it, and turns result rows into INSERT
 * statements whose values go through sqlLiteral, with str and isNumber deciding where the storage
 * rule applies. With special-treatment flag 4 set, two more queries per record yield UPDATE
 * statements. Queuing waits while a queue holds 500 entries, and the shared connection is closed
 * when each call ends.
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

/**
 * Keeps little state of its own: the four mappers plus the reused statement and result-set fields.
 * The queues, the connection and the counters live in static fields of Listener, DatabaseUtil2 and
 * DataReadTime, so two instances still share them.
 */
public class DataJointBack20210416 {
    /**
     * Each catch block in the class prints the stack trace into a byte buffer and logs it at info
     * level through this logger, so a failure ends only the step its try wraps and the surrounding
     * loop goes on with the next item.
     */
    private static final  Logger           LOG     =LoggerFactory.getLogger(DataJointBack20210416.class);

   /**
    * pdbdao lists target databases, pdadao returns the mapped tables and field mappings per
    * database id, pceqdao supplies the image-storage setting, and psdao reads and updates the
    * progress row; the constructor assigns all four as well.
    */
   @Autowired
    private ParaDatabaseMapper              pdbdao;
   @Autowired
   private ParaDataallocationMapper  pdadao;
   @Autowired
   private ParaCommeqipMapper        pceqdao;
   @Autowired
   private ParaSumMapper             psdao;

    public DataJointBack20210416() {
        pdadao = (ParaDataallocationMapper)ApplicationContextUtil.getBean("pdadao");
        pdbdao = (ParaDatabaseMapper)ApplicationContextUtil.getBean("pdbdao");
        psdao = (ParaSumMapper)ApplicationContextUtil.getBean("psdao");
        pceqdao= (ParaCommeqipMapper)ApplicationContextUtil.getBean("pceqdao");
    }

    /**
     * Statement and result set are instance fields reused by every query in informationselect;
     * each new query replaces the previous objects, which are closed once their rows have been
     * read.
     */
    PreparedStatement pStemt=null;
    ResultSet rs=null;
    Statement stat=null;
    /**
     * Treats the last element of the list as the newest record: its id and receive time go to the
     * ParaSum row. An empty list makes get(size-1) throw, which the per-database catch logs, so no
     * statements are produced. Control runs database, then record, then mapped table, then result
     * row, and each level has its own try so one failure skips only that item. All queries use
     * DatabaseUtil2.conn, which finally closes whether or not the work succeeded.
     */
    public void informationselect(List<BllOrgrecord> listBllOrgrecord) {
        Database database=new Database();
        // Connection settings come from the jdbc.* properties returned by Database; they are
        // reused further down whenever the shared connection has to be reopened before a query.
        Properties prop = database.DatabaseConnection();
        String url=(String) prop.get("jdbc.url");       //从配置文件中读取属性
        String driver=(String) prop.get("jdbc.driverClassName");
        String username=(String) prop.get("jdbc.username");
        String password=(String) prop.get("jdbc.password");
        // df formats the log timestamps, parses the receive time stored in ParaSum, and supplies
        // the time part of the generated 0xQQQQQQQQ values.
        DateFormat df=new DateFormat();
        try {
            // biao becomes "1" when a pool already exists or when DatabaseUtil2.Connection returns
            // "1"; any other result skips all work and the call goes straight to the finally
            // block.
            String biao="";
            //数据源为空时创建连接池
            if (DatabaseUtil2.dataSource==null){
                // Connection builds the pool from the properties read above, and only its return
                // value decides whether the rest of the method runs.
                biao=DatabaseUtil2.Connection(driver, url, username, password);
            }else {
                biao="1";
            }
            if ("1".equals(biao)) {
                // The static connection may have been closed by the finally block of an earlier
                // call, so it is checked and reopened before the mapping lookup.
                if (DatabaseUtil2.conn==null||DatabaseUtil2.conn.isClosed()){
                    DatabaseUtil2.conn= DatabaseUtil2.getConnection();
                }
                LOG.info("获取映射信息开始时间"+df.dateTimeToStrLong(new Date()) );
                List<ParaDatabase> listdatabase=null;
                // When the write-fetch switch in Listener is on, only the database named there is
                // processed; otherwise each row returned by listdatabase is.
                if (Listener.sdataWriteFetch.getDataWriteFetch()){
                    listdatabase= pdbdao.selectdatabase(Listener.sdataWriteFetch.getDatabasename());
                }else {
                    listdatabase= pdbdao.listdatabase();
                }

                LOG.info("获取映射信息完毕时间"+df.dateTimeToStrLong(new Date()) );
                // A null or empty database list only prints a console message; the connection is
                // still closed in finally.
                if (listdatabase!=null&&listdatabase.size()>0){
                // One pass per target database. databaseid keys both the queue in Listener.map and
                // the mapping lookups, while dbDriver and dbName shape the INSERT syntax; dbName
                // is used only for the SQL Server form of the table name.
                for (int k = 0; k <listdatabase.size() ; k++) {
                    try {
                        //获取数据库表ID判断放入线程池的Queue
                        int databaseid=listdatabase.get(k).getId();
                        //获取数据库驱动
                        String dbDriver=listdatabase.get(k).getDbDriver();
                        String dbName=listdatabase.get(k).getDbName();
                        // stationCoding decides how the station number is rendered in generated
                        // SQL: "8" keeps the last 8 characters, "10" left-pads to 10 with zeros,
                        // and any other value adds no station column at all.
                        String stationCoding=listdatabase.get(k).getStationCoding();
                        // storageRules controls what replaces non-numeric values of ordinary
                        // elements when result rows are converted further down.
                        String storageRules=listdatabase.get(k).getStorageRules();
                        // Registers an empty queue for this database id unless one is already
                        // present, so the queuing loops further down find an entry for databaseid;
                        // a database id listed twice reuses the queue created on its first pass.
                        if (Listener.map.size()>=0){
                            boolean ma=false;
                            for (Map.Entry<Integer, Queue> entry : Listener.map.entrySet()) {
                                try {
                                    int id=entry.getKey();
                                    if (id == databaseid){
                                        ma=true;
                                        break;
                                    }
                                }catch (Exception e){
                                    ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                    e.printStackTrace(new PrintStream(baos));
                                    // 转换成字符串
                                    String exception= baos.toString();
                                    LOG.info("业务数据映射读取数据"+exception);
                                }
                            }
                            if (!ma) {
                                Queue<Map<Integer, String>> listString = new  LinkedList<Map<Integer, String>>();// 存放sql
                                Listener.map.put(databaseid, listString);
                            }
                        }else {
                            Queue<Map<Integer, String>> listString = new  LinkedList<Map<Integer, String>>();// 存放sql
                            Listener.map.put(databaseid, listString);
                        }
                        // The counter grows by the batch size once per target database, so a batch
                        // of 100 records with 3 databases adds 300.
                        DataReadTime.num+=listBllOrgrecord.size();

                        //记录本次读取的最近的报文ID
                        int OrgrecordId1=listBllOrgrecord.get(listBllOrgrecord.size()-1).getId();
                        // The last record's id and receive time mark progress. They are written
                        // before any statement is built, so the ParaSum row advances even when
                        // later steps fail, and the same values are written again on each database
                        // pass.
                        String reporttime=listBllOrgrecord.get(listBllOrgrecord.size()-1).getRecvdatetime();
                        Date report= df.stringToDateHMS(reporttime);
                        // selectParaSum supplies only the id of the row to update; the new sum and
                        // time come from the batch, not from the stored row.
                        ParaSum selectParaSum = psdao.selectParaSum();
                        ParaSum paraS=new ParaSum();
                        paraS.setId(selectParaSum.getId());
                        paraS.setSum(OrgrecordId1);
                        paraS.setCreateTime(report);
                        psdao.updateParaSum(paraS);
                        // Records are handled in list order, each inside its own try, so a failing
                        // record is logged and the next one still runs.
                        for (int i = 0; i <listBllOrgrecord.size() ; i++) {
                            try {
                                int OrgrecordId=listBllOrgrecord.get(i).getId();
                                String recvTime=listBllOrgrecord.get(i).getRecvdatetime();
                                String msgtypeid=listBllOrgrecord.get(i).getOpertypeid();
                                // Records whose opertypeid is "2f" produce no statements at all,
                                // including the special-treatment updates further down.
                                if(!"2f".equals(msgtypeid)){
                                    //关联字表查询字段名字和物理表名
                                    List<ParaDataallocation> listTablename = pdadao.listTablename(databaseid);
                                    // With no mapped tables only a console message is printed, but
                                    // the special-treatment updates after this block still run for
                                    // the record.
                                    if (listTablename.size()>0){
                                        // Each mapped table gets its own SELECT and its own INSERT
                                        // statements; a failure in one table is logged by the
                                        // catch at the end of this loop and the next table runs.
                                        for (int b = 0; b < listTablename.size(); b++) {
                                            try {
                                                String tablename=listTablename.get(b).getTableName();
                                                LOG.info("报文"+OrgrecordId+"针对表"+tablename+"开始拼接"+df.dateTimeToStrLong(new Date()));
                                                //关联字表查询字段名字和映射信息
                                                List<ParaDataallocation> listElements = pdadao.listElements(databaseid,tablename);
                                                //根据表定义的key来区拼接不同的sql
                                                List<ParaDataallocation> listElementsImg = pdadao.listElementsImg(databaseid,tablename,"0XF3");
                                                List<ParaCommeqip> listParamsSettings = pceqdao.listParamsSettings(null);
                                                // The first row returned by listParamsSettings(null)
                                                // decides image handling: 1 selects the base64
                                                // column, any other value selects img_url. An empty
                                                // list throws here and the table is skipped by its
                                                // catch.
                                                int imageStorage=listParamsSettings.get(0).getImageStorage();
                                                String sql="";
                                                // Tables for which listElementsImg returns mappings
                                                // with "0XF3" read from t_bll_img by msg_id; all
                                                // others pivot t_bll_element rows by orgRecordId.
                                                // Both branches build three parts: the select list
                                                // in sql1, the FROM, JOIN and record condition in
                                                // sql2, and an outer filter in sql3.
                                                if (listElementsImg.size()>0){
                                                    String sql1="select a.* from (select ";
                                                    String sql2=" from t_bll_img tbe LEFT JOIN rtu_info ri on ri.station_id=tbe.stationid   where tbe.msg_id=";
                                                    String sql3=") as a where 1=1 and  ";
                                                    // The starting lengths show whether a column or
                                                    // filter was already appended, which decides whether
                                                    // a leading comma or "or" is needed before the next
                                                    // piece.
                                                    int sql1Length=sql1.length();
                                                    int sql3Length=sql3.length();
                                                    for (int j = 0; j <listElements.size() ; j++) {
                                                        try {
                                                            String name=listElements.get(j).getFieldName();
                                                            String elementtype=listElements.get(j).getElementKey();
                                                            String DataType=listElements.get(j).getMessageType();
                                                            // In the image branch 0XF0 maps to tbe.sendtime and
                                                            // 0XFFFFFF to tbe.datatime. Each column is aliased
                                                            // with its mapped field name so the row can be read
                                                            // back by that name.
                                                            if ("0XF0".equals(elementtype)){
                                                                if (sql1.length()>sql1Length){
                                                                    sql1=sql1+",tbe.sendtime as	"+name;
                                                                }else {
                                                                    sql1=sql1+"tbe.sendtime as	"+name;
                                                                }
                                                            }else if ("0XFFFFFF".equals(elementtype)){
                                                                if (sql1.length()>sql1Length){
                                                                    sql1=sql1+",tbe.datatime as	"+name;
                                                                }else {
                                                                    sql1=sql1+"tbe.datatime as	"+name;
                                                                }
                                                            }else if ("0XF1".equals(elementtype)){
                                                                if (sql1.length()>sql1Length){
                                                                    // Example: with station_rtuno 1234567, coding "10"
                                                                    // yields 0001234567; with station_rtuno 0012345678,
                                                                    // coding "8" yields 12345678.
                                                                    if ("8".equals(stationCoding)){
                                                                        sql1=sql1+",substring(ri.station_rtuno,-8) as	"+name;
                                                                    }else  if("10".equals(stationCoding)){
                                                                        sql1=sql1+",LPAD(ri.station_rtuno,10,'0') as	"+name;
                                                                    }
                                                                }else {
                                                                    if ("8".equals(stationCoding)){
                                                                        sql1=sql1+"substring(ri.station_rtuno,-8) as	"+name;
                                                                    }else  if("10".equals(stationCoding)){
                                                                        sql1=sql1+"LPAD(ri.station_rtuno,10,'0') as	"+name;
                                                                    }
                                                                }
                                                            }else if ("0xQQQQQQQQ".equals(elementtype)){
                                                                // The generated value is two random characters plus
                                                                // the formatted current time, computed while the
                                                                // query is built, so each row of this query gets the
                                                                // same text as a constant column.
                                                                String uuid=UUIDUtil.randomString(2)+df.dateTimeToStrLongSS(new Date());
                                                                if (sql1.length()>sql1Length){
                                                                    sql1=sql1+",'"+uuid+"'"+"as "+name;
                                                                }else {
                                                                    sql1=sql1+"'"+uuid+"'"+" as "+name;
                                                                }
                                                            }else if ("0000".equals(DataType)){
                                                                if ("0XF3".equals(elementtype)){
                                                                    if (imageStorage==1){
                                                                        if (sql1.length()>sql1Length){
                                                                            sql1=sql1+",tbe.base64 as "+name;
                                                                        }else {
                                                                            sql1=sql1+"tbe.base64 as "+name;
                                                                        }
                                                                    }else {
                                                                        if (sql1.length()>sql1Length){
                                                                            sql1=sql1+",tbe.img_url  as "+name;
                                                                        }else {
                                                                            sql1=sql1+"tbe.img_url as "+name;
                                                                        }
                                                                    }
                                                                    // Each image column also joins the outer filter with
                                                                    // "or", so a row is kept when at least one image
                                                                    // column is not empty.
                                                                    if (sql3.length()>sql3Length){
                                                                        sql3=sql3+"or a."+name+"!=''	";
                                                                    }else {
                                                                        sql3=sql3+"a."+name+"!=''	";
                                                                    }
                                                                }
                                                            }else if ("0XF3".equals(elementtype)){
                                                                // 0XF3 fields with other message types are handled
                                                                // the same way as in the "0000" case just above.
                                                                if (imageStorage==1){
                                                                    if (sql1.length()>sql1Length){
                                                                        sql1=sql1+",tbe.base64 as "+name;
                                                                    }else {
                                                                        sql1=sql1+"tbe.base64 as "+name;
                                                                    }
                                                                }else {
                                                                    if (sql1.length()>sql1Length){
                                                                        sql1=sql1+",tbe.img_url  as "+name;
                                                                    }else {
                                                                        sql1=sql1+"tbe.img_url as "+name;
                                                                    }
                                                                }
                                                                if (sql3.length()>sql3Length){
                                                                    sql3=sql3+"or a."+name+"!=''	";
                                                                }else {
                                                                    sql3=sql3+"a."+name+"!=''	";
                                                                }
                                                            }

                                                        }catch (Exception e){
                                                            ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                            e.printStackTrace(new PrintStream(baos));
                                                            // 转换成字符串
                                                            String exception= baos.toString();
                                                            LOG.info("业务数据映射读取数据"+exception);
                                                        }
                                                    }
                                                    // The station-type filter is taken from the first
                                                    // mapping only; an empty listElements throws here
                                                    // and the table is skipped by its catch.
                                                    String sat= listElements.get(0).getStationType();
                                                    if (sat!=null&&sat!=""&&!"".equals(sat)){
                                                        String[] bb= sat.split(",");
                                                        String satb="";
                                                        // Splitting and rejoining drops trailing empty
                                                        // pieces: "1,2," becomes "1,2", while "1,2" is
                                                        // unchanged. The values go into IN (...) without
                                                        // quotes.
                                                        for (int mm = 0; mm < bb.length; mm++) {
                                                            try {
                                                                if((mm+1)==bb.length){
                                                                    satb=satb+bb[mm] ;
                                                                }else{
                                                                    satb=satb+bb[mm] +"," ;
                                                                }

                                                            }catch (Exception e){
                                                                ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                                e.printStackTrace(new PrintStream(baos));
                                                                // 转换成字符串
                                                                String exception= baos.toString();
                                                                LOG.info("业务数据映射读取数据"+exception);
                                                            }
                                                        }
                                                        // Final shape: the select list, the FROM and JOIN
                                                        // with the record id, the optional station-type
                                                        // condition, then the outer filter on the aliased
                                                        // columns.
                                                        sql1=sql1+sql2+OrgrecordId+" and ri.station_type in ("+satb+")"+sql3;
                                                    }else {
                                                        sql1=sql1+sql2+OrgrecordId+sql3;
                                                    }
                                                    sql=sql1;
                                                }else {
                                                    // Example with fields tm (key 0XF0) and z (key 0X39,
                                                    // message type 0000), record 42 and no station
                                                    // types: select a.* from (select tbe.DataTime as
                                                    // tm,max(case when tbe.elementtype='0X39' THEN
                                                    // tbe.DataContent else '' END) as z from
                                                    // t_bll_element tbe LEFT JOIN rtu_info ri ... where
                                                    // tbe.orgRecordId=42) as a where 1=1 and a.z!=''.
                                                    String sql1="select a.* from (select ";
                                                    String sql2=" from t_bll_element tbe LEFT JOIN rtu_info ri on ri.station_id=tbe.StationAddr   where tbe.orgRecordId=";
                                                    String sql3=") as a where 1=1 and  ";
                                                    int sql1Length=sql1.length();
                                                    int sql3Length=sql3.length();
                                                    for (int j = 0; j <listElements.size() ; j++) {
                                                        try {
                                                            String name=listElements.get(j).getFieldName();
                                                            String elementtype=listElements.get(j).getElementKey();
                                                            String DataType=listElements.get(j).getMessageType();
                                                            // Here 0XF0 maps to tbe.DataTime and 0XFFFFFF to
                                                            // tbe.ReportTime, read directly rather than through
                                                            // max(case ...).
                                                            if ("0XF0".equals(elementtype)){
                                                                if (sql1.length()>sql1Length){
                                                                    sql1=sql1+",tbe.DataTime as	"+name;
                                                                }else {
                                                                    sql1=sql1+"tbe.DataTime as	"+name;
                                                                }
                                                            }else if ("0XFFFFFF".equals(elementtype)){
                                                                if (sql1.length()>sql1Length){
                                                                    sql1=sql1+",tbe.ReportTime as	"+name;
                                                                }else {
                                                                    sql1=sql1+"tbe.ReportTime as	"+name;
                                                                }
                                                            }else if ("0XF1".equals(elementtype)){
                                                                if (sql1.length()>sql1Length){
                                                                    if ("8".equals(stationCoding)){
                                                                        sql1=sql1+",substring(ri.station_rtuno,-8) as	"+name;
                                                                    }else  if("10".equals(stationCoding)){
                                                                        sql1=sql1+",LPAD(ri.station_rtuno,10,'0') as	"+name;
                                                                    }
                                                                }else {
                                                                    if ("8".equals(stationCoding)){
                                                                        sql1=sql1+"substring(ri.station_rtuno,-8) as	"+name;
                                                                    }else  if("10".equals(stationCoding)){
                                                                        sql1=sql1+"LPAD(ri.station_rtuno,10,'0') as	"+name;
                                                                    }
                                                                }
                                                            }else if ("0xQQQQQQQQ".equals(elementtype)){
                                                                // In this branch the generated text is only the else
                                                                // value: max over the record's rows picks, as
                                                                // strings, the greatest among the DataContent of
                                                                // 0xQQQQQQQQ rows and the generated text.
                                                                String uuid=UUIDUtil.randomString(2)+df.dateTimeToStrLongSS(new Date());
                                                                if (sql1.length()>sql1Length){
                                                                    sql1=sql1+",max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '"+uuid+"' END) as "+name;
                                                                }else {
                                                                    sql1=sql1+"max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '"+uuid+"' END) as "+name;
                                                                }
                                                            }else if ("0000".equals(DataType)){
                                                                if (sql1.length()>sql1Length){
                                                                    sql1=sql1+",max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '' END) as "+name;
                                                                }else {
                                                                    sql1=sql1+"max(case  when tbe.elementtype='"+elementtype+"' THEN tbe.DataContent else '' END) as "+name;
                                                                }
                                                                if (sql3.length()>sql3Length){
                                                                    sql3=sql3+"or a."+name+"!=''	";
                                                                }else {
                                                                    sql3=sql3+"a."+name+"!=''	";
                                                                }
                                                            }else {
                                                                if (sql1.length()>sql1Length){
                                                                    sql1=sql1+",max(case  when tbe.elementtype='"+elementtype+"' and tbe.DataType='"+DataType+"' THEN tbe.DataContent else '' END) as "+name;
                                                                }else {
                                                                    sql1=sql1+"max(case  when tbe.elementtype='"+elementtype+"' and tbe.DataType='"+DataType+"' THEN tbe.DataContent else '' END) as "+name;
                                                                }
                                                                if (sql3.length()>sql3Length){
                                                                    sql3=sql3+"or a."+name+"!=''	";
                                                                }else {
                                                                    sql3=sql3+"a."+name+"!=''	";
                                                                }
                                                            }
                                                        }catch (Exception e){
                                                            ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                            e.printStackTrace(new PrintStream(baos));
                                                            // 转换成字符串
                                                            String exception= baos.toString();
                                                            LOG.info("业务数据映射读取数据"+exception);
                                                        }
                                                    }
                                                    String sat= listElements.get(0).getStationType();
                                                    if (sat!=null&&sat!=""&&!"".equals(sat)){
                                                        String[] bb= sat.split(",");
                                                        String satb="";
                                                        for (int mm = 0; mm < bb.length; mm++) {
                                                            try {
                                                                if((mm+1)==bb.length){
                                                                    satb=satb+bb[mm] ;
                                                                }else{
                                                                    satb=satb+bb[mm] +"," ;
                                                                }

                                                            }catch (Exception e){
                                                                ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                                e.printStackTrace(new PrintStream(baos));
                                                                // 转换成字符串
                                                                String exception= baos.toString();
                                                                LOG.info("业务数据映射读取数据"+exception);
                                                            }
                                                        }
                                                        sql1=sql1+sql2+OrgrecordId+" and ri.station_type in ("+satb+")"+sql3;
                                                    }else {
                                                        sql1=sql1+sql2+OrgrecordId+sql3;
                                                    }
                                                    sql=sql1;
                                                }
                                                if (Listener.isPrint){
                                                    LOG.info("{}业务数据库映射拼接的查询语句{}",sql);
                                                }
                                                //查询数据库获取字段名称和字段值
                                                if (DatabaseUtil2.conn==null||DatabaseUtil2.conn.isClosed()){
                                                    DatabaseUtil2.Connection(driver, url, username, password);
                                                    DatabaseUtil2.conn= DatabaseUtil2.getConnection();
                                                }
                                                // The query text is complete before
                                                // prepareStatement, so no parameters are bound; all
                                                // values are already part of the string.
                                                pStemt = DatabaseUtil2.conn.prepareStatement(sql);
                                                rs = pStemt.executeQuery();
                                                boolean ifrsnull=true;
                                                //遍历插入语句需要关联字表的字段名，类型，查询关联字表再查询数据表
                                                while (rs.next()){
                                                    // Declared per row, so each row the query
                                                    // returns gets its own INSERT below. The
                                                    // aggregate query of the element branch yields at
                                                    // most one row; the image branch can yield one row
                                                    // per matching image row.
                                                    List<DataThreadJoint>listDTJ=new ArrayList<>();
                                                    try {
                                                        ifrsnull=false;
                                                        // Fields are read in mapping order, so INSERT
                                                        // columns follow listElements. A field with no
                                                        // matching column in the result throws on getString,
                                                        // is logged, and is left out while the other fields
                                                        // of the row are still used.
                                                        for (int l = 0; l <listElements.size() ; l++) {
                                                            try {
                                                                DataThreadJoint dtj=new DataThreadJoint();
                                                                String  name=listElements.get(l).getFieldName();
                                                                String  elementKey=listElements.get(l).getElementKey();
                                                                String StationAddr=rs.getString(name+"");  //获取对应的字段值
                                                                if (Listener.isPrint){
                                                                    LOG.info("业务数据映射读取数据拼接信息，报文id："+OrgrecordId+"，字段名称："+name+"，字段值："+StationAddr+"，类型："+elementKey);
                                                                }
                                                                //普通要素的值非数值且不为空时，按存储规则处理：2存NULL，3存0，其他存原值
                                                                if (str(elementKey)&&(!isNumber(StationAddr)&&StrUtil.isNotEmpty(StationAddr))){
                                                                    //判断运行规则
                                                                    if ("2".equals(storageRules)){
                                                                        dtj.setKey(name);
                                                                        dtj.setValue(null);
                                                                    }else if ("3".equals(storageRules)){
                                                                        dtj.setKey(name);
                                                                        dtj.setValue("0");
                                                                    }else {
                                                                        dtj.setKey(name);
                                                                        dtj.setValue(StationAddr);
                                                                    }
                                                                }else {
                                                                    // Special keys, numeric values and empty values are
                                                                    // kept as read; an empty value later becomes an
                                                                    // unquoted null in the INSERT. Example: "abc" on an
                                                                    // ordinary key gives null under rule 2, "0" under
                                                                    // rule 3 and "abc" otherwise; "-3.25" is kept under
                                                                    // any rule.
                                                                    dtj.setKey(name);
                                                                    dtj.setValue(StationAddr);
                                                                }
                                                                if (Listener.isPrint){
                                                                    LOG.info("业务数据映射读取数据拼接信息，报文id："+OrgrecordId+dtj.toString());
                                                                }
                                                                listDTJ.add(dtj);
                                                                // The JSON text serves only the log lines that
                                                                // follow; the INSERT is built from listDTJ itself.
                                                                String join= JSON.toJSONString(listDTJ).toString();
                                                                if (Listener.isPrint){
                                                                    LOG.info("业务数据映射读取数据拼接信息"+OrgrecordId+":"+join);
                                                                }
                                                            }catch (Exception e){
                                                                ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                                e.printStackTrace(new PrintStream(baos));
                                                                // 转换成字符串
                                                                String exception= baos.toString();
                                                                LOG.info("业务数据映射读取数据"+exception);
                                                            }
                                                        }
                                                        String join=  JSON.toJSONString(listDTJ).toString();
                                                        if (Listener.isPrint){
                                                            LOG.info("业务数据映射读取数据拼接信息"+OrgrecordId+":"+join);
                                                        }
                                                    }catch (Exception e){
                                                        ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                        e.printStackTrace(new PrintStream(baos));
                                                        // 转换成字符串
                                                        String exception= baos.toString();
                                                        LOG.info("业务数据映射读取数据"+exception);
                                                    }
                                                // A row was read, so ifrsnull is false here. When no
                                                // row passes the filter, nothing is inserted for this
                                                // table.
                                                if(ifrsnull){
                                                    continue;
                                                }
                                                // biaoji counts the pairs handled so far, so the
                                                // last pair is written without a trailing comma.
                                                int biaoji=0;
                                                String insetsql="";
                                                String insetsql1="";
                                                // The SQL Server driver class gets the table as
                                                // [db].[dbo].[table] with bracketed columns; any
                                                // other driver gets the bare table and column names.
                                                if ("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(dbDriver)){
                                                    insetsql1="INSERT INTO ["+dbName+"].[dbo].["+tablename+"] (";
                                                }else {
                                                    insetsql1="INSERT INTO "+tablename+" (";
                                                }

                                                // The column list and the value list are kept in
                                                // separate strings and joined only after all pairs
                                                // are added, so positions stay aligned.
                                                String insetsql2=") VALUES (";
                                                String insetsql3=")";
                                                int bool=0;
                                                if (listDTJ==null ){
                                                    continue;
                                                }
                                                // Pairs are emitted in listDTJ order; a pair whose
                                                // handling throws is logged and the loop moves on to
                                                // the next one.
                                                for (DataThreadJoint dataThreadJoint:listDTJ){
                                                    try {
                                                        String key=dataThreadJoint.getKey();
                                                        String value=dataThreadJoint.getValue();
                                                        biaoji++;
                                                        if (biaoji==listDTJ.size()){
                                                            if ("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(dbDriver)){
                                                                insetsql1=insetsql1+"["+key+"]";
                                                            }else {
                                                                insetsql1=insetsql1+key;
                                                            }
                                                            // Non-empty values become quoted literals through
                                                            // sqlLiteral with the target driver; null or empty
                                                            // values are written as the bare keyword null.
                                                            if (value!=null&&!"".equals(value)){
                                                                insetsql2=insetsql2+sqlLiteral(value,dbDriver);
                                                            }else {
                                                                insetsql2=insetsql2+null;
                                                                bool++;
                                                            }
                                                        }else {
                                                            if ("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(dbDriver)){
                                                                insetsql1=insetsql1+"["+key+"],";
                                                            }else {
                                                                insetsql1=insetsql1+key+",";
                                                            }
                                                            if (value!=null&&!"".equals(value)){
                                                                insetsql2=insetsql2+sqlLiteral(value,dbDriver)+",";
                                                            }else {
                                                                insetsql2=insetsql2+null+",";
                                                            }
                                                        }
                                                    }catch (Exception e){
                                                        ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                        e.printStackTrace(new PrintStream(baos));
                                                        // 转换成字符串
                                                        String exception= baos.toString();
                                                        LOG.info("业务数据映射读取数据"+exception);
                                                    }
                                                }
                                                // Example with a MySQL driver, table t and pairs
                                                // a="5", b="": INSERT INTO t (a,b) VALUES
                                                // ('5',null). With the SQL Server driver and
                                                // database D: INSERT INTO [D].[dbo].[t] ([a],[b])
                                                // VALUES ('5',null).
                                                insetsql=insetsql1+insetsql2+insetsql3;
                                                // Finds the queue for this database id. At 500 or
                                                // more pending entries the thread sleeps 3 seconds at
                                                // a time until the queue drops below 500; then the
                                                // statement is added and the scan stops.
                                                for (Map.Entry<Integer, Queue> entry : Listener.map.entrySet()) {
                                                    try {
                                                        int id=entry.getKey();
                                                        if (id==databaseid){
                                                            Queue listString1=entry.getValue();
                                                            while (listString1.size()>=500){
                                                                Thread.sleep(3000);
                                                            }
                                                            if (( listString1.size())<500){
                                                                // The queued item carries the record id, the
                                                                // finished statement and the record's receive time.
                                                                DataThread dt=new  DataThread();
                                                                dt.setId(OrgrecordId);
                                                                dt.setSql(insetsql);
                                                                dt.setRecvTime(recvTime);
                                                                if (bool!=listDTJ.size()&&dt!=null){
                                                                    listString1.add(dt);
                                                                }
                                                                if (listString1!=null&&listString1.size()>0){
                                                                    Listener.map.put(id,listString1);
                                                                }
                                                                break;
                                                            }else {
                                                                Thread.sleep(3000);
                                                            }
                                                        }
                                                    }catch (Exception e){
                                                        ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                        e.printStackTrace(new PrintStream(baos));
                                                        // 转换成字符串
                                                        String exception= baos.toString();
                                                        LOG.info("业务数据映射读取数据"+exception);
                                                    }
                                                }
                                                }
                                                // Closed after all rows have been turned into
                                                // statements and queued, before the next table
                                                // reuses these fields.
                                                rs.close();
                                                pStemt.close();
                                                LOG.info("报文"+OrgrecordId+"针对表"+tablename+"拼接完毕"+df.dateTimeToStrLong(new Date()));
                                            }catch (Exception e){
                                                ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                e.printStackTrace(new PrintStream(baos));
                                                // 转换成字符串
                                                String exception= baos.toString();
                                                LOG.info("业务数据映射读取数据"+exception);
                                            }
                                        }
                                    }else {
                                        System.out.println("DataJoint没有要素映射信息！！");
                                    }
                                    // The special-treatment step has its own try, so a failure
                                    // here leaves the INSERT statements already queued for this
                                    // record in place.
                                    try {
                                        // Special treatment is keyed 4 in
                                        // Listener.specialtreatmentMap; a missing key or false
                                        // skips both updates. When on, both run once per record
                                        // after all mapped tables and use the same connection and
                                        // queue as the INSERT statements.
                                        if (Listener.specialtreatmentMap.get(4) !=null && Listener.specialtreatmentMap.get(4)){
                                            //特殊处理的表，存入最新监测记录
                                            //----------------------------------inset最新监测记录开始----------------------------------------------------------------
                                            String shaya_bs_newest_record_sql="SELECT a.* FROM (SELECT ";
                                            // Same station-number rendering as the mapped queries,
                                            // aliased code so the UPDATE can match rows by it;
                                            // other coding values add no code column.
                                            if ("8".equals(stationCoding)){
                                                shaya_bs_newest_record_sql=shaya_bs_newest_record_sql+"substring( ri.station_rtuno,- 8 ) AS code,";
                                            }else  if("10".equals(stationCoding)){
                                                shaya_bs_newest_record_sql=shaya_bs_newest_record_sql+"LPAD(ri.station_rtuno,10,'0') AS code,";
                                            }
                                            // Elements 0X27, 0XFF04 and 0X39 of this record feed
                                            // flow, total_quantity and monitor_level, and NOW()
                                            // fills last_updated. The aggregate has no GROUP BY,
                                            // so the inner query gives one row, and the outer
                                            // filter keeps it only when one of the three measures
                                            // is non-empty.
                                            shaya_bs_newest_record_sql=shaya_bs_newest_record_sql+"tbe.DataTime AS monitor_time,NOW() AS last_updated,max( CASE WHEN tbe.elementtype = '0X27' THEN tbe.DataContent ELSE '' END ) AS flow,max( CASE WHEN tbe.elementtype = '0XFF04' THEN tbe.DataContent ELSE '' END ) AS total_quantity,max( CASE WHEN tbe.elementtype = '0X39' THEN tbe.DataContent ELSE '' END ) AS monitor_level FROM t_bll_element tbe LEFT JOIN rtu_info ri ON ri.station_id = tbe.StationAddr  WHERE tbe.orgRecordId = "+OrgrecordId+" ) AS a WHERE 1 = 1 AND (a.flow != '' OR a.total_quantity != '' OR a.monitor_level != '');";
                                            System.out.println(shaya_bs_newest_record_sql);
                                            if (Listener.isPrint){
                                                LOG.info("{}查询语句shaya_bs_newest_record_sql{}",shaya_bs_newest_record_sql);
                                            }
                                            //查询数据库获取字段名称和字段值
                                            if (DatabaseUtil2.conn==null||DatabaseUtil2.conn.isClosed()){
                                                DatabaseUtil2.Connection(driver, url, username, password);
                                                DatabaseUtil2.conn= DatabaseUtil2.getConnection();
                                            }
                                            pStemt = DatabaseUtil2.conn.prepareStatement(shaya_bs_newest_record_sql);
                                            rs = pStemt.executeQuery();
                                            // insetsql stays null when no row comes back;
                                            // sqlisnull turns true once any column adds an
                                            // assignment, and only then is the statement queued.
                                            String insetsql=null;
                                            boolean sqlisnull=false;
                                            //遍历查询结果拼接修改语句
                                            while (rs.next()){
                                                try {
                                                    String code=rs.getString("code");
                                                    // Each non-blank column adds "col=literal,", and
                                                    // last_updated comes last without a comma. Example:
                                                    // flow 3.2 and code 00012345 give UPDATE
                                                    // shaya_bs_newest_record SET
                                                    // flow='3.2',monitor_time=...,last_updated=... where
                                                    // if_automatic = 'automatic' and code='00012345';
                                                    insetsql="UPDATE  shaya_bs_newest_record SET ";
                                                    String flow=rs.getString("flow");
                                                    // isNotBlank skips null, empty and whitespace-only
                                                    // values, which is what the query's else '' produces
                                                    // for a missing element.
                                                    if (StrUtil.isNotBlank(flow)){
                                                        insetsql=insetsql+"flow="+sqlLiteral(flow,dbDriver)+",";
                                                        sqlisnull=true;
                                                    }
                                                    String total_quantity=rs.getString("total_quantity");
                                                    if (StrUtil.isNotBlank(total_quantity)){
                                                        insetsql=insetsql+"total_quantity="+sqlLiteral(total_quantity,dbDriver)+",";
                                                        sqlisnull=true;
                                                    }
                                                    String monitor_level=rs.getString("monitor_level");
                                                    if (StrUtil.isNotBlank(monitor_level)){
                                                        insetsql=insetsql+"monitor_level="+sqlLiteral(monitor_level,dbDriver)+",";
                                                        sqlisnull=true;
                                                    }
                                                    String monitor_time=rs.getString("monitor_time");
                                                    if (StrUtil.isNotBlank(monitor_time)){
                                                        insetsql=insetsql+"monitor_time="+sqlLiteral(monitor_time,dbDriver)+",";
                                                        sqlisnull=true;
                                                    }
                                                    String last_updated=rs.getString("last_updated");
                                                    if (StrUtil.isNotBlank(last_updated)){
                                                        insetsql=insetsql+"last_updated="+sqlLiteral(last_updated,dbDriver);
                                                        sqlisnull=true;
                                                    }
                                                    // Only rows marked if_automatic = 'automatic' with
                                                    // the same code are updated; the code literal goes
                                                    // through sqlLiteral like the values.
                                                    insetsql=insetsql+" where  if_automatic = 'automatic' and code="+sqlLiteral(code,dbDriver)+";";
                                                }catch (Exception e){
                                                    ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                    e.printStackTrace(new PrintStream(baos));
                                                    // 转换成字符串
                                                    String exception= baos.toString();
                                                    LOG.info("业务数据映射读取数据"+exception);
                                                }
                                            }
                                            rs.close();
                                            pStemt.close();
                                            System.out.println(insetsql);
                                            if (Listener.isPrint){
                                                LOG.info("{}修改语句shaya_bs_newest_record_sql{}",insetsql);
                                            }
                                            // Same bounded queue handling as for the INSERT: with
                                            // fewer than 500 entries the statement is queued;
                                            // otherwise the thread waits in 3-second steps until
                                            // there is room and then queues it.
                                            if (sqlisnull){
                                                for (Map.Entry<Integer, Queue> entry : Listener.map.entrySet()) {
                                                    try {
                                                        int id=entry.getKey();
                                                        if (id==databaseid){
                                                            Queue listString1=entry.getValue();
                                                            while (listString1.size()>=500){
                                                                Thread.sleep(3000);
                                                            }
                                                            if (( listString1.size())<500){
                                                                // Unlike the INSERT items, this one carries no
                                                                // receive time, only the record id and the UPDATE
                                                                // statement.
                                                                DataThread dt=new  DataThread();
                                                                dt.setId(OrgrecordId);
                                                                dt.setSql(insetsql);
                                                                listString1.add(dt);
                                                                Listener.map.put(id,listString1);
                                                                break;
                                                            }else {
                                                                Thread.sleep(3000);
                                                            }
                                                        }
                                                    }catch (Exception e){
                                                        ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                        e.printStackTrace(new PrintStream(baos));
                                                        // 转换成字符串
                                                        String exception= baos.toString();
                                                        LOG.info("业务数据映射读取数据"+exception);
                                                    }
                                                }
                                            }
                                            //----------------------------------inset最新监测记录结束----------------------------------------------------------------

                                            //----------------------------------inset最新图片开始----------------------------------------------------------------
                                            String shaya_bs_newest_image_sql="SELECT a.* FROM (SELECT ";
                                            if ("8".equals(stationCoding)){
                                                shaya_bs_newest_image_sql=shaya_bs_newest_image_sql+"substring( ri.station_rtuno,- 8 ) AS code,";
                                            }else  if("10".equals(stationCoding)){
                                                shaya_bs_newest_image_sql=shaya_bs_newest_image_sql+"LPAD(ri.station_rtuno,10,'0') AS code,";
                                            }
                                            // The image query is not aggregated, so it returns one
                                            // row per image of the record whose address, name or
                                            // image_time is non-empty; insetsql1 is rebuilt for
                                            // each row, so only the statement from the last row is
                                            // queued.
                                            shaya_bs_newest_image_sql=shaya_bs_newest_image_sql+"tbe.datatime AS image_time,NOW() AS  last_updated,tbe.img_url AS address,tbe.img_name AS name FROM t_bll_img tbe LEFT JOIN rtu_info ri ON ri.station_id = tbe.stationid  WHERE tbe.msg_id = "+OrgrecordId+" ) AS a WHERE 1 = 1 AND (a.address != '' OR a.name != '' OR a.image_time != '' );";
                                            System.out.println(shaya_bs_newest_image_sql);
                                            if (Listener.isPrint){
                                                LOG.info("{}查询语句shaya_bs_newest_record_sql{}",shaya_bs_newest_image_sql);
                                            }
                                            //查询数据库获取字段名称和字段值
                                            if (DatabaseUtil2.conn==null||DatabaseUtil2.conn.isClosed()){
                                                DatabaseUtil2.Connection(driver, url, username, password);
                                                DatabaseUtil2.conn= DatabaseUtil2.getConnection();
                                            }
                                            pStemt = DatabaseUtil2.conn.prepareStatement(shaya_bs_newest_image_sql);
                                            rs = pStemt.executeQuery();
                                            // insetsql1 and sqlisnull1 play the same roles for the
                                            // image update that insetsql and sqlisnull play for
                                            // the record update.
                                            String insetsql1=null;
                                            //遍历查询结果拼接修改语句
                                            boolean sqlisnull1=false;
                                            while (rs.next()){
                                                try {
                                                    String code=rs.getString("code");
                                                    // Columns are appended in the order address, name,
                                                    // last_updated, image_time, and blank ones are
                                                    // skipped.
                                                    insetsql1="UPDATE  shaya_bs_newest_image SET ";
                                                    String address=rs.getString("address");
                                                    if (StrUtil.isNotBlank(address)){
                                                        insetsql1=insetsql1+"address="+sqlLiteral(address,dbDriver)+",";
                                                        sqlisnull1=true;
                                                    }
                                                    String name=rs.getString("name");
                                                    if (StrUtil.isNotBlank(name)){
                                                        insetsql1=insetsql1+"name="+sqlLiteral(name,dbDriver)+",";
                                                        sqlisnull1=true;
                                                    }
                                                    String last_updated=rs.getString("last_updated");
                                                    if (StrUtil.isNotBlank(last_updated)){
                                                        insetsql1=insetsql1+"last_updated="+sqlLiteral(last_updated,dbDriver)+",";
                                                        sqlisnull1=true;
                                                    }
                                                    String image_time=rs.getString("image_time");
                                                    if (StrUtil.isNotBlank(image_time)){
                                                        // image_time is appended last without a comma;
                                                        // when it is absent the trailing comma is removed
                                                        // below.
                                                        insetsql1=insetsql1+"image_time="+sqlLiteral(image_time,dbDriver);
                                                        sqlisnull1=true;
                                                    }
                                                    insetsql1=StrUtil.removeSuffix(insetsql1,",");
                                                    // Unlike the record update, this statement matches
                                                    // on code alone, with no if_automatic condition.
                                                    insetsql1=insetsql1+" where code="+sqlLiteral(code,dbDriver)+";";
                                                }catch (Exception e){
                                                    ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                    e.printStackTrace(new PrintStream(baos));
                                                    // 转换成字符串
                                                    String exception= baos.toString();
                                                    LOG.info("业务数据映射读取数据"+exception);
                                                }
                                            }
                                            rs.close();
                                            pStemt.close();
                                            if (Listener.isPrint){
                                                LOG.info("{}修改语句shaya_bs_newest_record_sql{}",insetsql1);
                                            }
                                            if (sqlisnull1){
                                                for (Map.Entry<Integer, Queue> entry : Listener.map.entrySet()) {
                                                    try {
                                                        int id=entry.getKey();
                                                        if (id==databaseid){
                                                            Queue listString1=entry.getValue();
                                                            while (listString1.size()>=500){
                                                                Thread.sleep(3000);
                                                            }
                                                            if (( listString1.size())<500){
                                                                DataThread dt=new  DataThread();
                                                                dt.setId(OrgrecordId);
                                                                dt.setSql(insetsql1);
                                                                listString1.add(dt);
                                                                Listener.map.put(id,listString1);
                                                                break;
                                                            }else {
                                                                Thread.sleep(3000);
                                                            }
                                                        }
                                                    }catch (Exception e){
                                                        ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                                        e.printStackTrace(new PrintStream(baos));
                                                        // 转换成字符串
                                                        String exception= baos.toString();
                                                        LOG.info("业务数据映射读取数据"+exception);
                                                    }
                                                }
                                            }
                                            //----------------------------------inset最新图片结束----------------------------------------------------------------
                                        }
                                    }catch (Exception e){
                                        ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                        e.printStackTrace(new PrintStream(baos));
                                        // 转换成字符串
                                        String exception= baos.toString();
                                        LOG.info("业务数据映射读取数据"+exception);
                                    }
                                }

                            }catch (Exception e){
                                ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                                e.printStackTrace(new PrintStream(baos));
                                // 转换成字符串
                                String exception= baos.toString();
                                LOG.info("业务数据映射读取数据"+exception);
                            }
                        }
                        // Logged once per database, after all records of the batch have been
                        // handled for it.
                        LOG.info("100条拼接完开始下一个100条时间"+df.dateTimeToStrLong(new Date()) );
                    }catch (Exception e){
                        ByteArrayOutputStream  baos=new ByteArrayOutputStream();
                        e.printStackTrace(new PrintStream(baos));
                        // 转换成字符串
                        String exception= baos.toString();
                        LOG.info("业务数据映射读取数据"+exception);
                    }
                }
               }else {
                   System.out.println("没有数据库映射信息！！");
               }
            }
        }catch (Exception e){
            ByteArrayOutputStream  baos=new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(baos));
            // 转换成字符串
            String exception= baos.toString();
            LOG.info("业务数据映射读取数据"+exception);
        }finally {
            // DatabaseUtil2.conn is static and shared, so closing it here means the next call
            // reopens it at the start.
            DatabaseUtil2.closeConnection(DatabaseUtil2.conn );
        }
    }
    /**
     * Keys are compared case-sensitively, so "0xf0" counts as ordinary, and null also returns
     * true. Only keys returning true are subject to the storage rule in informationselect.
     */
    public boolean str(String elementtype){
        //特殊要素类型返回false，普通要素返回true
        if ("0XF0".equals(elementtype)){
            return false;
        }else if ("0XFFFFFF".equals(elementtype)){
            return false;
        } else if ("0XF1".equals(elementtype)){
            return false;
        }  else if ("0xQQQQQQQQ".equals(elementtype)){
            return false;
        }  else if ("0XF3".equals(elementtype)){
            return false;
        }
        return true;
    }


    //数字型判断
    public  boolean isNumber(String str) {
        // Optional minus, then digits, then optionally a dot followed by more digits.
        // "12" and "-3.25" match; "", ".5" and "abc" do not. A null argument throws.
        String regex = "^-?[0-9]+(\\.[0-9]+)?$";
        // Exponents, a leading plus sign and surrounding spaces do not match, so "1e5", "+3" and "
        // 7" count as non-numeric and fall under the storage rule.
        return str.matches(regex);
    }

    //字符串常量转义：单引号加倍，MySQL/MariaDB同时转义反斜杠
    private String sqlLiteral(String value, String dbDriver) {
        // String.valueOf turns a null value into the text null, so the literal becomes 'null'.
        String escaped = String.valueOf(value);
        // The driver name is matched by substring, so any driver class containing mysql or mariadb
        // gets backslash escaping, and a null driver skips it.
        if (dbDriver != null && (dbDriver.contains("mysql") || dbDriver.contains("mariadb"))) {
            escaped = escaped.replace("\\", "\\\\");
        }
        // Example: a'b\c becomes 'a''b\\c' with a MySQL driver and 'a''b\c' with any other driver.
        escaped = escaped.replace("'", "''");
        return "'" + escaped + "'";
    }
}
