/*
 * Declares alarm queries that read the HTTP request: a table, an ifProcessAlarm call and a count,
 * each returned as JSON.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface StAlarmQueryService {
    JSONObject alarmInquireTable(HttpServletRequest request);
    JSONObject ifProcessAlarm(HttpServletRequest request);
    JSONObject alarmInquireNum(HttpServletRequest request);
}
