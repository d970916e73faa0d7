/*
 * Passes each of six project requests straight to ProjectInfoService with the raw
 * HttpServletRequest and returns the service's result as the response body. Parameter reading,
 * querying and building the JSON all happen in the service.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.ProjectInfoService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ProjectInfoController {

	@Autowired
	ProjectInfoService projectInfoService;

	/**
	 * 获取项目列表
	 */
	@RequestMapping("listProjectInfoAll")
	@ResponseBody
	public JSONObject listProjectInfoAll(HttpServletRequest request) {
		return projectInfoService.listProjectInfoAll(request);
	}

	/**
	 * 自动补全项目名称
	 */
	@RequestMapping("/listProjectNameByAutocomplete")
	@ResponseBody
	public JSONObject listProjectNameByAutocomplete(HttpServletRequest request) {
		return projectInfoService.listProjectNameByAutocomplete(request);
	}

	/**
	 * 查询项目信息列表
	 */
	@RequestMapping("/listProjectInfo")
	@ResponseBody
	public List<Object> listProjectInfo(HttpServletRequest request) {
		// Unlike the other endpoints, which return a JSONObject, this one returns a plain list
		// that becomes a JSON array.
		return projectInfoService.listProjectInfo(request);
	}

	/**
	 * 查询某项目
	 */
	@RequestMapping("/selectProjectInfo")
	@ResponseBody
	public JSONObject selectProjectInfo(HttpServletRequest req) {
		return projectInfoService.selectProjectInfo(req);
	}

	/**
	 * 保存项目
	 */
	@RequestMapping("saveProjectInfo")
	@ResponseBody
	public JSONObject saveProjectInfo(HttpServletRequest request) {
		// Whether the save inserts or updates, and how failures are reported, is decided in the
		// service.
		return projectInfoService.saveProjectInfo(request);
	}
	/**
	 * 获取项目工程树
	 */
	@RequestMapping("/selectProjectInfoTree")
	@ResponseBody
	public JSONObject selectProjectInfoTree(HttpServletRequest request) {
		return projectInfoService.selectProjectInfoTree(request);
	}

}
