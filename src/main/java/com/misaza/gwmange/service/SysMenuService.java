/*
 * Declares one request-driven menu listing returned as a JSON object.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface SysMenuService {
    JSONObject listSysMenu(HttpServletRequest request);
}
