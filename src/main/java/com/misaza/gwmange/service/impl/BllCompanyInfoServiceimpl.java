/*
 * Provides company information through BllCompanyInfoMapper, and most methods pass straight
 * through to a mapper call. The request-based methods take companyId and an optional numeric
 * subsystemId from request parameters, or take the company from the session, and shape the rows
 * for the client. selectCompanyName limits the query to the session's company unless the session
 * marks a system user. listCompany builds a paged ContextUtil from one page of rows plus a
 * separate total count.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllCompanyInfoMapper;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.pojo.BllCompanyInfo;
import com.misaza.gwmange.service.BllCompanyInfoService;
import com.misaza.gwmange.util.ContextUtil;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BllCompanyInfoServiceimpl implements BllCompanyInfoService {
	@Autowired
	BllCompanyInfoMapper companyDao;
	@Resource
	UserMapper userDao;

	@Override
	public JSONObject selectCompanyInfo(HttpServletRequest request) {
		JSONObject json = new JSONObject();
		try {

			String companyId = request.getParameter("companyId");
			String subsystem = request.getParameter("subsystemId");
			Integer subsystemId = null;
			// A blank or missing subsystemId stays null and is passed to the mapper that way.
			// Non-numeric text throws NumberFormatException, which the catch turns into code 0.
			if (StrUtil.isNotBlank(subsystem)) {
				subsystemId = Integer.parseInt(subsystem);
			}
			List<BllCompanyInfo> selectCompanyNameAll = this.companyDao.selectCompanyInfo(subsystemId, companyId);
			json.put("data", selectCompanyNameAll);

			json.put("code", 1);

		} catch (Exception e) {
			e.printStackTrace();
			json.put("code", 0);
		}
		return json;
	}

	@Override
	public List<Object> selectCompanyName(HttpServletRequest request) {
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		String companyId = (String) session.getAttribute("companyid");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        // When IS_SYSTEM is 1, companyId is cleared to null before the query, so the session's
        // company is not passed to the mapper. Any other value keeps the session company.
        if (IS_SYSTEM==1) {
			companyId = null;
		}

		List<BllCompanyInfo> selectCompanyNameAll = this.companyDao.selectCompanyNameAll(companyId);
		// Each company becomes {data: companyId, value: companyAlias}. JSONArray is itself a List,
		// which satisfies the List<Object> return type.
		JSONArray gateArray = new JSONArray();
		for(BllCompanyInfo companyInfo:selectCompanyNameAll){
			JSONObject obj = new JSONObject();
			obj.put("data",companyInfo.getCompanyId());
			obj.put("value",companyInfo.getCompanyAlias());

			gateArray.add(obj);
		}

		return gateArray;
	}

	@Override
	public BllCompanyInfo listCompanyInfoName(String companyName) {
		return this.companyDao.listCompanyInfoName(companyName);
	}

	@Override
	public int insertCompanyInfo(BllCompanyInfo company) {
		return this.companyDao.insertSelective(company);
	}

	@Override
	public int updateCompanyInfo(BllCompanyInfo listCompanyInfoName) {
		return this.companyDao.updateByPrimaryKeySelective(listCompanyInfoName);
	}

	@Override
	public ContextUtil listCompany(HttpServletRequest request, int startPage, int startRows) {

		String companyId = request.getParameter("companyId");
		String subsystem = request.getParameter("subsystemId");
		Integer subsystemId = null;
		if (StrUtil.isNotBlank(subsystem)) {
			subsystemId = Integer.parseInt(subsystem);
		}
		ContextUtil cu = new ContextUtil();

		// startPage and startRows reach the mapper exactly as given, with no page-to-offset
		// conversion here.
		List<BllCompanyInfo> listCompany = this.companyDao.listCompany(subsystemId, companyId, startPage, startRows);

		// The count uses the same filters without paging, so for 40 matching companies and a page
		// size of 10 the result holds 10 rows and a count of 40.
		int total = this.companyDao.countlistCompany(subsystemId, companyId);

		// Each of the five string fields is normalised so that null or empty becomes "". Every row
		// therefore carries all five keys, which matters because fastjson leaves null values out
		// of its output by default.
		for (int i = 0; i < listCompany.size(); i++) {
			JSONObject obj = new JSONObject();
			String company = listCompany.get(i).getCompanyId();
			if (company == null || "".equals(company)) {
				obj.put("companyId", "");
			} else {
				obj.put("companyId", company);
			}
			String subsystemName = listCompany.get(i).getSubsystemName();
			if (subsystemName == null || "".equals(subsystemName)) {
				obj.put("subsystemName", "");
			} else {
				obj.put("subsystemName", subsystemName);
			}
			String companyName = listCompany.get(i).getCompanyName();
			if (companyName == null || "".equals(companyName)) {
				obj.put("companyName", "");
			} else {
				obj.put("companyName", companyName);
			}
			String companyAlias = listCompany.get(i).getCompanyAlias();
			if (companyAlias == null || "".equals(companyAlias)) {
				obj.put("companyAlias", "");
			} else {
				obj.put("companyAlias", companyAlias);
			}
			String companyAddress = listCompany.get(i).getCompanyAddress();
			if (companyAddress == null || "".equals(companyAddress)) {
				obj.put("companyAddress", "");
			} else {
				obj.put("companyAddress", companyAddress);
			}
			cu.getData().add(obj);
		}
		// Code is set to 0 without any condition once rows and count are filled. Failures here are
		// not caught and propagate to the caller.
		cu.setCode(0);
		cu.setCount(total);
		return cu;
	}

	@Override
	public List<BllCompanyInfo> selectCompanyNameAll(HttpServletRequest request) {

		String companyId = request.getParameter("companyId");
		// companyId comes from the request parameter, not the session, and is null when the
		// parameter is absent.
		return companyDao.selectCompanyNameAll(companyId);
	}

	@Override
	public int delCompanyInfo(String id) {
		return companyDao.deleteByPrimaryKey(id);
	}

	@Override
	public List<BllCompanyInfo> listCompanyInfoId(String id) {
		// Runs the same selectCompanyNameAll query as above, with the given id as its filter.
		return companyDao.selectCompanyNameAll(id);
	}
}
