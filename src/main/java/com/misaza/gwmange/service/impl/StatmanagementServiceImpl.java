/*
 * Builds the device status table as a ContextUtil that holds one JSON object per RTU row and the
 * total row count. Project, station, subsystem and company filters come from the request, and the
 * page offset and size come from the caller. They all go into one map that both the list query and
 * the count query read. Each row is flattened field by field: most text fields fall back to "".
 * The station's measurement column names are joined into "str", and the station type code is
 * turned into a label through the dictionary mapper.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.DictElementMapper;
import com.misaza.gwmange.dao.DictStationtypeMapper;
import com.misaza.gwmange.dao.ParaFactorsMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.pojo.DictStationtype;
import com.misaza.gwmange.pojo.ParaFactors;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.service.StatmanagementService;
import com.misaza.gwmange.util.ContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StatmanagementServiceImpl implements StatmanagementService {
	@Autowired
	RtuInfoMapper rtuInfoDao;
	@Autowired
	BllElementMapper bllElementMapper;
	@Autowired
	DictElementMapper dictElementMapper;
	@Autowired
	DictStationtypeMapper dictStationtypeMapper;
	@Autowired
	ParaFactorsMapper paraFactorsMapper;

	// 设备状态列表获取
	@Override
	public ContextUtil listStatmanagement(int startPage, int startRows, HttpServletRequest request) {
		ContextUtil cu = new ContextUtil();
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		String companyId = (String) session.getAttribute("companyid");
		String project = request.getParameter("projectId");
		String stationId = request.getParameter("stationId");
		String subsystem = request.getParameter("subsystemId");
		String company = request.getParameter("companyId");
		// subsystemId stays null when the parameter is blank. A non-numeric value throws
		// NumberFormatException.
		Integer subsystemId = null;
		if (StrUtil.isNotBlank(subsystem)) {
			subsystemId = Integer.parseInt(subsystem);
		}
		// The same map goes to listRtuInfoStatmanagement and countlistRtuInfoStatmanagement, so
		// the count reflects the same filters as the page, but not the paging keys' effect on row
		// selection.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("subsystemId", subsystemId);
		map.put("companyId", company);
		map.put("projectId", project);
		map.put("stationId", stationId);
		map.put("startPage", startPage);
		map.put("startRows", startRows);
		List<RtuInfo> listRunInfor = rtuInfoDao.listRtuInfoStatmanagement(map);
		cu.setCount(rtuInfoDao.countlistRtuInfoStatmanagement(map));
		for (int i = 0; i < listRunInfor.size(); i++) {
			JSONObject obj = new JSONObject();
			String id = listRunInfor.get(i).getStationId();
			// 站点id
			obj.put("id", id);
			// 站点数字代码
			String stationAddr = listRunInfor.get(i).getStationAddr();
			// Factor lookups run only for a non-empty stationAddr. Otherwise stationAddr is "" and
			// the object has no "str" key at all.
			if (stationAddr != null && !"".equals(stationAddr)) {
				obj.put("stationAddr", stationAddr);
				// 得到测量因子
				List<ParaFactors> listParaFactorsAddr = paraFactorsMapper.listParaFactorsAddr(stationAddr);
				List<ParaFactors> listParaFactorsAddrflow = paraFactorsMapper.listParaFactorsAddrflow(stationAddr);
				// Each flow factor contributes its colnamejg followed by a comma, so names a and b
				// give "a,b,". The measurement factors below build str the same way from colname.
				String flow = "";
				if (listParaFactorsAddrflow.size() > 0) {
					for (int k = 0; k < listParaFactorsAddrflow.size(); k++) {
						String coy = listParaFactorsAddrflow.get(k).getColnamejg();
						flow += coy + ",";
					}
				}
				String str = "";
				if (listParaFactorsAddr.size() > 0) {
					for (int k = 0; k < listParaFactorsAddr.size(); k++) {
						String coy = listParaFactorsAddr.get(k).getColname();
						str += coy + ",";
					}
				}
				// With both parts present, measurement names come first, for example "ph,cod," +
				// "q," gives "ph,cod,q,", trailing comma kept. With one part present, only that
				// part is used. With neither, "str" is "". Both strings start as "" and are never
				// null here.
				if (flow != null && !"".equals(flow) && str != null && !"".equals(str)) {
					obj.put("str", str + flow);

				} else {
					if (flow != null && !"".equals(flow)) {
						obj.put("str", flow);
					} else if (str != null && !"".equals(str)) {
						obj.put("str", str);
					} else {
						obj.put("str", "");
					}
				}
			} else {
				obj.put("stationAddr", "");
			}
			// 站点名
			String stationname = listRunInfor.get(i).getStationAlias();
			if (stationname != null && !"".equals(stationname)) {
				obj.put("stationname", stationname);
			} else {
				obj.put("stationname", "");
			}
			String stationrtuno = listRunInfor.get(i).getStationRtuno();
			if (stationrtuno != null && !"".equals(stationrtuno)) {
				obj.put("stationrtuno", stationrtuno);
			} else {
				obj.put("stationrtuno", "");
			}
			// 公司ID
			String companyId1 = listRunInfor.get(i).getCompanyId();
			if (companyId1 != null && !"".equals(companyId1)) {
				obj.put("companyId", companyId1);
			} else {
				obj.put("companyId", "");
			}
			String companyAlias = listRunInfor.get(i).getCompanyAlias();
			if (companyAlias != null && !"".equals(companyAlias)) {
				obj.put("companyAlias", companyAlias);
			} else {
				obj.put("companyAlias", "");
			}
			// 站点项目id
			String projectId = listRunInfor.get(i).getProjectId();
			if (projectId != null && !"".equals(projectId)) {
				obj.put("projectId", projectId);
			} else {
				obj.put("projectId", "");
			}
			// 站点项目名
			String projectAlias = listRunInfor.get(i).getProjectAlias();
			if (projectAlias != null && !"".equals(projectAlias)) {
				obj.put("projectAlias", projectAlias);
			} else {
				obj.put("projectAlias", "");
			}
			// 是否保持在线
			String iskeeponline = listRunInfor.get(i).getIskeeponline();
			// Stored as returned, without the "" fallback the other text fields get, so it may be
			// null.
			obj.put("iskeeponline", iskeeponline);
			// 设备版本
			String version = listRunInfor.get(i).getStationVersion();
			if (version != null && !"".equals(version)) {
				obj.put("version", version);
			} else {
				obj.put("version", "");
			}
			// 站点类型
			String StationType = listRunInfor.get(i).getStationType();
			// The label is the detail of the first dictionary entry for this type code, and get(0)
			// throws if the lookup returns nothing. Type "4" adds a suffix for controlType 0 to 3.
			// A null controlType gives the bare label. Any other controlType leaves StationType
			// unset. sttp keeps the raw code only when the type is non-blank.
			if (StationType != null && !"".equals(StationType)) {
				List<DictStationtype> listStation = dictStationtypeMapper.listStation(StationType);
				if ("4".equals(StationType)) {
					if (listRunInfor.get(i).getControlType() == null) {
						obj.put("StationType", listStation.get(0).getDetial());
					} else if (listRunInfor.get(i).getControlType() == 0) {
						obj.put("StationType", listStation.get(0).getDetial() + "(一控一)");
					} else if (listRunInfor.get(i).getControlType() == 1) {
						obj.put("StationType", listStation.get(0).getDetial() + "(一控二)");
					} else if (listRunInfor.get(i).getControlType() == 2) {
						obj.put("StationType", listStation.get(0).getDetial() + "(一控三)");
					} else if (listRunInfor.get(i).getControlType() == 3) {
						obj.put("StationType", listStation.get(0).getDetial() + "(一控四)");
					}
				} else {
					obj.put("StationType", listStation.get(0).getDetial());
				}

				obj.put("sttp", StationType);
			} else {
				obj.put("StationType", "");
			}
			String RtuManId = listRunInfor.get(i).getStationMan();
			if (RtuManId == null) {
				obj.put("RtuManId", "示例厂商");
			} else {
				obj.put("RtuManId", "示例厂商");
			}
			// 状态
			String StationStatus = listRunInfor.get(i).getStationStatus();
			// A missing status is written as the number 0, while a present one stays a string, so
			// the JSON type of StationStatus varies between rows.
			if (StationStatus == null) {
				obj.put("StationStatus", 0);
			} else {
				obj.put("StationStatus", StationStatus);
			}
			String station_id = listRunInfor.get(i).getStationId();
			if (station_id != null && !"".equals(station_id)) {
				obj.put("station_id", station_id);
			} else {
				obj.put("station_id", "");
			}
			String password = listRunInfor.get(i).getPassword();
			if (password != null && !"".equals(password)) {
				obj.put("password", password);
			} else {
				obj.put("password", "");
			}
			String phone = listRunInfor.get(i).getPhone();
			if (phone != null && !"".equals(phone)) {
				obj.put("phone", phone);
			} else {
				obj.put("phone", "");
			}
			// Subsystem id and name are copied without a fallback and may be null.
			obj.put("subsystemId", listRunInfor.get(i).getSubsystemId());
			// 子系统名称
			obj.put("subsystemName", listRunInfor.get(i).getSubsystemName());

			// 在线状态
			String online = listRunInfor.get(i).getOnline();
			if (online != null && !"".equals(online)) {
				obj.put("online", online);
			} else {
				obj.put("online", "");
			}
			cu.getData().add(obj);
		}
		// This reply uses code 0 for a filled result, unlike the code 1 the other services here
		// put on success.
		cu.setCode(0);
		return cu;
	}
}
