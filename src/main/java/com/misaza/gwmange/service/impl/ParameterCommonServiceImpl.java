/*
 * Builds command frames for remote telemetry terminals, sends them and records what was sent.
 * Parameter reads and writes, real-time and history queries, and remote-control commands all
 * follow the same path. A group or command code picks dictionary rows or a frame builder in
 * ParameterSetting. The frame bytes become a string through Utility.bytes2str. If the station's
 * RtuInfo has a phone number, that string goes out through jinDIMessageUtil; otherwise the raw
 * bytes go through Listener.broadcast to the station's identification. BllSetting rows keyed by
 * hardware id, state, type and setting flag track each command, and two read methods return the
 * newest stored BllSensorparameter values per dictionary key.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmanage.enums.MeasurementStatus;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllSensorparameterMapper;
import com.misaza.gwmange.dao.BllSettingMapper;
import com.misaza.gwmange.dao.DictSensorparameterMapper;
import com.misaza.gwmange.dao.RadarParamMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllSensorparameter;
import com.misaza.gwmange.pojo.BllSetting;
import com.misaza.gwmange.pojo.DictSensorparameter;
import com.misaza.gwmange.pojo.RadarParam;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.SensorParameter;
import com.misaza.gwmange.revdata.VO.VerticalVelocityVO;
import com.misaza.gwmange.service.ParameterCommonService;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.HEROANJSONResult;
import com.misaza.gwmange.util.JinDIMessageUtil;
import com.misaza.gwmange.util.ParameterSetting;
import com.misaza.gwmange.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParameterCommonServiceImpl implements ParameterCommonService {
	public static Logger LOG = LoggerFactory.getLogger(ParameterCommonServiceImpl.class);
	@Autowired
	BllSettingMapper pcdao;
	@Autowired
	RtuInfoMapper newstdao;

	@Autowired
	DictSensorparameterMapper dspdao;
	@Autowired
	BllSensorparameterMapper bspdao;
	@Autowired
	BllElementMapper bedao;
	@Autowired
	JinDIMessageUtil jinDIMessageUtil;
	/**
	 * Instance of ParameterSetting for the builders called on an instance (Readrealdata,
	 * ReadTimedata, RegisterFK, ControlFK and others), while static builders are called on the
	 * class. Inside settingParameter a local BllSetting also named ps hides this field.
	 */
	ParameterSetting ps = new ParameterSetting();

	@Autowired
	RadarParamMapper radarParamMapper;

	/**
	 * Sends a read-parameters frame for one group type ("1" to "9") to a station. It returns code
	 * 1 when the send succeeds and 0 otherwise, plus the current date under "data". A failed phone
	 * send also adds the message utility's text under "msg".
	 */
	@Override
	public JSONObject sendParameterRead(String hardwareid, String type) {

		JSONObject job = new JSONObject();
		// 查询设备信息
		RtuInfo newst = newstdao.getRtuBystationid(hardwareid);
		// Setting flag "0" marks this record as a read, so it is tracked apart from write records
		// of the same type, which use "1".
		BllSetting pc = new BllSetting();
		pc.setHardwareid(hardwareid);
		pc.setState("1");
		pc.setType(type);
		pc.setSetting("0");
		pc.setVersion("0");

		int[] ints = null;
		String msgtype = "";
		// The type picks both the dictionary ids and the message type passed to the frame builder;
		// for example type "2" gives the seven ids 27 to 33 with msgtype "65". Any other type
		// leaves ints null and msgtype empty, and both are passed on unchanged.
		switch (type) {
		case "1":
			msgtype = "65";
			ints = new int[] { 14, 19, 15, 16, 17, 22, 20, 21, 18 };
			break;
		case "2":
			msgtype = "65";
			ints = new int[] { 27, 28, 29, 30, 31, 32, 33 };
			break;
		case "3":
			msgtype = "67";
			ints = new int[] { 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 150, 151, 152, 153, 154, 155,
					156, 157 };
			break;
		case "4":
			msgtype = "67";
			ints = new int[] { 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71,
					72, 73, 74, 84, 85 };
			break;
		case "5":
			msgtype = "67";
			ints = new int[] { 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105,
					106, 107, 108, 109, 110 };
			break;
		case "6":
			msgtype = "67";
			ints = new int[] { 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126 };
			break;
		case "7":
			msgtype = "67";
			ints = new int[] { 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138 };
			break;
		case "8":
			msgtype = "67";
			ints = new int[] { 139, 140, 142, 143, 144 };
			break;
		case "9":
			msgtype = "67";
			ints = new int[] { 145, 146, 147, 148, 149 };
			break;
		default:
			break;
		}

		// 读取报文参数编码表
		List<DictSensorparameter> dspList = dspdao.listDictSensorparameterById(ints);
		// The frame is built from the hardware id, the dictionary rows in the order the mapper
		// returns them, and the message type.
		byte[] msg = ParameterSetting.sendParameterReadSensor(hardwareid, dspList, msgtype);

		// The same string form of the frame is persisted in the record and, on the phone path,
		// sent as the message body.
		pc.setMessage(Utility.bytes2str(msg));
		// 判断是否已发送相同指令
		BllSetting pc2 = pcdao.getParameterCommonById(hardwareid, "1", type, "0");
		// A previous record for the same hardware, state "1", type and read flag is updated by id
		// before the new command is sent.
		if (pc2 != null) {
			pcdao.updateParameterCommon(pc2.getId());
		}
		// 发送报文
		String phone = newst.getStationPhone();
		int result = 0;
		// A non-blank phone number sends by message and inserts no record. A blank or missing
		// number broadcasts the bytes, inserts the record, and then updates it by its new id only
		// when the broadcast returned 1.
		if (StrUtil.isNotBlank(phone)) {
			HEROANJSONResult jsonResult = jinDIMessageUtil.sendMessage(phone, pc.getMessage());
			Integer status = jsonResult.getStatus();
			if (status == 200) {
				result = 1;
			} else {
				job.put("msg", jsonResult.getMsg());
			}
		} else {
			result = Listener.broadcast(msg, newst.getIdentification());
			// 报文插入数据库
			pcdao.insertParameterCommon(pc);
			if (result == 1) {
				pcdao.updateParameterCommon(pc.getId());
			}
		}
		// "code" carries the raw result: 1 for success, 0 for a failed or not-attempted send.
		job.put("code", result);
		job.put("data", DateUtil.date());
		return job;
	}

	/**
	 * Collects the values to write for one parameter group from request parameters, encodes them
	 * into a set-parameters frame and sends it the same way as sendParameterRead, with setting
	 * flag "1". The two try blocks are independent: a failure while collecting values is logged
	 * and the frame is still built from whatever was collected. A failure while encoding or
	 * sending is logged and returns an empty object with no "code".
	 */
	@Override
	public JSONObject settingParameter(String hardwareid, String state, String type, String setting,
			HttpServletRequest req) {
		JSONObject job = new JSONObject();
		JSONObject jobData = new JSONObject();
		RtuInfo newst = newstdao.getRtuBystationid(hardwareid);
		jobData.put("hardwareid", hardwareid);

		BllSetting ps = new BllSetting();
		ps.setHardwareid(hardwareid);
		ps.setState("1");
		ps.setType(type);
		ps.setSetting("1");
		ps.setVersion("0");
		int[] ints = null;
		// Groups 3 to 9 keep msgtype "66"; groups 1 and 2 override it with "64".
		String msgtype = "66";
		// Holds one SensorParameter per dictionary row, in the mapper's order. A row whose key
		// matches no case is still added, but no value is set on it.
		List<SensorParameter> sList = new ArrayList<SensorParameter>();

		// 获取设置的参数值
		try {
			switch (type) {
			case "1":
				msgtype = "64";
				ints = new int[] { 14, 19, 15, 16, 17, 22, 20, 21, 18 };
				// The four central-station parts are joined into the single value for key 0X01;
				// for example "1", "2", "0", "0" gives "1200". Java string concatenation turns a
				// missing parameter into the text "null" inside the joined value.
				String centralStation1 = req.getParameter("centralStation1");
				String centralStation2 = req.getParameter("centralStation2");
				String centralStation3 = req.getParameter("centralStation3");
				String centralStation4 = req.getParameter("centralStation4");
				// 遥测终端机状态
				String runMode = req.getParameter("runMode");
				// 中心站电话号码
				String phoneNumber = req.getParameter("phoneNumber");
				// 中心通信方式
				String operatioMode = req.getParameter("operatioMode");
				// 遥测终端类型
				String stationType = req.getParameter("stationType");
				// ASCLL呼叫方式
				String callMode = req.getParameter("callMode");
				String parameter = req.getParameter("parameter");
				// 中心站通信地址
				String stationaddress = req.getParameter("stationaddress");
				String stationPass = req.getParameter("stationPass");

				// 读取报文参数编码表
				List<DictSensorparameter> dspList = dspdao.listDictSensorparameterById(ints);

				// Each row copies format, detail and key from the dictionary, and then the key
				// alone decides which request parameter supplies the value.
				for (DictSensorparameter dictSensorparameter : dspList) {
					SensorParameter sParameter = new SensorParameter();
					sParameter.setFormat(dictSensorparameter.getFormat());
					sParameter.setDetial(dictSensorparameter.getDetial());
					sParameter.setKey(dictSensorparameter.getKeyvalue());
					// Keys are compared as exact strings with an upper-case "0X" prefix, so a
					// dictionary key written as "0x01" would match no case.
					switch (dictSensorparameter.getKeyvalue()) {
					case "0X01":
						sParameter
								.setvalue(centralStation1 + centralStation2 + centralStation3 + centralStation4);
						break;
					// 中心站通信地址
					case "0X02":
						sParameter.setvalue(stationaddress);
						break;
					case "0X03":
						sParameter.setvalue(stationPass);
						break;
					// 遥测终端机状态
					case "0X10":
						sParameter.setvalue(runMode);
						break;
					// 中心站电话号码
					case "0X0F":
						sParameter.setvalue(phoneNumber);
						break;
					// 中心通信方式
					case "0X0C":
						sParameter.setvalue(operatioMode);
						break;
					// 遥测终端类型
					case "0X12":
						sParameter.setvalue(stationType);
						break;
					// ASCLL呼叫方式
					case "0X11":
						sParameter.setvalue(callMode);
						break;
					case "0X0D":
						sParameter.setvalue(parameter);
						break;
					}
					sList.add(sParameter);
				}
				break;
			case "2":
				msgtype = "64";
				ints = new int[] { 27, 28, 29, 30, 31, 32, 33 };
				// 通道1//允许/禁止连接遥测站1信道类型
				String channel1Type = req.getParameter("channel1Type");
				// Each channel value is the channel type followed by the channel text; for example
				// "1" and "5" give "15" for key 0X04.
				String channe1 = req.getParameter("channe1");
				// 通道2
				String channel2Type = req.getParameter("channel2Type");
				String channe2 = req.getParameter("channe2");
				// 通道3
				String channel3Type = req.getParameter("channel3Type");
				String channe3 = req.getParameter("channe3");
				// 通道4
				String channel4Type = req.getParameter("channel4Type");
				String channe4 = req.getParameter("channe4");
				// 通道1-遥测站备信道
				String channel1sType = req.getParameter("channel1sType");
				String channe1s = req.getParameter("channe1s");
				// 通道2-遥测站备信道
				String channel2sType = req.getParameter("channel2sType");
				String channe2s = req.getParameter("channe2s");
				// 通道3-遥测站备信道
				String channel3sType = req.getParameter("channel3sType");
				String channe3s = req.getParameter("channe3s");
				// 读取报文参数编码表
				List<DictSensorparameter> dspList1 = dspdao.listDictSensorparameterById(ints);

				for (DictSensorparameter dictSensorparameter : dspList1) {
					SensorParameter sParameter = new SensorParameter();
					sParameter.setFormat(dictSensorparameter.getFormat());
					sParameter.setDetial(dictSensorparameter.getDetial());
					sParameter.setKey(dictSensorparameter.getKeyvalue());
					switch (dictSensorparameter.getKeyvalue()) {
					// 允许/禁止连接遥测站1信道类型
					case "0X04":
						sParameter.setvalue(channel1Type + channe1);
						break;
					// 允许/禁止连接遥测站2信道类型
					case "0X06":
						sParameter.setvalue(channel2Type + channe2);
						break;
					// 允许/禁止连接遥测站3信道类型
					case "0X08":
						sParameter.setvalue(channel3Type + channe3);
						break;
					// 允许/禁止连接遥测站4信道类型
					case "0X0A":
						sParameter.setvalue(channel4Type + channe4);
						break;
					// 遥测站1-备信道类型
					case "0X05":
						sParameter.setvalue(channel1sType + channe1s);
						break;
					// 遥测站2-备信道类型
					case "0X07":
						sParameter.setvalue(channel2sType + channe2s);
						break;
					// 遥测站3-备信道类型
					case "0X09":
						sParameter.setvalue(channel3sType + channe3s);
						break;
					}
					sList.add(sParameter);
				}
				break;
			case "3":
				// Request parameter names are "b" or "ff" followed by the hex key without its
				// prefix; for example b2A feeds key 0X2A and ff5c feeds 0XFF5C.
				String b20 = req.getParameter("b20");
				String b21 = req.getParameter("b21");
				String b22 = req.getParameter("b22");
				String b23 = req.getParameter("b23");
				String b24 = req.getParameter("b24");
				String b27 = req.getParameter("b27");
				String b28 = req.getParameter("b28");
				String b29 = req.getParameter("b29");
				String b2A = req.getParameter("b2A");
				String b30 = req.getParameter("b30");
				String b31 = req.getParameter("b31");
				String b32 = req.getParameter("b32");
				String b38 = req.getParameter("b38");
				String b40 = req.getParameter("b40");
				String b41 = req.getParameter("b41");
				String b42 = req.getParameter("b42");
				String b43 = req.getParameter("b43");
				String b44 = req.getParameter("b44");
				String ff58 = req.getParameter("ff58");
				String ff59 = req.getParameter("ff59");
				String ff5a = req.getParameter("ff5a");
				String ff5b = req.getParameter("ff5b");
				String ff5c = req.getParameter("ff5c");
				// This id list has one more id, 158, than the group 3 list used for reading.
				ints = new int[] { 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 150, 151, 152, 153, 154,
						155, 156, 157,158 };
				// 读取报文参数编码表
				List<DictSensorparameter> dspList2 = dspdao.listDictSensorparameterById(ints);
				for (DictSensorparameter dictSensorparameter : dspList2) {
					SensorParameter sParameter = new SensorParameter();
					sParameter.setFormat(dictSensorparameter.getFormat());
					sParameter.setDetial(dictSensorparameter.getDetial());
					sParameter.setKey(dictSensorparameter.getKeyvalue());
					switch (dictSensorparameter.getKeyvalue()) {
					// 采集方式
					case "0X20":
						sParameter.setvalue(b20);
						break;
					// 数据发送方式
					case "0X21":
						sParameter.setvalue(b21);
						break;
					// 采集间隔（分钟）
					case "0X22":
						sParameter.setvalue(b22);
						break;
					// 定时采集时间点
					case "0X23":
						sParameter.setvalue(b23);
						break;
					// 固定发送时间点（主动）
					case "0X24":
						sParameter.setvalue(b24);
						break;
					// 水压气压补偿大气压
					case "0X27":
						sParameter.setvalue(b27);
						break;
					// 水大气压零点值
					case "0X28":
						sParameter.setvalue(b28);
						break;
					// 允许修改大气压零点值
					case "0X29":
						sParameter.setvalue(b29);
						break;
					// 事件区域触发的高采样开始时间
					case "0X2A":
						sParameter.setvalue(b2A);
						break;
					// 水位单位
					case "0X30":
						sParameter.setvalue(b30);
						break;
					// 水位基值
					case "0X31":
						sParameter.setvalue(b31);
						break;
					// 水位超限域值
					case "0X32":
						sParameter.setvalue(b32);
						break;
					// 流速单位
					case "0X38":
						sParameter.setvalue(b38);
						break;
					// 瞬时流速
					case "0X40":
						sParameter.setvalue(b40);
						break;
					// 瞬时流量单位
					case "0X41":
						sParameter.setvalue(b41);
						break;
					// 瞬时流量1
					case "0X42":
						sParameter.setvalue(b42);
						break;
					// 累计流量
					case "0X43":
						sParameter.setvalue(b43);
						break;
					// 流量超限域值
					case "0X44":
						sParameter.setvalue(b44);
						break;
					// 短信报警息能
					case "0XFF58":
						sParameter.setvalue(ff58);
						break;
					// 短信报警级别设置
					case "0XFF59":
						sParameter.setvalue(ff59);
						break;
					// 错误是否记录db_type=1000,其db_type=1000,值等于11，不记录错误
					case "0XFF5A":
						sParameter.setvalue(ff5a);
						break;
					// 仅水旱灾界站采集间隔
					case "0XFF5B":
						sParameter.setvalue(ff5b);
						break;
					// 设置该设备实际安装的电流传感器的个数
					case "0XFF5C":
						sParameter.setvalue(ff5c);
						break;
					}
					sList.add(sParameter);
				}
				break;
			case "4":
				// From here on, parameter names carry the key in decimal: 0xFF01 is 65281, so
				// b65281 feeds key 0XFF01, and b65305 feeds 0XFF19.
				String b25 = req.getParameter("b25");
				String b26 = req.getParameter("b26");
				String b65281 = req.getParameter("b65281");
				String b65282 = req.getParameter("b65282");
				String b65283 = req.getParameter("b65283");
				String b65284 = req.getParameter("b65284");
				String b65285 = req.getParameter("b65285");
				String b65286 = req.getParameter("b65286");
				String b65287 = req.getParameter("b65287");
				String b65288 = req.getParameter("b65288");
				String b65289 = req.getParameter("b65289");
				String b65290 = req.getParameter("b65290");
				String b65291 = req.getParameter("b65291");
				String b65292 = req.getParameter("b65292");
				String b65293 = req.getParameter("b65293");
				String b65294 = req.getParameter("b65294");
				String b65295 = req.getParameter("b65295");
				String b65296 = req.getParameter("b65296");
				String b65297 = req.getParameter("b65297");
				String b65298 = req.getParameter("b65298");
				String b65299 = req.getParameter("b65299");
				String b65300 = req.getParameter("b65300");
				String b65301 = req.getParameter("b65301");
				String b65302 = req.getParameter("b65302");
				String b65303 = req.getParameter("b65303");
				String b65304 = req.getParameter("b65304");
				String b65305 = req.getParameter("b65305");
				// This id list leaves out 56, 59, 63, 64 and 65, which the group 4 read list
				// includes.
				ints = new int[] { 50, 51, 52, 53, 54, 55, 57, 58, 60, 61, 62, 66, 67, 68, 69, 70, 71, 72, 73, 74, 84,
						85 };
				// 读取报文参数编码表
				List<DictSensorparameter> dspList3 = dspdao.listDictSensorparameterById(ints);
				for (DictSensorparameter dictSensorparameter : dspList3) {
					SensorParameter sParameter = new SensorParameter();
					sParameter.setFormat(dictSensorparameter.getFormat());
					sParameter.setDetial(dictSensorparameter.getDetial());
					sParameter.setKey(dictSensorparameter.getKeyvalue());
					switch (dictSensorparameter.getKeyvalue()) {
					// 水位历史数据存储间隔
					case "0X25":
						sParameter.setvalue(b25);
						break;
					// 历史数据发送间隔
					case "0X26":
						sParameter.setvalue(b26);
						break;
					// 0xFF01-0xFF19对应MTR1DO-MTR3DI7
					case "0XFF01":
						sParameter.setvalue(b65281);
						break;
					case "0XFF02":
						sParameter.setvalue(b65282);
						break;
					case "0XFF03":
						sParameter.setvalue(b65283);
						break;
					case "0XFF04":
						sParameter.setvalue(b65284);
						break;
					case "0XFF05":
						sParameter.setvalue(b65285);
						break;
					case "0XFF06":
						sParameter.setvalue(b65286);
						break;
					case "0XFF07":
						sParameter.setvalue(b65287);
						break;
					case "0XFF08":
						sParameter.setvalue(b65288);
						break;
					case "0XFF09":
						sParameter.setvalue(b65289);
						break;
					case "0XFF0A":
						sParameter.setvalue(b65290);
						break;
					case "0XFF0B":
						sParameter.setvalue(b65291);
						break;
					case "0XFF0C":
						sParameter.setvalue(b65292);
						break;
					case "0XFF0D":
						sParameter.setvalue(b65293);
						break;
					case "0XFF0E":
						sParameter.setvalue(b65294);
						break;
					case "0XFF0F":
						sParameter.setvalue(b65295);
						break;
					case "0XFF10":
						sParameter.setvalue(b65296);
						break;
					case "0XFF11":
						sParameter.setvalue(b65297);
						break;
					case "0XFF12":
						sParameter.setvalue(b65298);
						break;
					case "0XFF13":
						sParameter.setvalue(b65299);
						break;
					case "0XFF14":
						sParameter.setvalue(b65300);
						break;
					case "0XFF15":
						sParameter.setvalue(b65301);
						break;
					case "0XFF16":
						sParameter.setvalue(b65302);
						break;
					case "0XFF17":
						sParameter.setvalue(b65303);
						break;
					case "0XFF18":
						sParameter.setvalue(b65304);
						break;
					case "0XFF19":
						sParameter.setvalue(b65305);
						break;
					}
					sList.add(sParameter);
				}
				break;
			case "5":
				// Continues the decimal naming: 0xFF1A = 65280 + 26 = 65306, so b65306 feeds
				// 0XFF1A and b65330 feeds 0XFF32.
				String b65306 = req.getParameter("b65306");
				String b65307 = req.getParameter("b65307");
				String b65308 = req.getParameter("b65308");
				String b65309 = req.getParameter("b65309");
				String b65310 = req.getParameter("b65310");
				String b65311 = req.getParameter("b65311");
				String b65312 = req.getParameter("b65312");
				String b65313 = req.getParameter("b65313");
				String b65314 = req.getParameter("b65314");
				String b65315 = req.getParameter("b65315");
				String b65316 = req.getParameter("b65316");
				String b65317 = req.getParameter("b65317");
				String b65318 = req.getParameter("b65318");
				String b65319 = req.getParameter("b65319");
				String b65320 = req.getParameter("b65320");
				String b65321 = req.getParameter("b65321");
				String b65322 = req.getParameter("b65322");
				String b65323 = req.getParameter("b65323");
				String b65324 = req.getParameter("b65324");
				String b65325 = req.getParameter("b65325");
				String b65326 = req.getParameter("b65326");
				String b65327 = req.getParameter("b65327");
				String b65328 = req.getParameter("b65328");
				String b65329 = req.getParameter("b65329");
				String b65330 = req.getParameter("b65330");

				ints = new int[] { 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104,
						105, 106, 107, 108, 109, 110 };
				// 读取报文参数编码表
				List<DictSensorparameter> dspList4 = dspdao.listDictSensorparameterById(ints);
				for (DictSensorparameter dictSensorparameter : dspList4) {
					SensorParameter sParameter = new SensorParameter();
					sParameter.setFormat(dictSensorparameter.getFormat());
					sParameter.setDetial(dictSensorparameter.getDetial());
					sParameter.setKey(dictSensorparameter.getKeyvalue());
					switch (dictSensorparameter.getKeyvalue()) {
					// 0xFF1A-0xFF32对应AIO1CH1L-AIO2CH3errorL
					case "0XFF1A":
						sParameter.setvalue(b65306);
						break;
					case "0XFF1B":
						sParameter.setvalue(b65307);
						break;
					case "0XFF1C":
						sParameter.setvalue(b65308);
						break;
					case "0XFF1D":
						sParameter.setvalue(b65309);
						break;
					case "0XFF1E":
						sParameter.setvalue(b65310);
						break;
					case "0XFF1F":
						sParameter.setvalue(b65311);
						break;
					case "0XFF20":
						sParameter.setvalue(b65312);
						break;
					case "0XFF21":
						sParameter.setvalue(b65313);
						break;
					case "0XFF22":
						sParameter.setvalue(b65314);
						break;
					case "0XFF23":
						sParameter.setvalue(b65315);
						break;
					case "0XFF24":
						sParameter.setvalue(b65316);
						break;
					case "0XFF25":
						sParameter.setvalue(b65317);
						break;
					case "0XFF26":
						sParameter.setvalue(b65318);
						break;
					case "0XFF27":
						sParameter.setvalue(b65319);
						break;
					case "0XFF28":
						sParameter.setvalue(b65320);
						break;
					case "0XFF29":
						sParameter.setvalue(b65321);
						break;
					case "0XFF2A":
						sParameter.setvalue(b65322);
						break;
					case "0XFF2B":
						sParameter.setvalue(b65323);
						break;
					case "0XFF2C":
						sParameter.setvalue(b65324);
						break;
					case "0XFF2D":
						sParameter.setvalue(b65325);
						break;
					case "0XFF2E":
						sParameter.setvalue(b65326);
						break;
					case "0XFF2F":
						sParameter.setvalue(b65327);
						break;
					case "0XFF30":
						sParameter.setvalue(b65328);
						break;
					case "0XFF31":
						sParameter.setvalue(b65329);
						break;
					case "0XFF32":
						sParameter.setvalue(b65330);
						break;
					}
					sList.add(sParameter);
				}
				break;
			case "6":
				// For example 0xFF33 = 65280 + 51 = 65331, so b65331 feeds 0XFF33. Keys 0XFF35 to
				// 0XFF37 are not read here; the group 7 branch reads them.
				String b65331 = req.getParameter("b65331");
				String b65332 = req.getParameter("b65332");
				String b65336 = req.getParameter("b65336");
				String b65337 = req.getParameter("b65337");
				String b65338 = req.getParameter("b65338");
				String b65339 = req.getParameter("b65339");
				String b65340 = req.getParameter("b65340");
				String b65341 = req.getParameter("b65341");
				String b65342 = req.getParameter("b65342");
				String b65343 = req.getParameter("b65343");
				String b65344 = req.getParameter("b65344");
				String b65345 = req.getParameter("b65345");
				String b65350 = req.getParameter("b65350");
				String b65352 = req.getParameter("b65352");
				String b65356 = req.getParameter("b65356");
				String b65357 = req.getParameter("b65357");
				ints = new int[] { 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126 };
				// 读取报文参数编码表
				List<DictSensorparameter> dspList5 = dspdao.listDictSensorparameterById(ints);
				for (DictSensorparameter dictSensorparameter : dspList5) {
					SensorParameter sParameter = new SensorParameter();
					sParameter.setFormat(dictSensorparameter.getFormat());
					sParameter.setDetial(dictSensorparameter.getDetial());
					sParameter.setKey(dictSensorparameter.getKeyvalue());
					switch (dictSensorparameter.getKeyvalue()) {
					// 0xFF33-0xFF4D对应PWM1CH1DC-PWM1CH3setting
					case "0XFF33":
						sParameter.setvalue(b65331);
						break;
					case "0XFF34":
						sParameter.setvalue(b65332);
						break;
					case "0XFF38":
						sParameter.setvalue(b65336);
						break;
					case "0XFF39":
						sParameter.setvalue(b65337);
						break;
					case "0XFF3A":
						sParameter.setvalue(b65338);
						break;
					case "0XFF3B":
						sParameter.setvalue(b65339);
						break;
					case "0XFF3C":
						sParameter.setvalue(b65340);
						break;
					case "0XFF3D":
						sParameter.setvalue(b65341);
						break;
					case "0XFF3E":
						sParameter.setvalue(b65342);
						break;
					case "0XFF3F":
						sParameter.setvalue(b65343);
						break;
					case "0XFF40":
						sParameter.setvalue(b65344);
						break;
					case "0XFF41":
						sParameter.setvalue(b65345);
						break;
					case "0XFF46":
						sParameter.setvalue(b65350);
						break;
					case "0XFF48":
						sParameter.setvalue(b65352);
						break;
					case "0XFF4C":
						sParameter.setvalue(b65356);
						break;
					case "0XFF4D":
						sParameter.setvalue(b65357);
						break;
					}
					sList.add(sParameter);
				}
				break;
			case "7":
				// The keys are not in ascending order, but matching is by key, so the order of the
				// reads and cases has no effect. b65362 feeds 0XFF52 (65280 + 82).
				String b65333 = req.getParameter("b65333");
				String b65346 = req.getParameter("b65346");
				String b65347 = req.getParameter("b65347");
				String b65348 = req.getParameter("b65348");
				String b65349 = req.getParameter("b65349");
				String b65335 = req.getParameter("b65335");
				String b65353 = req.getParameter("b65353");
				String b65334 = req.getParameter("b65334");
				String b65354 = req.getParameter("b65354");
				String b65355 = req.getParameter("b65355");
				String b65362 = req.getParameter("b65362");
				// As in readParameter, the group 7 list here leaves out id 129.
				ints = new int[] { 127, 128, 130, 131, 132, 133, 134, 135, 136, 137, 138 };
				// 读取报文参数编码表
				List<DictSensorparameter> dspList6 = dspdao.listDictSensorparameterById(ints);
				for (DictSensorparameter dictSensorparameter : dspList6) {
					SensorParameter sParameter = new SensorParameter();
					sParameter.setFormat(dictSensorparameter.getFormat());
					sParameter.setDetial(dictSensorparameter.getDetial());
					sParameter.setKey(dictSensorparameter.getKeyvalue());
					switch (dictSensorparameter.getKeyvalue()) {
					// 0xFF35-0xFF52对应PWM2CH1DC-RTR2Cunits/PWM3CH3dutyL
					case "0XFF35":
						sParameter.setvalue(b65333);
						break;
					case "0XFF42":
						sParameter.setvalue(b65346);
						break;
					case "0XFF43":
						sParameter.setvalue(b65347);
						break;
					case "0XFF44":
						sParameter.setvalue(b65348);
						break;
					case "0XFF45":
						sParameter.setvalue(b65349);
						break;
					case "0XFF37":
						sParameter.setvalue(b65335);
						break;
					case "0XFF49":
						sParameter.setvalue(b65353);
						break;
					case "0XFF36":
						sParameter.setvalue(b65334);
						break;
					case "0XFF4A":
						sParameter.setvalue(b65354);
						break;
					case "0XFF4B":
						sParameter.setvalue(b65355);
						break;
					case "0XFF52":
						sParameter.setvalue(b65362);
						break;
					}

					sList.add(sParameter);
				}
				break;
			case "8":
				// b65368 feeds key 0XFF58 (65280 + 88).
				String b65358 = req.getParameter("b65358");
				String b65359 = req.getParameter("b65359");
				String b65360 = req.getParameter("b65360");
				String b65361 = req.getParameter("b65361");
				String b65368 = req.getParameter("b65368");
				ints = new int[] { 139, 140, 142, 143, 144 };
				// 读取报文参数编码表
				List<DictSensorparameter> dspList7 = dspdao.listDictSensorparameterById(ints);
				for (DictSensorparameter dictSensorparameter : dspList7) {
					SensorParameter sParameter = new SensorParameter();
					sParameter.setFormat(dictSensorparameter.getFormat());
					sParameter.setDetial(dictSensorparameter.getDetial());
					sParameter.setKey(dictSensorparameter.getKeyvalue());
					switch (dictSensorparameter.getKeyvalue()) {
					// 0xFF4E-0xFF58对应RTR3Cunits/RTR3Cduty/AIO3CH1L
					case "0XFF4E":
						sParameter.setvalue(b65358);
						break;
					case "0XFF4F":
						sParameter.setvalue(b65359);
						break;
					case "0XFF50":
						sParameter.setvalue(b65360);
						break;
					case "0XFF51":
						sParameter.setvalue(b65361);
						break;
					case "0XFF58":
						sParameter.setvalue(b65368);
						break;
					}
					sList.add(sParameter);
				}
				break;

			// Group 9 collects no values, so the frame for it is built from an empty list.
			case "9":
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// The stack trace is captured as text so that it can go into the info log along with
			// the printed trace.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(baos));
			String exception = baos.toString();
			LOG.info("读取参数设置{}", exception);
			e.printStackTrace();
		}

		try {
			byte[] msg = ParameterSetting.SetParameterReadSensor(hardwareid, sList, msgtype);

			ps.setMessage(Utility.bytes2str(msg));

			// 判断是否已发送相同指令
			BllSetting pc = pcdao.getParameterCommonById(hardwareid, "1", type, "1");
			if (pc != null) {
				pcdao.updateParameterCommon(pc.getId());
			}
			// 发送报文
			String phone = newst.getStationPhone();
			int result = 0;
			// Same channel choice as sendParameterRead: only the broadcast path inserts a record
			// and then updates it when the result is 1.
			if (StrUtil.isNotBlank(phone)) {
				HEROANJSONResult jsonResult = jinDIMessageUtil.sendMessage(phone, ps.getMessage());
				Integer status = jsonResult.getStatus();
				if (status == 200) {
					result = 1;
				} else {
					job.put("msg", jsonResult.getMsg());
				}
			} else {
				result = Listener.broadcast(msg, newst.getIdentification());
				// 报文插入数据库
				pcdao.insertParameterCommon(ps);
				if (result == 1) {
					pcdao.updateParameterCommon(ps.getId());
				}
			}
			job.put("code", result);
			job.put("data", DateUtil.date());
		} catch (Exception e) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(baos));
			String exception = baos.toString();
			e.printStackTrace();
			LOG.info("设置参数转码并发送{}", exception);
		}
		return job;
	}

	/**
	 * Returns the newest stored value for every dictionary key of the group, as
	 * {"code":1,"data":[{key:value},...]}, or {"code":0} when no key has a stored value. The state
	 * argument does not affect the result.
	 */
	@Override
	public JSONObject readParameter(String hardwareid, String state, String type) {
		// 获取elementType
		int[] ints = null;
		switch (type) {
		case "1":
			ints = new int[] { 14, 19, 15, 16, 17, 22, 20, 21, 18 };
			break;
		case "2":
			ints = new int[] { 27, 28, 29, 30, 31, 32, 33 };
			break;
		case "3":
			ints = new int[] { 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 150, 151, 152, 153, 154, 155,
					156, 157 };
			break;
		case "4":
			ints = new int[] { 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71,
					72, 73, 74, 84, 85 };
			break;
		case "5":
			ints = new int[] { 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105,
					106, 107, 108, 109, 110 };
			break;
		case "6":
			ints = new int[] { 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126 };
			break;
		case "7":
			// The group 7 list here matches the write list and leaves out id 129, which
			// sendParameterRead includes.
			ints = new int[] { 127, 128, 130, 131, 132, 133, 134, 135, 136, 137, 138 };
			break;
		case "8":
			ints = new int[] { 139, 140, 142, 143, 144 };
			break;
		case "9":
			ints = new int[] { 145, 146, 147, 148, 149 };
			break;
		default:
			break;
		}
		// 读取报文参数编码表
		List<DictSensorparameter> dspList = dspdao.listDictSensorparameterById(ints);
		// 获取elementType
		List<String> kyeList = new ArrayList<String>();

		// The keys keep the mapper's row order, and that order becomes the order of the returned
		// array.
		for (DictSensorparameter dictSensorparameter : dspList) {
			kyeList.add(dictSensorparameter.getKeyvalue());
		}
		JSONArray jsonArray = new JSONArray();
		for (String key : kyeList) {
			JSONObject jObject = new JSONObject();
			// 获取hardware对应的数值
			List<BllSensorparameter> bll = bspdao.listBllElementByElementType(hardwareid, key);
			// A key with no stored rows is skipped, so the array can hold fewer entries than there
			// are keys.
			if (bll == null || bll.size() == 0) {
				continue;
			}
			// Only the first row is used, so which value counts as newest depends on the mapper's
			// ordering.
			jObject.put(key, bll.get(0).getDatacontent());
			jsonArray.add(jObject);
		}
		JSONObject jb = new JSONObject();
		// jsonArray is created above and is never null here; only an empty array leads to code 0.
		if (jsonArray == null || jsonArray.size() == 0) {
			jb.put("code", 0);
		} else {
			jb.put("code", 1);
			jb.put("data", jsonArray);
		}
		return jb;
	}

	/**
	 * 查询实时数据
	 */
	@Override
	public JSONObject queryRealTimeData(HttpServletRequest req) {
		// Builds a real-time or history query frame from request parameters, then records and
		// sends it under the fixed record type "37".
		String stationid = req.getParameter("stationID");
		String elements = req.getParameter("elements");
		String queryType = req.getParameter("queryType");
		byte[] msg = null;
		String msgType = "";
		// 查询实时数据
		if (queryType.equals("1")) {
			switch (elements) {
			case "0":
				msgType = "3A";
				msg = ParameterSetting.GetFKOpenClose(stationid);
				break;
			case "1":
				msgType = "3A";
				msg = ps.GetFKVoltageSignal(stationid);
				break;
			default:
				msgType = "37";
				msg = ps.Readrealdata(stationid);
				break;
			}
		}
		// 查询时段历史数据
		else if (queryType.equals("2")) {
			String startTime = req.getParameter("startTime");
			String endTime = req.getParameter("endTime");
			String stepCode = req.getParameter("stepCode");
			msgType = "38";
			msg = ps.ReadTimedata(stationid, startTime, endTime, stepCode, elements);
			// Prints the encoded history frame to standard output.
			System.out.println(Utility.bytes2str(msg));
		}

		JSONObject job = new JSONObject();
		RtuInfo newst = newstdao.getRtuBystationid(stationid);
		// 数据表存储设置实体类
		BllSetting pc = new BllSetting();
		pc.setHardwareid(stationid);
		pc.setState("1");
		// Both query kinds share record type "37", so a history query and a real-time query find
		// and update the same earlier record.
		pc.setType("37");
		pc.setSetting("0");
		pc.setVersion("0");
		pc.setMessage(Utility.bytes2str(msg));
		// 判断是否已发送相同指令
		BllSetting pc2 = pcdao.getParameterCommonById(stationid, "1", "37", "0");
		if (pc2 != null) {
			pcdao.updateParameterCommon(pc2.getId());
		}
		// 发送报文
		String phone = newst.getStationPhone();
		int result = 0;
		// Same channel choice as the other senders; only the broadcast path inserts the record,
		// and the result has no "data" timestamp.
		if (StrUtil.isNotBlank(phone)) {
			HEROANJSONResult jsonResult = jinDIMessageUtil.sendMessage(phone, pc.getMessage());
			Integer status = jsonResult.getStatus();
			if (status == 200) {
				result = 1;
			} else {
				job.put("msg", jsonResult.getMsg());
			}
		} else {
			result = Listener.broadcast(msg, newst.getIdentification());
			// 报文插入数据库
			pcdao.insertParameterCommon(pc);
			if (result == 1) {
				pcdao.updateParameterCommon(pc.getId());
			}
		}
		job.put("code", result);
		return job;
	}

	/**
	 * 阀控器遥控
	 * 
	 */
	@Override
	public JSONObject remoteControldata(HttpServletRequest req) {
		// Sends one remote-control or recall command chosen by type. A blank hardwareid or type
		// returns null rather than a JSON object.
		String stationid = req.getParameter("hardwareid");
		String type = req.getParameter("type");
		if (StrUtil.isBlank(stationid) || StrUtil.isBlank(type)) {
			return null;
		}
		JSONObject job = new JSONObject();
		RtuInfo newst = newstdao.getRtuBystationid(stationid);
		BllSetting setting = new BllSetting();
		List<String> valves = new ArrayList<String>();
		setting.setHardwareid(stationid);
		setting.setState("1");
		setting.setType(type);
		setting.setSetting("0");
		setting.setVersion("0");
		byte[] msg = null;
		// 52 registers valves, 53 controls valves, 93 starts a radar flow measurement, 09 recalls
		// power data, 45 recalls the version and 36 queries images. Any other type leaves msg
		// null.
		switch (type) {
		// 发送指令
		case "52":
			String valve = req.getParameter("valve");
			// The valve list is split on commas; for example "1,2,3" gives three entries, which
			// are also used by the 20-second status query after a successful send.
			String[] valvetest = valve.split(",");
			for (int i = 0; i < valvetest.length; i++) {
				valves.add(valvetest[i]);
			}
			msg = ps.RegisterFK(stationid, valves);
			break;
		case "53":
			String valvename = req.getParameter("valvename");
			String[] valvenametest = valvename.split(",");
			String valveType1 = req.getParameter("valveType1");
			String[] valveType1test = valveType1.split(",");
			// Each valve name takes its pair from valveType1 in swapped order. With names "A,B"
			// and types "x0,y0,x1,y1", i = 0 gives "Ay0x0" and i = 1 gives "By1x1". The i == 0
			// branch produces the same indices as the general formula, and valveType1 needs two
			// entries per name.
			if (valvenametest.length > 0) {
				for (int i = 0; i < valvenametest.length; i++) {
					if (i == 0) {
						valves.add(valvenametest[i] + valveType1test[1] + valveType1test[i]);
					} else {
						valves.add(valvenametest[i] + valveType1test[i * 2 + 1] + valveType1test[i * 2]);
					}
				}
			}
			msg = ps.ControlFK(stationid, valves);
			System.out.println("【阀控器控制指令】" + Utility.bytes2str(msg));
			break;
		case "93":
			// Without stored radar parameters the command is not sent, and code 500 is returned
			// with a message.
			RadarParam radarParam = radarParamMapper.getParam();
			if (radarParam==null){
				job.put("code",500);
				job.put("msg","未设置基础参数");
				return job;
			}
			VerticalVelocityVO velocityVO = new VerticalVelocityVO();
			// The measurement state is cached in the static map under the station id with status
			// WAIT before the frame goes out. It is removed again below if sending fails.
			velocityVO.setCoefficientA(new BigDecimal(radarParam.getCoefficientA()));
			velocityVO.setCoefficientB(new BigDecimal(radarParam.getCoefficientB()));
			velocityVO.setCoefficientK(new BigDecimal(radarParam.getCoefficientK()));
			velocityVO.setStatus(MeasurementStatus.WAIT.getCode());
			velocityVO.setAltitude(new BigDecimal(radarParam.getAltitude()));
			SocketDAOUtil.dual_track_radar_flow_calculation.put(stationid, velocityVO);
			msg = ps.CallASCIIData(stationid);
			break;
		case "09":
			// 电源召测
			msg = ParameterSetting.ReadPowerdata(stationid);
			System.out.println("【V3电源召测】" + Utility.bytes2str(msg));
			break;
		case "45":
			// 版本召测
			msg = ps.sendVersionRead(stationid);
			break;
		case "36":
			// 图像查询
			msg = ps.ReadImagedata(stationid);
			break;
		}

		// Same channel choice as the other senders, except that the broadcast path also logs the
		// frame and no record is written at this point.
		String phone = newst.getStationPhone();
		int result = 0;
		if (StrUtil.isNotBlank(phone)) {
			HEROANJSONResult jsonResult = jinDIMessageUtil.sendMessage(phone, Utility.bytes2str(msg));
			Integer status = jsonResult.getStatus();
			if (status == 200) {
				result = 1;
			} else {
				job.put("msg", jsonResult.getMsg());
			}
		} else {
			LOG.info("【查询阀控器开关状态】" + Utility.bytes2str(msg));
			result = Listener.broadcast(msg, newst.getIdentification());
		}
		// isvalve marks the valve commands 52 and 53, which get follow-up status queries after a
		// successful send.
		boolean isvalve = false;
		// A successful send returns inside this block, so success never inserts a setting record.
		// The follow-ups always use Listener.broadcast with the station address and
		// identification, even when the command itself went out by phone.
		if (result == 1) {
			if (type.equals("52")) {
				isvalve = true;
				// Each follow-up uses its own Timer, and the task cancels that timer after its one
				// run, so the timer thread ends. Type 52 queries open/close state after 5 seconds.
				Timer timer = new Timer();
				String sta = newst.getStationAddr();
				String identification= newst.getIdentification();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						byte[] msg = ParameterSetting.GetFKOpenClose(sta);
						Listener.broadcast(msg,identification);
						LOG.info("【查询阀控器开关状态】" + Utility.bytes2str(msg));
						timer.cancel();
					}
				}, 5000);
			}

			// Type 53 queries open/close state after 10 seconds.
			if (type.equals("53")) {
				isvalve = true;
				Timer timer = new Timer();
				String sta = newst.getStationAddr();
				String identification= newst.getIdentification();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						byte[] msg = ParameterSetting.GetFKOpenClose(sta);
						Listener.broadcast(msg,identification);
						LOG.info("【查询阀控器开关状态】" + Utility.bytes2str(msg));
						timer.cancel();
					}
				}, 10000);
			}
			// For both valve commands, a third query for the status of the listed valves runs
			// after 20 seconds.
			if(isvalve){
				Timer timer = new Timer();
				String sta = newst.getStationAddr();
				String identification= newst.getIdentification();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						byte[] msg = ParameterSetting.GetSingleFKOpenClose(sta, valves);
						Listener.broadcast(msg,identification);
						LOG.info("【查询阀控器信号报文】" + Utility.bytes2str(msg));
						timer.cancel();
					}
				}, 20000);
			}
			job.put("code", result);
			return job;
		}
		// 发送失败，移除双轨雷达测流缓存
		if("93".equals(type)){
			SocketDAOUtil.dual_track_radar_flow_calculation.remove(stationid);
			job.put("code", result);
			return job;
		} 
		// Flagging 09 here keeps a failed power recall out of the setting table.
		if("09".equals(type)){
			isvalve=true;
		}
		// On failure, types 52, 53, 45 and 36 reach this point and are stored. The lookup uses the
		// fixed type "37", while the inserted record carries the request's own type.
		if (!isvalve) {
			// 存储召测报文
			setting.setMessage(Utility.bytes2str(msg));
			// 判断是否已发送相同指令
			BllSetting settingOld = pcdao.getParameterCommonById(stationid, "1", "37", "0");
			if (ObjectUtil.isNotNull(settingOld)){
				pcdao.updateParameterCommon(settingOld.getId());
			}
			pcdao.insertParameterCommon(setting);
		}

		job.put("code", result);
		return job;
	}

	/**
	 * 获取传入时间前十秒以来的最新数据
	 */
	@Override
	public JSONObject getNewparameter(String hardwareid, String curretTime, String type) {
		// Same group-to-id mapping as readParameter, except that group 2 leaves out 30 and group 3
		// stops at 153.
		int[] ints = null;
		switch (type) {
		case "1":
			ints = new int[] { 14, 19, 15, 16, 17, 22, 20, 21, 18 };
			break;
		case "2":
			ints = new int[] { 27, 28, 29, 31, 32, 33 };
			break;
		case "3":
			ints = new int[] { 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 150, 151, 152, 153 };
			break;
		case "4":
			ints = new int[] { 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71,
					72, 73, 74, 84, 85 };
			break;
		case "5":
			ints = new int[] { 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105,
					106, 107, 108, 109, 110 };
			break;
		case "6":
			ints = new int[] { 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126 };
			break;
		case "7":
			ints = new int[] { 127, 128, 130, 131, 132, 133, 134, 135, 136, 137, 138 };
			break;
		case "8":
			ints = new int[] { 139, 140, 142, 143, 144 };
			break;
		case "9":
			ints = new int[] { 145, 146, 147, 148, 149 };
			break;
		default:
			break;
		}
		List<DictSensorparameter> dspList = dspdao.listDictSensorparameterById(ints);
		// 获取elementType
		List<String> kyeList = new ArrayList<String>();
		for (DictSensorparameter dictSensorparameter : dspList) {
			kyeList.add(dictSensorparameter.getKeyvalue());
		}
		// curretTime is parsed with the project's DateFormat helper, and its expected pattern is
		// the one stringToDateHMS accepts.
		DateFormat df = new DateFormat();
		JSONArray jsonArray = new JSONArray();
		// 解析传入时间并前移十秒
		Date date = df.stringToDateHMS(curretTime);
		// The time moves back ten seconds; for example 12:00:05 becomes 11:59:55, and that value
		// is passed to the mapper for every key.
		date = DateUtil.offset(date, DateField.SECOND, -10);
		for (String key : kyeList) {
			JSONObject jObject = new JSONObject();
			// 获取实时数据

			List<BllSensorparameter> bll = bspdao.listBllElementByElementTypeAndTime(hardwareid, key, date);

			// Keys with no rows for this hardware and time are skipped, and only the first row's
			// content is returned for each key.
			if (bll == null || bll.size() == 0) {
				continue;
			}
			jObject.put(key, bll.get(0).getDatacontent());
			jsonArray.add(jObject);
		}
		// The result uses the same convention as readParameter: code 0 with no data when nothing
		// was found, otherwise code 1 with an array of single-key objects.
		JSONObject jb = new JSONObject();
		if (jsonArray == null || jsonArray.size() == 0) {
			jb.put("code", 0);
		} else {
			jb.put("code", 1);
			jb.put("data", jsonArray);
		}

		return jb;
	}

}
