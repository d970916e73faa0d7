/*
 * Builds the two-level side menu for the session user: top-level modules of rank 1 for system 4,
 * each paired with its child menus. The role string in the session filters both queries. The user
 * "sysywmg" passes a null role, and any other user without a role gets an empty menu. Any
 * exception is printed and turns the reply into code 0.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.SysMenuMapper;
import com.misaza.gwmange.dao.SysUserRoleMapper;
import com.misaza.gwmange.pojo.SysMenu;
import com.misaza.gwmange.service.SysMenuService;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SysMenuServiceImpl implements SysMenuService {
	@Resource
	private SysMenuMapper sysMenuMapper;
	@Autowired
	SysUserRoleMapper sysUserRoleDao;

	/**
	 * 根据角色和模块级别获取模块
	 * @param request
	 * @return JSONObject
	 */

	@Override
	public JSONObject listSysMenu(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		try {
			JSONArray gateArray = new JSONArray();
			int moduleRank = 1;
			int system = 4;
			HttpSession session = request.getSession();
			String roles = (String) session.getAttribute("role");
			String user = (String) session.getAttribute("LOGIN_USER");
			// For "sysywmg" the session role is replaced by null before either query. A blank role
			// for anyone else returns code 1 with an empty listSysMenu and skips the database.
			if ("sysywmg".equals(user)) {
				roles = null;
			} else if (StrUtil.isBlankIfStr(roles)) {
				gateArray = new JSONArray();
				job.put("code", 1);
				job.put("listSysMenu", gateArray);
				return job;
			}
			List<SysMenu> listSysMenuOne = sysMenuMapper.listSysMenuOne(moduleRank, system, roles);
			for (int i = 0; i < listSysMenuOne.size(); i++) {
				JSONObject obj = new JSONObject();
				// Each top-level menu's code selects its children with one extra query per menu.
				// Its int type means a null code from the mapper would throw and end in code 0.
				int code = listSysMenuOne.get(i).getCode();
				SysMenu listSysMenuOne1 = listSysMenuOne.get(i);
				List<SysMenu> listSysMenuTwo = sysMenuMapper.listSysMenuTwo(code, roles);
				obj.put("listSysMenuOne", listSysMenuOne1);
				obj.put("listSysMenuTwo", listSysMenuTwo);
				gateArray.add(obj);
			}
			job.put("code", 1);
			job.put("listSysMenu", gateArray);
		} catch (Exception e) {
			e.printStackTrace();
			job.put("code", 0);
		}
		return job;
	}

}
