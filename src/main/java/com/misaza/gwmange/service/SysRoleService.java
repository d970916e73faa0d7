/*
 * Declares role operations that each read the HTTP request and return JSON: listing, saving and
 * selecting roles, plus authority, right and tree calls.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface SysRoleService {
    JSONObject listSysRole(HttpServletRequest request);
    JSONObject saveSysRole(HttpServletRequest request);
    JSONObject authorityManagement(HttpServletRequest request);
    JSONObject setRight(HttpServletRequest request);
    JSONObject selectSysRole(HttpServletRequest request);
    JSONObject setTree(HttpServletRequest request);
}
