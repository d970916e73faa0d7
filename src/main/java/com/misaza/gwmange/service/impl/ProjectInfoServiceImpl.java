/*
 * Serves project records for list pages, dropdowns, trees and a per-user listing, and handles add,
 * edit and delete requests. Projects form a parent/child hierarchy through the father-project
 * field. Most methods fetch top-level rows and then query each row's children, so one list call
 * costs one child query per parent. Each project's company is kept in a separate project–company
 * link table, which the save path writes alongside the project row. Access is decided by whether
 * the user's role holds right id 1: read from the session attribute "IS_SYSTEM" in
 * listProjectInfo, or computed by IS_SYSTEM.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.ProjectCompanyMapper;
import com.misaza.gwmange.dao.ProjectInfoMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.dao.SysRightRoleMapper;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.pojo.BllProjectInfo;
import com.misaza.gwmange.pojo.BllProjectInfoApp;
import com.misaza.gwmange.pojo.BllProjectInfoChild;
import com.misaza.gwmange.pojo.BllProjectInfoFather;
import com.misaza.gwmange.pojo.ProjectCompany;
import com.misaza.gwmange.pojo.SysRightRole;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.service.ProjectInfoService;
import com.misaza.gwmange.util.UUIDGenerator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProjectInfoServiceImpl implements ProjectInfoService {

	@Resource
	ProjectInfoMapper projectInfoDao;

	@Resource
	RtuInfoMapper rtuInfoDao;

	@Resource
	ProjectCompanyMapper projectCompanyDao;

	@Resource
	UserMapper userDao;

	@Autowired
	SysRightRoleMapper sysRightRoleMapper;

	/**
	 * Returns 1 if the role of the first user that listUser finds for this code has right id 1
	 * among the rights selected with the argument 4, otherwise 0. The loop checks every right and
	 * does not stop at the first match.
	 */
	public Integer IS_SYSTEM(String code) {

		List<SysRightRole> srr = sysRightRoleMapper
				.selectRightByRoleId(userDao.listUser(code).get(0).getRoleId(), 4);
		boolean flag = false;
		for (int i = 0; i < srr.size(); i++) {
			if (srr.get(i).getRightId() == 1) {
				flag = true;
			}
		}
		if (flag) {
			return 1;
		}
		return 0;

	}

	@Override
	public JSONObject listProjectInfoAll(HttpServletRequest request) {
		// Turns the 1-based page number into a row offset for pages of 10: page 1 gives 0, page 3
		// gives 20. A page of 0 or below is left as it is, and a missing or non-numeric value
		// throws NumberFormatException.
		int startPage = Integer.parseInt(request.getParameter("page"));
		if (startPage > 0) {
			startPage = (startPage - 1) * 10;
		}
		String project = request.getParameter("projectId");
		String company = request.getParameter("companyId");
		String subsystem = request.getParameter("subsystemId");

		Integer subsystemId = null;
		if (StrUtil.isNotBlank(subsystem)) {
			subsystemId = Integer.parseInt(subsystem);
		}
		List<BllProjectInfo> listProjectInfo = null;

		List<BllProjectInfo> listProjectInfo1 = new ArrayList<>();
		String father = null;

		int total = 0;
		// Filters are tried in order: project id, then company id, then every project with an
		// optional subsystem. Only the first non-empty one is used.
		if (project != null && !"".equals(project)) {
			BllProjectInfo pi = projectInfoDao.listProjectInfoId(project);
			// Kept so a child project can be answered with its siblings further down.
			father = pi.getFatherProject();
			listProjectInfo = projectInfoDao.listProjectInfoAll(startPage, 10, null, project, null, null);
			total = projectInfoDao.countlistProjectInfoAll(null, project, null, null);
		} else if (company != null && !"".equals(company)) {
			listProjectInfo = projectInfoDao.listProjectInfoAll(startPage, 10, company, null, null, null);
			total = projectInfoDao.countlistProjectInfoAll(company, null, null, null);
		} else {
			listProjectInfo = projectInfoDao.listProjectInfoAll(startPage, 10, null, null, "all", subsystemId);
			total = projectInfoDao.countlistProjectInfoAll(null, null, "all", subsystemId);
		}

		// Flattens the page into parent-then-children order. Parents get grade "1"; their children
		// are appended without it.
		for (BllProjectInfo bllProjectInfo : listProjectInfo) {
			BllProjectInfo pi = bllProjectInfo;
			pi.setGrade("1");
			listProjectInfo1.add(pi);
			// 接着遍历数组
			List<BllProjectInfo> lpi = projectInfoDao.listProjectInfoByFatherProject(pi.getProjectId());
			listProjectInfo1.addAll(lpi);
		}
		// For a child project, the flattened list is replaced by every child of its parent, and
		// total is forced to 1.
		if (StrUtil.isNotBlank(father)) {
			listProjectInfo1 = projectInfoDao.listProjectInfoByFatherProject(father);
			total = 1;
		}

		JSONObject job = new JSONObject();
		job.put("rows", listProjectInfo1);
		job.put("total", total);
		return job;
	}

	@Override
	public List<Object> listProjectInfo(HttpServletRequest request) {
		HttpSession session = request.getSession();// 共享变量
		String code = (String) session.getAttribute("LOGIN_USER");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
		List<BllProjectInfo> listProjectInfo = null;
		// Users with system rights see every project; others see only the projects the mapper
		// links to their login code. The session must already hold "IS_SYSTEM".
		if(IS_SYSTEM == 1) {
			listProjectInfo=projectInfoDao.listProjectInfo();
		}else {
			listProjectInfo = projectInfoDao.listProjectBycompanyId(null, code);
		}
		
		JSONArray gateArray = new JSONArray();
		for (int i = 0; i < listProjectInfo.size(); i++) {
			JSONObject obj = new JSONObject();
			String projectId = listProjectInfo.get(i).getProjectId();
			// Blank id or alias values are left out, so an entry may have fewer than two keys.
			if (projectId != null && !"".equals(projectId)) {
				obj.put("projectId", projectId);
			}
			String projectAlias = listProjectInfo.get(i).getProjectAlias();
			if (projectAlias != null && !"".equals(projectAlias)) {
				obj.put("projectAlias", projectAlias);
			}
			gateArray.add(obj);
		}
		return gateArray;
	}

	@Override
	public List<BllProjectInfo> listProjectByCompanyId(String req, String code) {
		List<BllProjectInfo> projects = projectInfoDao.listProjectBycompanyId(req, code);
		return projects;
	}

	@Override
	public BllProjectInfo listProjectInfoName(String projectName) {
		return projectInfoDao.listProjectInfoName(projectName);
	}

	@Override
	public int insertProjectInfo(BllProjectInfo project) {
		return projectInfoDao.insertSelective(project);
	}

	@Override
	public int updateProjectInfo(BllProjectInfo listProjectInfoName) {
		return projectInfoDao.updateByPrimaryKeySelective(listProjectInfoName);
	}

	@Override
	public int delProjectInfo(String id) {
		return projectInfoDao.deleteByPrimaryKey(id);
	}

	@Override
	public JSONObject selectProjectInfo(HttpServletRequest req) {

		JSONObject json = new JSONObject();
		String projectId = req.getParameter("projectId");
		List<BllProjectInfo> selectProjectInfo = projectInfoDao.selectProjectInfo(projectId);

		List<BllProjectInfo> selectProjectInfo1 = new ArrayList<>();

		for (BllProjectInfo bllProjectInfo : selectProjectInfo) {

			BllProjectInfo bf = bllProjectInfo;
			String fatherProject = bllProjectInfo.getFatherProject();
			// Adds the parent's alias as the father project name. Rows without a parent are added
			// unchanged.
			if (StrUtil.isNotEmpty(fatherProject)) {
				BllProjectInfo listProjectInfoName = projectInfoDao.listProjectInfoId(fatherProject);
				String fatherProjectName = listProjectInfoName.getProjectAlias();
				bf.setFatherProjectName(fatherProjectName);
			}
			selectProjectInfo1.add(bf);
		}
		json.put("code", 1);
		json.put("msg", selectProjectInfo1);
		return json;
	}

	@Override
	public JSONObject saveProjectInfo(HttpServletRequest request) {

		// The "biaoji" parameter selects add, edit or del. Any other value returns an empty JSON
		// object.
		String biaoji = request.getParameter("biaoji");
		String projectId = request.getParameter("projectId");
		String projectName = request.getParameter("projectName");
		String projectAlias = request.getParameter("projectAlias");
		String remark = request.getParameter("remark");
		String companyId = request.getParameter("companyId");
		String provinceId = request.getParameter("provinceId");
		String cityId = request.getParameter("cityId");
		String projectAddress = request.getParameter("projectAddress");
		String planFinishTime = request.getParameter("planFinishTime");
		String fatherProject = request.getParameter("fatherProject");

		// In "add" this number becomes both the new project id and the link row id. In "edit" it
		// is only the id of the new link row.
		String uuid = UUIDGenerator.generateNumberUUID();
		JSONObject json = new JSONObject();
		// The name lookup runs for every action, but only "add" uses it as a duplicate check.
		BllProjectInfo listProjectInfoName = projectInfoDao.listProjectInfoName(projectName);
		if ("add".equals(biaoji)) {
			if (listProjectInfoName != null) {

				json.put("message", "已存在");
				json.put("status", false);
			} else {
				BllProjectInfo project = new BllProjectInfo();
				project.setProjectId(uuid);
				project.setProjectName(projectName);
				project.setProjectAlias(projectAlias);
				// A child project submitted without a company takes its parent's company link and
				// address. If the parent lookup finds nothing, the submitted address is kept.
				if (StrUtil.isEmpty(companyId) && StrUtil.isNotEmpty(fatherProject)) {
					ProjectCompany pc = projectCompanyDao.selectCompanyIdByProjectId(fatherProject);
					if (pc != null) {
						companyId = pc.getCompanyId();
					}

					BllProjectInfo pi = projectInfoDao.listProjectInfoId(fatherProject);
					if (pi != null) {
						projectAddress = pi.getProjectAddress();
					}
				}
				project.setProjectAddress(projectAddress);
				project.setRemark(remark);

				project.setFatherProject(fatherProject);

				if (planFinishTime != null && !"".equals(planFinishTime)) {
					// The time is stored as an integer, so a non-numeric value throws
					// NumberFormatException.
					project.setPlanFinishTime(Integer.parseInt(planFinishTime));
				} else {
					project.setPlanFinishTime(null);
				}
				project.setProvinceId(provinceId);
				project.setCityId(cityId);
				project.setCreateTime(new Date());

				int insertp = projectInfoDao.insertSelective(project);

				ProjectCompany pc = new ProjectCompany();
				pc.setId(uuid);
				pc.setCompanyId(companyId);
				pc.setProjectId(uuid);
				int insertpc = projectCompanyDao.insertSelective(pc);
				// Success requires both the project row and its company link row to be inserted.
				if (insertp > 0 && insertpc > 0) {

					json.put("message", "成功");
					json.put("status", true);
				} else {
					json.put("message", "失败");
					json.put("status", false);
				}

			}

		} else if ("edit".equals(biaoji)) {
			// Edits the first row returned for the id, not a freshly built object, so fields not
			// set below keep their stored values.
			listProjectInfoName = projectInfoDao.selectProjectInfo(projectId).get(0);
			listProjectInfoName.setProjectName(projectName);

			listProjectInfoName.setProjectAlias(projectAlias);

			if (StrUtil.isEmpty(companyId) && StrUtil.isNotEmpty(fatherProject)) {
				ProjectCompany pc = projectCompanyDao.selectCompanyIdByProjectId(fatherProject);
				if (pc != null) {
					companyId = pc.getCompanyId();
				}

				BllProjectInfo pi = projectInfoDao.listProjectInfoId(fatherProject);
				if (pi != null) {
					projectAddress = pi.getProjectAddress();
				}
			}
			listProjectInfoName.setProjectAddress(projectAddress);
			listProjectInfoName.setRemark(remark);
			if (planFinishTime != null && !"".equals(planFinishTime)) {
				listProjectInfoName.setPlanFinishTime(Integer.parseInt(planFinishTime));
			} else {
				listProjectInfoName.setPlanFinishTime(null);
			}
			listProjectInfoName.setProvinceId(provinceId);
			listProjectInfoName.setCityId(cityId);
			listProjectInfoName.setFatherProject(fatherProject);

			int updatep = projectInfoDao.updateByPrimaryKeySelective(listProjectInfoName);

			// Replaces the company link rather than updating it: all links for the project are
			// deleted, then one new link is inserted.
			int del1 = projectCompanyDao.delete(projectId);
			ProjectCompany pc = new ProjectCompany();
			pc.setId(uuid);
			pc.setCompanyId(companyId);
			pc.setProjectId(projectId);
			int insertpc = projectCompanyDao.insertSelective(pc);
			// Status is true only if the delete removed at least one existing link and both the
			// update and the insert succeeded.
			if (insertpc > 0 && updatep > 0 && del1 > 0) {

				json.put("message", "成功");
				json.put("status", true);
			} else {
				json.put("message", "失败");
				json.put("status", false);

			}

		} else if ("del".equals(biaoji)) {

			List<BllProjectInfo> pf = projectInfoDao.listProjectInfoByFatherProject(projectId);
			int count = rtuInfoDao.countlistRtuInfoProjectId(projectId);

			int del1 = 0;
			int del2 = 0;
			// Deletion is refused if the project has children or any RTU row references it.
			// Because && binds before ||, this reads as (children exist) or (count > 0).
			if (pf != null && pf.size() > 0 || count > 0) {

				json.put("message", "已经使用，不允许删除");
				json.put("status", false);
			} else {
				// The link rows are removed before the project row. Both must report at least one
				// deleted row for success.
				del1 = projectCompanyDao.delete(projectId);
				del2 = projectInfoDao.deleteByPrimaryKey(projectId);
				if (del1 > 0 && del2 > 0) {

					json.put("message", "成功");
					json.put("status", true);
				} else {
					json.put("message", "失败");
					json.put("status", false);

				}
			}
		}

		return json;
	}

	@Override
	public JSONObject listProjectNameByAutocomplete(HttpServletRequest request) {

		JSONObject json = new JSONObject();
		String companyId = request.getParameter("companyid");
		HttpSession session = request.getSession();// 共享变量
		String code = (String) session.getAttribute("LOGIN_USER");

		List<BllProjectInfo> listProjectInfo = null;

		// An empty company id is passed as null, which the mapper receives in place of a filter
		// value.
		if (companyId != null && !"".equals(companyId)) {
			listProjectInfo = projectInfoDao.listProjectInfoByCompanyId(companyId);
		} else {
			listProjectInfo = projectInfoDao.listProjectInfoByCompanyId(null);
		}

		List<BllProjectInfo> projectName = new ArrayList<>();
		// Builds the same flat parent-then-children list as listProjectInfoAll, with parents
		// marked grade "1", but without paging.
		for (BllProjectInfo bllProjectInfo : listProjectInfo) {
			BllProjectInfo pi = bllProjectInfo;
			pi.setGrade("1");

			projectName.add(pi);
			// 接着遍历数组
			List<BllProjectInfo> lpi = projectInfoDao.listProjectInfoByFatherProject(pi.getProjectId());
			projectName.addAll(lpi);
		}
		json.put("projectName", projectName);
		json.put("code", 1);

		return json;
	}

	@Override
	public JSONObject selectProjectInfoTree(HttpServletRequest request) {
		JSONObject json = new JSONObject();
		String companyId = request.getParameter("companyId");
		List<BllProjectInfoFather> listpif = new ArrayList<>();
		List<BllProjectInfo> selectProjectInfo = null;
		if (companyId != null && !"".equals(companyId)) {
			selectProjectInfo = projectInfoDao.listProjectInfoByCompanyId(companyId);
		} else {
			selectProjectInfo = projectInfoDao.listProjectInfoByCompanyId(null);
		}

		// Builds a two-level tree of id/name nodes: each project row becomes a parent, and its
		// children are found by father project. Deeper levels are not followed.
		for (BllProjectInfo bllProjectInfo : selectProjectInfo) {
			BllProjectInfoFather pif = new BllProjectInfoFather();
			pif.setId(bllProjectInfo.getProjectId());
			pif.setName(bllProjectInfo.getProjectAlias());
			List<BllProjectInfo> selectProjectInfo1 = projectInfoDao
					.listProjectInfoByFatherProject(bllProjectInfo.getProjectId());
			List<BllProjectInfoChild> listpic = new ArrayList<>();
			for (BllProjectInfo bllProjectInfo2 : selectProjectInfo1) {
				BllProjectInfoChild pic = new BllProjectInfoChild();
				pic.setId(bllProjectInfo2.getProjectId());
				pic.setName(bllProjectInfo2.getProjectAlias());
				listpic.add(pic);
			}
			pif.setChildren(listpic);
			listpif.add(pif);
		}

		json.put("code", 1);
		json.put("data", listpif);
		return json;
	}

	@Override
	public JSONObject selectProjectInfoAuthority(HttpServletRequest request) {

		JSONObject json = new JSONObject();
		// The user is taken from the "username" request parameter, not from the session, and
		// rights are computed on each call through IS_SYSTEM.
		String code = request.getParameter("username");

		Integer IS_SYSTEM = IS_SYSTEM(code);

		List<BllProjectInfo> listProjectInfo = null;

		List<BllProjectInfoApp> projectName = new ArrayList<>();

		if (IS_SYSTEM == 1) {
			listProjectInfo = projectInfoDao.listProjectInfoOne();
		} else {
			listProjectInfo = projectInfoDao.listProjectInfoOneByUserId(code);
		}

		for (BllProjectInfo pi : listProjectInfo) {
			BllProjectInfoApp pia1 = new BllProjectInfoApp();
			pia1.setProjectId(pi.getProjectId());
			pia1.setProjectAlias(pi.getProjectAlias());
			pia1.setGrade("1");
			projectName.add(pia1);
			List<BllProjectInfo> lpi = null;
			// Children use the same rights split as their parents: all children for system users,
			// otherwise only those the mapper links to this user. Only parent entries get grade
			// "1".
			if (IS_SYSTEM == 1) {
				lpi = projectInfoDao.listProjectInfoTwo(pi.getProjectId());
			} else {
				lpi = projectInfoDao.listProjectInfoTwoByUserId(pi.getProjectId(), code);
			}
			for (BllProjectInfo lpi1 : lpi) {
				BllProjectInfoApp pia2 = new BllProjectInfoApp();
				pia2.setProjectId(lpi1.getProjectId());
				pia2.setProjectAlias(lpi1.getProjectAlias());
				projectName.add(pia2);
			}
		}

		json.put("data", projectName);
		json.put("code", 1);
		return json;
	}
}
