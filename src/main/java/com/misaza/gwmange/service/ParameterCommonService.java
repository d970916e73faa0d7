/*
 * Declares device parameter commands addressed by station id, srdId and commandId: setting,
 * reading and fetching new values, plus request-driven remote control and real-time queries, all
 * returning JSON.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface ParameterCommonService  {
    /**
     * The only addressed command that also receives the HTTP request, alongside the data to set.
     */
    JSONObject settingParameter(String stationId,String srdId,String commandId,String data,HttpServletRequest request);
    JSONObject readParameter(String stationId,String srdId,String commandId);
    JSONObject getNewparameter(String stationId,String srdId,String commandId);
    JSONObject remoteControldata(HttpServletRequest request);
    JSONObject queryRealTimeData(HttpServletRequest request);
    JSONObject sendParameterRead(String stationId,String commandId);
}
