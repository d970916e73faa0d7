/*
 * Deletes old rows so that each group of tables keeps only the number of days set in the settings
 * record with id 1. dataGate covers gate data, dataReal covers real-time element data, and dataHty
 * covers element history, original records, firmware-update records, update messages, sensor
 * parameters and images. A null day count skips its whole group. Each delete runs in its own try
 * block, so one failing delete is logged with its stack trace and the rest still run.
 */
package com.misaza.gwmange.timertask;

import cn.hutool.core.date.DateUtil;

import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllGateMapper;
import com.misaza.gwmange.dao.BllImgMapper;
import com.misaza.gwmange.dao.BllOrgrecordMapper;
import com.misaza.gwmange.dao.BllSensorparameterMapper;
import com.misaza.gwmange.dao.BllUpdateMsgMapper;
import com.misaza.gwmange.dao.BllUpdatefirwareMapper;
import com.misaza.gwmange.dao.ParaCommeqipMapper;
import com.misaza.gwmange.dao.SysCompanylogoMapper;
import com.misaza.gwmange.pojo.SysCompanylogo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataManageTask {
	
	 private static final Logger LOG = LoggerFactory.getLogger(DataManageTask.class);
	
	@Autowired
    BllElementMapper bedao;
	@Autowired
    BllImgMapper imgdao;
	@Autowired
    BllOrgrecordMapper bodao;
	@Autowired
	BllUpdatefirwareMapper bupfiledao;
	@Autowired
	BllUpdateMsgMapper bumgdao;
	@Autowired
	BllGateMapper gateDao;
	@Autowired
	BllSensorparameterMapper bspdao;	
	@Autowired
	ParaCommeqipMapper pceqdao;
    @Autowired
    SysCompanylogoMapper sysCompanylogoMapper;
	
	public void run(){       
		// If no record with id 1 is found, the first getter throws outside any try block and
		// nothing is deleted.
		SysCompanylogo sl = sysCompanylogoMapper.selectSysCompanylogo(1);
		Integer dataGate = sl.getDataGate();
		// One "now" is taken and shared, so every cutoff in this run is measured from the same
		// moment.
		Date time = DateUtil.date();

		if (dataGate!=null){
			try{
				// The cutoff is now minus the day count at the same time of day; e.g. 30 gives the
				// moment 30 days ago. Zero gives now, and a negative count moves the cutoff into
				// the future.
				Date dataGatedata = DateUtil.offsetDay(time, -dataGate);
				LOG.info("gate保留"+dataGate+"天；删除时间"+dataGatedata);
				
				gateDao.delhtydata(dataGatedata);//删除语句
			}catch(Exception e){
		        // The stack trace is printed into an in-memory buffer so it can go into the log
		        // message as text.
		        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		        e.printStackTrace(new PrintStream(baos)); 
		        String exception = baos.toString(); 
				LOG.info("gate保留"+dataGate+"天；删除时报错"+exception);
			}
             
		}
		Integer dataReal = sl.getDataReal();
		if (dataReal!=null){
			try{
			Date dataRealdata = DateUtil.offsetDay(time, -dataReal);
				LOG.info("t_bll_element保留"+dataReal+"天；删除时间"+dataRealdata);
			
				// The real-time group uses its own delete method on the element mapper, separate
				// from the history delete below.
				bedao.delhtydata7(dataRealdata);//删除语句
			}catch(Exception e){
		        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		        e.printStackTrace(new PrintStream(baos)); 
		        String exception = baos.toString(); 
			LOG.info("t_bll_element保留"+dataReal+"天；删除时报错"+exception);
			}
		}
		Integer dataHty = sl.getDataHty();
		if (dataHty!=null){
			// The history cutoff is computed once, outside the try blocks, and reused by all six
			// deletes in this group.
			Date dataHtydata = DateUtil.offsetDay(time, -dataHty);
			try{
				LOG.info("t_bll_element_hty保留"+dataHty+"天；删除时报错"+dataHtydata);	
				bedao.delhtydata(dataHtydata);//删除语句
			}catch(Exception e){
		        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		        e.printStackTrace(new PrintStream(baos)); 
		        String exception = baos.toString(); 
				LOG.info("t_bll_element_hty保留"+dataHty+"天；删除时报错"+exception);					
			}	
			try{
				LOG.info("t_bll_orgrecord保留"+dataHty+"天；删除时报错"+dataHtydata);	
				bodao.delhtydata(dataHtydata);//删除语句
			}catch(Exception e){
		        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		        e.printStackTrace(new PrintStream(baos)); 
		        String exception = baos.toString(); 
				LOG.info("t_bll_orgrecord保留"+dataHty+"天；删除时报错"+exception);
			}
			try{
                LOG.info("t_bll_updatefirmware保留"+dataHty+"天；删除时报错"+dataHtydata);	
				bupfiledao.delhtydata(dataHtydata);//删除语句
			}catch(Exception e){
		        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		        e.printStackTrace(new PrintStream(baos)); 
		        String exception = baos.toString(); 
				LOG.info("t_bll_updatefirmware保留"+dataHty+"天；删除时报错"+exception);
			}
			try{
				LOG.info("t_bll_updatemsg保留"+dataHty+"天；删除时报错"+dataHtydata);	
				bumgdao.delhtydata(dataHtydata);//删除语句
			}catch(Exception e){
		        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		        e.printStackTrace(new PrintStream(baos)); 
		        String exception = baos.toString(); 
				LOG.info("t_bll_updatemsg保留"+dataHty+"天；删除时报错"+exception);
			}
			try{
				LOG.info("t_bll_sensorparameter保留"+dataHty+"天；删除时报错"+dataHtydata);	
				bspdao.delhtydata(dataHtydata);//删除语句
			}catch(Exception e){
		        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		        e.printStackTrace(new PrintStream(baos)); 
		        String exception = baos.toString(); 
				LOG.info("t_bll_sensorparameter保留"+dataHty+"天；删除时报错"+exception);
			}
			try{
				LOG.info("t_bll_img保留"+dataHty+"天；删除时报错"+dataHtydata);	
				// Image rows use their own delete method on the image mapper but the same history
				// cutoff.
				imgdao.delImgdata(dataHtydata);//删除语句
			}catch(Exception e){
		        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		        e.printStackTrace(new PrintStream(baos)); 
		        String exception = baos.toString(); 
				LOG.info("t_bll_img保留"+dataHty+"天；删除时报错"+exception);
			}
		}		


	}
	
}
