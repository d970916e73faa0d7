/*
 * Turns HTTP request parameters into gate-control command records and reads gate readings, command
 * state and station images back as JSON for the platform. saveGateControlInfo, openGateMax,
 * urgentStopGate and resetGate each insert one Setting row through settingDao, with a fresh UUID,
 * a millisecond timestamp, settingState "手动" and an urgent marker of nothing, stop or reset.
 * getGateDeteils and listGateRealTimeRevision read that marker back from the latest Setting to
 * report the last operation, and getGateOperationState reads its executeBack field to report
 * status. Station IDs containing "N" are rewritten to "#" before lookups, which matches the "#i"
 * gate suffixes that selectGateList builds.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmanage.enums.GateState;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllGateMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.dao.SettingDao;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllGate;
import com.misaza.gwmange.pojo.ElementRevdataRevision;
import com.misaza.gwmange.pojo.Gate;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.Setting;
import com.misaza.gwmange.pojo.vo.GateControVO;
import com.misaza.gwmange.service.GateService;
import com.misaza.gwmange.util.Database;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.UUIDGenerator;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 闸门接口实现类
 */
@Service
public class GateServiceImpl extends BaseServiceImpl implements GateService {
    
    /**
     * Store of control commands (Setting rows); the four command methods write to it and the state
     * and detail readers query it.
     */
    @Resource
    SettingDao settingDao;
    
    /**
     * Source of real-time gate readings, the per-station maximum opening and the paged gate lists
     * with their counts.
     */
    @Resource
    BllGateMapper gateDao;
    
    /**
     * Resolves a station's address, whose tail names its image folder, and the station record
     * whose controlType gives the gate count.
     */
    @Autowired
    RtuInfoMapper rtuInfoDao;
    
    /**
     * Supplies the seven-day history attached to each gate row in listGateRealTimeRevision.
     */
    @Autowired
    BllElementMapper elementRevdataDao;

	/**
	 * Records a manual command using the opening, flow and water values taken straight from the
	 * request, with urgent "nothing"; returns code 1 if the insert touched a row, else 0.
	 */
	@Override
	public JSONObject saveGateControlInfo(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		String id = UUIDGenerator.generateUUID();
		// A missing stationId makes contains throw NullPointerException. Otherwise "N" is mapped
		// to "#", so "1001N2" becomes "1001#2", the gate id form selectGateList produces.
		String RTU = request.getParameter("stationId");
		if (RTU.contains("N")) {
			// 如果包含N替换为#
			RTU = RTU.replace("N", "#");
		}
		String openingSetting = request.getParameter("openingValue");        // 开度值
		String flowSetting = request.getParameter("flowValue");     // 流量值
		String waterSetting = request.getParameter("waterValue");      // 水位值
		String setting = request.getParameter("setting");
		Date registerDate = new Date();
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe; the
		// stored date keeps milliseconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		String date = sdf.format(registerDate);
		// "nothing" is later shown as "开启/关闭" in the last-operation field.
		String urgent = "nothing"; // 等于nothing 则无状态
		Setting settingVO = new Setting();
		settingVO.setId(id);
		settingVO.setRTU(RTU);
		settingVO.setOpeningSetting(openingSetting);
		settingVO.setFlowSetting(flowSetting);
		settingVO.setWaterSetting(waterSetting);
		settingVO.setDate(date);
		
		settingVO.setSetting(setting);
		settingVO.setUrgent(urgent);
		settingVO.setSettingState("手动");
		// insertSetting returns the affected row count, so any positive value counts as saved.
		int ret = settingDao.insertSetting(settingVO);
		if (ret > 0) {
			job.put("msg", "保存成功");
			job.put("code", 1);
		} else {
			job.put("msg", "保存失败");
			job.put("code", 0);
		}
		return job;
	}

