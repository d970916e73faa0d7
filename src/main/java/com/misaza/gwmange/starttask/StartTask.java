/*
 * Spring-scheduled jobs, each on its own cron timer and most of them handing off to an injected
 * task bean. The class also holds public static state that other code can read or set. When
 * isInsert is set, the next insertData run writes a generated batch of hourly element rows to the
 * database. Some jobs check or reset shared state on Listener and SocketDAOUtil before or instead
 * of delegating.
 */
package com.misaza.gwmange.starttask;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.misaza.gwmanage.converter.DateTimeConverter;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.vo.ServerStateVO;
import com.misaza.gwmange.pojo.vo.TokenVO;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.timertask.CalcuWaterVolumeTask;
import com.misaza.gwmange.timertask.ControGateTask;
import com.misaza.gwmange.timertask.DataManageTask;
import com.misaza.gwmange.timertask.GwSmsTask;
import com.misaza.gwmange.timertask.OverdueTokenTask;
import com.misaza.gwmange.timertask.ServerTimingTask;
import com.misaza.gwmange.timertask.SuliceTimerTask;
import com.misaza.gwmange.util.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class StartTask {

	private static final Logger LOG = LoggerFactory.getLogger(StartTask.class);
	@Autowired
	ServerTimingTask timing;
	public static boolean isStart=true;
	/**
	 * When true, the next insertData tick clears it and writes one generated batch.
	 */
	public static boolean isInsert=false;
	public static ConcurrentMap<String, Date> mapdate = new ConcurrentHashMap<>();
	public static ConcurrentMap<String, String> mapid= new ConcurrentHashMap<>();
	@Autowired
	SuliceTimerTask suliceTask;
	@Autowired
	ControGateTask controGateTask;
	@Autowired
	RtuInfoMapper rtuInfoDao;
	@Autowired
	BllElementMapper elementDAO;
	@Autowired
	OverdueTokenTask overDueTokenTask;
	@Autowired
	CalcuWaterVolumeTask calcuWaterVolumeTask;
	@Autowired
	DataManageTask dataManageTask;
	@Autowired
	GwSmsTask gwSmsTask;
	
	
	public static List<TokenVO> tokenVOList = new ArrayList<TokenVO>();
	
	
	/**
	 * Runs at minute 0 and 30 of each hour; deletion runs when key 11 of specialtreatmentMap is
	 * absent or false.
	 */
	@Scheduled(cron = "0 0/30 * * * ? ")
	public void dataManageTask() {
		LOG.info("是否删除："+Listener.specialtreatmentMap.get(11)+Listener.specialtreatmentMap.get(11));
		if(Listener.specialtreatmentMap.get(11)==null||!Listener.specialtreatmentMap.get(11)) {
			LOG.info("开始删除");
			dataManageTask.run();
		}
	}
	
	/**
	 * Every five minutes.
	 */
	@Scheduled(cron = "0 0/5 * * * ? ")
	public void autoMapData() {
		timing.run();
	}
	
	/**
	 * Every two seconds.
	 */
	@Scheduled(cron = "0/2 * * * * ? ")
	public void autoSuliceTimerTask() {
		controGateTask.startRun();
	}
	
	/**
	 * At the top of every hour.
	 */
	@Scheduled(cron = "0 0 0/1 * * ? ")
	public void clearStation() {
		rtuInfoDao.updateNewstOnlineTypeALLRTU();
	}
	
	/**
	 * At 23:59 daily, a new empty map replaces the old one; code still holding the old reference
	 * keeps seeing the old entries.
	 */
	@Scheduled(cron = "0 59 23 * * ? ")
	public void autoClearLastMsgTask() {
		SocketDAOUtil.lastmsgMap = new HashMap<>();
	}
	
	/**
	 * Every five seconds, under the serverStateMap lock, each entry's hour and minute lists are
	 * converted (true for hours, false for minutes) and stored back, and hourMax and minuteMax are
	 * raised to the new list sizes. For example, hourMax 3 with 5 converted hours becomes 5, so
	 * both values keep a running peak.
	 */
	@Scheduled(cron = "0/5 * * * * ?")
	public void autoDataPressure() {
		synchronized (Listener.serverStateMap) {
			for (Integer key : Listener.serverStateMap.keySet()) {
				ServerStateVO serverStateVO = Listener.serverStateMap.get(key);
				List<DateTime> hours = serverStateVO.getHours();
				List<DateTime> minutes = serverStateVO.getMinutes();
				hours = DateTimeConverter.convert(hours,true);
				serverStateVO.setHours(hours);
				minutes = DateTimeConverter.convert(minutes,false);
				serverStateVO.setMinutes(minutes);
				Integer hourNum = hours.size();
				Integer minuteNum = minutes.size();
				if(serverStateVO.getHourMax()<hourNum) {
					serverStateVO.setHourMax(hourNum);
				}
				if(serverStateVO.getMinuteMax()<minuteNum) {
					serverStateVO.setMinuteMax(minuteNum);
				}
			}
		}
		
	}
	
	/**
	 * Every minute.
	 */
	@Scheduled(cron = "0 0/1 * * * ?")
	public void overdueToken() {
		overDueTokenTask.run();
	}
	
	/**
	 * Every five minutes.
	 */
	@Scheduled(cron = "0 0/5 * * * ?")
	public void CalcuWaterVolumeTask() {
		calcuWaterVolumeTask.run();
	}
	
	/**
	 * Daily at 01:00.
	 */
	@Scheduled(cron = "0 0 1 * * ?")
	public void clearLogFile() {
		Utility.delFile();
	}
	
	
	/**
	 * Runs every minute: SMS alarm once data has stopped for 30 minutes.
	 */
	@Scheduled(cron = "0 0/1 * * * ?")
	public void gwSmsTask() {
		gwSmsTask.run();
	}
	
	// 按小时生成一批固定要素数据并写入数据库（/config/insert 置位后，每5秒检查一次）
	@Scheduled(cron = "0/5 * * * * ?")
	public void insertData() {
		String dateTime = "2020-11-07 13:00:00";
		Date date = DateUtil.parse(dateTime);
		// The start point is the fixed timestamp moved back three months; the first generated hour
		// is one hour after it.
		date = DateUtil.offsetMonth(date, -3);//回退三个月

		int num = 1;
		
		// The flag is cleared before the long batch begins, so the following five-second ticks do
		// not start a second batch.
		if(isInsert) {
			isInsert = false;
			List<BllElement> elements = new ArrayList<BllElement>();
			// num runs from 1 to 2160, giving 2160 hourly steps (90 days). Each step adds 14
			// elements, so the list reaches 30240 rows.
			do {
				date = DateUtil.offsetHour(date, 1);
				BllElement element = createElement("0XFF03", "25",date);
				elements.add(element);
				element = createElement("0X38", "13.10",date);
				elements.add(element);
				element = createElement("0XFF02", "24.6",date);
				elements.add(element);
				element = createElement("0X45", "000000481",date);
				elements.add(element);
				element = createElement("0XFF8A", "0.0516",date);
				elements.add(element);
				element = createElement("0XFFF9", "409",date);
				elements.add(element);
				element = createElement("0XFF87", "0.00",date);
				elements.add(element);
				element = createElement("0X08", "91",date);
				elements.add(element);
				element = createElement("0X18", "60.7",date);
				elements.add(element);
				element = createElement("0X02", "13.9",date);
				elements.add(element);
				element = createElement("0X33", "2.0",date);
				elements.add(element);
				element = createElement("0X26", "30.5",date);
				elements.add(element);
				element = createElement("0X35", "0.00",date);
				elements.add(element);
				element = createElement("0X20", "0.0",date);
				elements.add(element);
			} while (++num<=2160);
			
			// Rows are written only after the whole list is built, and each row goes into both
			// tables.
			for(BllElement element : elements) {
				elementDAO.insertElement(element);
				elementDAO.insertElement_hty(element);
			}
			
		}
		
	}
	
	/**
	 * Fills in a fixed station address and data type, and uses the same date for data, report and
	 * receive time.
	 */
	public BllElement createElement(String key,String context,Date date) {
		BllElement element = new BllElement();
	element.setStationaddr("0020201107");
	element.setDatatime(date);
	element.setReporttime(date);
	element.setRecvtime(date);
	element.setDatatype("32");
	element.setElementtype(key);
	element.setDatacontent(context);
	return element;
	}
	
}
