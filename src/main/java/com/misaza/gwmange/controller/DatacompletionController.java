/*
 * Backs a data backfill page. One endpoint reports whether backfilling may start, one stops the
 * shared write/fetch worker held on Listener, and one returns the message from
 * DatacompletionService.information. A fourth reports progress from static counters on
 * DataReadTime and DatacompletionServiceImpl. Results go out either as a returned JSON string or
 * are written straight into the response writer.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.service.DatacompletionService;
import com.misaza.gwmange.service.impl.DatacompletionServiceImpl;
import com.misaza.gwmange.util.DataReadTime;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class DatacompletionController {
	@Autowired
	DatacompletionService datacomService;

//补遗确认
	@RequestMapping("jianchaCheck")
	@ResponseBody
	public String jianchaCheck() {
		JSONObject json = new JSONObject();
		try {
			// Backfill is allowed only when Listener.state is 0; any other value yields statue
			// false and a message asking to stop the service first. The response keys are spelled
			// massage and statue, and callers must use those exact names.
			if (Listener.state != 0) {
				json.put("massage", "需要停止服务");
				json.put("statue", false);
			} else {
				json.put("massage", "");
				json.put("statue", true);
			}

		} catch (Exception e) {
			e.printStackTrace();
			json.put("massage", "需要停止服务");
			json.put("statue", false);
		}
		return json.toString();
	}

	@RequestMapping("stopCheck")
	@ResponseBody
	public String stopCheck() {
		JSONObject json = new JSONObject();
		try {
			// exit() is called on the static worker. If sdataWriteFetch is null or exit throws,
			// the catch reports failure instead.
			Listener.sdataWriteFetch.exit();
			json.put("massage", "停止成功！！");

		} catch (Exception e) {
			e.printStackTrace();
			json.put("massage", "停止失败！！");
		}
		return json.toString();
	}

	@ResponseBody
	@RequestMapping("btnCheck")
	public void btnCheck(HttpServletRequest request, HttpServletResponse response) {
		response.setCharacterEncoding("UTF-8");
		JSONObject json = new JSONObject();
		PrintWriter writer = null;
		try {
			writer = response.getWriter();
			String information = datacomService.information(request);
			json.put("message", information);
			writer.print(json);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			writer.flush();
			writer.close();
		}
	}

	/**
	 * 前台数据进度查询
	 */
	public int amount(HttpServletRequest request) {
		int amount = datacomService.amount(request);
		return amount;
	}

	@ResponseBody
	@RequestMapping("progress")
	public void progress(HttpServletRequest request, HttpServletResponse response) {
		response.setCharacterEncoding("UTF-8");
		JSONObject json = new JSONObject();
		PrintWriter writer = null;
		try {
			writer = response.getWriter();
			double num = DataReadTime.num;
			double zhid = DatacompletionServiceImpl.lastid;
			boolean dataReadTime = DataReadTime.done;

			boolean wataWriteFetch = Listener.sdataWriteFetch.done;
			double percent;
			// When both done flags are false, progress shows 100 percent. Otherwise it is num
			// divided by lastid: num 250 and lastid 1000 give 0.25. The division is on doubles, so
			// a lastid of 0 yields Infinity or NaN rather than throwing.
			if (dataReadTime == false && wataWriteFetch == false) {
				percent = 1;
			} else {
				percent = num / zhid;
			}

			// The percent format uses the default locale and rounds to a whole percent, so 0.256
			// becomes 26%.
			NumberFormat format = NumberFormat.getPercentInstance();
			String progress = format.format(percent); // 百分号计数

			json.put("num", num);
			json.put("zhid", zhid);
			json.put("dataReadTime", dataReadTime);
			json.put("wataWriteFetch", wataWriteFetch);
			json.put("progress", progress);
			writer.print(json);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			writer.flush();
			writer.close();
		}
	}
}
