/*
 * Turns decoded telemetry from remote stations into database rows and derived values. Decoding
 * callers hand in gate records, reply and log data, rainfall totals, flow readings and radar
 * samples. Most derived readings are queued in the instance list elementList, either through
 * addElement or by direct adds. insertAllElement later writes that queue to the element tables and
 * raises, continues or closes device alarms for voltage, signal, temperature and unreadable
 * values. Gate rows, command logs and door alarms go straight to their mappers through
 * SocketDAOUtil. The last good water level and speed and the last cumulative rainfall are kept per
 * station in static maps on SocketDAOUtil and Listener, so later messages can fall back on them or
 * take differences against them.
 */
package com.misaza.gwmange.socket.link.decode.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.misaza.gwmanage.enums.CalculationFormula;
import com.misaza.gwmanage.enums.DeviceAlarmType;
import com.misaza.gwmanage.enums.GateMsgParamEnums;
import com.misaza.gwmanage.enums.RtuAlarmElement;
import com.misaza.gwmanage.enums.WaterLevel;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllGate;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.DataElement;
import com.misaza.gwmange.pojo.DataVersion;
import com.misaza.gwmange.pojo.DeviceAlarm;
import com.misaza.gwmange.pojo.DeviceAlarmDetails;
import com.misaza.gwmange.pojo.DeviceAlarmRelation;
import com.misaza.gwmange.pojo.ElementParameter;
import com.misaza.gwmange.pojo.M2u;
import com.misaza.gwmange.pojo.ParaFactorsFlow;
import com.misaza.gwmange.pojo.RadarCalcu;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.StAlarmQuery;
import com.misaza.gwmange.pojo.vo.GateNewVO;
import com.misaza.gwmange.pojo.vo.NewElementVO;
import com.misaza.gwmange.revdata.VO.VerticalVelocityVO;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.socket.link.decode.RevdataDecode;
import com.misaza.gwmange.util.BinaryUtil;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.ForMulaClculationUtil;
import com.misaza.gwmange.util.ParameterSetting;
import com.misaza.gwmange.util.RouteSetParams;
import com.misaza.gwmange.util.SL651ForMula;
import com.misaza.gwmange.util.UUIDUtil;
import com.misaza.gwmange.util.Utility;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * One instance holds one element queue, so the methods that produce elements and insertAllElement
 * must run on the same instance for the queued rows to be written.
 */
public class RevdataDecodeimpl implements RevdataDecode{
	
	/**
	 * 时间工具
	 */
	private final DateFormat df = new DateFormat();
	
	public boolean getCktotalRailGap = true;
	
	//新闸门要素数据集合
	List<BllElement> elementList = new ArrayList<BllElement>();
	
