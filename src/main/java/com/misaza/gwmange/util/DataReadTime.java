/*
 * Re-reads stored business records for a requested time range and database, fetching them in
 * batches by id and passing each batch to DataJoint. A single informationselect call resets the
 * shared static flags, opens a pooled connection, resolves the database and table mappings, picks
 * a starting id and then loops. The static status, statusDataReadTime and done fields are visible
 * to other code. cancel() clears done so the loop stops after its current pass.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.dao.BllOrgrecordMapper;
import com.misaza.gwmange.dao.ParaDataallocationMapper;
import com.misaza.gwmange.dao.ParaDatabaseMapper;
import com.misaza.gwmange.dao.ParaSumMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.ParaDataallocation;
import com.misaza.gwmange.pojo.ParaDatabase;
import com.misaza.gwmange.pojo.ParaSum;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class DataReadTime {
    
	/**
	 * Mapper beans are looked up by name from the application context.
	 */
	public DataReadTime() {
		pdadao = (ParaDataallocationMapper) ApplicationContextUtil.getBean("pdadao");
		psdao = (ParaSumMapper) ApplicationContextUtil.getBean("psdao");
		pdbdao = (ParaDatabaseMapper) ApplicationContextUtil.getBean("pdbdao");
		bodao = (BllOrgrecordMapper) ApplicationContextUtil.getBean("bodao");
	}
	
	private static final Logger LOG = LoggerFactory.getLogger(DataReadTime.class);
	@Autowired
	private ParaDatabaseMapper pdbdao;
	
	@Autowired
	private ParaDataallocationMapper pdadao;
	
	@Autowired
	private ParaSumMapper psdao;
	
	@Autowired
	private BllOrgrecordMapper bodao;
	
	PreparedStatement pStemt = null;
	//本地未定义数据  默认0
	private int Nowid = 0; 
	 public static String status = "0";
	 public static String statusDataReadTime = "1";
	public static int num = 0;
	public static boolean done = true;
	 ResultSet rs = null;
	 Connection con = null;
	 Statement stat = null;
    
	/**
	 * Runs the whole read synchronously on the calling thread and returns only when the loop ends
	 * or a failure resets the flags.
	 */
	public void informationselect(HttpServletRequest request) {
		done = true;
		statusDataReadTime = "1";
		num = 0;
		status = "1";
		System.out.println("jinruDataReadTime");
		Listener.sdataWriteFetch.setDataWriteFetch(true);
		
		Database dd=new Database();
		Properties prop=dd.DatabaseConnection();
		String url = (String) prop.get("jdbc.url");
		String driver = (String) prop.get("jdbc.driverClassName");
		String username = (String) prop.get("jdbc.username");
		String password = (String) prop.get("jdbc.password");
		
		
		String startTime = request.getParameter("startTime");
		String endTime = request.getParameter("endTime");
		List<ParaSum> Sum = psdao.listSum();
		// Only the first ParaSum row's create time is used, as the reference time for both hour
		// differences below.
		Date cr = Sum.get(0).getCreateTime();
		DateFormat df = new DateFormat();
		String time = df.dateTimeToStrLong(cr);
		// The signs of timeE and timeS choose the branches below.
		int timeE = df.timeDifferenceHH(time, endTime);
		int timeS = df.timeDifferenceHH(time, startTime);
		try {
			//    	1、获取数据库连接（业务库连接）
			String biao = "";
			// The pool is built once; later calls treat "1" as an already working connection.
			if(DatabaseUtil2.dataSource==null){
				biao=DatabaseUtil2.Connection(driver,url,username,password);//连接数据库
			}else{
				biao="1";
			}
            
            if("1".equals(biao)){
            	// An open connection is reused and a closed or missing one is replaced from the
            	// pool.
            	if(con == null || con.isClosed()) {
                     con = DatabaseUtil2.getConnection();
                   }
            
//            2、根据数据库映射表找到数据库  用来查询数据
            int databasename = Integer.parseInt(request.getParameter("databasename"));
         	 List<ParaDatabase> listdatabase = pdbdao.selectdatabase(databasename);
         	 if(listdatabase != null && listdatabase.size()>0) {
         		 int databaseid = listdatabase.get(0).getId();
         		 
//         		 3、 根据表映射表找到表
         		 List<ParaDataallocation> listTablename = pdadao.listTablename(databaseid);
         		 if(listTablename.size()>0) {
         			 
         			 //确定本次读取的起始ID
         			 if(timeE < 0) {
         				 status = "0";
         				 Listener.sdataWriteFetch.exit();
         				 LOG.info("此时间段数据已经补全！！");
         			 }else if(timeS < 0) {
         				 List<BllOrgrecord> listBllOrgrecord1 = bodao.listBllOrgrecord1(time, endTime);
         				 Nowid = listBllOrgrecord1.get(0).getId();
         			 }else {
         				 List<BllOrgrecord> listBllOrgrecord1 = bodao.listBllOrgrecord1(startTime, endTime);
         				 Nowid = listBllOrgrecord1.get(0).getId();
         			 }
        			 
        			 	// Ends when done is cleared, either below or by cancel().
        			 	while (done) {
				try {
					System.out.println("数据开始ID==="+Nowid);
         			
        				 List<BllOrgrecord> listBllOrgrecord = null;
        				 // timeE is fixed before the loop, so this branch ends the loop on its
        				 // first pass.
        				 if(timeE < 0) {
        					 status = "0";
        					 statusDataReadTime = "0";
        					 done = false;
        					 Listener.sdataWriteFetch.exit();
        					 LOG.info("此时间段数据已经补全！！");
        					 continue;
        				 }else {       
        					 statusDataReadTime = "1";
        					 if(timeS < 0) {
        						 // Nowid is passed as the position to read from, so each pass
        						 // continues from the last batch.
        						 listBllOrgrecord = bodao.listBllOrgrecordTime100(time, endTime, Nowid);
        					 }else{
        						 listBllOrgrecord = bodao.listBllOrgrecordTime100(startTime, endTime, Nowid);
        						 
        					 }
        				 }
        			if(listBllOrgrecord.size()>0) {
        				int ListSize = listBllOrgrecord.size();
        					
        				// The last record's id becomes the next starting point. For example, a
        				// batch ending at id 250 makes the next query use 250.
        				int NowID = listBllOrgrecord.get(ListSize-1).getId();
        				Nowid = NowID;
        				//数据传输
        				DataJoint DJ = new DataJoint();
        				DJ.informationselect(listBllOrgrecord);
        			}
        			else{
        				//队列中仍有数据时继续等待
        				boolean bb = false;
        				try {
        					for (Map.Entry<Integer, Queue> entry : Listener.map.entrySet()) {  
        					    Queue listString1 = entry.getValue();  
        					    if(listString1.size()>0) {
        					    	bb = true;
        					    }
        					}
        				}catch(Exception e){
        					// The stack trace is captured as text so it can go into the log.
        					ByteArrayOutputStream baos = new ByteArrayOutputStream();
           					e.printStackTrace(new PrintStream(baos));    //将异常信息放在 baos 对象中
           					String exception = baos.toString();
           					LOG.info("业务数据映射读取数据"+exception);
        				}
        				
        				if(!bb) {
        					status = "0";
        					statusDataReadTime = "0";
        					done = false;
        					Listener.sdataWriteFetch.exit();
        				}
        			}         			    			
         			
				}catch(Exception e){
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
       					e.printStackTrace(new PrintStream(baos));    //将异常信息放在 baos 对象中
       					String exception = baos.toString();
       					LOG.info("业务数据映射读取数据"+exception);
					status = "0";
					done = false;
					statusDataReadTime = "0";
					Listener.sdataWriteFetch.exit();
				}
        			 	}
         		 }else {
         			status = "0";
  					done = false;
  					statusDataReadTime = "0";
  					Listener.sdataWriteFetch.exit();
         			 LOG.info("没有要素映射信息！！");				
         		 }
         	 }else {		 
         		status = "0";
 				done = false;
 				statusDataReadTime = "0";
 				Listener.sdataWriteFetch.exit();
         		 LOG.info("没有数据库映射信息！！");
         	 }
        
        
           
    	}else {
    		status = "0";
			done = false;
			statusDataReadTime = "0";
			Listener.sdataWriteFetch.exit();
    	}
		}catch(Exception e){
			status = "0";
			done = false;
			statusDataReadTime = "0";
			Listener.sdataWriteFetch.exit();
			
		}finally {
			 //	14、finally 关闭连接
			DatabaseUtil2.closeConnection(con);
			LOG.info("成功");
		      }
		
		
    }
    
    
    
    /**
     * Unlike the stop paths above, this sets no statusDataReadTime and does not call exit().
     */
    public void cancel() {
    	status = "0";
		done = false;
    }
    
}
