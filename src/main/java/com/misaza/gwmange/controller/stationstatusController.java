/*
 * One endpoint passes the raw request to BllElementService.queryStationStatus and returns the
 * JSONObject it builds as the response body. Any filtering happens in the service.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.BllElementService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class stationstatusController {
	
	@Autowired
	private BllElementService elementService;

	/**
	 * <p>描述: 闸门、测站实时状态页面查询</p>
	 */
	@RequestMapping("queryStationstatus")
	@ResponseBody
	public JSONObject stationstatus(HttpServletRequest req) {
		JSONObject jo = elementService.queryStationStatus(req);
		return jo;
	}
	
}
