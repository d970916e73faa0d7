/*
 * Serves warning and monitoring data as JSON, built from a single alarm threshold record and the
 * stations a user may see. Each query method first asks IS_SYSTEM whether the user's role holds
 * right 1. If it does, the method reads all stations or alarms; otherwise it reads only those tied
 * to the username. Station lists are then expanded into one JSON object per stored element row,
 * and three of the readers attach values from the threshold record, which warnThreshold writes.
 * Every method except GetFlowList catches its exceptions and answers code 0 with msg 失败.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.JbWarnThresholdMapper;
import com.misaza.gwmange.dao.RtuGateMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.dao.SysRightRoleMapper;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.JbWarnThreshold;
import com.misaza.gwmange.pojo.RtuGate;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.SysRightRole;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.service.JbWarnService;
import com.misaza.gwmange.util.DateFormat;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JbWarnServiceImpl implements JbWarnService {
	@Resource
	JbWarnThresholdMapper jbWarnThresholdMapper;
	
	@Autowired
	RtuInfoMapper rtuInfodao;
	@Autowired
	BllElementMapper bllElementMapper;
	@Autowired
	RtuGateMapper rtuGateMapper;
	@Resource
	UserMapper userDao;
	@Autowired
	SysRightRoleMapper sysRightRoleMapper;
	
	/**
	 * Returns 1 when any right of the user's role, fetched with the fixed second argument 4, has
	 * rightId 1, and returns 0 otherwise. Only the first user that listUser returns for the code
	 * is used, and an empty list throws. Callers with a try block report that as code 0, while
	 * GetFlowList lets it propagate.
	 */
	public Integer IS_SYSTEM(String code){
		//获取角色权限
		List<SysRightRole> srr = sysRightRoleMapper.selectRightByRoleId(userDao.listUser(code).get(0).getRoleId(), 4);
		boolean flag=false;
		for (int i = 0; i < srr.size(); i++) {
			if(srr.get(i).getRightId()==1){
				flag=true;
			}
		}
		if(flag){
			return 1;
		}else{
			return 0;
		}
	}
	@Override
	public JSONObject warnThreshold(HttpServletRequest request) {
		String threshold = request.getParameter("threshold");
		String contactPerson = request.getParameter("contactPerson");
		String phone = request.getParameter("phone");
		int update = 0;
		JSONObject json=new JSONObject();
		try {
			JbWarnThreshold jwt=jbWarnThresholdMapper.selectJbWarnThreshold();
			if(jwt!=null){
				jwt.setThreshold(threshold);
				jwt.setContactPerson(contactPerson);
				jwt.setPhone(phone);
				// Only updateTime is set on this path; createTime is set only when a new record is
				// inserted.
				jwt.setUpdateTime(new Date());
				update = jbWarnThresholdMapper.update(jwt);
				if(update>0){
					json.put("msg", "成功");
					json.put("code", 1);
				}
				else{
					json.put("msg", "成功");
					json.put("code", 1);
				}
			}else{
				JbWarnThreshold u=new JbWarnThreshold();
				u.setThreshold(threshold);
				u.setContactPerson(contactPerson);
				u.setPhone(phone);
				u.setUpdateTime(new Date());
				u.setCreateTime(new Date());
				int insert = jbWarnThresholdMapper.insert(u);
				if(insert>0){
					json.put("msg", "成功");
					json.put("code", 1);
				}else{
					json.put("msg", "失败");
					json.put("code", 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			json.put("msg", "失败");
			json.put("code", 0);
		}
		return json;
	}

	@Override
	public JSONObject GetDataList(HttpServletRequest request) {
		String code = request.getParameter("username");
		String stationAddr, stationAlias;
		JSONObject json=new JSONObject();
		List<RtuInfo> newsts = null;
		JSONObject obj=null;
		JSONArray gateArray = new JSONArray();
		//根据客户号查询权限
		try {
			Integer IS_SYSTEM = IS_SYSTEM(code);
			if(IS_SYSTEM==1){
				newsts = rtuInfodao.listNewstAll(null);
			}else{
				// Non-system users are read with listNewstAllByUserId here, while GetDataListWeb
				// uses listRtuInfoByUserId for the same case.
				newsts = rtuInfodao.listNewstAllByUserId(code, null);
			}
			int i=0;
			for (RtuInfo ri : newsts) {
				stationAddr = ri.getStationAddr();
				stationAlias = ri.getStationAlias();
				List<BllElement> listBllElement1 = bllElementMapper.listBllElementBy0X39All(stationAddr, "0X39"); 
				// Stations with no rows are skipped before the counter moves, so they don't count
				// toward the cap.
				if(listBllElement1.size()<=0)continue;
				DateFormat df = new DateFormat();
				for (BllElement be : listBllElement1) {
					obj = new JSONObject();
					obj.put("stationAddr", stationAddr);
					obj.put("stationAlias", stationAlias);
					obj.put("dataTime",df.dateTimeToStrLong(be.getDatatime()));
					obj.put("water", be.getDatacontent());
					gateArray.add(obj);
				}
				// Caps the number of stations that have data. The check runs after a station's
				// rows are added and before i grows, so the k-th such station sees i = k-1 and the
				// loop stops after the 102nd.
				if(i>100) break;
				i++;
			}
			JbWarnThreshold jwt=jbWarnThresholdMapper.selectJbWarnThreshold();
			json.put("msg", gateArray);
			if(jwt!=null){
				json.put("threshold", jwt.getThreshold());
			}else json.put("threshold","");
			json.put("code", 1);
		} catch (Exception e) {
			e.printStackTrace();
			json.put("msg", "失败");
			json.put("code", 0);
		}
		return json;
	}

	@Override
	public JSONObject GetWarnList(HttpServletRequest request) {
		String code = request.getParameter("username");
		JSONObject json=new JSONObject();
		JSONArray gateArray = new JSONArray();
		JSONObject obj=null;
		try {
			Integer IS_SYSTEM = IS_SYSTEM(code);
			List<BllElement> listBllElement = null;
			if(IS_SYSTEM==1){
				listBllElement = bllElementMapper.listBllElementAlarmBy0X39(null, "0X39");
			}else{
				listBllElement = bllElementMapper.listBllElementAlarmBy0X39(code, "0X39");
			}
			JbWarnThreshold jwt=jbWarnThresholdMapper.selectJbWarnThreshold();
			DateFormat df = new DateFormat();
			for (BllElement be : listBllElement) {
				obj = new JSONObject();
				obj.put("stationAddr", be.getStationaddr());
				obj.put("stationAlias", be.getStationAlias());
				obj.put("dataTime",df.dateTimeToStrLong(be.getDatatime()));
				obj.put("water", be.getDatacontent());
				obj.put("contactPerson", jwt.getContactPerson());
				obj.put("phone", jwt.getPhone());
				gateArray.add(obj);
			}
			json.put("msg", gateArray);
			json.put("count", listBllElement.size());
			json.put("code", 1);
		} catch (Exception e) {
			e.printStackTrace();
			json.put("msg", "失败");
			json.put("code", 0);
		}
		return json;
	}
	
	@Override
	public JSONObject GetDataListWeb(HttpServletRequest request) {
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		String stationAddr, stationAlias;
		JSONObject json=new JSONObject();
		List<RtuInfo> newsts = null;
		JSONObject obj=null;
		JSONArray gateArray = new JSONArray();
		//根据客户号查询权限
		try {
			Integer IS_SYSTEM = IS_SYSTEM(code);
			if(IS_SYSTEM==1){
				newsts = rtuInfodao.listNewstAll(null);
			}else{
				newsts = rtuInfodao.listRtuInfoByUserId(code, null);
			}
			for (RtuInfo ri : newsts) {
				stationAddr = ri.getStationAddr();
				stationAlias = ri.getStationAlias();
				List<BllElement> listBllElement1 = bllElementMapper.listBllElementBy0X39All(stationAddr, "0X39"); 
				if(listBllElement1.size()<=0)continue;
				DateFormat df = new DateFormat();
				for (BllElement be : listBllElement1) {
					obj = new JSONObject();
					obj.put("stationAddr", stationAddr);
					obj.put("stationAlias", "("+stationAddr+")"+stationAlias);
					obj.put("dataTime",df.dateTimeToStrLong(be.getDatatime()));
					// Non-numeric content is replaced with 0: "12.5" passes isDouble and is kept,
					// while "abc" becomes 0. A null content makes matcher throw, which ends in the
					// code 0 reply.
					if(isInteger(be.getDatacontent())){
						obj.put("water", be.getDatacontent());
					}else if(isDouble(be.getDatacontent())){
						obj.put("water", be.getDatacontent());
					}else{
						obj.put("water", 0);
					}
					gateArray.add(obj);
				}
			}
			JbWarnThreshold jwt=jbWarnThresholdMapper.selectJbWarnThreshold();
			json.put("msg", gateArray);
			if(jwt!=null){
				json.put("threshold", jwt.getThreshold());
			}else json.put("threshold","");
			json.put("code", 1);
		} catch (Exception e) {
			e.printStackTrace();
			json.put("msg", "失败");
			json.put("code", 0);
		}
		return json;
	}
	
	/**
	 * Accepts an optional sign followed by digits; because \\d* allows zero digits, "" and "-"
	 * also match.
	 */
	public boolean isInteger(String str) {  
	    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");  
	    return pattern.matcher(str).matches();  
	}
	
	/**
	 * Like isInteger, but dots may mix freely with the digits, so "3.14", "." and "1.2.3" all
	 * match.
	 */
	public boolean isDouble(String str) {  
	    Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");  
	    return pattern.matcher(str).matches();  
	}

	@Override
	public JSONObject GetFlowList(HttpServletRequest request) {
		String code = request.getParameter("username");
		String projectId = request.getParameter("projectId");
		String rtuState = request.getParameter("rtuState");
		Integer IS_SYSTEM = IS_SYSTEM(code);
		String stationAddr, stationAlias, state, stationType;
		JSONObject json=new JSONObject();
		List<RtuInfo> newsts = null;
		List<RtuGate> ll;
		JSONObject obj=null;
		JSONArray gateArray = new JSONArray();
		if (StrUtil.isNotBlank(projectId)) {
			if(IS_SYSTEM==1){
				newsts = rtuInfodao.selectRtuInfoByProjectId1(projectId,rtuState);
			}else{
				newsts = rtuInfodao.selectRtuInfoByProjectId2(code,projectId,rtuState);
			}
		}else{
			if(IS_SYSTEM==1){
				newsts = rtuInfodao.selectRtuInfo(rtuState);
			}else{
				newsts = rtuInfodao.selectRtuInfoByCode(code,rtuState);
			}
		}
		int i=0;
		for (RtuInfo ri : newsts) {
			stationType = ri.getStationType();
			stationAddr = ri.getStationAddr();
			stationAlias = ri.getStationAlias();
			state=ri.getOnline();
			// Stations of type "4" are read per gate: elements are queried by each gate's id, and
			// the alias becomes "station alias:gate name". Other stations are queried by their own
			// address.
			if("4".equals(stationType)){
				ll = rtuGateMapper.selectRtuGateByStationId(ri.getStationId());
				for (RtuGate rg : ll) {
					List<BllElement> listBllElement = bllElementMapper.listBllElementByll(rg.getGateId());
					if(listBllElement.size()<=0)continue;
					// Skips a gate whose list is empty or whose first element is null.
					if(listBllElement.get(0)==null)continue;
					DateFormat df = new DateFormat();
					for (BllElement be : listBllElement) {
						obj = new JSONObject();
						// Rows without a datatime are dropped; obj is created before the check but
						// added only after it.
						if (be.getDatatime()==null)continue;
						obj.put("dataTime",df.dateTimeToStrLong(be.getDatatime()));
						obj.put("stationAddr", stationAddr);
						obj.put("stationAlias", ri.getStationAlias()+":"+rg.getGateName());
						obj.put("state", state);
						// Element columns map to named keys: D3 to RiverLevel0X39, D18 to Flow0X27
						// and D23 to Flow0XFF04, while D26, D27 and D17 fill the three Rainfall
						// keys.
						obj.put("RiverLevel0X39", be.getD3());
						obj.put("Flow0X27", be.getD18());
						obj.put("Flow0XFF04", be.getD23());
						obj.put("Rainfall0X26", be.getD26());
						obj.put("Rainfall0X20", be.getD27());
						obj.put("Rainfall0X22", be.getD17());
						gateArray.add(obj);
					}
				}
			}else{
				List<BllElement> listBllElement = bllElementMapper.listBllElementByll(stationAddr);
				if(listBllElement.size()<=0)continue;
				if(listBllElement.get(0)==null)continue;
			DateFormat df = new DateFormat();
				for (BllElement be : listBllElement) {
					obj = new JSONObject();
					if (be.getDatatime()==null)continue;
					obj.put("dataTime",df.dateTimeToStrLong(be.getDatatime()));
					obj.put("stationAddr", stationAddr);
					obj.put("stationAlias", stationAlias);
					obj.put("state", state);
					obj.put("RiverLevel0X39", be.getD3());
					obj.put("Flow0X27", be.getD18());
					obj.put("Flow0XFF04", be.getD23());
					obj.put("Rainfall0X26", be.getD26());
					obj.put("Rainfall0X20", be.getD27());
					obj.put("Rainfall0X22", be.getD17());
					gateArray.add(obj);
				}
			}
			
		}
		json.put("msg", gateArray);
		json.put("code", 1);
		return json;
	}

}
