/*
 * Service logic for communication-equipment parameter records, which delegates storage to
 * ParaCommeqipMapper and returns results as fastjson objects. listParamsSettings uses the session
 * to decide which user code goes to the mapper, then adds a display label for the enable flag.
 * listParaCommequip copies only the first record into a flat JSON object. editcommequip reads the
 * biaoji request parameter to pick delete, add or edit, and refuses a server port that another
 * record already holds.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.ParaCommeqipMapper;
import com.misaza.gwmange.pojo.ParaCommeqip;
import com.misaza.gwmange.service.ParaCommequipService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Service;

@Service
public class ParaCommequipServiceImpl implements ParaCommequipService{
	
	@Resource
	ParaCommeqipMapper paraCommeqipMapper;

	@Override
	public JSONObject listParamsSettings(HttpServletRequest request) {
		HttpSession session = request.getSession();
		// A system session (IS_SYSTEM of 1) sends null as the code to the mapper; any other
		// session sends its LOGIN_USER value.
		String code = (String) session.getAttribute("LOGIN_USER");
		Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
		if(IS_SYSTEM==1) {
			code=null;
		}
		List<ParaCommeqip> listParamsSettings = paraCommeqipMapper.listParamsSettings(code);
		List<ParaCommeqip> lps=new ArrayList<>();
		for(ParaCommeqip p:listParamsSettings) {
			// pc is the same object as p, so the label is set on the entity the mapper returned,
			// not on a copy.
			ParaCommeqip pc=p;
			Integer isenable = p.getIsenable();
			// An isenable of 1 gets the label 是 and 0 gets 否; any other value leaves the label
			// unset.
			if(isenable==1) {
				pc.setAble("是");  
			}else if (isenable==0) {
				pc.setAble("否");
			}
			lps.add(pc);
		}
		JSONObject job=new JSONObject();
		job.put("rows", lps);
		// total is reported as 0 whatever the number of rows.
		job.put("total", 0);
		return job;
	}

	@Override
	public List<ParaCommeqip> listParamsSettingsBJ(int id) {
		return paraCommeqipMapper.listParamsSettingsBJ(id);
	}

	@Override
	public ParaCommeqip selectByPrimaryKey(int id) {
		return paraCommeqipMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(ParaCommeqip record) {
		return paraCommeqipMapper.updateByPrimaryKey(record);
	}

	@Override
	public JSONObject listParaCommequip() {
		// The list is read with a null code, and null is returned when it is empty; otherwise only
		// the first record's fields are copied and any later records are ignored.
		List<ParaCommeqip> listParamsSettings = paraCommeqipMapper.listParamsSettings(null);
		if(listParamsSettings.size() == 0) return null;
		JSONObject job=new JSONObject();
		Integer id = listParamsSettings.get(0).getId();
		job.put("id", id);
		String type = listParamsSettings.get(0).getType();
		job.put("type", type);
		Integer data = listParamsSettings.get(0).getData();
		job.put("data", data);
		String agreement = listParamsSettings.get(0).getAgreement();
		job.put("agreement", agreement);
		String centeraddr = listParamsSettings.get(0).getCenteraddr();
		job.put("centeraddr", centeraddr);
		Integer isenable = listParamsSettings.get(0).getIsenable();
		job.put("isenable", isenable);
		String url = listParamsSettings.get(0).getUrl();
		job.put("url", url);
		Integer serverport = listParamsSettings.get(0).getServerport();
		job.put("serverport", serverport);
		Integer time = listParamsSettings.get(0).getTime();
		job.put("time", time);
		Integer picture = listParamsSettings.get(0).getPicture();
		job.put("picture", picture);
		Integer size = listParamsSettings.get(0).getSize();
		job.put("size", size);
		Integer cktotalRailGap = listParamsSettings.get(0).getCktotalRailGap();
		job.put("cktotalRailGap", cktotalRailGap);
		String comNumber = listParamsSettings.get(0).getComNumber();
		job.put("comNumber", comNumber);
		Integer bps = listParamsSettings.get(0).getBps();
		job.put("bps", bps);
		Integer imageStorage = listParamsSettings.get(0).getImageStorage();
		job.put("imageStorage", imageStorage);
		return job;
	}

	@Override
	public JSONObject editcommequip(HttpServletRequest request) {
		// biaoji chooses del, add or edit. Any other value still runs the port lookup and then
		// returns an empty JSON object. The enable flag comes from the issolve parameter.
		String biaoji = request.getParameter("biaoji");
		String id = request.getParameter("id");
		String serverport = request.getParameter("serverport");
		String comNumber = request.getParameter("comNumber");
		String isenable = request.getParameter("issolve");
		String bps = request.getParameter("bps");
		String subsystem = request.getParameter("subsystemId");
		Integer subsystemId = null;
		// subsystemId stays null when the parameter is missing or blank.
		if(StrUtil.isNotBlank(subsystem)){
			subsystemId = Integer.parseInt(subsystem);
		}
		JSONObject json = new JSONObject();
		// The delete branch sets status true and 成功 whether or not a row was removed.
		if("del".equals(biaoji)) {
			int del = paraCommeqipMapper.deleteByPrimaryKey(Integer.parseInt(id));
			if(del>0) {
				json.put("message", "成功");
				json.put("status", true);
			}else {
				json.put("message", "成功");
				json.put("status", true);
			}
		}else {
			// The port lookup runs for both add and edit, so serverport must parse as an integer
			// or NumberFormatException is thrown.
			ParaCommeqip pu1 = paraCommeqipMapper.selectByPort(Integer.parseInt(serverport));
			if("add".equals(biaoji)) {
				if(pu1!= null) {
					json.put("message", "端口已存在");
					json.put("status", false);
				}else {
					ParaCommeqip u = new ParaCommeqip();
					u.setServerport(Integer.parseInt(serverport));
					u.setComNumber(comNumber);
					// Type, agreement and center address are fixed values and are not read from
					// the request.
					u.setType("TCP");
					u.setAgreement("水文");
					u.setCenteraddr("5A");
					u.setIsenable(Integer.parseInt(isenable));
					u.setSubsystemId(subsystemId);
					// A missing or empty bps is stored as null instead of being parsed.
					if(bps!=null&&!"".equals(bps)) {
						u.setBps(Integer.parseInt(bps));
					}else {
						u.setBps(null);
					}
					int insert = paraCommeqipMapper.insertSelective(u);
					if(insert>0) {
						json.put("message", "成功");
						json.put("status", true);
					}else {
						json.put("message", "失败");
						json.put("status", false);
					}
				}	
			}else if("edit".equals(biaoji)) {
				// A port is refused only when a different id holds it. Editing id 3 to port 9000
				// goes ahead if id 3 already holds 9000, and is refused if id 5 holds it.
				if(pu1 != null && !Integer.valueOf(Integer.parseInt(id)).equals(pu1.getId())) {
					json.put("message", "端口已存在");
					json.put("status", false);
					return json;
				}
				// The stored record is loaded first, then overwritten with the request values
				// before the selective update.
				ParaCommeqip u = paraCommeqipMapper.selectByPrimaryKey(Integer.parseInt(id));
				u.setServerport(Integer.parseInt(serverport));
				u.setComNumber(comNumber);
				u.setType("TCP");
				u.setAgreement("水文");
				u.setCenteraddr("5A");
				u.setIsenable(Integer.parseInt(isenable));
				u.setSubsystemId(subsystemId);
				if(bps!=null&&!"".equals(bps)) {
					u.setBps(Integer.parseInt(bps));
				}else {
					u.setBps(null);
				}
				// The edit path also reports success whether or not a row was updated.
				int update = paraCommeqipMapper.updateByPrimaryKeySelective(u);
				if(update>0) {
					json.put("message", "成功");
					json.put("status", true);
				}else {
					json.put("message", "成功");
					json.put("status", true);
				}
			}
		}
		return json;
	}

}
