/*
 * Serves customer registration read, insert and update, plus company logo changes, under the
 * serviceTiming prefix. Each handler forwards to ServiceTimingService.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.BllRegister;
import com.misaza.gwmange.service.ServiceTimingService;
import com.misaza.gwmange.vo.ResultVO;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 客户注册与logo
 */
@Controller
@RequestMapping("serviceTiming")
public class ServiceTimingController {

	@Autowired ServiceTimingService serviceTimingService;

	@RequestMapping("get")
	@ResponseBody
	public ResultVO get() {
		return serviceTimingService.get();
	}

	@RequestMapping("insert")
	@ResponseBody
	public ResultVO insert(BllRegister register) {
		// BllRegister is filled from request parameters matched by property name.
		return serviceTimingService.insert(register);
	}

	@RequestMapping("update")
	@ResponseBody
	public ResultVO update(BllRegister register) {
		return serviceTimingService.update(register);
	}

	@RequestMapping("updateCompanylogo")
	@ResponseBody
	public void updateCompanylogo(HttpServletRequest request) {
		// This returns nothing, so the client gets an empty body and sees errors only as
		// exceptions.
		serviceTimingService.updateCompanylogo(request);
	}

	@RequestMapping("fileUploadIcon")
	@ResponseBody
	public JSONObject fileUploadIcon(HttpServletRequest request) {
		// It takes the raw request, so the service reads the multipart parts itself.
		return serviceTimingService.fileUploadIcon(request);
	}
}
