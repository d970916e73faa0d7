/*
 * Exposes records from BllOrgrecordService: a time-filtered page with a total count, a list built
 * from the request, and one record's text by id.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.service.BllOrgrecordService;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BllOrgrecordController {

	@Resource
	BllOrgrecordService bllorg;

	@ResponseBody
	@RequestMapping(value ="getOrgrecordpage")
	public String getOrgrecordpage(@RequestParam(value = "begintime", required = false) 
	String begintime,@RequestParam(value = "endtime", required = false)
	String endtime,int page,int rows) {
		// page is 1-based and passed on as page-1, so page=1 asks for index 0. page and rows are
		// primitive int, so a request missing either fails binding before this runs.
		List<BllOrgrecord> items = bllorg.getBllOrgrecordItems(begintime, endtime,page-1,rows);
		// The count uses the same begintime and endtime, which may be null, so total matches the
		// filter that produced rows.
		int count=bllorg.getcountbytime(begintime, endtime);
		JSONObject json = new JSONObject();
		json.put("total", count);
		json.put("rows",items);
		return json.toJSONString();
	}

	@RequestMapping("BllOrgrecord")
	@ResponseBody
	public List<Object> BllOrgrecord(HttpServletRequest request) {

		List<Object> BllOrgrecord = bllorg.listBllOrgrecord(request);
		return BllOrgrecord;
	}

	@RequestMapping("selectBllOrgrecord")
	@ResponseBody
	public HEROANJSONResult selectBllOrgrecord(int id) {

		String selectBllOrgrecord = bllorg.selectBllOrgrecord(id);
		// The service returns a String, which is wrapped by HEROANJSONResult.ok for the reply.
		return  HEROANJSONResult.ok(selectBllOrgrecord);
	}
}
