/*
 * Declares valve registration, lookup, control, state query and test; control and state query
 * return HEROANJSONResult, and the state query needs both a valve id and an RTU id.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface TvValveInfoService {
	//阀门注册
	 JSONObject valveRegister(HttpServletRequest request);
	 //通过阀门id查询阀门信息
	 List<Object>  selectTvValveInfoByValveId(String valveId);
	 //查询所有的阀门信息
	 List<Object>  selectTvValveInfo(HttpServletRequest request);
	 //阀门控制
	 HEROANJSONResult  valveControl(HttpServletRequest request);
	 //阀门状态查询
	 HEROANJSONResult  valveStateInquire(String valveId,String rtuId);
	 //阀门测试
	 JSONObject valveTest(HttpServletRequest request);
}
