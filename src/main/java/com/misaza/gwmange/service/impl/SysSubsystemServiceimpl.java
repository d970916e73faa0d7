/*
 * Fetches the subsystem list from SysSubsystemMapper and wraps it in a JSON object with code 1,
 * putting the list under "data" rather than "msg". The request argument is never read. No
 * exception is caught here, so mapper failures propagate to the caller.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.SysSubsystemMapper;
import com.misaza.gwmange.pojo.SysSubsystem;
import com.misaza.gwmange.service.SysSubsystemService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SuppressWarnings("unused")
@Service
public class SysSubsystemServiceimpl implements SysSubsystemService {

	@Autowired
	SysSubsystemMapper sysSubsystemMapper;

	@Override
	public JSONObject selectSysSubsystem(HttpServletRequest request) {
		List<SysSubsystem> selectSysSubsystem = sysSubsystemMapper.selectSysSubsystem();

		JSONObject job = new JSONObject();
		job.put("code", 1);
		job.put("data", selectSysSubsystem);

		return job;
	}
	
	
	
}
