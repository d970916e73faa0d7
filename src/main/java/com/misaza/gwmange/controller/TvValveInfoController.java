/*
 * Handles gate valves by listing valve information, sending a control command and querying valve
 * state, each through TvValveInfoService. Only the state query checks its input in the controller.
 */
package com.misaza.gwmange.controller;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmange.service.TvValveInfoService;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller

public class TvValveInfoController {
	
		@Autowired
		TvValveInfoService tvValveInfoService;
		
		/**
		 * <p>描述: 查询闸门信息</p>
		 */
		@RequestMapping("selectTvValveInfo")
		@ResponseBody
		public List<Object> selectTvValveInfo(HttpServletRequest request) {
			// The service returns a List<Object>, which @ResponseBody writes as a JSON array.
			List<Object> bllNewst = tvValveInfoService.selectTvValveInfo(request);
			return bllNewst;
		}
		
		/**
		 * <p>描述: 闸门控制</p>
		 */
		@RequestMapping("valveControl")
		@ResponseBody
		public HEROANJSONResult valveControl(HttpServletRequest request) {
			return tvValveInfoService.valveControl(request);
		}

		/**
		 * <p>描述: 闸门控制查询</p>
		 */
		
		@RequestMapping("valveStateInquire")
		@ResponseBody
		public HEROANJSONResult valveStateInquire(@RequestParam("stationId")String stationId, @RequestParam("valves")String valves) {
			// A blank stationId or valves, including whitespace-only, gets an error with an empty
			// message. stationId is checked first.
			if(StrUtil.isBlank(stationId)) {
				return HEROANJSONResult.errorMsg("");
			}
			if(StrUtil.isBlank(valves)) {
				return HEROANJSONResult.errorMsg("");
			}
			return tvValveInfoService.valveStateInquire(stationId,valves);
		}
}
