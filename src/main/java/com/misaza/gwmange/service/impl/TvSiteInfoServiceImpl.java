/*
 * Serves site and valve records to HTTP callers by reading request parameters or an argument,
 * running one mapper query and copying selected fields of each TvSiteInfo into a JSONObject, with
 * null or empty strings written as "" for most keys. listTvSiteInfo also pages the results 15 rows
 * at a time, adds a matching total, and derives a status text from onState and the age of
 * commandTime. saveTvSiteInfo looks the site up by siteId once, then adds, edits or deletes it
 * depending on a request flag. The injected mapper is the only field, so no per-request data is
 * kept between calls.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.TvSiteInfoMapper;
import com.misaza.gwmange.pojo.TvSiteInfo;
import com.misaza.gwmange.service.TvSiteInfoService;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.DateTime;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service
public class TvSiteInfoServiceImpl implements TvSiteInfoService{
	
	@Resource
	TvSiteInfoMapper tvSiteInfoMapper;
	
	/**
	 * 
	 * @Title: selectTvSiteInfo   
	 * @Description: 按站号查询站点
	 * @param request
	 * @return JSONArray    返回类型
	 */
	public List<Object> selectTvSiteInfo(HttpServletRequest request) {
	
		// Read as sent, so a missing parameter reaches the mapper as null.
		String stationId = request.getParameter("stationId");
		
		List<TvSiteInfo> listRtuInfo = tvSiteInfoMapper.selectTvSiteInfo(stationId);
		// JSONArray implements List<Object>, which lets it be returned where the interface expects
		// a List<Object>.
		JSONArray gateArray= new JSONArray();
		
		for (int i = 0; i < listRtuInfo.size(); i++) {
				JSONObject obj= new JSONObject();
				
				String siteId = listRtuInfo.get(i).getSiteId();
				if (siteId!=null && !"".equals(siteId)) {
					obj.put("siteId", siteId);
				}else{
					obj.put("siteId", "");
				}
				
				String siteAlias = listRtuInfo.get(i).getSiteAlias();
				if (siteAlias!=null && !"".equals(siteAlias)) {
					obj.put("siteAlias", siteAlias);
				}else{
					obj.put("siteAlias", "");
				}
				
				String valveId = listRtuInfo.get(i).getValveId();
				if (valveId!=null && !"".equals(valveId)) {
					obj.put("valveId", valveId);
				}else{
					obj.put("valveId", "");
				}

				gateArray.add(obj);
		}
		
		return gateArray;
	}
	/**
	 * 
	 * @Title: listTvSiteInfo   
	 * @Description: 数据列表服务
	 * @param request
	 * @return JSONObject    返回类型
	 */
	public JSONObject listTvSiteInfo(HttpServletRequest request) {
		
		// The 1-based page number becomes a row offset of 15 rows per page, e.g. page 3 gives
		// (3-1)*15 = 30; zero or negative values pass through unchanged, and a missing or
		// non-numeric page makes parseInt throw NumberFormatException.
		int page = Integer.parseInt(request.getParameter("page"));
		if (page>0) {
			page=(page-1)*15;
		}
		int total=0;
		JSONArray gateArray= new JSONArray();
		String siteId1 = request.getParameter("siteId");
		String valveId1 = request.getParameter("valveId");
		String stationId1 = request.getParameter("stationId");
		// Only one filter is applied, in the order siteId, valveId, stationId; the first non-empty
		// one wins, so sending siteId and stationId together filters by siteId alone, and the
		// count query in each branch uses the same filter so total matches the paged rows.
		List<TvSiteInfo> listTvSiteInfo = null;
		//siteId
		if (siteId1!=null && !"".equals(siteId1)) {

			listTvSiteInfo = tvSiteInfoMapper.listTvSiteInfoSiteId(page, 15, siteId1);
			total = tvSiteInfoMapper.countllistTvSiteInfoSiteId(siteId1); 
		}
		//valveId
		else if (valveId1!=null && !"".equals(valveId1)) {
			
			listTvSiteInfo = tvSiteInfoMapper.listTvSiteInfoValveId(page, 15, valveId1);
			total = tvSiteInfoMapper.countlistTvSiteInfoValveId(valveId1); 
		}
		//stationId
		else if (stationId1!=null && !"".equals(stationId1)) {
			
			listTvSiteInfo = tvSiteInfoMapper.listTvSiteInfoStationId(page, 15, stationId1);
			total = tvSiteInfoMapper.countlistTvSiteInfoStationId(stationId1); 
		}
		else {
			
			// With no filter given, the unfiltered page and the full row count are used.
			listTvSiteInfo = tvSiteInfoMapper.listTvSiteInfo(page, 15);
			
			total = tvSiteInfoMapper.countlistTvSiteInfo(); 
		}
		
		for (int i = 0; i < listTvSiteInfo.size(); i++) {
			JSONObject obj= new JSONObject();
			
			String valveId = listTvSiteInfo.get(i).getValveId();
			
			// Copied without the empty-string default used for the other fields, so a null
			// subsystemId stays null.
			obj.put("subsystemId", listTvSiteInfo.get(i).getSubsystemId());
			if (valveId!=null && !"".equals(valveId)) {
				obj.put("valveId", valveId);
			}else{
				obj.put("valveId", "");
			}
			
			String channel = listTvSiteInfo.get(i).getChannel();
			if (channel!=null && !"".equals(channel)) {
				obj.put("channel", channel);
			}else{
				obj.put("channel", "");
			}
			
			String siteId = listTvSiteInfo.get(i).getSiteId();
			if (siteId!=null && !"".equals(siteId)) {
				obj.put("siteId", siteId);
			}else{
				obj.put("siteId", "");
			}
			
			String subsystemName = listTvSiteInfo.get(i).getSubsystemName();
			if (subsystemName!=null && !"".equals(subsystemName)) {
				obj.put("subsystemName", subsystemName);
			}else{
				obj.put("subsystemName", "");
			}
			
			String siteAlias = listTvSiteInfo.get(i).getSiteAlias();
			if (siteAlias!=null && !"".equals(siteAlias)) {
				obj.put("siteAlias", siteAlias);
			}else{
				obj.put("siteAlias", "");
			}
			
			String stationId = listTvSiteInfo.get(i).getStationId();
			if (stationId!=null && !"".equals(stationId)) {
				obj.put("stationId", stationId);
			}else{
				obj.put("stationId", "");
			}
			
			String stationAddr = listTvSiteInfo.get(i).getStationAddr();
			if (stationAddr!=null && !"".equals(stationAddr)) {
				obj.put("stationAddr", stationAddr);
			}else{
				obj.put("stationAddr", "");
			}
			
			String stationAlias = listTvSiteInfo.get(i).getStationAlias();
			if (stationAlias!=null && !"".equals(stationAlias)) {
				obj.put("stationAlias", stationAlias);
			}else{
				obj.put("stationAlias", "");
			}
			
			String signalQuality = listTvSiteInfo.get(i).getSignalQuality();
			String signal = listTvSiteInfo.get(i).getSignal();
			// Both parts are joined with no null check; string concatenation renders a null part
			// as the text null, e.g. "25" and null give "25/null".
			obj.put("signalQuality", signalQuality+"/"+signal);
			
			String batteryVoltage = listTvSiteInfo.get(i).getBatteryVoltage();
			if (batteryVoltage!=null && !"".equals(batteryVoltage)) {
				obj.put("batteryVoltage", batteryVoltage);
			}else{
				obj.put("batteryVoltage", "");
			}
			
			// Both dates use the same formatter, and a null date becomes "" instead of a formatted
			// string.
			DateFormat df=new DateFormat();
			Date commandTime = listTvSiteInfo.get(i).getCommandTime();
			if (commandTime!=null) {
				obj.put("commandTime", df.dateTimeToStrLong(commandTime));
			}else{
				obj.put("commandTime", "");
			}
			
			Date dataTime = listTvSiteInfo.get(i).getDataTime();
			if (dataTime!=null) {
				obj.put("dataTime", df.dateTimeToStrLong(dataTime));
			}else{
				obj.put("dataTime", "");
			}
			
			// onStateExplain is only added when onState is non-empty, and only for the listed
			// codes; any other code leaves that key absent.
			String onState = listTvSiteInfo.get(i).getOnState();
			if (onState!=null && !"".equals(onState)) {
				obj.put("onState", onState);
				
				Date date = new Date();
				DateTime dateTime = new DateTime();
				// Stays 0 when there is no commandTime, so the timeout branch below cannot fire
				// for such rows.
				long num11=0;
				if (commandTime!=null) {
					num11 = dateTime.printDifference(commandTime, date);
				}
				
				
				// The age check runs before the code checks, so a stale command overrides every
				// onState value, e.g. onState "0" with a difference of 7 gives the timeout text,
				// not the executing text.
				if (commandTime!=null && num11>5) {
					obj.put("onStateExplain", "超时");
					
				}else if ("0".equals(onState)) {
					obj.put("onStateExplain", "执行中");
					
				}else if ("1".equals(onState)) {
					obj.put("onStateExplain", "网络故障");
					
				}else if ("2".equals(onState)) {
					obj.put("onStateExplain", "阀控器通讯异常");
					
				}else if ("3".equals(onState)) {
					obj.put("onStateExplain", "电磁阀故障");
					
				}else if ("11".equals(onState)) {
					obj.put("onStateExplain", "1-关/2-关");
					
				}else if ("12".equals(onState)) {
					obj.put("onStateExplain", "1-关/2-开");
					
				}else if ("22".equals(onState)) {
					obj.put("onStateExplain", "1-开/2-开");
					
				}else if ("21".equals(onState)) {
					obj.put("onStateExplain", "1-开/2-关");
					
				}
				
			}else{
				obj.put("onState", "");
			}
			
			gateArray.add(obj);
		}
		
		// Paged table response: rows holds this page, total the count of all matching records.
		JSONObject job= new JSONObject();
		job.put("rows", gateArray);
		job.put("total", total);
		
		return job;
	}
	
	/**
	 * 
	 * @Title: selectTvValveInfoByStationId   
	 * @Description: 根据站信息找到这个站下面的阀控器
	 * @param valveId
	 * @return JSONArray    返回类型
	 */
	public List<Object> selectTvValveInfoByStationId(String valveId) {
		
		// The argument goes to the mapper query unchanged, and each returned record is flattened
		// with "" in place of null or empty strings.
		List<TvSiteInfo> listTvValveInfo = tvSiteInfoMapper.selectTvValveInfoByStationId(valveId);
		JSONArray gateArray= new JSONArray();
		
		for (int i = 0; i < listTvValveInfo.size(); i++) {
			JSONObject obj= new JSONObject();
			
			String valveId1 = listTvValveInfo.get(i).getValveId();
			if (valveId1!=null && !"".equals(valveId1)) {
				obj.put("valveId", valveId1);
			}else{
				obj.put("valveId", "");
			}
			
			String channel = listTvValveInfo.get(i).getChannel();
			if (channel!=null && !"".equals(channel)) {
				obj.put("channel", channel);
			}else{
				obj.put("channel", "");
			}
			
			String stationId = listTvValveInfo.get(i).getStationId();
			if (stationId!=null && !"".equals(stationId)) {
				obj.put("stationId", stationId);
			}else{
				obj.put("stationId", "");
			}
			
			String stationAddr = listTvValveInfo.get(i).getStationAddr();
			if (stationAddr!=null && !"".equals(stationAddr)) {
				obj.put("stationAddr", stationAddr);
			}else{
				obj.put("stationAddr", "");
			}
			
			String stationAlias = listTvValveInfo.get(i).getStationAlias();
			if (stationAlias!=null && !"".equals(stationAlias)) {
				obj.put("stationAlias", stationAlias);
			}else{
				obj.put("stationAlias", "");
			}
			
			String siteId = listTvValveInfo.get(i).getSiteId();
			if (siteId!=null && !"".equals(siteId)) {
				obj.put("siteId", siteId);
			}else{
				obj.put("siteId", "");
			}
			
			String siteAlias = listTvValveInfo.get(i).getSiteAlias();
			if (siteAlias!=null && !"".equals(siteAlias)) {
				obj.put("siteAlias", siteAlias);
			}else{
				obj.put("siteAlias", "");
			}
			
			gateArray.add(obj);
		}
		
		return gateArray;
	}
	
	/**
	 * 
	 * @Title: saveTvSiteInfo   
	 * @Description: 新增、修改或删除站点信息
	 * @param request
	 * @return JSONObject    返回类型
	 */
	public JSONObject saveTvSiteInfo(HttpServletRequest request) {

		// Selects the action: "add", "edit" or "del"; any other value, or none, falls through
		// every branch and returns an empty JSON object with no message or status.
		String biaoji = request.getParameter("biaoji");
		//站号
		String siteId = request.getParameter("siteId");
		//站点别名
		String siteAlias = request.getParameter("siteAlias");
		//所属节点
		String subsystem = request.getParameter("subsystemId");
		Integer subsystemId = null;
		// A blank subsystemId stays null; a non-blank, non-numeric value makes parseInt throw
		// NumberFormatException.
		if (StrUtil.isNotBlank(subsystem)) {
			subsystemId = Integer.parseInt(subsystem);
		}
		
		JSONObject json= new JSONObject();
		// Looked up once before branching, because add uses it to reject duplicates and edit needs
		// the existing record to modify.
		TvSiteInfo pu1 = tvSiteInfoMapper.selectByPrimaryKey(siteId);
		
		if ("add".equals(biaoji)) {
			//判断是否存在
			if (pu1!=null) {
				json.put("message", "已存在");
				json.put("status", false);
			}else{
				// Both timestamps are set to the moment of creation.
				TvSiteInfo u = new TvSiteInfo();
				u.setSiteId(siteId);
				u.setSiteAlias(siteAlias);
				u.setCreateTime(new Date());
				u.setUpdateTime(new Date());
				u.setSubsystemId(subsystemId);
				int insert = tvSiteInfoMapper.insertSelective(u);
				// A positive affected-row count is treated as success.
				if (insert>0) {
					json.put("message", "成功");
					json.put("status", true);
				}else{
					json.put("message", "失败");
					json.put("status", false);
				}
			}
		}else if ("edit".equals(biaoji)) {
			// Editing a siteId with no stored record returns failure at once, without calling
			// update.
			if (pu1==null) {
				json.put("message", "失败");
				json.put("status", false);
				return json;
			}

			// The key is set to the value it was looked up by, so it does not change; subsystemId
			// is overwritten and may be null when the request left it blank.
			pu1.setSiteId(siteId);
			pu1.setSiteAlias(siteAlias);
			pu1.setUpdateTime(new Date());
			pu1.setSubsystemId(subsystemId);
			
			int update = tvSiteInfoMapper.updateByPrimaryKeySelective(pu1);
			if (update>0) {
				json.put("message", "成功");
				json.put("status", true);
			}else{
				json.put("message", "成功");
				json.put("status", true);
			}
		}else if ("del".equals(biaoji)) {
			
			// Deletes by siteId directly, without using the earlier lookup.
			int del = tvSiteInfoMapper.deleteByPrimaryKey(siteId);
			if (del>0) {
				json.put("message", "成功");
				json.put("status", true);
			}else{
				json.put("message", "成功");
				json.put("status", true);
			}
		}
		
		return json;
	}
}
