/*
 * A thin controller under /dataquery whose four JSON endpoints each pass the raw
 * HttpServletRequest to a service and return that service's JSONObject unchanged. Reading and
 * checking parameters therefore happen entirely in DataQueryService and ParameterCommonService,
 * not here.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.DataQueryService;
import com.misaza.gwmange.service.ParameterCommonService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 数据查询
 */
@Controller
@RequestMapping("/dataquery")
public class DataQueryController {

	@Autowired
	ParameterCommonService pcservice;
	@Autowired
	DataQueryService dataQueryService;

	/**
	 * 数据查询-实时数据
	 */
	@RequestMapping("/getRealTimeData")
	@ResponseBody
	public JSONObject getRealTimeData(HttpServletRequest req) {
		JSONObject jo = dataQueryService.getRealTimeData(req);
		return jo;
	}

	/**
	 * 获取闸阀实时数据
	 */
	@RequestMapping(value = "/getValveData")
	@ResponseBody
	public JSONObject getValveData(HttpServletRequest req) {
		// Routed to the service's valve-specific method getRealTimeValveData rather than the
		// general getRealTimeData used above.
		JSONObject jo = dataQueryService.getRealTimeValveData(req);
		return jo;
	}

	/**
	 * 数据查询-实时数据 状态
	 */
	@RequestMapping("/getRealTimeDataStatus")
	@ResponseBody
	public JSONObject getRealTimeDataStatus(HttpServletRequest req) {
		JSONObject jo = dataQueryService.getRealTimeDataStatus(req);
		return jo;
	}

	/**
	 * 画面控制 - 远程控制
	 */
	@RequestMapping("/remoteControl")
	@ResponseBody
	public JSONObject remoteControl(HttpServletRequest request) {

		// Unlike the other endpoints, this one delegates to
		// ParameterCommonService.queryRealTimeData rather than DataQueryService.
		return pcservice.queryRealTimeData(request);
	}
}
