/*
 * Declares data, warning, threshold and flow list queries. Each reads its filters from the HTTP
 * request and returns a JSON object.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface JbWarnService {
    JSONObject GetDataList(HttpServletRequest request);
    JSONObject GetWarnList(HttpServletRequest request);
    JSONObject warnThreshold (HttpServletRequest request);
    JSONObject GetDataListWeb(HttpServletRequest request);
    JSONObject GetFlowList(HttpServletRequest request);
}