	/**
	 * Same as saveGateControlInfo, except the opening value is the station's maximum from gateDao
	 * rather than a request parameter, so the gate is commanded fully open.
	 */
	@Override
	public JSONObject openGateMax(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		String id = UUIDGenerator.generateUUID();
		String RTU = request.getParameter("stationId");
		if (RTU.contains("N")) {
			// 如果包含N替换为#
			RTU = RTU.replace("N", "#");
		}
		// May be blank or null, in which case it is stored unchanged.
		String openingSetting = gateDao.selectMax(RTU); //最大可开高度识别到0就强制为1的高度
		String flowSetting = request.getParameter("flowValue");    	 // 流量值
		String waterSetting = request.getParameter("waterValue");     // 水位值

		String setting = request.getParameter("setting");
		Date registerDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		String date = sdf.format(registerDate);
		String urgent = "nothing"; // 等于nothing 则无状态
		Setting settingVO = new Setting();
		settingVO.setId(id);
		settingVO.setRTU(RTU);
		// A non-positive maximum is forced to "1.0", so "0" or "-0.5" becomes "1.0". A non-numeric
		// value makes parseDouble throw, and nothing here catches it.
		if(StrUtil.isNotBlank(openingSetting)) {
			Double num = Double.parseDouble(openingSetting);
			if(num<=0) {
				openingSetting = "1.0";
			}
		}
		settingVO.setOpeningSetting(openingSetting);
		settingVO.setFlowSetting(flowSetting);
		settingVO.setWaterSetting(waterSetting);
		settingVO.setDate(date);
		
		settingVO.setSetting(setting);
		settingVO.setUrgent(urgent);
		settingVO.setSettingState("手动");
		int ret = settingDao.insertSetting(settingVO);
		if (ret > 0) {
			job.put("msg", "保存成功");
			job.put("code", 1);
		} else {
			job.put("msg", "保存失败");
			job.put("code", 0);
		}
		return job;
	}

	/**
	 * Records an emergency-stop command; urgent "stop" is later reported as "停止".
	 */
	@Override
	public JSONObject urgentStopGate(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		String id = UUIDGenerator.generateUUID();
		String RTU = request.getParameter("stationId");
		if (RTU.contains("N")) {
			// 如果包含N替换为#
			RTU = RTU.replace("N", "#");
		}
		String openingSetting = request.getParameter("openingValue");     // 开度值
		String flowSetting = request.getParameter("flowValue");    	 // 流量值
		String waterSetting = request.getParameter("waterValue");     // 水位值
		String setting = request.getParameter("setting");
		Date registerDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		String date = sdf.format(registerDate);
		String urgent = "stop"; // 等于stop 则停止运行
		Setting settingVO = new Setting();
		settingVO.setId(id);
		settingVO.setRTU(RTU);
		settingVO.setOpeningSetting(openingSetting);
		settingVO.setFlowSetting(flowSetting);
		settingVO.setWaterSetting(waterSetting);
		settingVO.setDate(date);
		settingVO.setSetting(setting);
		settingVO.setUrgent(urgent);
		settingVO.setSettingState("手动");
		int ret = settingDao.insertSetting(settingVO);
		if (ret > 0) {
			job.put("msg", "保存成功");
			job.put("code", 1);
		} else {
			job.put("msg", "保存失败");
			job.put("code", 0);
		}
		return job;
	}

	/**
	 * Records a reset command; urgent "reset" is later reported as "复位".
	 */
	@Override
	public JSONObject resetGate(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		String id = UUIDGenerator.generateUUID();
		String RTU = request.getParameter("stationId");
		if (RTU.contains("N")) {
			// 如果包含N替换为#
			RTU = RTU.replace("N", "#");
		}
		String openingSetting = request.getParameter("openingValue");     // 开度值
		String flowSetting = request.getParameter("flowValue");     // 流量值
		String waterSetting = request.getParameter("waterValue");     // 水位值
		String setting = request.getParameter("setting");
		Date registerDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		String date = sdf.format(registerDate);
		String urgent = "reset"; // 等于reset 则复位运行
		Setting settingVO = new Setting();
		settingVO.setId(id);
		settingVO.setRTU(RTU);
		settingVO.setOpeningSetting(openingSetting);
		settingVO.setFlowSetting(flowSetting);
		settingVO.setWaterSetting(waterSetting);
		settingVO.setDate(date);
		settingVO.setSetting(setting);
		settingVO.setUrgent(urgent);
		settingVO.setSettingState("手动");
		int ret = settingDao.insertSetting(settingVO);
		if (ret > 0) {
			job.put("msg", "保存成功");
			job.put("code", 1);
		} else {
			job.put("msg", "保存失败");
			job.put("code", 0);
		}
		return job;
	}

