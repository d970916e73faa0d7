/*
 * Pages image records for the client. originalImg covers a station over a date range,
 * listImgRevision lists real-time image rows with optional project or station filters, and
 * listImgRevisionOrder fetches one image relative to a given timestamp. originalImg takes the
 * access scope from the session's IS_SYSTEM attribute, while listImgRevision recomputes it through
 * the IS_SYSTEM helper from role rights. System users are queried without a company or user
 * restriction; others are limited by session company id or user code. The last two methods prefix
 * returned image URLs with "/heroan/Images/".
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllImgMapper;
import com.misaza.gwmange.dao.SysRightRoleMapper;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.pojo.BllImg;
import com.misaza.gwmange.pojo.SysRightRole;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.service.BllImgService;
import com.misaza.gwmange.util.DateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("BllImgService")
public class BllImgServiceImpl implements BllImgService {

	@Autowired
	BllImgMapper dao;

	@Resource
	UserMapper userDao;

	@Autowired
	SysRightRoleMapper sysRightRoleMapper;

	public Integer IS_SYSTEM(String code) {

		// Takes the first user matching the code, so an empty result throws
		// IndexOutOfBoundsException. It then loads that user's role rights with argument 4 and
		// returns 1 if any right has rightId 1, otherwise 0.
		User user = this.userDao.listUser(code).get(0);
		List<SysRightRole> srr = this.sysRightRoleMapper.selectRightByRoleId(user.getRoleId(), 4);
		Integer IS_SYSTEM = 0;
		boolean flag = false;
		for (int i = 0; i < srr.size(); i++) {
			if (srr.get(i).getRightId() == 1) {
				flag = true;
			}
		}
		if (flag) {
			IS_SYSTEM = 1;
		}
		return IS_SYSTEM;
	}

	/**
	 * 原始图像
	 */
	@Override
	public JSONObject originalImg(HttpServletRequest req) {
		String station = req.getParameter("station");
		String time = req.getParameter("startTime");
		String etime = req.getParameter("endTime");
		// The page parameter is required, since parseInt throws NumberFormatException on a missing
		// value.
		int page = Integer.parseInt(req.getParameter("page"));
		DateFormat df = new DateFormat();
		Date startTime;
		// startTime and endTime must be present but may be empty. Empty values fall back to
		// DateFormat defaults, while given dates are widened to 00:00:00 and 23:59:59 so a single
		// date covers the whole day.
		if (time.equals("")) {
			startTime = df.getDayDate(-1, 0);
		} else {
			startTime = df.stringToDateHH(time + " 00:00:00");
		}
		Date endTime;
		if (etime.equals("")) {
			endTime = df.getDayDate();
		} else {
			endTime = df.stringToDateHH(etime + " 23:59:59");
		}

		// 页码转换
		if (page > 0) {
			// Converts the page number to a row offset of 15 rows per page, so page 3 becomes 30.
			// Zero or negative pages are left unchanged.
			page = (page - 1) * 15;
		}
		List<BllImg> imgs = null;
		int total = 0;
		HttpSession session = req.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		String companyId = (String) session.getAttribute("companyid");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        // The count query takes the same filters as the list query, so total matches the full
        // result rather than the page.
        if (IS_SYSTEM == 1) {
			imgs = this.dao.listImgBystation(station, startTime, endTime, page);
			total = this.dao.countImgBystation(station, startTime, endTime);
		} else {
			imgs = this.dao.listImgBystationCompanyId(companyId, station, startTime, endTime, page);
			total = this.dao.countImgBystationCompanyId(companyId, station, startTime, endTime);
		}
		JSONObject job = new JSONObject();
		job.put("rows", imgs);
		job.put("total", total);
		return job;
	}

	@Override
	public JSONObject listImgRevision(HttpServletRequest request) {

		String pageStr = request.getParameter("page");
		String rowsStr = request.getParameter("rows");
		String projectId = request.getParameter("projectId");
		String stationId = request.getParameter("stationId");
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		Integer IS_SYSTEM = this.IS_SYSTEM(code);
		
		JSONObject job = new JSONObject();
		int startPage = 0;
		int startRows = 0;
		int total = 0;
		if (StrUtil.isNotBlank(pageStr)) {
			startPage = Integer.parseInt(pageStr);
		} else {
			job.put("code", 0);
			job.put("msg", "未确定当前页数");
			return job;

		}
		if (StrUtil.isNotBlank(rowsStr)) {
			startRows = Integer.parseInt(rowsStr);
		} else {
			job.put("code", 0);
			job.put("msg", "未确定当前页行数");
			return job;
		}

		// The offset is (page - 1) * rows, so page 2 with 20 rows gives offset 20, and rows stays
		// as the limit. A zero or negative value in either returns code 0.
		if (startPage > 0 && startRows > 0) {
			startPage = (startPage - 1) * startRows;
		} else {
			job.put("code", 0);
			job.put("msg", "未确定当前页数或当前页行数");
			return job;
		}

		List<BllImg> listRealTime = null;
		// There are three cases: no filters, projectId only, or a stationId. For non-system users
		// the projectId-only case uses the listRealTimeImg1 queries.
		if (StrUtil.isBlank(projectId) && StrUtil.isBlank(stationId)) {
			if (IS_SYSTEM == 1) {
				listRealTime = this.dao.listRealTimeImg(startPage, startRows, null, null, null);
				total = this.dao.countlistRealTimeImg(null, null, null);
			} else {
				listRealTime = this.dao.listRealTimeImg(startPage, startRows, code, null, null);
				total = this.dao.countlistRealTimeImg(code, null, null);
			}
		} else if (!StrUtil.isBlank(projectId) && StrUtil.isBlank(stationId)) {
			if (IS_SYSTEM == 1) {
				listRealTime = this.dao.listRealTimeImg(startPage, startRows, null, projectId, null);
				total = this.dao.countlistRealTimeImg(null, projectId, null);
			} else {
				listRealTime = this.dao.listRealTimeImg1(startPage, startRows, code, projectId);
				total = this.dao.countlistRealTimeImg1(code, projectId);
			}
		} else {
			// When stationId is given, projectId is passed as null even if it was supplied.
			String userCode = IS_SYSTEM == 1 ? null : code;
			listRealTime = this.dao.listRealTimeImg(startPage, startRows, userCode, null, stationId);
			total = this.dao.countlistRealTimeImg(userCode, null, stationId);
		}

		List<BllImg> listRealTimea = new ArrayList<>();

		// A row with a datatime is replaced by the full record from listRealTimeImgEvery for that
		// station and time, keeping the alias from the list row and prefixing the URL. A row
		// without a datatime is added as is, with no prefix.
		for (int i = 0; i < listRealTime.size(); i++) {
			BllImg er = listRealTime.get(i);
			String station = er.getStationid();
			String stationAlias = er.getStationAlias();
			Date collectingDatetime = er.getDatatime();
			if (collectingDatetime != null) {
				BllImg er1 = this.dao.listRealTimeImgEvery(station, collectingDatetime);
				er1.setStationAlias(stationAlias);
				er=er1;
				er.setImgUrl("/heroan/Images/"+er1.getImgUrl());
			}
			listRealTimea.add(er);
		}

		job.put("code", 1);
		job.put("msg", "成功");
		job.put("data", listRealTimea);
		job.put("total", total);
		return job;
	}

	@Override
	public JSONObject listImgRevisionOrder(HttpServletRequest request) {

		String stationId = request.getParameter("stationId");
		String time = request.getParameter("time");
		String order = request.getParameter("order");

		JSONObject job = new JSONObject();
		DateFormat df = new DateFormat();
		try {
			// The time string is parsed by stringToDateHMS and order is passed unchanged to the
			// mapper. A parse or query failure falls into the catch, while a null result gets its
			// own code-0 message.
			BllImg bllImg = this.dao.listImgRevisionOrder(stationId,df.stringToDateHMS(time),order);
			if (bllImg != null) {
				BllImg bll = bllImg;

				// bll is the same object the mapper returned, so the URL prefix changes that
				// instance in place.
				bll.setImgUrl("/heroan/Images/"+bllImg.getImgUrl());
				job.put("data", bll);
				job.put("msg", "成功");
				job.put("code", 1);
			} else {
				job.put("code", 0);
				job.put("msg", "没有了");
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
			job.put("code", 0);
			job.put("msg", "失败");
		}
		return job;
	}
}
