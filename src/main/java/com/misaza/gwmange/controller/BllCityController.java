/*
 * Answers city lookups by handing the request to BllCityService. One endpoint returns all cities
 * and the other returns the cities of a chosen province, both as JSON objects.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.BllCityService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BllCityController {

	@Autowired
	private BllCityService cityService;

	@RequestMapping({ "/selectCityAll" })
	@ResponseBody
	public JSONObject selectCityAll(HttpServletRequest req) {
		// The mapping gives no method, so any HTTP method reaches it.
		return cityService.selectCityAll(req);
	}
	/**
	 * 根据所选的省查询市介绍
	 * @param req
	 * @return
	 */
	@RequestMapping("/getCityByProvince")
	@ResponseBody
	public JSONObject getCityByProvince(HttpServletRequest req) {		
		// The route and the service method have different names: getCityByProvince is answered by
		// listCityByProvince.
		return cityService.listCityByProvince(req);
	}


} // class end