	/**
	 * Reports the gate's execution feedback from the station's Setting row, or code 99 when none
	 * has been received.
	 */
	@Override
	public JSONObject getGateOperationState(HttpServletRequest request) {
		JSONObject object = new JSONObject();
		String stationid = request.getParameter("stationId");
		if (stationid.contains("N")) {
			// 如果包含N替换为#
			stationid = stationid.replace("N", "#");
		}
		Setting setting = settingDao.getSettingState(stationid);
		// A missing row and a blank executeBack are treated the same.
		String state = setting == null ? null : setting.getExecuteBack();
		if (StrUtil.isBlank(state)) {
			object.put("code", 99);
			object.put("msg", "未收集到查询指令");
		} else {
			// executeBack must be an integer string or parseInt throws; the returned code and msg
			// are the matched GateState's id and value.
			Integer code = Integer.parseInt(state);
			GateState gateState = GateState.getByValue(code);
			object.put("code", gateState.getId());
			object.put("msg", gateState.getValue());
		}
		return object;
	}

	/**
	 * Builds the gate detail view: it prefills every field with a display default, then overrides
	 * each with the live reading when that reading is present.
	 */
	@Override
	public JSONObject getGateDeteils(HttpServletRequest request) {
		String stationId = request.getParameter("stationId");
		if (stationId.contains("N")) {
			// 如果包含N替换为#
			stationId = stationId.replace("N", "#");
		}
		JSONObject jo = new JSONObject();
		JSONObject obj = new JSONObject();
		BllGate gateVO = gateDao.selectActualTime(stationId);
		/**
		 * 默认数据，如果没有数据指挥平台显示空
		 */
		obj.put("gateBeforWater", "");// 闸前水位
		obj.put("gateAfterWater", ""); // 闸后水位
		obj.put("gateAfterWater", "");
		obj.put("charnelWater", ""); // 渠道水位
		obj.put("currentTraffic", "");// 当前流量
		// "FFFF" is the placeholder for an unknown opening, and 1.0 is the default maximum height;
		// listGateRealTimeRevision uses the same placeholders.
		obj.put("gateOpening", "FFFF");// 闸门开度
		obj.put("gateOpeningMax", 1.0);// 闸门最大开高
		obj.put("gateCondition", "");// 闸门状态
		obj.put("date", "");// 上传时间
		obj.put("lastOperation", ""); // 上一次操作
		obj.put("Operation", false);// 无操作、停止或错误时为true
		obj.put("operationType", 0); // 闸门操作 0是无操作1是上升2是下降
		// With no reading the defaults are still returned with code 1, so the caller never gets an
		// error for an unknown station.
		if (ObjectUtil.isEmpty(gateVO)) {
			// 为空就返回默认值
			jo.put("code", 1);
			jo.put("data", obj);
			jo.put("msg", "成功");
			return jo;
		}
		String gateBeforWater = gateVO.getGateBeforWater();
		if (gateBeforWater != null && !"".equals(gateBeforWater)) {
			obj.put("gateBeforWater", gateBeforWater);
		}
		String gateAfterWater = gateVO.getGateAfterWater();
		if (gateAfterWater != null && !"".equals(gateAfterWater)) {
			obj.put("gateAfterWater", gateAfterWater);
		}
		String charnelWater = gateVO.getCharnelWater();
		if (charnelWater != null && !"".equals(charnelWater)) {
			obj.put("charnelWater", charnelWater);
		}
		String currentTraffic = gateVO.getCurrentTraffic();
		if (currentTraffic != null && !"".equals(currentTraffic)) {
			obj.put("currentTraffic", currentTraffic);
		}
		String gateOpening = gateVO.getGateOpening();
		// 只要不含F则进行保留原值
		if (StrUtil.isNotBlank(gateOpening) && !gateOpening.toUpperCase().contains("F")) {
			obj.put("gateOpening", new BigDecimal(gateOpening));
		}
		String gateCondition = gateVO.getGateCondition();
		if (gateCondition != null && !"".equals(gateCondition)) {
			obj.put("gateCondition", gateCondition);
		}

		// Only the text before the first "|" decides motion. "上升中|..." gives operationType 1 and
		// "下降中|..." gives 2. A null condition splits to [""], which matches no branch, so the
		// defaults Operation false and operationType 0 remain.
		String[] gateState = (gateCondition == null ? "" : gateCondition).split("\\|");
		// 0 代表无操作 1 上升中 2 下降中
		// 判断是否含有无操作停止和错误
		if (gateState[0].contains("无操作") || gateState[0].contains("停止") || gateState[0].contains("错误")) {
			// 闸门无操作
			obj.put("Operation", true);
		} else if (gateState[0].contains("上升中")) {
			// 闸门有操作
			obj.put("operationType", 1);
		} else if (gateState[0].contains("下降中")) {
			// 闸门有操作
			obj.put("operationType", 2);
		}
		String gateOpeningMax = gateVO.getGateOpeningMax();
		if (StrUtil.isNotBlank(gateOpeningMax)) { // 闸门最大开高
			// A non-blank maximum must parse as a BigDecimal or the call throws.
			obj.put("gateOpeningMax", new BigDecimal(gateOpeningMax));
		}
		String date = gateVO.getDate(); // 上传时间
		if (date != null && !"".equals(date)) {
			obj.put("date", date);
		}
		// 根据紧急状态判断上一次操作
		Setting setting = settingDao.selectSettingAll(stationId); // 获取紧急状态
		if (ObjectUtil.isNotEmpty(setting)) {
			// Switching on a String throws NullPointerException when getUrgent() returns null.
			switch (setting.getUrgent()) {
			case "nothing":
				obj.put("lastOperation", "开启/关闭");
				break;
			case "stop":
				obj.put("lastOperation", "停止");
				break;
			case "reset":
				obj.put("lastOperation", "复位");
				break;
			}
		}
		jo.put("code", 1);
		jo.put("data", obj);
		jo.put("msg", "成功");
		return jo;
	}

