/*
 * Reports this server to the monitor service using the single register record. The first run after
 * startup sends a start message, guarded by the shared StartTask.isStart flag. Every run then
 * sends a timing message, and ImmediatelySend sends one on demand.
 */
package com.misaza.gwmange.timertask;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllRegisterMapper;
import com.misaza.gwmange.pojo.BllRegister;
import com.misaza.gwmange.starttask.StartTask;
import com.misaza.monitor.business.impl.MonitorPCApiImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ServerTimingTask {

	Logger LOG = LoggerFactory.getLogger(ServerTimingTask.class);


	@Autowired
	private BllRegisterMapper registerDao;

	@Autowired
	MonitorPCApiImpl monitorPCApiImpl;


	//首次运行时先发送启动消息，之后发送定时消息
	public void run(){

		BllRegister register = registerDao.get();
		// With no register record, nothing is sent and isStart stays set, so the start message
		// goes out on the first run after a record exists.
		if (register == null ){
			return;
		}

		if (StartTask.isStart){
			monitorPCApiImpl.sendStartMsg(register.getCustomer(), register.getRegisterId());
			// The flag is cleared once the start message is sent, so later runs send only the
			// timing message.
			StartTask.isStart = false;
		}
		monitorPCApiImpl.sendTiming(register.getCustomer(), register.getRegisterId(), register.getTomcatVersion());


	}


	//立即发送一次
	public JSONObject ImmediatelySend(){

		BllRegister register = registerDao.get();
		if (register == null ){
			// The caller gets null instead of a response when there is no register record.
			return null;
		}

		return monitorPCApiImpl.sendTiming(register.getCustomer(), register.getRegisterId(), register.getTomcatVersion());
	}

}
