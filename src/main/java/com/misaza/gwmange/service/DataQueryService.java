/*
 * Declares real-time data queries. Three read filters from the HTTP request and return JSON, while
 * getRealData takes a station id and returns HEROANJSONResult.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.util.HEROANJSONResult;

import javax.servlet.http.HttpServletRequest;

public interface DataQueryService {
    JSONObject getRealTimeDataStatus(HttpServletRequest request);
    JSONObject getRealTimeData(HttpServletRequest request);
    JSONObject getRealTimeValveData(HttpServletRequest request);
    HEROANJSONResult getRealData(String stationId);
}
