/*
 * Sends parameter read and write commands to a station and lists the parameter values that were
 * stored for it. Reads and writes are built by RtuReadUtil and RtuSettingUtil, which return byte
 * arrays. The listings query stored rows with a map from the inherited listParam or listReadParam
 * helpers, then convert the rows with the inherited sensorparameter2ParamNewVOconvert.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.BllSensorparameterNewMapper;
import com.misaza.gwmange.dao.BllSensorparameterResultMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.pojo.BllSensorparameterNew;
import com.misaza.gwmange.pojo.BllSensorparameterResult;
import com.misaza.gwmange.pojo.vo.ParamNewVO;
import com.misaza.gwmange.pojo.vo.ParameterVO;
import com.misaza.gwmange.service.ParameterNewService;
import com.misaza.gwmange.util.RtuReadUtil;
import com.misaza.gwmange.util.RtuSettingUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParameterNewServiceImpl extends BaseServiceImpl implements ParameterNewService {

	@Autowired
	RtuInfoMapper rtuInfoMapper;
	@Autowired
	BllSensorparameterNewMapper bllSensorparameterMapper;
	@Autowired
	BllSensorparameterResultMapper bllSensorparameterResultMapper;

	/**
	 * Picks the read command by page number: pages 1 to 3 read system parameters, 4 and 5 read
	 * parameter attributes, 6 reads rain parameters, 7 and 8 use the serial, and 9 reads data. Any
	 * other page returns null. A null page throws NullPointerException, because the Integer is
	 * unboxed for the switch.
	 */
	@Override
	public byte[] readElementParam(String stationAddr, Integer page, String serial) {
		switch (page) {
		case 1:
		case 2:
		case 3:
			return RtuReadUtil.customReadSystemParam(stationAddr, page);
		case 4:
		case 5:
			return RtuReadUtil.customReadParamAttribute(stationAddr, page);
		case 6:
			return RtuReadUtil.customReadRainParam(stationAddr);
		case 7:
			return RtuReadUtil.customReadParam(stationAddr, serial);
		case 8:
			return RtuReadUtil.customReadCamera(stationAddr, serial);
		case 9:
			return RtuReadUtil.customReadData(stationAddr);
		default:
			break;
		}
		return null;
	}

	/**
	 * The map from listParam(page) is filled in with the station, serial and time as filter
	 * values. Each matching row becomes a ParamNewVO.
	 */
	@Override
	public List<ParamNewVO> listSystemParam(String stationAddr, Integer page, String serial,
			Date currentTime) {
		Map<String, Object> map= listParam(page);
		map.put("stationAddr", stationAddr);
		map.put("serial", serial);
		map.put("date", currentTime);
		List<BllSensorparameterNew> resultList = bllSensorparameterMapper.listParamData(map);
		return resultList.stream().map(e -> sensorparameter2ParamNewVOconvert(e)).collect(Collectors.toList());
	}
	/**
	 * Result rows are copied property by property into BllSensorparameterNew objects.
	 * BeanUtils.copyProperties fills only properties whose names and types match, which lets the
	 * same converter serve both listings.
	 */
	@Override
	public List<ParamNewVO> readSettingResult(String stationAddr, Integer page, String serial,
			Date currentTime) {
		Map<String, Object> map= listReadParam(page);
		map.put("stationAddr", stationAddr);
		map.put("date", currentTime);
		map.put("serial", serial);
		List<BllSensorparameterResult> resultList = bllSensorparameterResultMapper.listParamData(map);
		List<BllSensorparameterNew> paramResultList = new ArrayList<BllSensorparameterNew>();
		for (BllSensorparameterResult result : resultList) {
			BllSensorparameterNew param = new BllSensorparameterNew();
			BeanUtils.copyProperties(result, param);
			paramResultList.add(param);
		}
		return paramResultList.stream().map(e -> sensorparameter2ParamNewVOconvert(e)).collect(Collectors.toList());
	}
	

	@Override
	public byte[] settingparam(String stationAddr, List<ParameterVO> parameterVOList) {
		return RtuSettingUtil.settingSystemParam(stationAddr, parameterVOList);
	}
	@Override
	public byte[] settingElementParam(String stationAddr, List<ParameterVO> parameterVOList) {
		return RtuSettingUtil.settingAttributeParam(stationAddr, parameterVOList);
	}
	@Override
	public byte[] settingRainParam(String stationAddr, List<ParameterVO> parameterVOList) {
		return RtuSettingUtil.settingRainParam(stationAddr, parameterVOList);
	}

	/**
	 * This overload takes a serial and sends the per-item setting command. The two-argument
	 * settingElementParam above sends the attribute command with no serial.
	 */
	@Override
	public byte[] settingElementParam(String stationAddr, String serial, List<ParameterVO> parameterVOList) {
		return RtuSettingUtil.settingParam(stationAddr, serial, parameterVOList);
	}

	@Override
	public byte[] settingCameraParam(String stationAddr, String serial, List<ParameterVO> parameterVOList) {
		return RtuSettingUtil.settingCamera(stationAddr, serial, parameterVOList);
	}

	

}
