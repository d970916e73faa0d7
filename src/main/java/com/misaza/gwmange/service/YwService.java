/*
 * Declares product creation, login and two statistics queries, all driven by request data;
 * operationalAjax alone returns a JSONArray.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface YwService {
	//新增产品
	JSONObject addProductAjax(HttpServletRequest request);

	//登录
	JSONObject loginAjax(HttpServletRequest request);

	//业务量对比查询
	JSONArray operationalAjax(HttpServletRequest request);
	//单量统计查询
	JSONObject singleOrdersAjax(HttpServletRequest request);


}
