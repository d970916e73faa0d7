/*
 * Routes role, menu and subsystem requests to their services. Every handler passes the whole
 * HttpServletRequest, so the parameter names and any validation are defined by the services.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.SysMenuService;
import com.misaza.gwmange.service.SysRoleService;
import com.misaza.gwmange.service.SysSubsystemService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 角色、菜单、子系统
 */
@Controller
public class SysRoleController {

	@Autowired SysRoleService sysRoleService;
	@Autowired SysMenuService sysMenuService;
	@Autowired SysSubsystemService sysSubsystemService;

	/**
	 * None of this class's paths is in WebConfig's exclude list, so each call needs a session that
	 * passes LoginInterceptor.
	 */
	@RequestMapping("listSysRole")
	@ResponseBody
	public JSONObject listSysRole(HttpServletRequest request) {
		return sysRoleService.listSysRole(request);
	}

	@RequestMapping("saveSysRole")
	@ResponseBody
	public JSONObject saveSysRole(HttpServletRequest request) {
		return sysRoleService.saveSysRole(request);
	}

	@RequestMapping("authorityManagement")
	@ResponseBody
	public JSONObject authorityManagement(HttpServletRequest request) {
		return sysRoleService.authorityManagement(request);
	}

	/**
	 * Rights are changed only through the service; this handler adds no check of its own.
	 */
	@RequestMapping("setRight")
	@ResponseBody
	public JSONObject setRight(HttpServletRequest request) {
		return sysRoleService.setRight(request);
	}

	@RequestMapping("selectSysRole")
	@ResponseBody
	public JSONObject selectSysRole(HttpServletRequest request) {
		return sysRoleService.selectSysRole(request);
	}

	/**
	 * Like the other handlers, it returns the service's JSON unchanged.
	 */
	@RequestMapping("setTree")
	@ResponseBody
	public JSONObject setTree(HttpServletRequest request) {
		return sysRoleService.setTree(request);
	}

	@RequestMapping("listSysMenu")
	@ResponseBody
	public JSONObject listSysMenu(HttpServletRequest request) {
		return sysMenuService.listSysMenu(request);
	}

	@RequestMapping("selectSysSubsystem")
	@ResponseBody
	public JSONObject selectSysSubsystem(HttpServletRequest request) {
		return sysSubsystemService.selectSysSubsystem(request);
	}
}
