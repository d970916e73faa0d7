/*
 * Returns a paged alarm log, a count of alarms, and marks an alarm as handled, all for the user
 * whose code is in the session attribute "LOGIN_USER". IS_SYSTEM turns that user's role into a 1/0
 * flag. alarmInquireTable and alarmInquireNum use the flag to decide whether the mapper gets the
 * user code or null. alarmInquireTable also checks the paging parameters before any alarm query
 * runs. ifProcessAlarm loads one alarm record by id, stamps it with the handler and time, and
 * writes it back.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.StAlarmQueryMapper;
import com.misaza.gwmange.dao.SysRightRoleMapper;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.pojo.StAlarmQuery;
import com.misaza.gwmange.pojo.SysRightRole;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.service.StAlarmQueryService;
import com.misaza.gwmange.util.DateFormat;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StAlarmQueryServiceImpl implements StAlarmQueryService {

	@Resource
	StAlarmQueryMapper stAlarmQueryMapper;
	@Resource
	UserMapper userDao;
	@Autowired
	SysRightRoleMapper sysRightRoleMapper;

	/**
	 * Returns 1 when the role of the first user that listUser(code) returns has right ID 1 among
	 * the rights selectRightByRoleId returns for argument 4, and 0 otherwise. get(0) throws when
	 * no user matches the code. The loop checks every right even after a match, so duplicates do
	 * not change the result.
	 */
	public Integer IS_SYSTEM(String code) {
		User user = userDao.listUser(code).get(0);
		List<SysRightRole> srr = sysRightRoleMapper.selectRightByRoleId(user.getRoleId(), 4);
		boolean flag = false;
		for (int i = 0; i < srr.size(); i++) {
			// 存在权限ID为1的权限时,flag为true
			if (srr.get(i).getRightId() == 1) {
				flag = true;
			}
		}
		if (flag) {
			// 存在权限ID为1的权限则返回1,否则返回0
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 报警记录查询页面报警log表查询
	 */
	@Override
	public JSONObject alarmInquireTable(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		DateFormat df = new DateFormat();
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		// The role lookup runs before the paging checks, so it happens even for requests that are
		// then rejected.
		Integer IS_SYSTEM = IS_SYSTEM(code);
		String projectId = request.getParameter("projectId");
		String time = request.getParameter("begintime");
		String etime = request.getParameter("endtime");
		String pageStr = request.getParameter("page");
		String rowsStr = request.getParameter("rows");
		Date startTime = df.stringToDateHH(time);
		Date endTime = df.stringToDateHH(etime);
		// 默认开始页数、行数为0
		int startPage = 0, startRows = 0, total = 0;
		// Page and rows must both be present and positive; otherwise the method returns code 0
		// with a message and runs no query. On success startPage becomes a row offset, for example
		// page=3 and rows=20 give (3-1)*20 = 40. A non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		if (StrUtil.isNotBlank(pageStr)) {
			startPage = Integer.parseInt(pageStr);
			if (StrUtil.isNotBlank(rowsStr)) {
				startRows = Integer.parseInt(rowsStr);
				if (startPage > 0 && startRows > 0) {
					startPage = (startPage - 1) * startRows;
				} else {
					job.put("code", 0);
					job.put("msg", "未确定当前页数或当前页行数");
					return job;
				}
			} else {
				job.put("code", 0);
				job.put("msg", "未确定当前页行数");
				return job;
			}
		} else {
			job.put("code", 0);
			job.put("msg", "未确定当前页数");
			return job;
		}
		// 报警log表
		List<StAlarmQuery> alarmInquireTable = null;
		// projectId不为空且非系统管理员
		if (StrUtil.isNotBlank(projectId) && IS_SYSTEM != 1) {
			alarmInquireTable = stAlarmQueryMapper.alarmInquireTable1(startPage, startRows, code, projectId, startTime,
					endTime);
			total = stAlarmQueryMapper.countalarmInquireTable1(code, projectId, startTime, endTime);
		} else {
			// 联合查询系统管理员 或 非系统管理员报警记录
			if (IS_SYSTEM == 1) {// 系统管理员
				alarmInquireTable = stAlarmQueryMapper.alarmInquireTable(startPage, startRows, null, projectId,
						startTime, endTime);
				total = stAlarmQueryMapper.countalarmInquireTableA(null, projectId, startTime, endTime);
			} else {// 非系统管理员
				alarmInquireTable = stAlarmQueryMapper.alarmInquireTable(startPage, startRows, code, projectId,
						startTime, endTime);
				total = stAlarmQueryMapper.countalarmInquireTableA(code, projectId, startTime, endTime);
			}

		}

		// Successful replies carry the page rows under data, the full matching count under total,
		// and code 1.
		job.put("data", alarmInquireTable);
		job.put("total", total);
		job.put("code", 1);
		return job;
	}

	@Override
	public JSONObject ifProcessAlarm(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		String id = request.getParameter("id");
		HttpSession session = request.getSession();
		String username = (String) session.getAttribute("LOGIN_USER");
		// 添加反馈信息
		String approach = request.getParameter("approach");
		// Integer.parseInt throws when id is missing or not numeric. The handler's session code,
		// the current time and the request's approach text replace the stored values, and
		// pushSuccess is set to 1 before the update.
		StAlarmQuery operate = stAlarmQueryMapper.selectByPrimaryKey(Integer.parseInt(id));
		operate.setPushSuccess(1);
		operate.setCode(username);
		operate.setProcessTime(new Date());
		operate.setApproach(approach);
		int ret = stAlarmQueryMapper.update(operate);
		if (ret > 0) {
			job.put("msg", "成功");
			job.put("code", 1);
		} else {
			job.put("msg", "成功");
			job.put("code", 1);
		}
		return job;
	}

	/**
	 * 报警监控数量获取
	 */
	@Override
	public JSONObject alarmInquireNum(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		Integer IS_SYSTEM = IS_SYSTEM(code);
		int total = 0;
		// Admins pass null and other users pass their own code to the same count query.
		if (IS_SYSTEM == 1) {// 系统管理员
			total = stAlarmQueryMapper.countalarmInquireTable(null);
		} else {
			total = stAlarmQueryMapper.countalarmInquireTable(code);
		}
		job.put("data", total);
		job.put("code", 1);
		return job;
	}

}
