/*
 * Forwards station requests: Excel import, the keep-online flag and latest data go to
 * RtuInfoService, and the paged station list goes to StatmanagementService.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.RtuInfoService;
import com.misaza.gwmange.service.StatmanagementService;
import com.misaza.gwmange.util.ContextUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 测站：Excel导入、保持在线、最新数据、测站管理列表
 */
@Controller
public class RtuInfoController {

	@Autowired RtuInfoService rtuInfoService;
	@Autowired StatmanagementService statmanagementService;

	@RequestMapping("readexcel")
	@ResponseBody
	public JSONObject readexcel(MultipartFile file, String[] records) throws IOException {
		// A request with no file part leaves file null, and getInputStream then throws. records
		// binds from repeated parameters or from one comma-separated value.
		return rtuInfoService.readexcel(file.getInputStream(), file.getOriginalFilename(), records);
	}

	@RequestMapping("changeIskeeponline")
	@ResponseBody
	public int changeIskeeponline(String id, String iskeeponline) {
		// Both values arrive as strings; their conversion is left to the service.
		return rtuInfoService.changeIskeeponline(id, iskeeponline);
	}

	@RequestMapping("setNewstdata")
	@ResponseBody
	public JSONObject setNewstdata(HttpServletRequest request) {
		return rtuInfoService.setNewstdata(request);
	}

	@RequestMapping("listStatmanagement")
	@ResponseBody
	public ContextUtil listStatmanagement(int page, int limit, HttpServletRequest request) {
		return statmanagementService.listStatmanagement(page, limit, request);
	}
}