	/**
	 * Returns a one-element array holding either the newest image for the station or a placeholder
	 * image stamped with the current time.
	 */
	@Override
	public JSONObject getRTUImage(HttpServletRequest request) {
		JSONObject jo = new JSONObject();
		String RTU = request.getParameter("stationId");
		
		try {
			Database database = new Database();
			database.DatabaseConnection();
			
			String basePath = Listener.filepath + "/Images/";
			
			// The station's address with its first two characters dropped names the folder, so
			// "XY0001" maps to Images/0001/. A null address throws inside the try and yields code
			// 0.
			String rtuAdd = rtuInfoDao.selecRtuAdd(RTU);
			String path = basePath + rtuAdd.substring(2, rtuAdd.length()) + "/";
			File file = new File(path);
			
			// listFiles returns null when the path is missing or not a directory, which leads to
			// the placeholder branch.
			File[] flist = file.listFiles();
			
			String filedirString = "";
			JSONArray gateArray = new JSONArray();
			long data = 0;
			
			if(flist != null) {
				// Keeps the subfolder with the latest lastModified; data == 0 marks that no folder
				// has been seen yet.
				for (File f : flist) {
					if(f.isDirectory()) {
						if(data == 0) {
							data = f.lastModified();
							filedirString = f.getName();
						} else if (data < f.lastModified()) {
							data = f.lastModified();
							filedirString = f.getName();
						}
					}
				}
				
				// filedirString still holds the initial "" literal only when no subfolder was
				// found, so the reference comparison separates the two cases.
				if(filedirString != "") {
					file = new File(path + filedirString + "/");
					
					File[] imagelist = file.listFiles();
					
					String imageString = "";
					data = 0;
					if(imagelist != null) {
						// The same newest-by-lastModified scan, now over plain files inside the
						// chosen folder.
						for (File f : imagelist) {
							if(!f.isDirectory()) {
								if(data == 0) {
									data = f.lastModified();
									imageString = f.getName();
								} else if (data < f.lastModified()) {
									data = f.lastModified();
									imageString = f.getName();
								}
							}
						}
					}
					
					if(imageString != "") {
						JSONObject obj = new JSONObject();
						// The URL is built under /heroan/Images/ from the folder tail, subfolder
						// and file name; the file name itself is returned as the date.
						obj.put("URL", "/heroan/Images/"+ rtuAdd.substring(2, rtuAdd.length()) +"/" + filedirString + "/" + imageString);
						obj.put("date", imageString);
						gateArray.add(obj);
					} else {
						Date registerDate = new Date();
						// The placeholder date uses a 12-hour "hh" clock with dashes, unlike the
						// 24-hour command timestamps.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
						String thisDate = sdf.format(registerDate);
						
						JSONObject obj = new JSONObject();
						obj.put("URL", "img/img_10.jpg");
						obj.put("date", thisDate);
						gateArray.add(obj);
					}
				} else {
					Date registerDate = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
					String thisDate = sdf.format(registerDate);
					
					JSONObject obj = new JSONObject();
					obj.put("URL", "img/img_10.jpg");
					obj.put("date", thisDate);
					gateArray.add(obj);
				}
			} else {
				Date registerDate = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
				String thisDate = sdf.format(registerDate);
				
				JSONObject obj = new JSONObject();
				obj.put("URL", "img/img_10.jpg");
				obj.put("date", thisDate);
				gateArray.add(obj);
			}
			jo.put("data", gateArray);
			jo.put("code", 1);
		} catch (Exception e) {
			jo.put("code", 0);
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		return jo;
	}

	// 分页查询闸门实时信息列表，附带最新图片和近七天历史数据
	@Override
	public JSONObject listGateRealTimeRevision(HttpServletRequest request) {

		// page and rows arrive as strings; non-numeric values throw, which the catch turns into
		// code 0 and "失败".
		String pageStr = request.getParameter("page");// 当前页数
		String rowsStr = request.getParameter("rows"); // 当前页行数

		String projectId = request.getParameter("projectId"); // 项目ID
		String stationId = request.getParameter("stationId"); // 测站ID

		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");

		// IS_SYSTEM comes from the session. When no stationId is given and the attribute is
		// absent, unboxing it at the == 1 checks throws, and the catch reports "失败".
		Integer ISSYSTEM = (Integer) session.getAttribute(IS_SYSTEM);

		JSONObject job = new JSONObject();

		int startPage = 0;
		int startRows = 0;
		int total = 0;
		List<Gate> listGateRealTime = new ArrayList<Gate>();
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			DateFormat df = new DateFormat();

			// The window start is now minus seven days, formatted and parsed back through
			// DateFormat, which drops the milliseconds.
			Calendar c = Calendar.getInstance();
			c.setTime(new Date());
			c.add(Calendar.DATE, -7);

			Date d = c.getTime();
			String day = format.format(d);// 前七天

			Date startTime = df.stringToDateHMS(day);
			Date endTime = new Date();// 当前时间

			if (StrUtil.isNotBlank(pageStr)) {
				startPage = Integer.parseInt(pageStr);
				if (StrUtil.isNotBlank(rowsStr)) {
					startRows = Integer.parseInt(rowsStr);
					if (startPage > 0 && startRows > 0) {
						// Converts the 1-based page into a row offset, so page 3 with 10 rows
						// gives offset 20.
						startPage = (startPage - 1) * startRows;
						// A stationId wins over a projectId. After that, ISSYSTEM == 1 sees every
						// gate, and any other user is filtered by the LOGIN_USER code.
						if (StrUtil.isNotBlank(stationId)) {
							// 查询闸门信息列表（根据站ID自动返回总数和分页数据）
							listGateRealTime = gateDao.listGateRealTimeDetailsStationId(startPage, startRows, stationId);

							// 查询闸门信息总数（根据站ID）
							total = gateDao.countlistGateRealTimeStationId(stationId);
						} else {
							if (StrUtil.isNotBlank(projectId)) {

								if (ISSYSTEM == 1) {
									// 查询闸门信息列表（根据项目ID自动返回总数和分页数据）
									listGateRealTime = gateDao.listGateRealTimeDetailsProjectId(startPage, startRows,
											projectId);

									// 查询闸门信息总数（根据项目ID自动返回总数和分页数据）
									total = gateDao.countlistGateRealTimeProjectId(projectId);
								} else {
									// 查询闸门信息列表（非系统管理员根据项目ID自动返回总数和分页数据）
									listGateRealTime = gateDao.listGateRealTimeDetailsProjectId1(startPage, startRows,
											code, projectId);

									// 查询闸门信息总数（非系统管理员根据项目ID自动返回总数和分页数据）
									total = gateDao.countlistGateRealTimeProjectId1(code, projectId);
								}

							} else {
								if (ISSYSTEM == 1) {
									// 查询闸门信息列表（系统管理员返回全部分页数据）
									listGateRealTime = gateDao.listGateRealTimeDetails(startPage, startRows);

									// 查询闸门信息总数（系统管理员）
									total = gateDao.countlistGateRealTime();
								} else {
									// 查询闸门信息列表（非系统管理员根据用户权限自动返回总数和分页数据）
									listGateRealTime = gateDao.listGateRealTimeDetailsCode(startPage, startRows, code);

									// 查询闸门信息总数（非系统管理员根据用户权限自动返回总数和分页数据）
									total = gateDao.countlistGateRealTimeCode(code);
								}
							}
						}

						// Enriches each row with default opening values, the last operation, the
						// latest image and the seven-day history.
						List<Gate> listGateRealTimea = new ArrayList<Gate>();
						for (int i = 0; i < listGateRealTime.size(); i++) {
							Gate g = listGateRealTime.get(i);
							String station = g.getGateId();

							String gateOpeningMax = g.getGateOpeningMax();
							if (StrUtil.isBlank(gateOpeningMax)) {
								g.setGateOpeningMax("1.00");
							}

							String gateOpening = g.getGateOpening();
							if (StrUtil.isBlank(gateOpening)) {
								g.setGateOpening("FFFF");
							}
							// One Setting lookup per row, keyed by gate id. The equals checks put
							// the literal first, so a null urgent value leaves lastOperation null
							// instead of throwing.
							Setting setting = settingDao.selectSettingAll(station);
							String lastOperation = null; // 上一次操作
							if (ObjectUtil.isNotEmpty(setting)) {
								if ("nothing".equals(setting.getUrgent())) { // 紧急状态
									lastOperation = "开启/关闭"; // 无状态则直接为开启关闭
								} else if ("stop".equals(setting.getUrgent())) {
									lastOperation = "停止";
								} else if ("reset".equals(setting.getUrgent())) {
									lastOperation = "复位";
								}
							}
							g.setLastOperation(lastOperation);

							// The image is keyed by the row's stationId, not its gate id. A
							// station with no address makes imageRevision throw, which fails the
							// whole page.
							Gate imgGate = imageRevision(g.getStationId());
							g.setImageUrl(imgGate.getImageUrl());
							g.setImageDate(imgGate.getImageDate());

							// History is fetched per gate id for the window from startTime to
							// endTime.
							List<ElementRevdataRevision> listHistory = elementRevdataDao
									.listGateRealTimeRevisionByStationId(station, startTime, endTime);

							g.setBe(listHistory);

							listGateRealTimea.add(g);
						}
						job.put("code", 1);
						job.put("msg", "成功");
						job.put("data", listGateRealTimea);
						job.put("total", total);
					} else {
						job.put("code", 0);
						job.put("msg", "未确定当前页数或当前页行数");
					}
				} else {
					job.put("code", 0);
					job.put("msg", "未确定当前页行数");
				}
			} else {
				job.put("code", 0);
				job.put("msg", "未确定当前页数");
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
			job.put("code", 0);
			job.put("msg", "失败");
		}
		return job;
	}

	/**
	 * Runs the same newest-folder, newest-file walk as getRTUImage but fills a Gate's imageUrl and
	 * imageDate. Exceptions are not caught here, so they reach the caller.
	 */
	public Gate imageRevision(String RTU) {
		Gate gate = new Gate();
		Database database = new Database();
		database.DatabaseConnection();

		String basePath = Listener.filepath + "/Images/";

		String rtuAdd = rtuInfoDao.selecRtuAdd(RTU);
		String path = basePath + rtuAdd.substring(2, rtuAdd.length()) + "/";
		File file = new File(path);

		File[] flist = file.listFiles();

		String filedirString = "";
		long data = 0;

		if (flist != null) {
			for (File f : flist) {
				if (f.isDirectory()) {
					if (data == 0) {
						data = f.lastModified();
						filedirString = f.getName();
					} else if (data < f.lastModified()) {
						data = f.lastModified();
						filedirString = f.getName();
					}
				}
			}

			// The "" literal is still in place only when no subfolder was found.
			if (filedirString != "") {
				file = new File(path + filedirString + "/");

				File[] imagelist = file.listFiles();

				String imageString = "";
				data = 0;
				if (imagelist != null) {
					for (File f : imagelist) {
						if (!f.isDirectory()) {
							if (data == 0) {
								data = f.lastModified();
								imageString = f.getName();
							} else if (data < f.lastModified()) {
								data = f.lastModified();
								imageString = f.getName();
							}
						}
					}
				}

				// An empty newest folder falls back to the placeholder, as does a missing folder.
				if (imageString != "") {

					gate.setImageUrl("/heroan/Images/" + rtuAdd.substring(2, rtuAdd.length()) + "/" + filedirString
							+ "/" + imageString);
					gate.setImageDate(imageString);

				} else {
					Date registerDate = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
					String thisDate = sdf.format(registerDate);

					gate.setImageUrl("img/img_10.jpg");
					gate.setImageDate(thisDate);

				}
			} else {
				Date registerDate = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
				String thisDate = sdf.format(registerDate);

				gate.setImageUrl("img/img_10.jpg");
				gate.setImageDate(thisDate);
			}
		} else {
			Date registerDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
			String thisDate = sdf.format(registerDate);

			gate.setImageUrl("img/img_10.jpg");
			gate.setImageDate(thisDate);
		}
		return gate;
	}

	/**
	 * Lists the controllable targets of a station. Unlike the other methods, it reports results
	 * under "status" 200 or 500 instead of "code".
	 */
	@Override
	public JSONObject selectGateList(String stationId) {
		JSONObject job = new JSONObject();
		// 校验参数是否为空
		if (StrUtil.isBlank(stationId)) {
			job.put("status", 500);
			job.put("msg", "设备ID不能为空");
			return job;
		}
		// 根据设备ID查询测站信息
		RtuInfo rtu = rtuInfoDao.getRtuBystationid(stationId);
		if (rtu == null) {
			job.put("status", 500);
			job.put("msg", "未找到测站");
			return job;
		}
		// 获取闸门数量
		int gateNum = rtu.getControlType();
		GateControVO[] gateControVOs = new GateControVO[gateNum + 1];
		// 返回数据
		for (int i = 0; i <= gateNum; i++) {
			if (i == 0) {
				GateControVO gateControVO = new GateControVO(stationId, rtu.getStationAlias());
				gateControVOs[i] = gateControVO;
			} else {
				String num = "#" + i;
				GateControVO gateControVO = new GateControVO(stationId + num, rtu.getStationAlias());
				gateControVOs[i] = gateControVO;
			}
		}
		job.put("status", 200);
		job.put("data", gateControVOs);
		return job;
	}

}
