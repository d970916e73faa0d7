/*
 * Reads role, menu and right settings from HTTP request parameters, queries or edits roles, and
 * builds the JSON trees a front end uses to assign menus and buttons to a role.
 * authorityManagement, setRight and setTree write menu nodes as "mod@<code>" and button rights as
 * "but@<id>". saveSysRole parses the same "prefix@number" strings back when it saves a role's
 * permissions. Every menu and right query or write here uses system code 4. The class is
 * @Transactional, so a runtime exception that leaves a public method rolls back its database
 * writes.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.SysMenuMapper;
import com.misaza.gwmange.dao.SysMenuRoleMapper;
import com.misaza.gwmange.dao.SysRightMapper;
import com.misaza.gwmange.dao.SysRightRoleMapper;
import com.misaza.gwmange.dao.SysRoleMapper;
import com.misaza.gwmange.dao.SysUserRoleMapper;
import com.misaza.gwmange.pojo.SysMenu;
import com.misaza.gwmange.pojo.SysMenuRole;
import com.misaza.gwmange.pojo.SysRight;
import com.misaza.gwmange.pojo.SysRightRole;
import com.misaza.gwmange.pojo.SysRole;
import com.misaza.gwmange.service.SysRoleService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@SuppressWarnings("unused")
@Service
@Transactional
public class SysRoleServiceImpl implements SysRoleService {

	/**
	 * Spring injects these mappers. sysMenuRoleMapper and sysRightRoleMapper hold the role-to-menu
	 * and role-to-right links that saveSysRole rewrites and setTree reads.
	 */
	@Autowired
	SysRoleMapper sysRoleMapper;
	@Autowired
	SysUserRoleMapper sysUserRoleMapper;
	@Autowired
	SysMenuMapper sysMenuMapper;
	@Autowired
	SysRightMapper sysRightMapper;
	@Autowired
	SysMenuRoleMapper sysMenuRoleMapper;
	@Autowired
	SysRightRoleMapper sysRightRoleMapper;

	@Override
	public JSONObject selectSysRole(HttpServletRequest req) {

		// Both parameters are optional. A blank subsystemId passes null to the mapper, and a
		// non-numeric one throws here, before the try block, so it propagates instead of producing
		// code 0.
		String id = req.getParameter("id");
		String subsystem = req.getParameter("subsystemId");
		Integer subsystemId = null;
		if (StrUtil.isNotBlank(subsystem)) {
			subsystemId = Integer.parseInt(subsystem);
		}

		JSONObject job = new JSONObject();
		try {
			List<SysRole> selectSysRole = sysRoleMapper.selectSysRole(id, subsystemId);

			job.put("code", 1);
			job.put("msg", selectSysRole);

		} catch (Exception e) {
			e.printStackTrace();
			job.put("code", 0);
		}
		return job;
	}

	// 角色管理列表
	@Override
	public JSONObject listSysRole(HttpServletRequest request) {

		// Turns the 1-based page number into a row offset with a fixed page size of 15. For
		// example, page 3 gives (3-1)*15 = 30. Page 0 or a negative value is passed through
		// unchanged as the offset, and a missing page parameter makes parseInt throw.
		int page = Integer.parseInt(request.getParameter("page"));
		if (page > 0) {
			page = (page - 1) * 15;
		}
		String roleId = request.getParameter("roleId");
		List<SysRole> listSysRole = sysRoleMapper.listSysRole(page, 15,roleId);
		// The total counts every row matching roleId, not just this page, so the client can work
		// out the page count.
		int total = sysRoleMapper.countlistSysRole(roleId);
		JSONObject job = new JSONObject();

		job.put("rows", listSysRole);
		job.put("total", total);

		return job;
	}

	@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
	@Override
	public JSONObject saveSysRole(HttpServletRequest request) {
		// The biaoji parameter selects the action: add, edit, del, authority or right. Any other
		// value returns an empty JSON object. Each branch reports a message and a boolean status.
		String id = request.getParameter("id");
		// 标记
		String biaoji = request.getParameter("biaoji");

		String roleName = request.getParameter("roleName");
		String roleCode = request.getParameter("roleCode");
		String designIds = request.getParameter("designIds");
		String subsystem = request.getParameter("subsystemId");
		Integer subsystemId = null;
		if (StrUtil.isNotBlank(subsystem)) {
			subsystemId = Integer.parseInt(subsystem);
		}

		JSONObject json = new JSONObject();
		if ("add".equals(biaoji)) {// 添加角色中
			// Both lookups run before the insert. A clash on either the id or the role name gives
			// status false with 已存在.
			SysRole sl1 = sysRoleMapper.selectSysRoleByName(roleName);
			List<SysRole> selectSysRole = sysRoleMapper.selectSysRole(id, null);
			if (selectSysRole.size() > 0) {
				json.put("message", "已存在");
				json.put("status", false);
			} else {
				if (sl1 != null) {
					json.put("message", "已存在");
					json.put("status", false);
				} else {
					SysRole sl = new SysRole();
					sl.setId(id);
					sl.setRoleName(roleName);
					sl.setRoleCode(roleCode);
					sl.setSubsystemId(subsystemId);
					int ret = sysRoleMapper.insert(sl);
					if (ret > 0) {
						json.put("message", "成功");
						json.put("status", true);
					} else {
						json.put("message", "失败");
						json.put("status", false);
					}
				}
			}

		} else if ("edit".equals(biaoji)) {// 编辑角色中
			// Loads the existing role by id and overwrites its name, code and subsystem. If no
			// role matches, get(0) throws IndexOutOfBoundsException, which leaves the method.
			SysRole sl = sysRoleMapper.selectSysRole(id, null).get(0);
			sl.setRoleName(roleName);
			sl.setRoleCode(roleCode);
			sl.setSubsystemId(subsystemId);
			int ret = sysRoleMapper.update(sl);
			if (ret > 0) {
				json.put("message", "成功");
				json.put("status", true);
			} else {
				json.put("message", "失败");
				json.put("status", false);
			}
		} else if ("del".equals(biaoji)) {// 删除角色
			// Both outcomes report 成功, so the reply is the same whether or not a row was removed.
			int ret = sysRoleMapper.delete(id);
			if (ret > 0) {
				json.put("message", "成功");
				json.put("status", true);
			} else {
				json.put("message", "成功");
				json.put("status", true);
			}

		} else if ("authority".equals(biaoji)) {// 权限管理中
			// Clears the role's menu links in system 4 before re-adding them. A null or empty
			// designIds therefore leaves the role with no menu links and still reports success.
			sysMenuRoleMapper.delectByRoleId(id, 4);
			if (designIds == null || "".equals(designIds)) {

			} else {
				// designIds is a comma-separated list of "prefix@number" entries in the format
				// authorityManagement and setRight produce.
				String[] aa = designIds.split(",");
				boolean ret = true;
				for (int i = 0; i < aa.length; i++) {
					String codea = aa[i];
					// type is the first three characters, str1 is everything before the first '@',
					// and str2 is everything after it. For example, "mod@12" gives type "mod" and
					// code 12. An entry without '@' makes substring throw, and a non-numeric tail
					// throws NumberFormatException. Either exception rolls back the transaction,
					// including the delete above. Entries with any other prefix are skipped.
					String type = codea.substring(0, 3);
					String str1 = codea.substring(0, codea.indexOf("@"));
					String str2 = codea.substring((str1.length() + 1), codea.length());
					int code = Integer.parseInt(str2);

					if ("mod".equals(type)) {// 菜单
						SysMenuRole smr = new SysMenuRole();
						smr.setRoleId(id);
						smr.setMenuId(code);
						smr.setSystemCode(4);
						int ret1 = sysMenuRoleMapper.insert(smr);
						if (ret1 > 0) {
							ret = true;
						} else {
							ret = false;
						}

					} else if ("but".equals(type)) {// 按钮
						SysRightRole sr = new SysRightRole();
						sr.setRightId(code);
						sr.setRoleId(id);
						sr.setSystemCode(4);
						int ret1 = sysRightRoleMapper.insert(sr);
						if (ret1 > 0) {
							ret = true;
						} else {
							ret = false;
						}

					}
				}
				// ret is overwritten on every insert, so the status reflects only the last mod or
				// but entry processed. For example, two successful inserts followed by a failed
				// one report 失败.
				if (ret) {
					json.put("message", "成功");
					json.put("status", true);
				} else {
					json.put("message", "失败");
					json.put("status", false);
				}
				return json;
			}
			json.put("message", "成功");
			json.put("status", true);

		} else if ("right".equals(biaoji)) {// 权限管理中
			// Same parsing as the authority branch, but it clears and re-adds only the role's
			// right links. Entries with the "mod" prefix are parsed and then ignored.
			sysRightRoleMapper.delectByRoleId(id, 4);
			if (designIds == null || "".equals(designIds)) {

			} else {
				String[] aa = designIds.split(",");
				boolean ret = true;
				for (int i = 0; i < aa.length; i++) {
					String codea = aa[i];
					String type = codea.substring(0, 3);
					String str1 = codea.substring(0, codea.indexOf("@"));
					String str2 = codea.substring((str1.length() + 1), codea.length());
					int code = Integer.parseInt(str2);

					if ("but".equals(type)) {// 按钮
						SysRightRole sr = new SysRightRole();
						sr.setRightId(code);
						sr.setRoleId(id);
						sr.setSystemCode(4);
						int ret1 = sysRightRoleMapper.insert(sr);
						if (ret1 > 0) {
							ret = true;
						} else {
							ret = false;
						}
					}
				}
				if (ret) {
					json.put("message", "成功");
					json.put("status", true);
				} else {
					json.put("message", "失败");
					json.put("status", false);
				}
				return json;
			}
			json.put("message", "成功");
			json.put("status", true);

		}
		return json;
	}

	@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
	@Override
	public JSONObject authorityManagement(HttpServletRequest request) {
		// Builds a two-level menu tree. Top-level menus of rank 1 in system 4 each get their
		// children from listSysMenuTwoAll, keyed by the parent's code.
		JSONObject job = new JSONObject();
		try {

			JSONArray gateArray1 = new JSONArray();
			int moduleRank = 1;
			List<SysMenu> listSysMenuOne = sysMenuMapper.listSysMenuOneAll(moduleRank, 4);
			for (int i = 0; i < listSysMenuOne.size(); i++) {
				JSONObject obj1 = new JSONObject();
				int code1 = listSysMenuOne.get(i).getCode();
				String moduleName1 = listSysMenuOne.get(i).getModuleName();
				// The "mod@" prefix matches what saveSysRole parses back, so selected nodes can be
				// posted as designIds.
				obj1.put("code", "mod@" + code1);
				obj1.put("moduleName", moduleName1);
				JSONArray gateArray2 = new JSONArray();
				List<SysMenu> listSysMenuTwo = sysMenuMapper.listSysMenuTwoAll(code1);
				for (int j = 0; j < listSysMenuTwo.size(); j++) {
					JSONObject obj2 = new JSONObject();
					int code2 = listSysMenuTwo.get(j).getCode();
					String moduleName2 = listSysMenuTwo.get(j).getModuleName();
					obj2.put("code", "mod@" + code2);
					obj2.put("moduleName", moduleName2);
					gateArray2.add(obj2);
				}
				// subModule is null rather than an empty array when a menu has no children.
				if (listSysMenuTwo.size() > 0) {
					obj1.put("subModule", gateArray2);
				} else {
					obj1.put("subModule", null);
				}
				gateArray1.add(obj1);
			}

			job.put("code", 1);
			job.put("msg", gateArray1);

		} catch (Exception e) {
			e.printStackTrace();
			// On any exception the reply carries code 0 and no msg key.
			job.put("code", 0);
		}

		return job;
	}

	@SuppressWarnings({ "unchecked", "rawtypes", "unused" })
	@Override
	public JSONObject setRight(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		try {
			// Lists every right returned for system 4 as a flat array. Each entry uses the
			// "but@<id>" code and puts the right's name under moduleName, matching the shape of
			// the menu nodes.
			int system = 4;
			JSONArray gateArray = new JSONArray();
			List<SysRight> sr = sysRightMapper.listSysRightBySystemCode(system);
			for (int i = 0; i < sr.size(); i++) {
				JSONObject obj1 = new JSONObject();
				int id = sr.get(i).getId();
				String rightName = sr.get(i).getName();
				obj1.put("code", "but@" + id);
				obj1.put("moduleName", rightName);
				gateArray.add(obj1);
			}

			job.put("code", 1);
			job.put("msg", gateArray);

		} catch (Exception e) {
			e.printStackTrace();
			job.put("code", 0);
		}
		return job;
	}

	@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
	@Override
	public JSONObject setTree(HttpServletRequest request) {
		// Returns the codes already assigned to the role, menus first as "mod@" and then rights as
		// "but@". The format matches authorityManagement and setRight, so the front end can mark
		// matching nodes as checked.
		String id = request.getParameter("id");

		JSONObject job = new JSONObject();
		try {
			JSONArray gateArray = new JSONArray();
			List<SysMenuRole> smr = sysMenuRoleMapper.selectMenuByRoleId(id, 4);
			for (int i = 0; i < smr.size(); i++) {
				JSONObject obj = new JSONObject();
				int rid = smr.get(i).getMenuId();
				obj.put("code", "mod@" + rid);
				gateArray.add(obj);
			}

			List<SysRightRole> srr = sysRightRoleMapper.selectRightByRoleId(id, 4);
			for (int i = 0; i < srr.size(); i++) {
				JSONObject obj = new JSONObject();
				int rid = srr.get(i).getRightId();
				obj.put("code", "but@" + rid);
				gateArray.add(obj);
			}

			job.put("code", 1);
			job.put("msg", gateArray);

		} catch (Exception e) {
			e.printStackTrace();
			job.put("code", 0);
		}
		return job;
	}

}
