/*
 * Sends gate control commands to RTUs for pending gate settings and tracks whether each command
 * got a reply. Settings come from a query given a cutoff two minutes before now. Each one is
 * matched to its station, turned into a command message from its urgent type and setting kind, and
 * broadcast to the RTU's identification, with the outcome written back as executeBack. Successful
 * sends are recorded in the shared StartTask.mapdate and StartTask.mapid maps keyed by station id.
 * The sweep at the end marks any entry left there for more than 15 seconds as an operation error
 * and removes it. startRun simply runs the same pass.
 */
package com.misaza.gwmange.timertask;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.misaza.gwmanage.enums.GateState;
import com.misaza.gwmange.dao.BllSettingMapper;
import com.misaza.gwmange.dao.GateSettingMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.GateSetting;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.starttask.StartTask;
import com.misaza.gwmange.util.ParameterSetting;
import com.misaza.gwmange.util.Utility;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ControGateTask {

	@Autowired
	GateSettingMapper gateSettingDao;
    @Autowired
    RtuInfoMapper rtuInfoDao;
	
	@Autowired
	BllSettingMapper pcdao;
	
	public void startRun() {
		run();
	}
	
	public void run() {
		// A setting that throws is skipped; any other exception ends the whole run, including the
		// timeout sweep below.
		try {
			Date date = DateUtil.date();
			// The cutoff is sent to the query as a formatted date-time string; which settings it
			// selects is up to the mapper.
			Date newDate = DateUtil.offset(date, DateField.MINUTE, -2);
			List<GateSetting> gateSttings = gateSettingDao.listSettingByBefore2Minute(DateUtil.formatDateTime(newDate));
			
			if(CollUtil.isNotEmpty(gateSttings)) {
			for(GateSetting gateSetting : gateSttings) {
				try {
					String id = gateSetting.getRtu();
					//选择设备
					RtuInfo rtu = new RtuInfo();
					// An rtu value with '#' is split so that its first 10 characters are the
					// station id, e.g. "1234567890#01" looks up "1234567890"; the full value,
					// suffix included, is still used to build the message.
					if(id.contains("#")){
						rtu=rtuInfoDao.getRtuBystationid(id.substring(0,10));
					}else{
						rtu=rtuInfoDao.getRtuBystationid(id);
					}
					if(rtu == null){
						// An unknown station is written back as SEND_ERROR and no message is
						// built.
						gateSetting.setExecuteBack(GateState.SEND_ERROR.getId()+"");
						gateSettingDao.updateGateBackByid(gateSetting);
						continue;
					}
				
					if(!id.contains("#")){
						// A plain station id gets "#00" appended so the message builder always
						// receives the station#suffix form.
						id = id +"#00";
					}
					String value = "";
					byte[] msg = null;
					// needResponse is set true and not changed here, so each successful send is
					// recorded as pending and waits for a reply or the timeout.
					boolean needResponse = true;
					//根据控制类型组装闸门控制指令报文
					switch (gateSetting.getUrgent()){
					case "stop":
						msg = ParameterSetting.customSetUpMsg(id, (byte) 15);
						break;
					case "nothing":
						// The setting text is lower-cased and tested for "open", then "flow", then
						// "water", so text containing several of these takes the first match. Text
						// matching none leaves msg null.
						String setting = gateSetting.getSetting().toLowerCase();
						if(setting.contains("open")){
							value = gateSetting.getOpeningSetting();
							// A blank opening is treated as "9999" and so gets the same command as
							// an explicit "9999"; "0" has its own command, and any other value is
							// sent along with code 16.
							if(StrUtil.isBlank(value)) value = "9999";
							if(value.equals("9999")){
								msg = ParameterSetting.customSetUpMsg(id, (byte) 13);
							}else if(value.equals("0")){
								msg = ParameterSetting.customSetUpMsg(id, (byte) 14);
							}else{
								msg = ParameterSetting.customSetUpMsg(id, (byte) 16,value);
							}						
						}else if(setting.contains("flow")){
							value = gateSetting.getFlowSetting();
							msg = ParameterSetting.customSetUpMsg(id, (byte) 19,value);
						
						}else if(setting.contains("water")){
							value = gateSetting.getWaterSetting();
							msg = ParameterSetting.customSetUpMsg(id, (byte) 18,value);						
						}					
						break;
					case "reset":
						msg = ParameterSetting.customSetUpMsg(id, (byte) 17);
						break;
					// Any other urgent value also leaves msg null before logging and broadcast.
					default:
					
					}

					Utility.log("ControGateTaskSendMsg", "【闸门下发报文】"+Utility.byteshstr(msg));
					System.out.println(Utility.byteshstr(msg));
				
					int result =  Listener.broadcast(msg,rtu.getIdentification());
				
					// Only a broadcast result of 1 counts as sent; any other value is recorded as
					// SEND_ERROR.
					if(result == 1) {
						if(needResponse) {
							gateSetting.setExecuteBack(GateState.SEND_SUCCESS.getId()+"");
							Date DateNew  =   DateUtil.date();
							// Keyed by the station (RevData looks replies up by it), so a newer send to
							// the same station replaces the pending entry that the timeout sweep checks.
							StartTask.mapdate.put(rtu.getStationId(), DateNew);
			                StartTask.mapid.put(rtu.getStationId(),gateSetting.getId());

						}else {
						gateSetting.setExecuteBack(GateState.OPERATION_SUCCESS.getId()+"");
						}
					}else {
						gateSetting.setExecuteBack(GateState.SEND_ERROR.getId()+"");
					}
					// The outcome is saved for every setting that reaches this point, whether the
					// send worked or failed.
					gateSettingDao.updateGateBackByid(gateSetting);
				} catch (Exception e) {
					// a failing setting is printed and the run goes on with the next one
					e.printStackTrace();
				}
			 }
			}
			//超过15秒未响应的下发记为操作失败
			Iterator<String> iter = StartTask.mapdate.keySet().iterator();  
	        while (iter.hasNext()) {  
	            String key = iter.next();  
	            Date value = StartTask.mapdate.get(key);  
	            Date date2  =   DateUtil.date();
	            
	            // Whole seconds since the send. Example: a send recorded 16 seconds ago gives 16 >
	            // 15 and is failed, while one at exactly 15 seconds waits for the next run.
	            long betweenDay = DateUtil.between(value, date2, DateUnit.SECOND);
	            if(betweenDay>15) {
	            	// The update carries only the setting id, the station key and the
	            	// OPERATION_ERROR state.
	            	GateSetting gateSetting = new GateSetting();
	            	gateSetting.setExecuteBack(GateState.OPERATION_ERROR.getId()+"");
	            	gateSetting.setRtu(key);
	            	gateSetting.setId(StartTask.mapid.get(key));
	            	gateSettingDao.updateGateBackByid(gateSetting);
	            	
	            	// Both maps lose the key together, so mapdate and mapid keep the same set of
	            	// pending stations.
	            	StartTask.mapdate.remove(key);
	            	StartTask.mapid.remove(key);
	            }
	            
	        } 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
