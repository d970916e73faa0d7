/*
 * Raises an SMS alarm when incoming data has stopped for 30 minutes or more, sending at most one
 * alarm per outage. The ParaSum record supplies the time of the latest data and an isAlarm flag.
 * Sending the alarm clears the flag, and any later run that finds data recent again sets it back
 * to 1. Any exception is logged with its stack trace, and the run ends.
 */
package com.misaza.gwmange.timertask;

import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllRegisterMapper;
import com.misaza.gwmange.dao.ParaSumMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.pojo.ParaSum;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.SendSms;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GwSmsTask {
	 private static final Logger LOG = LoggerFactory.getLogger(GwSmsTask.class);
	 
	 @Autowired
	 RtuInfoMapper rtuInfoDao;
	 
	 @Autowired
	 BllElementMapper bedao;
	 
	 @Autowired
	 private ParaSumMapper psdao;
	 	 
	 @Autowired
	 BllRegisterMapper bllRegisterMapper;

    //数据停止上报超过30分钟时发送一次短信告警
    public void run() {
	    try{
	      ParaSum ps = psdao.selectParaSum();
	      Date lastdateTime = ps.getCreateTime();
	      DateFormat df = new DateFormat();
	      Integer isAlarm = ps.getIsAlarm();
	      // The gap is computed on formatted date-time strings and logged as minutes.
	      int duration=df.timeDifferenceMM(df.dateTimeToStrLong(lastdateTime),df.dateTimeToStrLong(new Date()));

              if (duration >= 30){
                // isAlarm is an Integer, so a null value throws while unboxing and lands in the
                // catch below.
                if (isAlarm == 1){
                LOG.info("报文id:"+ps.getSum()+"/最新数据时间:"+df.dateTimeToStrLong(lastdateTime)+"/停止时间:"+duration+"min");
		
		        SendSms ss0 = new SendSms();
		        ss0.sendSms(duration+"","10000000001");        		
                SendSms ss2 = new SendSms();
		        ss2.sendSms(duration+"","10000000002");
		        SendSms ss3 = new SendSms();
		        ss3.sendSms(duration+"","10000000003");
		        // Clearing the flag stops further runs during the same outage from sending again.
		        ps.setIsAlarm(0);
    			psdao.updateParaSum(ps);
              }
            }
   	    else{

	        // While data is recent, the flag is set to 1 and saved on every run, which re-arms the
	        // alarm.
	        ps.setIsAlarm(1);
    			psdao.updateParaSum(ps);

     	}

	    
	    }catch (Exception e) {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
	        e.printStackTrace(new PrintStream(baos)); 
	        String exception = baos.toString(); 
	        LOG.info("StationStateTask："+exception);
	    }
    }
  
}
