/*
 * Maps remote-control requests onto two services. Control results, radar parameters and the water
 * pump go to RemoteControlService; sending and updating remote parameters go to
 * BllRemotecontrolService. Each handler only forwards its arguments and returns the service result
 * as the response body, so all checks live in the services. None of these paths is in WebConfig's
 * exclude list, so every call passes the login interceptor first.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.bo.RadarParamBO;
import com.misaza.gwmange.pojo.vo.WaterPumpDataVO;
import com.misaza.gwmange.service.BllRemotecontrolService;
import com.misaza.gwmange.service.RemoteControlService;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 远程控制：召测结果、雷达参数、水泵
 */
@Controller
public class RemoteControlController {

	@Autowired RemoteControlService remoteControlService;
	@Autowired BllRemotecontrolService bllRemotecontrolService;

	/**
	 * No HTTP method is given, so both GET and POST reach this handler and the others in this
	 * class.
	 */
	@RequestMapping("getControlResult")
	@ResponseBody
	public JSONObject getControlResult(HttpServletRequest request) {
		return remoteControlService.getControlResult(request);
	}

	@RequestMapping("getRadarParam")
	@ResponseBody
	public HEROANJSONResult getRadarParam() {
		return remoteControlService.getRadarParam();
	}

	@RequestMapping("insertRadarParam")
	@ResponseBody
	public HEROANJSONResult insertRadarParam(RadarParamBO radarParamBO) {
		return remoteControlService.insertRadarParam(radarParamBO);
	}

	@RequestMapping("waterPumpValue")
	@ResponseBody
	public WaterPumpDataVO waterPumpValue(String stationIds, @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date orgTime) {
		return remoteControlService.waterPumpValue(stationIds, orgTime);
	}

	@RequestMapping("setWaterPump")
	@ResponseBody
	public int setWaterPump(String stationIds, String flag) {
		return remoteControlService.setWaterPump(stationIds, flag);
	}

	@RequestMapping("sendRemoteParameter")
	@ResponseBody
	public JSONObject sendRemoteParameter(String hardwareid, String type) {
		// hardwareid and type are passed through as plain strings, without checks.
		return bllRemotecontrolService.sendRemoteParameter(hardwareid, type);
	}

	@RequestMapping("UpdateRemoteParameter")
	@ResponseBody
	public JSONObject UpdateRemoteParameter(String hardwareid, String type) {
		return bllRemotecontrolService.UpdateRemoteParameter(hardwareid, type);
	}
}