	// 启闭机数据录入入库
	@Override
	public void gateDataNew(List<GateNewVO> gateNewVOList ,String stationAddr,String msgType,Date dataTime ,Date sendTime) {
		// Each VO yields one gate row keyed "station#serial", with the limit fixed to 9999 and the
		// opening taken from position. It also yields one queued element for each declared VO
		// field that GateMsgParamEnums maps by field name. All these elements share one receive
		// time and the gate's station#serial address. Any exception is printed and swallowed, so
		// gates already inserted stay and the rest of the list is skipped.
		BllGate gate;
		try {
			Date time = DateUtil.date();
			for(GateNewVO gateNewVO :gateNewVOList) {
				gate = new BllGate();
				//对象copy
				BeanUtils.copyProperties(gateNewVO, gate);
				// Set after the property copy so that these values override whatever the copy
				// brought over.
				gate.setRtu(stationAddr+"#"+gateNewVO.getGateSerial());
				gate.setId(UUIDUtil.getUUID());
				gate.setGateOpeningMax("9999");
				gate.setGateOpening(gateNewVO.getPosition());
				//启闭机实时数据入库
				SocketDAOUtil.gateDao.insertGate(gate);
				
				// getDeclaredFields returns only the fields declared on the VO's own runtime
				// class, not inherited ones, and setAccessible lets private fields be read.
				Class cls = gateNewVO.getClass();
				for (Field field : cls.getDeclaredFields()) {
					//设置field可获取，是忽略field的修饰符
					field.setAccessible(true);
					//取出属性值
					Object val = field.get(gateNewVO);
					GateMsgParamEnums gateMsgParamEnums = GateMsgParamEnums.getValueByCode(field.getName());
					if(gateMsgParamEnums != null && val != null) {
						BllElement element = new BllElement();
						element.setRecvtime(time);
						element.setReporttime(sendTime);
						element.setDatatime(dataTime);
						element.setDatatype(msgType);
						element.setElementtype(gateMsgParamEnums.value+"");
						// A null mapped field is skipped and makes no element.
						element.setDatacontent(val.toString());
						element.setStationaddr(gate.getRtu());
						elementList.add(element);
					}
				}
				
			}
			
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * 功能描述：录入启闭机数据
	 * @param element 解析后的报文
	 */
	@Override
	public void gateData(DataElement element) {

		// Builds gate rows from one decoded message by walking its parameters in order. Each
		// 0XFFD5 marker writes the gate gathered so far, and the final gate is written after the
		// loop, so a message with N serial markers inserts N+1 rows. Status starts as stop and
		// action as no operation, and both are stored together as "action|status".
		BllGate gate = new BllGate();
		gate.setRtu(element.getStationaddr());
		gate.setId(UUIDUtil.getUUID());
		String condition = "停止"; // 启闭机状态
		String type = "无操作"; //启闭机动作

		for (ElementParameter ep : element.getElementParameterList()) {
			String value = ep.getvalue();
			// Any value that contains F after upper-casing is replaced with eight Fs, the form
			// used here for an unreadable reading.
			if(value.toUpperCase().contains("F")){
				value = "FFFFFFFF";
			}
			switch (ep.getColKey().toUpperCase()) {
			case "FF37": // 启闭机限位
				gate.setGateOpeningMax(value);
				break;
			case "FFD5": // 启闭机序号，先录入上一台
				// 0XFFD5 closes the gate built so far, inserts it, then starts the next one on the
				// same object. Fields not set again carry over, and so do the action and status.
				// Serial 3 gives "addr#3", the gate id of rtu_gate. An F-filled serial makes
				// parseInt throw.
				gate.setGateCondition(type + "|" + condition);
				gate.setId(IdUtil.simpleUUID());
				int serial = Integer.parseInt(value);
				SocketDAOUtil.gateDao.insertGate(gate);
				gate.setRtu(element.getStationaddr()+"#"+serial);
				break;
			case "09": // 启闭机开度
				gate.setGateOpening(value);
				break;
			case "27": // 启闭机流量
				gate.setCurrentTraffic(value);
				break;
			case "39": // 通道水位
				gate.setCharnelWater(value);
				break;
			case "3A":
				gate.setGateAfterWater(value);
				break;
			case "3B":
				gate.setGateBeforWater(value);
				break;
			case "FF4C":
				gate.setGateCondition(value);
				break;
			case "FF81": // 启闭机状态
				// This parses the raw parameter value, not the F-replaced one, so non-numeric text
				// throws NumberFormatException out of the method. Any code not listed falls back
				// to normal.
				switch (Integer.parseInt(ep.getvalue())) {
				case 0:
					condition = "正常";
					break;
				case 1:
					condition = "过载";
					break;
				case 2:
					condition = "停止";
					break;
				case 3:
					condition = "上升";
					break;
				case 4:
					condition = "下降";
					break;
				default:
					condition = "正常";
					break;
				}
				break;
			case "FF6E": // 启闭机动作
				// Codes 1 to 5 and 10 map to actions, and any other number falls back to no
				// operation. Example: action 3 with status 4 is stored as 上升中|下降.
				switch (Integer.parseInt(ep.getvalue())) {
				case 1:
					type = "无操作";
					break;
				case 2:
					type = "停止";
					break;
				case 3:
					type = "上升中";
					break;
				case 4:
					type = "下降中";
					break;
				case 5:
					type = "离线";
					break;
				case 10:
					type = "错误";
					break;
				default:
					type = "无操作";
					break;
				}
				break;
			default:
				break;
			}
			
		}
		// The last gate takes the action and status left after the whole loop, plus a fresh id,
		// because the same object may already have been inserted under an earlier id.
		gate.setGateCondition(type + "|" + condition);
		gate.setId(IdUtil.simpleUUID());
		SocketDAOUtil.gateDao.insertGate(gate);
	}
	
	/**
	 * 功能描述：指令回复
	 * @param stationaddr 远程终端地址
	 * @param pass 站点密码
	 * @param functioncode 功能码
	 * @param Identification 通道标识
	 * @param stationid 站点id
	 * @param setOpertypeid 操作类型
	 */
	@Override
	public void outPutMsg(byte [] stationaddr,byte [] pass,byte functioncode,String Identification ,String stationid,String setOpertypeid) {

		// Builds the reply frame for the station and broadcasts it on the given channel. The sent
		// bytes are then logged as one single-packet record with send flag 0, while station
		// messages logged by insertMsg and rtuVersion use 1.
		byte [] output = ParameterSetting.ReplyMessage(stationaddr, pass, functioncode);
		Listener.broadcast(output,Identification);
		//存入中心指令日志
		BllOrgrecord orgrecord2 = new BllOrgrecord();
		orgrecord2.setOrgdatabytes(Utility.bytes2str(output));
		orgrecord2.setStationaddr(stationid);
		orgrecord2.setOpertypeid(setOpertypeid);
		orgrecord2.setSend("0");
		orgrecord2.setSumpacket(1);
		orgrecord2.setIndexpacket(1);
		orgrecord2.setReporttime(df.getDayDate(0));
		SocketDAOUtil.bodao.insetOrgrecord(orgrecord2);
	
	}

	/**
	 * 功能描述：录入测站指令日志
	 * @param element
	 * @param setOpertypeid 指令功能码
	 */
	@Override
	public void insertMsg(DataElement element,String setOpertypeid) {
		//存入测站指令日志
		BllOrgrecord orgrecord = new BllOrgrecord();
		// Logs the raw message as received from the station, stamped with the station's own send
		// time, as a single-packet record.
		orgrecord.setOrgdatabytes(element.getOrgrecord());
		orgrecord.setStationaddr(element.getStationaddr());
		orgrecord.setReporttime(Utility.date2date(element.getSendtime()));
		orgrecord.setOpertypeid(setOpertypeid);
		orgrecord.setIndexpacket(1);
		orgrecord.setSumpacket(1);
		orgrecord.setSend("1");
		SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
	}

	
	/**
	 * Each call creates a fresh RouteSetParams, so no routing state is kept between calls in this
	 * class.
	 */
	@Override
	public void createM2u(M2u m2u ,boolean isUp) {
		RouteSetParams reRouteSetParams = new RouteSetParams();
		
		if(isUp) {//继续上报不需要取表
			reRouteSetParams.continueUp(m2u);
		} else {
			reRouteSetParams.startUp(m2u);
		}
	}
	
	
	/**
	 * 累计流量计算
	 *  Q = 上次累计流量 + 瞬时流量 * N
 	 * @param rtuid
 	 * @param nowSpeedStr
 	 * @param nowDate
	 */
	@Override
	public String flowInterval(String rtuid, String nowSpeedStr,Date nowDate) {
		// Returns the last cumulative flow plus the instantaneous flow times the seconds since
		// that record's report time, formatted to two decimals. Example: a last 0XFF04 total of
		// 100.00 reported 60 s before nowDate, with speed 0.5, gives 100 + 0.5 × 60 = 130.00. With
		// no 0XFF04 history, the incoming speed string is returned unchanged.
		Double sumFlow = 0.00;
		Double nowSpeed = 0.00 ;   
      //获取该站点累计流量
		List<BllElement>  elementList = SocketDAOUtil.bedao.listBllElementByElementType(rtuid, "0XFF04");
		if(CollUtil.isNotEmpty(elementList)) {
			BllElement element = elementList.get(0);
			String flow = element.getDatacontent();
			// An unreadable stored total restarts the sum from zero.
			if(flow.toLowerCase().contains("f")) {
				sumFlow = 0.00;
			} else {
				sumFlow = Double.parseDouble(flow);
			}
			Date date = element.getReporttime();
			//计算时间间隔
			long betweenSecond = DateUtil.between(date, nowDate, DateUnit.SECOND, false);
			// An unreadable speed falls back to the newest 0X27 value, and to 0.00 if that one is
			// unreadable too. With no 0X27 record the F string reaches parseDouble and throws.
			if(nowSpeedStr.toLowerCase().contains("f")) {
				elementList = SocketDAOUtil.bedao.listBllElementByElementType(rtuid, "0X27");
				if(CollUtil.isNotEmpty(elementList)) {
					element = elementList.get(0);
					nowSpeedStr = element.getDatacontent();
					if(nowSpeedStr.toLowerCase().contains("f")) {
						nowSpeedStr = "0.00";
					} 
				}
			}
			nowSpeed = Double.parseDouble(nowSpeedStr);
			//F * N
			nowSpeed = nowSpeed * betweenSecond;
			//累计流量
			sumFlow = sumFlow + nowSpeed;
			
			// String.format uses the default locale, which decides the decimal separator in the
			// returned text.
			String result = String.format("%.2f", sumFlow);
			//累计流量 + F * N
			return result;
		}
		return nowSpeedStr;
	
	}
	
	
	/**
	 * @param dv 解析后的报文
	 * @param rtu 站点对象
	 */
	@Override
	public RtuInfo rtuVersion(DataVersion dv,RtuInfo rtu) {

		// Logs the version message as operation type 45 and queues a 0XFFFFFFFF element whose
		// content is the parent version string followed by the child version. It then copies the
		// password, central station and that version onto the passed RtuInfo and returns the same
		// object. insertAllElement stores 0XFFFFFFFF elements but skips alarm checks for them.
		BllOrgrecord orgrecord = new BllOrgrecord();
		orgrecord.setOrgdatabytes(dv.getorgrecord());
		orgrecord.setStationaddr(dv.getstationaddr());
		orgrecord.setReporttime(Utility.date2date(dv.getrevtime()));
		orgrecord.setOpertypeid("45");
		orgrecord.setSend("1");
		orgrecord.setSumpacket(1);
		orgrecord.setIndexpacket(1);
		SocketDAOUtil.bodao.insetOrgrecord(orgrecord);

		BllElement element = new BllElement();
		element.setStationaddr(dv.getstationaddr());
		element.setDatatime(Utility.date2date(dv.getrevtime()));
		element.setReporttime(Utility.date2date(dv.getrevtime()));
		element.setElementtype("0XFFFFFFFF");
		element.setDatatype(dv.getfunctioncode());
		element.setDatacontent(dv.getfatherversion() + dv.getchildversion());
		// Read after insetOrgrecord, so the element links to whatever id the record holds once it
		// has been stored.
		element.setOrgrecordid(orgrecord.getId());
		addElement(element);

		rtu.setPassword(dv.getstationPass());
		rtu.setCentralStation(dv.getcentralStation());
		rtu.setStationVersion(dv.getfatherversion() + dv.getchildversion());
		return rtu;
	}
	
	/**
	 * 计算实时雨量
	 * @param dataElement 当前要素
	 * @param datacontent 当前累计雨量
	 */
	@Override
	public void cktotalRailGap(BllElement dataElement ,String datacontent,String msgType) {

		// Derives period rainfall as the current cumulative reading minus the previous one, taken
		// from Listener.waterMap or else from the newest stored 0X26 element. Example: previous
		// 12.5 and current 13.0 queue a 0X0F element of 0.5. A drop to 2.0 gives -10.5 and a jump
		// of 50 or more, and both are stored as 0. With no previous value nothing is queued. The
		// current reading then becomes the new previous value.
		BigDecimal value = new BigDecimal(datacontent);
		BigDecimal waterNum = Listener.waterMap.get(dataElement.getStationaddr());
		if(waterNum == null) {
			NewElementVO elementVO = SocketDAOUtil.bedao.getNewElement(dataElement.getStationaddr(), "0X26");
			if(elementVO != null) {
				waterNum = new BigDecimal(elementVO.getDataContent());
			}
		}
		if(waterNum != null) { 
			value = value.subtract(waterNum);
			BigDecimal upperLimit = new BigDecimal(50);//雨量上限50mm
			if (value.compareTo(upperLimit) >= 0) {
				value=BigDecimal.ZERO;
			}
			//累计雨量 小于0
			if (value.compareTo(BigDecimal.ZERO) <0) {
				value=BigDecimal.ZERO;
			}
			BllElement element = new BllElement();
			// The copy keeps station, times and every other field of the source element, and only
			// type and content change. The copied id is replaced later in insertAllElement.
			BeanUtils.copyProperties(dataElement, element);
			element.setElementtype("0X0F");
			element.setDatacontent(value.toString());
			elementList.add(element);
			
		}
		Listener.waterMap.put(dataElement.getStationaddr(), new BigDecimal(datacontent));
		
	}

	
	/**
	 * 流量计算
	 * @return 是否保留原流速要素
	 */
	@Override
	public boolean flowCalculation(RtuInfo rtuNew, DataElement dateElement, String data, String type,int msgid) throws Exception{
		
		// Returns false only when a ParaFactorsFlow row exists, its result key colKeyJg equals
		// this parameter's key, and that key is not 27. This tells the caller to drop the original
		// element; in every other case it returns true. When the key matches colKey and the data
		// is readable, the right side of the stored equation is evaluated with the data and queued
		// as a colKeyJg element.
		if(ObjectUtil.isNull(rtuNew)) return true;
		if(StrUtil.isBlank(rtuNew.getFlowcalculation())) return true;
		// A setting that is not blank but not numeric throws NumberFormatException to the caller.
		Integer flowCalculation = Integer.parseInt(rtuNew.getFlowcalculation());
		if(flowCalculation == 0) return true ;  
		
		ParaFactorsFlow factorsFlow = SocketDAOUtil.paraFactorsFlowDao.getParaFactorsFlow(rtuNew.getStationAddr(),flowCalculation);
		boolean colkeyJGType = true;
		//流量计算都是用用一个公式，根据是否更新取决于流速
		if(ObjectUtil.isNotNull(factorsFlow)) { 
			
			String colKeyJg = factorsFlow.getColKeyJg();
			String colKey = factorsFlow.getColKey();
			
			//通道流速更新
			if(!type.equals("27") && colKeyJg.equals("0X" + type.toUpperCase())) {
				
				colkeyJGType = false;
				
			}
			//流量的更新 生成流量数据放入
			if(colKey.equals("0X" +type.toUpperCase())) {
				BllElement element = new BllElement();
				element.setStationaddr(dateElement.getStationaddr());
				element.setDatatime(Utility.date2date(dateElement.getDatatime()));
				element.setReporttime(Utility.date2date(dateElement.getSendtime()));
				BigDecimal decimal = BigDecimal.ZERO;
				//当有流速的时候计算
				if(!data.toUpperCase().contains("F")) {
					
					// Only the part after the first '=' is used, so an equation without '=' makes
					// result[1] throw ArrayIndexOutOfBoundsException.
					String[] result  = factorsFlow.getEqyatiom().split("=");
					
					String ForMula = ForMulaClculationUtil.formatFormula(result[1],data);
					data = ForMulaClculationUtil.getResultByStrCal(ForMula);
					decimal = new BigDecimal(data);
					
					for (int i=0;i< dateElement.getElementParameterList().size();i++) {
						ElementParameter e = dateElement.getElementParameterList().get(i);
						//流速计算 Q=VS
						if(flowCalculation ==1 && "0X37".equals("0X"+e.getColKey().toUpperCase())) {
							
							String speed = e.getvalue();
							BigDecimal speedDecimal = BigDecimal.ZERO;
							if(!speed.toLowerCase().contains("f")) {
								speedDecimal = new BigDecimal(speed);
							}
							decimal = decimal.multiply(speedDecimal);
						}
						//更新计算后流量数据进实时库
						if(colKeyJg.toUpperCase().equals("0X"+e.getColKey().toUpperCase())) {
							e.setvalue(data);
						}
					}
					
					
					
					element.setElementtype(colKeyJg.toUpperCase());
					element.setDatatype(dateElement.getFunctioncode());
					element.setDatacontent(decimal.toString());
					element.setOrgrecordid(msgid);
					addElement(element);
				}
			}
			
		}
		return colkeyJGType;
		
	}
	
	/**
	 * 流量计算
	 * @return 是否保留原流速要素
	 */
	@Override
	public boolean flowCalculationTimeInternal(RtuInfo rtuNew,BllElement element, String data) throws Exception{
		
		// Makes the same keep-or-drop decision and runs the same equation as flowCalculation, but
		// for an already stored element. The key comparisons put 0X in front of the element type
		// without upper-casing it. There is no multiplication by 0X37 and no parameter update. The
		// new element keeps the source's times, data type and record id.
		if(ObjectUtil.isNull(rtuNew)) return true;
		if(StrUtil.isBlank(rtuNew.getFlowcalculation())) return true;
		Integer flowCalculation = Integer.parseInt(rtuNew.getFlowcalculation());
		if(flowCalculation == 0) return true ;  
		
		ParaFactorsFlow factorsFlow = SocketDAOUtil.paraFactorsFlowDao.getParaFactorsFlow(rtuNew.getStationAddr(),flowCalculation);
		boolean colkeyJGType = true;
		//流量计算都是用用一个公式，根据是否更新取决于流速
		if(ObjectUtil.isNotNull(factorsFlow)) { 
			
			String colKeyJg = factorsFlow.getColKeyJg();
			String colKey = factorsFlow.getColKey();
			
			//通道流速更新
			if(!element.getElementtype().equals("27") && colKeyJg.equals("0X" + element.getElementtype())) {
				
				colkeyJGType = false;
				
			}
			//流量的更新 生成流量数据放入
			if(colKey.equals("0X" +element.getElementtype())) {
				BllElement elementNew = new BllElement();
				elementNew.setStationaddr(rtuNew.getStationAddr());
				elementNew.setDatatime(element.getDatatime());
				elementNew.setReporttime(element.getReporttime());
				BigDecimal decimal = BigDecimal.ZERO;
				//当有流速的时候计算
				if(!data.toUpperCase().contains("F")) {
					
					String[] result  = factorsFlow.getEqyatiom().split("=");
					
					String ForMula = ForMulaClculationUtil.formatFormula(result[1],data);
					data = ForMulaClculationUtil.getResultByStrCal(ForMula);
					decimal = new BigDecimal(data);

					//更新计算后流量数据进实时库
					elementNew.setElementtype(colKeyJg.toUpperCase());
					elementNew.setDatatype(element.getDatatype());
					elementNew.setDatacontent(decimal.toString());
					elementNew.setOrgrecordid(element.getOrgrecordid());
					addElement(elementNew);
				}
			}
			
		}
		return colkeyJGType;
		
	}
	
	
	/**
	 * 异常水位流速处理
	 * @return BllElement element 处理过的要素
	 */
	@Override
	public BllElement abnormalWaterlevelAndSpeed(BllElement element) {
		
		// Only 0X39 and 0X37 elements are checked, and any other type is returned untouched. A
		// positive readable value is cached per station (0X39 in instant_speed, 0X37 in
		// instant_water_level) and kept. Zero, negative or unreadable values are replaced through
		// the matching fallback.
		String elementType = element.getElementtype();
		String data = element.getDatacontent();
		String stationId = element.getStationaddr();
		
		//区分水位 流速 ，判断是否 >0 ，否则取历史值
		//流速的异常处理
		if(elementType.equals("0X39")) {
			//数值判断
			if(data.toLowerCase().contains("f")) {
				element = abnormalWaterSpeed(element);
			} 
			else {
				BigDecimal value = new BigDecimal(data);
				if(value.compareTo(BigDecimal.ZERO) > 0 ) {
					SocketDAOUtil.instant_speed.put(stationId, data);
					return element;
				} else {
					//异常水位流速处理
					element = abnormalWaterSpeed(element);
				}
			}
			return element;
		}
		
		//水位异常处理
		if(elementType.equals("0X37")) {
			//数值判断
			if(data.toLowerCase().contains("f")) {
				element = abnormalWaterlevel(element);
			} else {
				BigDecimal value = new BigDecimal(data);
				if(value.compareTo(BigDecimal.ZERO) > 0 ) {
					SocketDAOUtil.instant_water_level.put(stationId, data);
					return element;
				} else {
					//异常水位流速处理
					element = abnormalWaterlevel(element);
				}
			}
			
		}
		
		return element;
			
	}
	
	
	/**
	 * Uses the station's cached 0X37 value if there is one. Otherwise it takes the first readable
	 * positive value from page 0 of the stored 0X37 elements, caches it and uses it. If none
	 * qualifies, the element comes back unchanged, so an F or non-positive value survives.
	 */
	@Override
	public BllElement abnormalWaterlevel(BllElement element) {
		String stationId = element.getStationaddr();
		String dataOld = SocketDAOUtil.instant_water_level.get(stationId);
		if(StrUtil.isNotBlank(dataOld)) {
			element.setDatacontent(dataOld);
			return element;
		}
		Map<String , Object> map = new HashMap<String , Object>();
		map.put("stationAddr", stationId);
		map.put("elementType", "0X37");
		map.put("page", 0);
		List<BllElement> elementList = SocketDAOUtil.bedao.listBllElementByMap(map);
		
		int i = 0;
		do {
			for(BllElement ele : elementList) {
				String hisData = ele.getDatacontent();
				if(hisData.toLowerCase().contains("f")) {
					continue;
				}
				
				BigDecimal value = new BigDecimal(hisData);
				if(value.compareTo(BigDecimal.ZERO) > 0 ) {
					element.setDatacontent(hisData);
					SocketDAOUtil.instant_water_level.put(stationId, hisData);
					return element;
				}
			}
		} while (++i<=3 && elementList.size()>0);
		
		return element;
	}
	
	
	/**
	 * Works like abnormalWaterlevel but for 0X39, using the instant_speed cache and the stored
	 * 0X39 history.
	 */
	@Override
	public BllElement abnormalWaterSpeed(BllElement element) {
		String stationId = element.getStationaddr();
		String dataOld = SocketDAOUtil.instant_speed.get(stationId);
		if (StrUtil.isNotBlank(dataOld)) {
			element.setDatacontent(dataOld);
			return element;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("stationAddr", stationId);
		map.put("elementType", "0X39");
		map.put("page", 0);
		List<BllElement> elementList = SocketDAOUtil.bedao.listBllElementByMap(map);
		int i = 0;
		do {
			for (BllElement ele : elementList) {
				String hisData = ele.getDatacontent();
				if (hisData.toLowerCase().contains("f")) {
					continue;
				}
				BigDecimal value = new BigDecimal(hisData);
				if (value.compareTo(BigDecimal.ZERO) > 0) {
					element.setDatacontent(hisData);
					SocketDAOUtil.instant_speed.put(stationId, hisData);
					return element;
				}
			}
		} while(++i<=3 && elementList.size()>0);
		return element;
	}


	/**
	 * 双轨雷达流量计算
	 * 
	 * @param velocity
	 */
	@Override
	public VerticalVelocityVO dualTrackRadarFlowCalculation(VerticalVelocityVO velocity, BigDecimal speed,Date dataTime) {
		
		// Adds one vertical to a cross-section flow run per call. The vertical index v is the
		// number of RadarCalcu entries already in the list, and its distance comes from
		// getVertical().get(v). Its part flow is the speed times the area, times an edge factor on
		// the outer verticals. The running totals sumFlow and actualSumFlow are updated on the VO,
		// which is returned.
		BigDecimal waterDepth = velocity.getWaterDepth();
		
		//系数
		BigDecimal coefficientK = velocity.getCoefficientK();
		BigDecimal coefficientB = velocity.getCoefficientB();
		BigDecimal coefficientA = velocity.getCoefficientA();	
		
		//流量
		BigDecimal sumFlow = velocity.getSumFlow();
		
		//实测流量
		BigDecimal actualSumFlow = velocity.getActualSumFlow();
		
		// Status 5 or 6 clears both totals and adds no vertical.
		if("5".equals(velocity.getStatus()) || "6".equals(velocity.getStatus())) {
			velocity.setSumFlow(BigDecimal.ZERO);
			velocity.setActualSumFlow(BigDecimal.ZERO);
			return velocity;
		}
		
		List<RadarCalcu> list = velocity.getList();
		
		RadarCalcu radarCalcu = new RadarCalcu();
		radarCalcu.setAltitude(velocity.getAltitude().toString());
		radarCalcu.setWaterDepth(waterDepth.toString());
		radarCalcu.setWaterlevel(velocity.getWaterlevel().toString());
		radarCalcu.setSendTime(dataTime);
		radarCalcu.setSpeed(speed.toString());
	
		//垂线号
		int v = 0;
		//上一垂线距离
		BigDecimal upDisdance = BigDecimal.ZERO;
		//上一垂线流速
		BigDecimal upSpeed =BigDecimal.ZERO;
		
		//本垂线流速
		BigDecimal flowSpeed = BigDecimal.ZERO;
		
		boolean isEnd = false;
		// The first vertical uses speed times coefficient A, and later ones use the mean of this
		// speed and the previous vertical's raw speed.
		flowSpeed = speed.multiply(coefficientA);
		if(list != null && list.size() != 0) {
			
			v=list.size();
			
			RadarCalcu upRadarCalcu= list.get(v-1);
			
			//垂线距离
			upDisdance = new BigDecimal(upRadarCalcu.getDistance());
			//上一垂线流速
			upSpeed = new BigDecimal(upRadarCalcu.getSpeed());
			flowSpeed = speed.add(upSpeed).divide(new BigDecimal(2));
			
					
			// A depth above WATERLEVEL_LAST_574 uses verticals 0 to 7, and any other depth uses 0
			// to 3. Reaching index 6 (or 2) sets isEnd, so after storing that vertical the method
			// appends a copy of its distance and recurses to close the last vertical, which again
			// uses speed times A. Calls past the last index return the VO unchanged.
			if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_574.getLevel())==1) {
				
				if(v==6) {
					isEnd = true;
				}
				if(v==7) {
					flowSpeed = speed.multiply(coefficientA);
				}
				if(v>7) {
					return velocity;
				}
				
				
			} else {
				if(v==2) {
					isEnd = true;
				}
				if(v==3) {
					flowSpeed = speed.multiply(coefficientA);
				}
				if(v>3) {
					return velocity;
				}
			}
			
		}
		
		// getVertical must hold at least v+1 distances, or get throws IndexOutOfBoundsException.
		BigDecimal distance = new BigDecimal(velocity.getVertical().get(v));
		radarCalcu.setDistance(distance.toString());
		
		//与上一条的距离
		distance = distance.subtract(upDisdance);
		radarCalcu.setVerticalDistance(distance.toString());
		
		radarCalcu.setVertical(v+1+"");
		radarCalcu.setFlowSpeed(flowSpeed.toString());
		
		//部分流量
		BigDecimal flow = BigDecimal.ZERO;
		String area = "0.00";
		
		// Above WATERLEVEL_LAST_574, the AREA574_UP formulas apply, with factor 0.7 on the first
		// and last verticals. Below WATERLEVEL_LAST_57258, fixed areas apply, with 0.9 on the
		// first and 0.7 on the last. In between, the first and last areas depend on further depth
		// thresholds, again with 0.9 and 0.7.
		if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_574.getLevel())==1) {
			switch(v) {
			case 0:
				area = SL651ForMula.formulaAndValue(CalculationFormula.AREA574_UP_1.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area)).multiply(new BigDecimal("0.7"));
				break;
				
			case 1:
				area = SL651ForMula.formulaAndValue(CalculationFormula.AREA574_UP_2.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 2:
				area = SL651ForMula.formulaAndValue(CalculationFormula.AREA574_UP_3.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 3:
				area = SL651ForMula.formulaAndValue(CalculationFormula.AREA574_UP_4.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 4:
				area = SL651ForMula.formulaAndValue(CalculationFormula.AREA574_UP_5.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 5:
				area = SL651ForMula.formulaAndValue(CalculationFormula.AREA574_UP_6.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 6:
				area = SL651ForMula.formulaAndValue(CalculationFormula.AREA574_UP_7.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 7:
				area = SL651ForMula.formulaAndValue(CalculationFormula.AREA574_UP_8.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area)).multiply(new BigDecimal("0.7"));
				break;
				
			}
			
		} else if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_57258.getLevel())<0) {
			switch(v) {
			case 0:
				area = "0.17";
				flow = flowSpeed.multiply(new BigDecimal(area)).multiply(new BigDecimal("0.9"));
				break;
			case 1:
				area = "3.54";
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 2:
				area = "3.16";
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 3:
				area = "0.09";
				flow = flowSpeed.multiply(new BigDecimal(area)).multiply(new BigDecimal("0.7"));
				break;
			}
			
		} else {
			switch(v) {
			case 0:

				if (waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_57392.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA574_1.getFormula(), waterDepth.toString());

				} else if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_57373.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA57392_1.getFormula(), waterDepth.toString());

				} else if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_5733.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA57373_1.getFormula(), waterDepth.toString());

				} else if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_57289.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA5733_1.getFormula(), waterDepth.toString());

				} else if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_57266.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA57289_1.getFormula(), waterDepth.toString());

				} else {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA57266_1.getFormula(), waterDepth.toString());
				}
				flow = flowSpeed.multiply(new BigDecimal(area)).multiply(new BigDecimal("0.9"));
				break;
				
			case 1:
				area = SL651ForMula.formulaAndValue(CalculationFormula.PUBLIC_AREA_2.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 2:
				area = SL651ForMula.formulaAndValue(CalculationFormula.PUBLIC_AREA_3.getFormula(), waterDepth.toString());
				flow = flowSpeed.multiply(new BigDecimal(area));
				break;
			case 3:
				
				if (waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_57392.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA57373_4.getFormula(), waterDepth.toString());
					
				} else if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_57373.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA57373_4.getFormula(), waterDepth.toString());
					
				} else if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_5733.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA57373_4.getFormula(), waterDepth.toString());
					
				} else if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_57289.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA5733_4.getFormula(), waterDepth.toString());
					
				} else if(waterDepth.compareTo(WaterLevel.WATERLEVEL_LAST_57266.getLevel())==1) {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA57289_4.getFormula(), waterDepth.toString());
					
				} else {
					area = SL651ForMula.formulaAndValue(CalculationFormula.AREA57266_4.getFormula(), waterDepth.toString());
				}
				flow = flowSpeed.multiply(new BigDecimal(area)).multiply(new BigDecimal("0.7"));
				break;
			} 
		}
		
		 
		BigDecimal bigArea = new BigDecimal(area);			

		// Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so area and part flow are rounded half up
		// to four places, and the totals add the rounded part flow.
		area = bigArea.setScale(4, 4).toString();
		flow = flow.setScale(4, 4);
		radarCalcu.setPartFlow(flow.toString());

		
		//实测部分流量
		BigDecimal actualFlow = flow.multiply(coefficientK).add(coefficientB);
		
		//累计流量
		sumFlow = sumFlow.add(flow);
		
		//实测累计流量
		actualSumFlow = actualSumFlow.add(actualFlow);
		
		radarCalcu.setArea(area);
		radarCalcu.setActualFlow(actualFlow.toString());
		radarCalcu.setSumFlow(sumFlow.toString());
		radarCalcu.setActualSumFlow(actualSumFlow.toString());
		
		velocity.setActualSumFlow(actualSumFlow);
		velocity.setSumFlow(sumFlow);
		velocity.getList().add(radarCalcu);
		
		// Recursion happens at most once per run, because the next call has v one past the isEnd
		// index and does not set isEnd.
		if (isEnd) {
			velocity.getVertical().add(velocity.getVertical().get(v));
			return dualTrackRadarFlowCalculation(velocity,  speed,dataTime);
		}
		
		return velocity;
	}


	
	/**
	 * Returns the element as given, with no change.
	 */
	@Override
	public BllElement calcuAccumulateFlow(BllElement element) {
		return element;
	}
	
	
	/**
	 * 测站门禁报警
	 * @param element
	 * @param rtuName
	 */
	@Override
	public void abnormalAlarm(BllElement element,String rtuName) {
		// Raises a door alarm of type 4 when digit 7, counted from the right of the binary string
		// made from the hex content, is 0. Example: content 80 gives 10000000, digit 7 is 1 and
		// nothing happens; content 100 gives 100000000, digit 7 is 0 and the alarm is raised. A
		// string with fewer than eight digits checks nothing.
		String stationAddr = element.getStationaddr();
		
		String value = element.getDatacontent();
		value = BinaryUtil.transRadix(value,16,2);
		int num = 0;
		// The loop walks every digit but acts only when num is 7, and num counts positions from
		// the least significant end.
		for(int i=value.length()-1;i>=0;i--) {
			if(num == 7 ){ 
				char str = value.charAt(i);
				//判断是否为0
				if('0'==str) {
					
					StAlarmQuery alarmQuery = new StAlarmQuery();
					//4代表 门禁报警类型
					alarmQuery.setAlarmType(4);
					alarmQuery.setAlarmData("开");
					alarmQuery.setActualData("开");
					alarmQuery.setStationId(stationAddr);
					alarmQuery.setStationName(rtuName);
					//告警时间
					alarmQuery.setAlarmTime(DateUtil.date());
					//记录创建时间
					alarmQuery.setCreateTime(DateUtil.date());
					//推送状态
					alarmQuery.setPushSuccess(0);
					//同一门禁报警60分钟内只记录一次
					StAlarmQuery alarmQueryOld = SocketDAOUtil.alarmQueryMapper.getAlarmQuery(stationAddr, 4);
					// A new row is written if getAlarmQuery finds no earlier type 4 alarm, if that
					// alarm has no creation time, or if it is 60 or more whole minutes old.
					if(ObjectUtil.isNotNull(alarmQueryOld)) {
						Date lastDate = alarmQueryOld.getCreateTime();
						long dateDiff  = lastDate == null ? 60 : DateUtil.between(lastDate, DateUtil.date(), DateUnit.MINUTE);
						if(dateDiff>=60) {
							SocketDAOUtil.alarmQueryMapper.insert(alarmQuery);
						}
						
					} else {
						SocketDAOUtil.alarmQueryMapper.insert(alarmQuery);
					}
				}
			}
			num++;
		}
	}
	
	/**
	 * Gives the element a fresh ObjectId before queueing it; insertAllElement replaces that id
	 * with another one before writing.
	 */
	public void addElement(BllElement element) {
		element.setId(IdUtil.objectId());
		this.elementList.add(element);
	}
	
	
	/**
	 * 单条数据入库操作
	 * 要素表 异常数据表
	 */
	public void insertAllElement() {

		// Walks the queue once to stamp addresses and ids, gather alarm details and set four alarm
		// flags. It then passes each flag through alarmMonitor and stores the details row if any
		// monitor returns true. Finally it removes the existing rows for each kept element's
		// station and type and writes every kept element to three tables.
		List<BllElement>  elementListNew = new ArrayList<>();
		DeviceAlarmDetails alarmDetails = new DeviceAlarmDetails();
		//温度异常数据
		boolean temperatureAlarm = false;
		//信号异常数据
		boolean sinalAlarm = false;
		//电压异常数据
		boolean voltageAlarm = false;
		//上报异常数据
		boolean reportAlarm = false;
		
		String id = "";
		String rtuAddr = "";
		Date dataTime = DateUtil.date();
		for(BllElement element : elementList) {
			
			String elementValue = element.getDatacontent();
			// Elements with blank content are dropped and never written.
			if(StrUtil.isBlank(elementValue)) continue;
			
			// id keeps the last kept element's address as queued, before the rewrite below, and it
			// is the station id used for all alarm records.
			id = element.getStationaddr();
			// rtuAddr is fixed from the first kept element and then stamped on every element.
			// Example: a first address of 1234 and a 0XFFD5 value of 2 make that element and all
			// later ones 1234#2, and a later value of 3 switches them to 1234#3. A value of 0
			// leaves the address as it is.
			if(StrUtil.isBlank(rtuAddr)) {
				rtuAddr = id;
			}
			//按序号拆分站点地址
			if(element.getElementtype().equals("0XFFD5")) {
				if(!elementValue.equals("0")) {
					String[] stationAddr = rtuAddr.split("#");
					rtuAddr =  stationAddr[0] + "#" + elementValue;
				}
			}
	
			// dataTime ends as the last kept element's data time and is used to stamp the details
			// row.
			dataTime = element.getDatatime();
			element.setStationaddr(rtuAddr);
			element.setId(IdUtil.objectId());
			elementListNew.add(element);
			
			//版本数据不做报警判断
			if(element.getElementtype().equals("0XFFFFFFFF")) {
				continue;
			}
			
			
			//报警异常数据生产
			String elementKey = element.getElementtype();
			
			RtuAlarmElement alarmType = RtuAlarmElement.getByCode(elementKey);
			// Types that RtuAlarmElement does not know are still written but raise no alarm.
			if(alarmType == null ) continue;
			// This flag is true for any content containing F, whatever the alarm element. It sets
			// reportAlarm, which stays true for the rest of the run, and the matching detail field
			// is stored as FFFF.
			boolean temperature = elementValue.toUpperCase().contains("F");
			BigDecimal dataValue  = null;
			if(temperature) {
				reportAlarm = temperature;
			} else {
				dataValue  = new BigDecimal(elementValue);
			}
			
			switch (alarmType) {
			case VOLTAGE:
				if(temperature) {
					alarmDetails.setVoltage("FFFF");
				} else {
					alarmDetails.setVoltage(elementValue);
					// Voltage at or below 11.5, signal at or below 14, and temperature at or below
					// -30 or above 70 set their flags. compareTo >= 1 means strictly greater.
					BigDecimal voltage = new BigDecimal(11.5);
					if(dataValue.compareTo(voltage)<=0) {
						voltageAlarm = true;
					} 
				}
				break;
			case SIGNAL:
				if(temperature) {
					alarmDetails.setSignal("FFFF");
				} else {
					alarmDetails.setSignal(elementValue);
					BigDecimal signal = new BigDecimal(14);
					//信号小于等于14
					if(dataValue.compareTo(signal)<=0) {
						sinalAlarm = true;
					} 
				}
				break;

			case TEMPERATURE:
				if(temperature) {
					alarmDetails.setTemperature("FFFF");
				} else {
					alarmDetails.setTemperature(elementValue);
					BigDecimal tmpDown = new BigDecimal(-30);
					//温度低于等于-30或高于70
					if(dataValue.compareTo(tmpDown)<=0) {
						temperatureAlarm = true;
					} else {
						BigDecimal tmpUp = new BigDecimal(70);
						if(dataValue.compareTo(tmpUp)>=1) {
							temperatureAlarm = true;
						}
					}
				}
				break;
			default:
	
				break;
			}
			
			
		}
		
		// One details id is shared by every alarm relation row written in this run.
		String uuid = IdUtil.objectId();
		alarmDetails.setId(uuid);
		alarmDetails.setDataTime(dataTime);
		alarmDetails.setStationId(id);
		
		//异常检测
		sinalAlarm = alarmMonitor(id, DeviceAlarmType.SINGE.code, sinalAlarm,uuid);
		temperatureAlarm = alarmMonitor(id, DeviceAlarmType.TEMP.code, temperatureAlarm,uuid);
		voltageAlarm = alarmMonitor(id, DeviceAlarmType.VOLTAGE.code, voltageAlarm,uuid);
		reportAlarm = alarmMonitor(id, DeviceAlarmType.REPORT.code, reportAlarm,uuid);

		if(sinalAlarm || temperatureAlarm || voltageAlarm || reportAlarm) {
			SocketDAOUtil.dAlarmDetailsMapper.insertSelective(alarmDetails);
		}

		
		// Every removeDataByType call runs before any insert, so a delete never removes a row
		// inserted earlier in this same run, for example a second element with the same station
		// and type.
		for(BllElement element : elementListNew) {
			//先删除实时要素表里面重复的数据
			SocketDAOUtil.bedao.removeDataByType(element.getStationaddr(), element.getElementtype());
		}
		for(BllElement element : elementListNew) {
			//录入要素的操作
			SocketDAOUtil.bedao.insertElement_hty(element);
			SocketDAOUtil.bedao.insertElement_new(element);
			SocketDAOUtil.bedao.insertElement(element);
		}
		
	}
	
	/**
	 * Looks up the open alarm of this type for the station. If one is open, a false flag ends it
	 * and a true flag links it to the details id, and either way the method returns true. If none
	 * is open, a true flag opens a new alarm and returns true; otherwise nothing is written and it
	 * returns false.
	 */
	public boolean alarmMonitor(String id,int alarmType,Boolean isAlarm,String uuid) {
		Map<String,Object> map = new HashMap<>();
		map.put("id", id);
		map.put("type", alarmType);
		
		DeviceAlarm deviceAlarm = SocketDAOUtil.dAlarmMapper.listAlarm(map);
		//处于报警中
		if(deviceAlarm != null) {
			//报警消除
			if(!isAlarm) {
				alarmEnding(deviceAlarm,uuid);
			} else {
				
				//继续报警
				alarmContinued(deviceAlarm.getId(),uuid);
			} 
			
			return true;
			
		} else if (deviceAlarm == null && isAlarm) {
			
			//新增一条报警
			alarmAdd(id,alarmType,uuid);
			return true;
		}
		return false;
	}
	
	/**
	 * Closes the alarm as state 2, with the end time set to now and the duration as the absolute
	 * whole minutes since its start, then links it to the details row.
	 */
	public void alarmEnding(DeviceAlarm deviceAlarm,String detailsId) {
		
		//报警持续时间
		Date dataTime = DateUtil.date();
		Date startTime = deviceAlarm.getStartTime();
		long diff = DateUtil.between(startTime, dataTime, DateUnit.MINUTE, true);
		
		deviceAlarm.setState(2);
		deviceAlarm.setDuration(diff+"");
		deviceAlarm.setEndTime(dataTime);
		deviceAlarm.setCreateTime(DateUtil.date());
		SocketDAOUtil.dAlarmMapper.updateByPrimaryKeySelective(deviceAlarm);
		
		//添加报警执行情况表
		alarmContinued(deviceAlarm.getId(),detailsId);
		
	}
	
	/**
	 * Writes one link row between an alarm and a details row, with its own fresh id.
	 */
	public void alarmContinued(String alarmId,String detailsId) {
		DeviceAlarmRelation alarmRelation = new DeviceAlarmRelation();
		alarmRelation.setAlarmId(alarmId);
		alarmRelation.setDetailsId(detailsId);
		alarmRelation.setId(IdUtil.simpleUUID());
		SocketDAOUtil.dAlarmRelationMapper.insertSelective(alarmRelation);
	}
	
	
	/**
	 * Opens a new alarm as state 1 starting now, then links it to this run's details id.
	 * insertAllElement stores that details row afterwards because alarmMonitor returns true.
	 */
	public void alarmAdd(String id,int type,String detailsId) {
		DeviceAlarm device = new DeviceAlarm();
		String uuid = IdUtil.simpleUUID();
		device.setState(1);
		device.setStationId(id);
		device.setStartTime(DateUtil.date());
		device.setId(uuid);
		device.setAlarmType(type);
		device.setCreateTime(DateUtil.date());
		SocketDAOUtil.dAlarmMapper.insertSelective(device);
		
		//相同的详情ID 录入到关联表中
		alarmContinued(uuid,detailsId);
	}

	
	
}
