/*
 * Declares site registration queries and saves; most methods read their inputs from the request,
 * while the valve lookup takes a station id directly.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface TvSiteInfoService {

	//分页带条件查询
	List<Object> selectTvSiteInfo(HttpServletRequest request);
	 //无线输配电_站点注册信息保存
    JSONObject saveTvSiteInfo(HttpServletRequest request);
    //通过站点id查询阀门信息 
    List<Object> selectTvValveInfoByStationId(String stationId);
    JSONObject listTvSiteInfo(HttpServletRequest request);
}
