/*
 * Declares one request-driven SysSubsystem query returned as JSON.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface SysSubsystemService {
    JSONObject selectSysSubsystem(HttpServletRequest request);
}
