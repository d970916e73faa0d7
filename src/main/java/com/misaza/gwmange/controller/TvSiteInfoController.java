/*
 * Two endpoints pass the raw servlet request to TvSiteInfoService, one to list site records and
 * one to save a site. Each returns the service's JSONObject as the response body.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.TvSiteInfoService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class TvSiteInfoController {

	@Autowired
	TvSiteInfoService tvSiteInfoService;

	@RequestMapping("listTvSiteInfo")
	@ResponseBody
	public JSONObject listTvSiteInfo(HttpServletRequest req) {
		return tvSiteInfoService.listTvSiteInfo(req);
	}
	
	@RequestMapping("saveTvSiteInfo")
	@ResponseBody
	public JSONObject saveTvSiteInfo(HttpServletRequest request) {
		return tvSiteInfoService.saveTvSiteInfo(request);
	}

}
