/*
 * Serves a third-party water-gate API on top of the local gate database. login checks credentials
 * and returns a stored valid token for the user, or creates one. The three control methods resolve
 * a station id to its RTU, build a two-parameter command frame with controlGate, broadcast it to
 * the connected device through Listener, and always record the attempt as a GateSetting row. The
 * query methods read a JSON array of station ids from the request, query each station separately,
 * and map the rows to third-party list objects, writing "-" for blank fields. The three date-range
 * queries first reject spans longer than the configured jdbc.time days.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;

import com.misaza.gwmanage.converter.thirdparty.BllGateConvertWaterGateLatestMonitorConverter;
import com.misaza.gwmanage.converter.thirdparty.DeviceAlarmConvertWaterGateAlertListConverter;
import com.misaza.gwmanage.converter.thirdparty.RtuInfoGateConvertWaterGateListConverter;
import com.misaza.gwmanage.enums.GateControlType;
import com.misaza.gwmanage.enums.GateState;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllGateMapper;
import com.misaza.gwmange.dao.DeviceAlarmMapper;
import com.misaza.gwmange.dao.GateSettingMapper;
import com.misaza.gwmange.dao.RtuInfoGateMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.dao.SettingDao;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllGate;
import com.misaza.gwmange.pojo.DeviceAlarm;
import com.misaza.gwmange.pojo.GateSetting;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.RtuInfoGate;
import com.misaza.gwmange.pojo.SensorParameter;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.pojo.thirdparty.WaterGateAlertList;
import com.misaza.gwmange.pojo.thirdparty.WaterGateHistoryRecordList;
import com.misaza.gwmange.pojo.thirdparty.WaterGateLatestMonitorDataList;
import com.misaza.gwmange.pojo.thirdparty.WaterGateLatestWorkInfoList;
import com.misaza.gwmange.pojo.thirdparty.WaterGateList;
import com.misaza.gwmange.pojo.thirdparty.WaterGateOperateRecordList;
import com.misaza.gwmange.pojo.vo.TokenVO;
import com.misaza.gwmange.service.BaseService;
import com.misaza.gwmange.service.ThirdpartyService;
import com.misaza.gwmange.util.Database;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.ParameterSetting;
import com.misaza.gwmange.util.ThirdPartyJSONResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ThirdpartyServiceImpl extends BaseService implements ThirdpartyService {
	/**
	 * Used only by login, which checks the user name and password through userLogin.
	 */
	@Autowired
    UserMapper userMapper;
	
	/**
	 * Resolves a station id to its RtuInfo, whose identification is the address passed to
	 * Listener.broadcast.
	 */
	@Autowired
	RtuInfoMapper newstdao;
	
	/**
	 * Written by the three control methods; read back by the work-info, history and operate-record
	 * queries.
	 */
	@Autowired
	GateSettingMapper gateSettingDao;
	
	@Resource
	RtuInfoGateMapper rtuInfoGateMapper;
	
	@Resource
	SettingDao settingDao;
	
	/**
	 * Supplies the latest monitor row per station and, in operate records, the gate readings at an
	 * operation's date.
	 */
	@Resource
	BllGateMapper gateDao;
	
	@Resource
	DeviceAlarmMapper deviceAlarmMapper;
	
	/**
	 * Element readings give battery and solar voltages for the work-info list and every row of the
	 * history list.
	 */
	@Resource
	BllElementMapper bllElementMapper;

	@Override
	public ThirdPartyJSONResult login(String userName, String password, String type) {
		//判断用户是否存在
		Map<String, Object> map = new HashMap<String, Object>();
		// The user name goes under the key "code" in the query map, next to the password.
		map.put("code",userName);
		map.put("password",password);
		User user = userMapper.userLogin(map);
		
		// Unknown user and wrong password return the same message, so the caller cannot tell which
		// one failed.
		if(user == null){
			return ThirdPartyJSONResult.errorMsg("用户名或密码错误");
		}
		//存在：查询数据库是否有有效的token
		TokenVO tokenVO = getToken(userName);
		// An existing valid token is reused. type is only used when a new token has to be created.
		if(tokenVO == null) { //没有有效token：重新生成token
			tokenVO = createToken(userName, password, type);
		}
		// Only the token string is returned, not the whole TokenVO.
		return ThirdPartyJSONResult.ok(tokenVO.getToken());
	}
	
	@Override
	public ThirdPartyJSONResult waterGateOpenPos(String id, String setVal, String userName) {
		// An unknown station returns an error before any frame is built, sent or recorded.
		RtuInfo newst = newstdao.getRtuBystationid(id);
		if(newst == null){
			return ThirdPartyJSONResult.errorMsg("设备不存在");
		}
		String identification = newst.getIdentification();
		byte[] msg = controlGate(GateControlType.OPEN.code, setVal, id);
		// A result of 1 counts as delivered. Any other value is treated as the gate being offline.
		int result = Listener.broadcast(msg, identification);
		// The row is built before the outcome is known, with state SEND_SUCCESS. The opening value
		// goes in the first of the three setting slots and the other two are "0". The setting name
		// "openingSetting" contains "open", which the query methods use to pick this slot.
		GateSetting setting = new GateSetting(IdUtil.fastSimpleUUID(), setVal, "0", "0", DateUtil.now(), id, id, "openingSetting", "nothing",GateState.SEND_SUCCESS.getId()+"",userName,"远程");
		
		// The attempt is inserted in both branches. On failure executeBack is first switched to
		// the SEND_ERROR id, so failed sends still show up in the operate records.
		if(result == 1){
			gateSettingDao.insertSetting(setting);
		}else{
			setting.setExecuteBack(GateState.SEND_ERROR.getId()+"");
			gateSettingDao.insertSetting(setting);
			return ThirdPartyJSONResult.errorMsg("闸门不在线");
		}
		return ThirdPartyJSONResult.ok(id);
	}
	
	@Override
	public ThirdPartyJSONResult waterGateFlow(String id, String setVal, String userName) {
		
		RtuInfo newst = newstdao.getRtuBystationid(id);
		if(newst == null){
			return ThirdPartyJSONResult.errorMsg("设备不存在");
		}
		String identification = newst.getIdentification();
		// Same flow as waterGateOpenPos, but it sends the FLOW control code.
		byte[] msg = controlGate(GateControlType.FLOW.code, setVal, id);
		int result = Listener.broadcast(msg, identification);
		// The flow value goes in the second slot. "flowSetting" is matched later by
		// contains("flow").
		GateSetting setting = new GateSetting(IdUtil.fastSimpleUUID(), "0", setVal, "0", DateUtil.now(), id, id, "flowSetting", "nothing",GateState.SEND_SUCCESS.getId()+"",userName,"远程");
		if(result == 1){
			gateSettingDao.insertSetting(setting);
		}else{
			setting.setExecuteBack(GateState.SEND_ERROR.getId()+"");
			gateSettingDao.insertSetting(setting);
			return ThirdPartyJSONResult.errorMsg("闸门不在线");
		}
		return ThirdPartyJSONResult.ok(id);
	}
	
	@Override
	public ThirdPartyJSONResult waterGateAfterDepth(String id, String setVal, String userName) {
		RtuInfo newst = newstdao.getRtuBystationid(id);
		if(newst == null){
			return ThirdPartyJSONResult.errorMsg("设备不存在");
		}
		String identification = newst.getIdentification();
		// Same flow again, using the WATER control code.
		byte[] msg = controlGate(GateControlType.WATER.code, setVal, id);
		int result = Listener.broadcast(msg, identification);
		
		// The water-level value goes in the third slot. "waterSetting" is matched later by
		// contains("water").
		GateSetting setting = new GateSetting(IdUtil.fastSimpleUUID(), "0", "0", setVal, DateUtil.now(), id, id, "waterSetting", "nothing", GateState.SEND_SUCCESS.getId()+"",userName,"远程");
		if(result == 1){
			gateSettingDao.insertSetting(setting);
		}else{
			setting.setExecuteBack(GateState.SEND_ERROR.getId()+"");
			gateSettingDao.insertSetting(setting);
			return ThirdPartyJSONResult.errorMsg("闸门不在线");
		}
		return ThirdPartyJSONResult.ok(id);
	}
	
	
	/**
	 * Builds the frame for stationAddr from two parameters, in this order: the control mode, then
	 * the setpoint whose key and description come from the GateControlType found for type. type
	 * must be a code that getByValue recognises.
	 */
	public byte[] controlGate(String type,String value,String stationAddr){
		List<SensorParameter> senParas = new ArrayList<SensorParameter>();
		//控制方式
		SensorParameter senPara = new SensorParameter();
		senPara.setFormat("N1");
		senPara.setDetial("闸门控制方式");
		// Fixed key for the control-mode parameter. Its value is the code of the looked-up control
		// type.
		senPara.setKey("ff49");
		senPara.setvalue(GateControlType.getByValue(type).code);
		//控制值
		SensorParameter senPara2 = new SensorParameter();
		senPara2.setFormat("F3,2");
		senPara2.setDetial(GateControlType.getByValue(type).remark);
		senPara2.setKey(GateControlType.getByValue(type).format);
		//整数补齐小数点后两位
		String[] num=value.split("\\.");
		if(num.length==1){
			value += ".00";
		}
		senPara2.setvalue(value);
		senParas.add(senPara);
		senParas.add(senPara2);
		// The ParameterSetting utility turns the two parameters into the byte frame that the
		// control methods broadcast.
		return ParameterSetting.SetParameterReadSensor(stationAddr, senParas, "66");
	}
	@Override
	public ThirdPartyJSONResult waterGateList(HttpServletRequest request){
		// The request is not read. Every gate row is returned, converted into WaterGateList items.
		List<RtuInfoGate> alarmQuerys = rtuInfoGateMapper.listRtuInfoGate();
		List<WaterGateList> list = RtuInfoGateConvertWaterGateListConverter.convert(alarmQuerys);
		return ThirdPartyJSONResult.ok(list);
	}

	@Override
	public ThirdPartyJSONResult waterGateLatestMonitorDataList(HttpServletRequest request){
		// ids is JSON array text of station ids, such as ["1001","1002"]. Each element is cast to
		// String, so the elements must be JSON strings.
		String ids = request.getParameter("ids");
		JSONArray jsonArray = new JSONArray(ids);
		List<BllGate> bllGate = new ArrayList<BllGate>();
		for(int i = 0;i<jsonArray.size();i++){
			String rtu = (String) jsonArray.get(i);
			BllGate g = gateDao.selectActualTime1(rtu);
			// Stations with no latest row are skipped silently, so the result can hold fewer items
			// than ids.
			if(g != null){
				bllGate.add(g);
			}
		}
		List<WaterGateLatestMonitorDataList> listm = BllGateConvertWaterGateLatestMonitorConverter.convert(bllGate);
		return ThirdPartyJSONResult.ok(listm);
	}

	@Override
	public ThirdPartyJSONResult waterGateLatestWorkInfoList(HttpServletRequest request){
		String ids = request.getParameter("ids");
		JSONArray jsonArray = new JSONArray(ids);
		DateFormat df=new DateFormat();
		List<WaterGateLatestWorkInfoList> bllGate = new ArrayList<WaterGateLatestWorkInfoList>();
		for(int i = 0;i<jsonArray.size();i++){
			String rtu = (String) jsonArray.get(i);
			// Only the newest GateSetting of each station is used. Stations without one are left
			// out of the result.
			GateSetting g = gateSettingDao.selectGateSettingNew(rtu);
			if(g != null){
				WaterGateLatestWorkInfoList waterGateList = new WaterGateLatestWorkInfoList();
				//闸门设备主键guid
				String id=g.getId();
				if(StrUtil.isEmpty(id)){
					waterGateList.setId("-");
				}else{
					waterGateList.setId(id);
				}
				//闸门站号（闸门设备唯一标识）
				String stationId=g.getRtu();
				if(StrUtil.isEmpty(stationId)){
					waterGateList.setGateGuid("-");
				}else{
					waterGateList.setGateGuid(stationId);
				}
				//闸门名称
				String stationAlias=g.getStationAlias();
				if(StrUtil.isEmpty(stationAlias)){
					waterGateList.setGateName("-");
				}else{
					waterGateList.setGateName(stationAlias);
				}
				//在线状态
				String online=g.getOnline();
				if(StrUtil.isEmpty(online)){
					waterGateList.setOnlineStatus("-");
				}else{
					waterGateList.setOnlineStatus(online);
				}
				//闸门控制方式

				String urgent=g.getUrgent();
				// "停止/复位" stays only when urgent is none of nothing, stop or reset. For nothing,
				// the keyword checks run in order and a later match overwrites the label and
				// value. The value then replaces the label with 关闭 if it is at most zero, or 开启
				// otherwise. For example, openingSetting "35.00" gives 开启 and "0" gives 关闭.
				String num = "";
				waterGateList.setGateControlType("停止/复位");
				if(urgent.equals("nothing")){
					String setting=g.getSetting();
					if(setting.contains("open")){
						waterGateList.setGateControlType("开度设置");
						num = g.getOpeningSetting();
					}
					if(setting.contains("flow")){
						waterGateList.setGateControlType("流量设置");
						num = g.getFlowSetting();
					}

					if(setting.contains("water")){
						waterGateList.setGateControlType("水位设置");
						num = g.getWaterSetting();
					}

					// num must have been set by one of the three keyword matches. Otherwise it is
					// still "" and the BigDecimal parse throws. Rows written by the control
					// methods always contain one keyword.
					BigDecimal content =new BigDecimal(num);
					if(content.compareTo(BigDecimal.ZERO) <= 0){
						waterGateList.setGateControlType("关闭");
					}else{
						waterGateList.setGateControlType("开启");
					}
				}else if(urgent.equals("stop")){
					waterGateList.setGateControlType("停止");
				}else if(urgent.equals("reset")){
					waterGateList.setGateControlType("复位");
				}
				//闸门操作模式
				String settingState=g.getSettingState();
				if(StrUtil.isEmpty(settingState)){
					waterGateList.setGateOperateModel("-");
				}else{
					waterGateList.setGateOperateModel(settingState);
				}
				String date = g.getDate();
				// Looks up the element reading for this station at the setting's date. A missing
				// reading is replaced by an empty BllElement, so its voltage, time and status
				// fields all fall back to "-".
				BllElement go = bllElementMapper.selectbllElementnew(rtu, date);
				if(go == null){
					go = new BllElement();
				}
				//蓄电池电压 v
				String d6 = go.getD6();
				if(StrUtil.isEmpty(d6)){
					waterGateList.setBattVolt("-");
				}else{
					waterGateList.setBattVolt(d6);
				}
				//太阳能充电板电压 v
				String d243 = go.getD243();
				if(StrUtil.isEmpty(d243)){
					waterGateList.setSolarChargePanelVolt("-");
				}else{
					waterGateList.setSolarChargePanelVolt(d243);
				}
				//监测时间
				Date datatime = go.getDatatime();
				if(datatime == null){
					waterGateList.setMonitorDate("-");
				}else{
					waterGateList.setMonitorDate(df.dateTimeToStrLong(datatime));
				}
				// Power-supply voltage status comes from d338. A blank value gives "-".
				String d338 =go.getD338();//电源电压状态
				if(StrUtil.isEmpty(d338)){
					waterGateList.setBattStauts("-");
				}else{
					waterGateList.setBattStauts(d338);
				}
				//蓄电池电量 v
				waterGateList.setBattElec("-");
				//蓄电池电流 v
				waterGateList.setBattCurrent("-");
				//太阳能充电板电流 v
				waterGateList.setSolarChargePanelCurrent("-");
				bllGate.add(waterGateList);
			}
		}
		return ThirdPartyJSONResult.ok(bllGate);
	}

	@Override
	public ThirdPartyJSONResult waterGateAlertList(HttpServletRequest request){

		// jdbc.time is read from the properties file as the largest allowed day span. A missing
		// key makes parseInt fail.
		Database database=new Database();
		Properties prop=database.DatabaseConnection();
		Integer time=Integer.parseInt((String)prop.get("jdbc.time"));//允许查询的最大天数

		String ids = request.getParameter("ids");
		DateFormat df=new DateFormat();
		//起始日期、结束日期（时间戳）
		String startTimestamp = request.getParameter("startTimestamp");
		String endTimestamp = request.getParameter("endTimestamp");

		Date start1=DateFormat.longStampForDate(startTimestamp);
		Date end1=DateFormat.longStampForDate(endTimestamp);
		df.dateTimeToStrLong(start1);
		df.dateTimeToStrLong(end1);
		// The day count comes from the two millisecond timestamps after stampToDateH converts
		// them. A span equal to the limit passes; only a larger one is rejected.
		int day=df.dayDifference(df.stampToDateH(startTimestamp), df.stampToDateH(endTimestamp));
		//大于规定天数
		if(day>time){
			return ThirdPartyJSONResult.errorMsg("请查询三天内的数据！！");
		}
		JSONArray jsonArray = new JSONArray(ids);
		List<DeviceAlarm> bllGate = new ArrayList<DeviceAlarm>();
		for(int i = 0;i<jsonArray.size();i++){
			String rtu = (String) jsonArray.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("stationId",rtu );
			// The start and end timestamps are converted to strings and then to Dates. The same
			// bounds are used for every station.
			map.put("startTime", df.stringToDateHMS(df.stampToDateS(startTimestamp)));
			map.put("endTime", df.stringToDateHMS(df.stampToDateS(endTimestamp)));
			List<DeviceAlarm> g = deviceAlarmMapper.selectDeviceAlarm(map);
			// Alarms of all stations are concatenated in the order of ids, then converted in one
			// pass.
			if(g.size() > 0 && g !=null){
				bllGate.addAll(g);
			}
		}
		List<WaterGateAlertList> listm = DeviceAlarmConvertWaterGateAlertListConverter.convert(bllGate);
		return ThirdPartyJSONResult.ok(listm);
	}

	@Override
	public ThirdPartyJSONResult waterGateHistoryRecordList(HttpServletRequest request){
		Database database=new Database();
		Properties prop=database.DatabaseConnection();
		// Same range check as waterGateAlertList: the limit comes from jdbc.time and a span equal
		// to it is allowed.
		Integer time=Integer.parseInt((String)prop.get("jdbc.time"));//允许查询的最大天数

		String ids = request.getParameter("ids");
		DateFormat df=new DateFormat();
		//起始日期、结束日期（时间戳）
		String startTimestamp = request.getParameter("startTimestamp");
		String endTimestamp = request.getParameter("endTimestamp");
		
		int day=df.dayDifference(df.stampToDateH(startTimestamp), df.stampToDateH(endTimestamp));
		if(day>time){
			return ThirdPartyJSONResult.errorMsg("请查询三天内的数据！！");
		}
		JSONArray jsonArray = new JSONArray(ids);
		List<WaterGateHistoryRecordList> bllGate = new ArrayList<WaterGateHistoryRecordList>();
		for(int i = 0;i<jsonArray.size();i++){
			String rtu = (String) jsonArray.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("stationId",rtu );
			map.put("startTime", df.stringToDateHMS(df.stampToDateS(startTimestamp)));
			map.put("endTime", df.stringToDateHMS(df.stampToDateS(endTimestamp)));
			// Every element reading of the station within the range becomes one history row.
			List<BllElement> go = bllElementMapper.waterGateHistoryRecordList(map);
			if(go.size() > 0){
				for(BllElement g : go){
					WaterGateHistoryRecordList waterGateList = new WaterGateHistoryRecordList();
					//Id
					String id=String.valueOf(g.getId());
					if(StrUtil.isEmpty(id)){
						waterGateList.setId("-");
					}else{
						waterGateList.setId(id);
					}
					//站号
					String stationId=g.getStationaddr();
					if(StrUtil.isEmpty(stationId)){
						waterGateList.setGateGuid("-");
					}else{
						waterGateList.setGateGuid(stationId);
					}
					//站名
					String stationAlias=g.getStationAlias();
					if(StrUtil.isEmpty(stationAlias)){
						waterGateList.setGateName("-");
					}else{
						waterGateList.setGateName(stationAlias);
					}
					//监测时间
					Date date=g.getDatatime();
					if(date==null){
						waterGateList.setMonitorDate("-");
					}else{
						waterGateList.setMonitorDate(df.dateTimeToStrLong(date));
					}
					//流量
					String d18=g.getD18();
					if(StrUtil.isEmpty(d18)){
						waterGateList.setGateFlow("-");
					}else{
						waterGateList.setGateFlow(d18);
					}
					//闸前水位
					String d20=g.getD20();
					if(StrUtil.isEmpty(d20)){
						waterGateList.setGateBeforeDepth("-");
					}else{
						waterGateList.setGateBeforeDepth(d20);
					}
					//闸后水位
					String d72=g.getD72();
					if(StrUtil.isEmpty(d72)){
						waterGateList.setGateAfterDepth("-");
					}else{
						waterGateList.setGateAfterDepth(d72);
					}
					//开度
					String d7=g.getD7();
					if(StrUtil.isEmpty(d7)){
						waterGateList.setGateOpenPos("-");
					}else{
						waterGateList.setGateOpenPos(d7);
					}
					//电源电压状态
					String d338=g.getD338();
					if(StrUtil.isEmpty(d338)){
						waterGateList.setBattStauts("-");
					}else{
						waterGateList.setBattStauts(d338);
					}
					//蓄电池电压
					String d6=g.getD6();
					if(StrUtil.isEmpty(d6)){
						waterGateList.setBattVolt("-");
					}else{
						waterGateList.setBattVolt(d6);
					}
					//太阳能充电板电压 v
					String d243 = g.getD243();
					if(StrUtil.isEmpty(d243)){
						waterGateList.setSolarChargePanelVolt("-");
					}else{
						waterGateList.setSolarChargePanelVolt(d243);
					}
					//闸门操作模式(远程)
					waterGateList.setGateOperateModel("远程操作");
					//如果开度为0，控制类型为“-”
					if("0.00".equals(d7)){
						waterGateList.setGateControlType("-");
					}else{
						// Finds the setting for this station that matches the reading's monitor
						// time. The label is then derived with the same rules as in
						// waterGateLatestWorkInfoList, including the need for one keyword match
						// before the BigDecimal parse.
						GateSetting gs = gateSettingDao.selectGateSettingNew1(rtu,date);
						if(gs==null){
							waterGateList.setGateControlType("-");
						}else{
							//闸门控制类型
							String urgent=gs.getUrgent();
							String num = "";
							waterGateList.setGateControlType("停止/复位");
							if(urgent.equals("nothing")){
								String setting=gs.getSetting();
								if(setting.contains("open")){
									waterGateList.setGateControlType("开度设置");
									num = gs.getOpeningSetting();
								}
								if(setting.contains("flow")){
									waterGateList.setGateControlType("流量设置");
									num = gs.getFlowSetting();
								}
								if(setting.contains("water")){
									waterGateList.setGateControlType("水位设置");
									num = gs.getWaterSetting();
								}
								BigDecimal content =new BigDecimal(num);
								if(content.compareTo(BigDecimal.ZERO) <= 0){
									waterGateList.setGateControlType("关闭");
								}else{
									waterGateList.setGateControlType("开启");
								}
							}else if(urgent.equals("stop")){
								waterGateList.setGateControlType("停止");
							}else if(urgent.equals("reset")){
								waterGateList.setGateControlType("复位");
							}
						}
					}
					//太阳能充电板电流 v
					waterGateList.setSolarChargePanelCurrent("-");
					//蓄电池电流 v
					waterGateList.setBattCurrent("-");
					//蓄电池电量 v
					waterGateList.setBattElec("-");
					//过水量
					waterGateList.setWaterVolume("-");
					bllGate.add(waterGateList);
				}
			}
		}
		return ThirdPartyJSONResult.ok(bllGate);
	}
	

	@Override
	public ThirdPartyJSONResult waterGateOperateRecordList(HttpServletRequest request){
		Database database=new Database();
		Properties prop=database.DatabaseConnection();
		// Same range check as the other date-range queries.
		Integer time=Integer.parseInt((String)prop.get("jdbc.time"));//允许查询的最大天数

		String ids = request.getParameter("ids");
		DateFormat df=new DateFormat();
		//起始日期、结束日期（时间戳）
		String startTimestamp = request.getParameter("startTimestamp");
		String endTimestamp = request.getParameter("endTimestamp");
		
		int day=df.dayDifference(df.stampToDateH(startTimestamp), df.stampToDateH(endTimestamp));
		if(day>time){
			return ThirdPartyJSONResult.errorMsg("请查询三天内的数据！！");
		}
		
		JSONArray jsonArray = new JSONArray(ids);
		List<WaterGateOperateRecordList> bllGate = new ArrayList<WaterGateOperateRecordList>();
		for(int i = 0;i<jsonArray.size();i++){
			String rtu = (String) jsonArray.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("stationId",rtu );
			map.put("startTime", df.stringToDateHMS(df.stampToDateS(startTimestamp)));
			map.put("endTime", df.stringToDateHMS(df.stampToDateS(endTimestamp)));
			// Each GateSetting in the range becomes one operate record, whether the send succeeded
			// or failed.
			List<GateSetting> gs = gateSettingDao.selectGateSetting(map);
			if(gs.size() > 0 && gs !=null){
				for(GateSetting g : gs){
					WaterGateOperateRecordList waterGateList = new WaterGateOperateRecordList();
					//GUID
					String id=g.getId();
					if(StrUtil.isEmpty(id)){
						waterGateList.setId("-");
					}else{
						waterGateList.setId(id);
					}
					//闸门站号（闸门设备唯一标识）
					String stationId=g.getRtu();
					if(StrUtil.isEmpty(stationId)){
						waterGateList.setGateGuid("-");
					}else{
						waterGateList.setGateGuid(stationId);
					}
					//闸门名称（闸门站名称）
					String stationAlias=g.getStationAlias();
					if(StrUtil.isEmpty(stationAlias)){
						waterGateList.setGateName("-");
					}else{
						waterGateList.setGateName(stationAlias);
					}
					//操作日期
					String date=g.getDate();
					if(StrUtil.isEmpty(date)){
						waterGateList.setOperateDate("-");
					}else{
						waterGateList.setOperateDate(date);
					}
					//操作类型
					String urgent=g.getUrgent();
					
					// The gate readings at the operation's date supply the old value. Which
					// reading is used depends on the matched keyword: opening, current traffic or
					// channel water.
					BllGate go = gateDao.selectBllGate(rtu,date);
					String num = "";
					String numo = "";
					waterGateList.setOperateType("停止/复位");
					if(urgent.equals("nothing")){
						String setting=g.getSetting();
						if(setting.contains("open")){
							waterGateList.setOperateType("开度设置");
							num = g.getOpeningSetting();
							if(go != null){
								numo = go.getGateOpening();
							}
						}
						if(setting.contains("flow")){
							waterGateList.setOperateType("流量设置");
							num = g.getFlowSetting();
							if(go != null){
								numo = go.getCurrentTraffic();
							}
						}
						if(setting.contains("water")){
							waterGateList.setOperateType("水位设置");
							num = g.getWaterSetting();
							if(go != null){
								numo = go.getCharnelWater();
							}
						}
						
						// The old value is only set on the nothing branch. It is "-" when the
						// keyword had no match or no readings were found.
						if(StrUtil.isEmpty(numo)){
							waterGateList.setOldValue("-");
						}else{
							waterGateList.setOldValue(numo);
						}
						
						// A value at most zero sets newValue to "0" here. A positive value leaves
						// newValue unset at this point.
						BigDecimal content =new BigDecimal(num);
						if(content.compareTo(BigDecimal.ZERO) <= 0){
							waterGateList.setOperateType("关闭");
							waterGateList.setNewValue("0");
						}else{
							waterGateList.setOperateType("开启");
						}
					}else if(urgent.equals("stop")){
						// Stop and reset have no setpoint, so num becomes "-". That way the result
						// branches below also report "-" as the new value.
						waterGateList.setOperateType("停止");
						num = "-";
						waterGateList.setNewValue("-");
					}else if(urgent.equals("reset")){
						waterGateList.setOperateType("复位");
						num = "-";
						waterGateList.setNewValue("-");
					}
					//操作结果（根据闸门下发执行回馈字段）
					String executeBack=g.getExecuteBack();
					if(StrUtil.isEmpty(executeBack)){
						waterGateList.setOperateResult("-");
					}else if("1".equals(executeBack)){
						waterGateList.setOperateResult("成功");
						waterGateList.setNewValue(num);
					}else if("0".equals(executeBack)){
						waterGateList.setOperateResult("失败");
						waterGateList.setNewValue(num);
					}
					//操作人员描述
					waterGateList.setOperateDesc("-");
					bllGate.add(waterGateList);
				}
			}
		}
		return ThirdPartyJSONResult.ok(bllGate);
	}


}
