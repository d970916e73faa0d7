/*
 * Reports whether a station has answered a remote command, stores the radar parameter row, reads
 * water pump state, and sends pump on/off commands. getControlResult branches on the request type.
 * Types 45, 36 and 09 query stored messages, images and element records newer than the given time.
 * Type 93 reads the shared cache SocketDAOUtil.dual_track_radar_flow_calculation, and
 * getVelocityState drops the station's entry once measurement ends. waterPumpValue turns a hex
 * pump value into per-pump flags, lowest bit first. setWaterPump and formatPumpState do the
 * reverse, packing comma-separated flags into bytes that are broadcast to the station.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmanage.enums.MeasurementStatus;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllImgMapper;
import com.misaza.gwmange.dao.BllOrgrecordMapper;
import com.misaza.gwmange.dao.BllWaterPumpMapper;
import com.misaza.gwmange.dao.RadarParamMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllImg;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.BllWaterPump;
import com.misaza.gwmange.pojo.RadarCalcu;
import com.misaza.gwmange.pojo.RadarParam;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.bo.RadarParamBO;
import com.misaza.gwmange.pojo.vo.CalcuAnapshotVO;
import com.misaza.gwmange.pojo.vo.RadarAnapshotVO;
import com.misaza.gwmange.pojo.vo.WaterPumpDataVO;
import com.misaza.gwmange.revdata.VO.VerticalVelocityVO;
import com.misaza.gwmange.service.RemoteControlService;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.util.BinaryUtil;
import com.misaza.gwmange.util.HEROANJSONResult;
import com.misaza.gwmange.util.ParameterSetting;
import com.misaza.gwmange.util.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RemoteControlServiceImpl implements RemoteControlService {
	@Autowired
	private BllOrgrecordMapper msgdao;
	@Autowired
	private RtuInfoMapper newstdao;
	@Autowired
	private BllImgMapper imgdao;
	@Autowired
	RadarParamMapper radarParamMapper;
	@Autowired
	BllElementMapper bedao;
	@Autowired
	BllWaterPumpMapper bllWaterPumpMapper;

	/**
	 * A response code of 1 means a reply was found and 0 means none yet. A type matching none of
	 * the four cases returns an empty object.
	 */
	@Override
	public JSONObject getControlResult(HttpServletRequest req) {
		String type = req.getParameter("type");
		String station = req.getParameter("hardwareid");
		String time = req.getParameter("currentTime");
		JSONObject job = new JSONObject();
		Date starttime = new Date();
		try {
			// currentTime is tried as epoch milliseconds first. Non-numeric text falls into the
			// catch and is parsed as a date string.
			starttime.setTime(Long.parseLong(time));
		} catch (Exception e) {
			starttime = DateUtil.parse(time);
		}
		switch (type) {
			case "45":
				// Any message of this type stored since starttime counts as the reply, and the
				// station's version from RtuInfo is returned as msg.
				List<BllOrgrecord> msg = msgdao.getMsgByidAndType(station, starttime, type);
				if (msg != null && msg.size() != 0) {
					RtuInfo newst = newstdao.getRtuBystationid(station);
					job.put("code", 1);
					job.put("msg", newst.getStationVersion());
				} else {
					job.put("code", 0);
				}
				break;
			case "36":
				List<BllImg> imgs = imgdao.getNewImg(station, starttime);
				if (imgs != null && imgs.size() != 0) {
					job.put("code", 1);
					// Only the first row the mapper returns is used; its image URL becomes msg.
					job.put("msg", imgs.get(0).getImgUrl());
				} else {
					job.put("code", 0);
				}
				break;
			case "09":
				// Looks for a 0XD3 element record since starttime. Datacontent "01" maps to
				// success and "00" to failure; any other value leaves code 1 with no msg.
				BllElement be = bedao.listBllElementBy0XD3(station, starttime, "0XD3");
				if (be != null) {
					String data = be.getDatacontent();
					job.put("code", 1);
					if ("01".equals(data)) {
						job.put("msg", "操作成功");
					} else if ("00".equals(data)) {
						job.put("msg", "操作失败");
					}
				} else {
					job.put("code", 0);
					job.put("msg", "未收到返回");
				}
				break;
			case "93":
				VerticalVelocityVO velocityVO = SocketDAOUtil.dual_track_radar_flow_calculation.get(station);
				String serial = req.getParameter("serial");
				// serial is the sequence number sent with the control command. getVelocityState
				// compares it with the number of cached snapshots.
				Integer serialNum = Integer.parseInt(serial);
				if (ObjectUtil.isNotNull(velocityVO)) {
					// The whole response is replaced by the radar state, so its code values 2 and
					// 3 can also reach the caller.
					job = getVelocityState(velocityVO,serialNum,station);
				} else {
					job.put("code",0);
				}
				break;
		}
		return job;
	}

	/**
	 * Returns the single stored radar parameter row, or an error with an empty message when none
	 * exists.
	 */
	@Override
	public HEROANJSONResult getRadarParam() {
		RadarParam raderparam = radarParamMapper.getParam();
		if (raderparam == null) {
			return HEROANJSONResult.errorMsg("");
		} else {
			return HEROANJSONResult.ok(raderparam);
		}
	}

	@Override
	public HEROANJSONResult insertRadarParam(RadarParamBO radarParamBO) {
		RadarParam raderparam = radarParamMapper.getParam();
		RadarParam radarParam=new RadarParam();
		BeanUtils.copyProperties(radarParamBO,radarParam);
		if (raderparam == null) {
			radarParamMapper.insert(radarParam);
		} else {
			// The existing row's id is copied in, so update overwrites that row instead of adding
			// a second one.
			radarParam.setId(raderparam.getId());
			radarParamMapper.update(radarParam);
		}
		return HEROANJSONResult.ok();
	}

	/**
	 * 获取雷达测速状态
	 * @param velocityVO 雷达返回的数据
	 * @param serial 发送控制命令是携带的流水号
	 * @param station 测站地址
	 */
	private JSONObject getVelocityState(VerticalVelocityVO velocityVO,Integer serial,String station) {
		// Codes returned: 0 means nothing to report yet, 1 carries data, 2 means measurement
		// ended, and 3 is an error status.
		JSONObject json=new JSONObject();
		RadarAnapshotVO radar = new RadarAnapshotVO();
		switch (MeasurementStatus.getByValue(velocityVO.getStatus())) {
			case START:
				// START data is only returned for serial 0, the first poll; any later serial gets
				// code 0.
				if (serial != 0) {
					json.put("code", 0);
				} else {
					json.put("code", 1);
					json.put("msg", MeasurementStatus.START.getName());
					radar.setAltitude(velocityVO.getAltitude().toString());
					radar.setWaterLevel(velocityVO.getWaterlevel().toString());
					radar.setWaterDepth(velocityVO.getWaterDepth().toString());
					json.put("data", radar);
				}
				break;
			case END:
				json.put("code", 2);
				json.put("msg", MeasurementStatus.END.getName());
				//从缓存中删除
				SocketDAOUtil.dual_track_radar_flow_calculation.remove(station);
				break;
			case HAVE_IN_HAND:
				List<RadarCalcu> list = velocityVO.getList();
				if (CollectionUtil.isEmpty(list)) {
					json.put("code", 0);
				} else {
					int size = list.size();
					// With 3 cached calculations, serial 5 gives code 0, while serial 3 returns
					// all 3 entries, not only the new ones.
					if (size < serial) {
						json.put("code", 0);
					} else {
						radar.setAltitude(velocityVO.getAltitude().toString());
						radar.setWaterLevel(velocityVO.getWaterlevel().toString());
						radar.setWaterDepth(velocityVO.getWaterDepth().toString());

						//雷达实时快照数据
						List<CalcuAnapshotVO> calcuAnapshotList=new ArrayList<>();
						for (RadarCalcu radarCalcu :list){
							CalcuAnapshotVO calcuAnapshotVO=new CalcuAnapshotVO();
							BeanUtils.copyProperties(radarCalcu,calcuAnapshotVO);
							calcuAnapshotList.add(calcuAnapshotVO);
						}
						radar.setCalcuAnapshotList(calcuAnapshotList);
						json.put("code", 1);
						json.put("msg", MeasurementStatus.HAVE_IN_HAND.getName());
						json.put("data", radar);
					}
				}
				break;
			case ERROR_LOW:
				json.put("code", 3);
				json.put("msg", MeasurementStatus.ERROR_LOW.getName());
				break;
			case ERROR_FAIL:
				json.put("code", 3);
				json.put("msg", MeasurementStatus.ERROR_FAIL.getName());
				break;
			default:
				json.put("code", 0);
				break;
		}
		return json;
	}

	@Override
	public WaterPumpDataVO waterPumpValue(String stationAddr, Date time) {
		// Returns null when the station has no pump row, or when the row was created before the
		// requested time.
		BllWaterPump bllWaterPump = bllWaterPumpMapper.selectByPrimaryKey(stationAddr);
		if (bllWaterPump == null) {
			return null;
		}
		//判断是否最近数据
		Date dataTime = bllWaterPump.getCreateTime();
		if (time != null) {
			// A result of -1 means the stored data is older than the requested time, so it is
			// treated as stale.
			if (dataTime.compareTo(time) == -1) {
				return null;
			}
		}
		String pumpValue = bllWaterPump.getPump();
		// Hex "05" becomes "101", is left-padded to "00000101", then reversed to "10100000". That
		// yields pumps[0]="1" and pumps[2]="1", so index 0 is the lowest bit.
		String value = BinaryUtil.transRadix(pumpValue, 16, 2);
		// A binary result of "0" is widened to eight zeros, so one byte's worth of pumps is always
		// reported.
		if (value.equals("0")) {
			value = "00000000";
		} else if (value.length() % 8 > 0) {
			for (int i = value.length() % 8; i < 8; i++) {
				value = "0" + value;
			}
		}
		value = new StringBuffer(value).reverse().toString();
		WaterPumpDataVO waterPumpDataVO = new WaterPumpDataVO();
		String pumps[] = new String[value.length()];
		for (int i = 0; i < value.length(); i++) {
			pumps[i] = value.charAt(i) + "";
		}
		waterPumpDataVO.setPumps(pumps);
		BllElement speedElelemnt = new BllElement();
		BllElement waterLevelElelemnt = new BllElement();
		// With a time, speed (0X27) and water level (0X39) are looked up since that time, and the
		// mapper may return null. Without a time, the first row of each type list is used, and an
		// empty list leaves an empty BllElement.
		if (time != null) {
			speedElelemnt = bedao.listBllElementBy0XD3(stationAddr, time, "0X27");
			waterLevelElelemnt = bedao.listBllElementBy0XD3(stationAddr, time, "0X39");
		} else {
			List<BllElement> dataElements = bedao.listBllElementByElementType(stationAddr, "0X27");
			if (dataElements != null && dataElements.size() > 0) {
				speedElelemnt = dataElements.get(0);
			}
			dataElements = bedao.listBllElementByElementType(stationAddr, "0X39");
			if (dataElements != null && dataElements.size() > 0) {
				waterLevelElelemnt = dataElements.get(0);
			}
		}
		if (speedElelemnt != null) {
			waterPumpDataVO.setSpeed(speedElelemnt.getDatacontent());
		}
		if (waterLevelElelemnt != null) {
			waterPumpDataVO.setWaterLevel(waterLevelElelemnt.getDatacontent());
		}
		return waterPumpDataVO;
	}

	@Override
	public int setWaterPump(String stationAddr, String pumpType) {
		// Takes one flag per pump, comma-separated. The padding count uses the joined string's
		// length, which equals the flag count only when each flag is one character.
		String[] pumpTypes = pumpType.split(",");
		String pumpTypeNew = StrUtil.join("", pumpTypes);
		System.out.println(pumpTypeNew.length());
		if (pumpTypeNew.length() % 8 > 0) {
			for (int i = pumpTypeNew.length() % 8; i < 8; i++) {
				// Missing flags up to a multiple of 8 are filled with "1". For example, "0,0,1"
				// gains five "1" entries and becomes one full byte.
				pumpType += ",1";
			}
			pumpTypes = pumpType.split(",");
		}
		int pumpNums = pumpTypes.length / 8;
		byte[] states = new byte[pumpNums];
		for (int i = 0; i < pumpNums; i++) {
			states[i] = formatPumpState(pumpTypes, i);
		}
		// Each byte holds eight pumps, with the first flag in the lowest bit; see formatPumpState.
		byte msg[] = ParameterSetting.packWaterPump(stationAddr, states);
		System.out.println(Utility.bytes2str(msg));
		RtuInfo newst = newstdao.getRtuBystationid(stationAddr);
		// The station's identification from RtuInfo selects the target, and broadcast's return
		// value is passed straight back.
		return Listener.broadcast(msg, newst.getIdentification());
	}

	/**
	 * Requires at least (page+1)*8 entries, otherwise arraycopy throws. Flags 0,0,1,1,1,1,1,1 are
	 * reversed to bits 11111100 before conversion from radix 2.
	 */
	public byte formatPumpState(String[] pumpTypes, int page) {
		page = page * 8;
		String[] pumpState = new String[8];
		System.arraycopy(pumpTypes, page, pumpState, 0, 8);
		String result = StrUtil.join("", pumpState);
		result = new StringBuffer(result).reverse().toString();
		return (byte) BinaryUtil.transRadixInt(result, 2, 10);
	}

	public static void main(String[] args) {
		String pumpType = "0,0,1,1,1,1,1,1";
		String stationAddr = "0000000001";
		RemoteControlServiceImpl remoteControlServiceImpl = new RemoteControlServiceImpl();
		remoteControlServiceImpl.setWaterPump(stationAddr, pumpType);
	}
}
