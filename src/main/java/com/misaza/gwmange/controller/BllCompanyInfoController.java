/*
 * Handles company management: listing and looking up companies, and adding, editing or deleting
 * one. Read endpoints either return service results as JSON bodies or write a JSONObject straight
 * to the response writer in UTF-8. saveCompanyInfo chooses its action from the biaoji parameter
 * and uses ProjectInfoService to refuse to delete a company that still has projects. listCompany
 * turns a 1-based page number into a row offset before calling the service.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.BllCompanyInfo;
import com.misaza.gwmange.pojo.BllProjectInfo;
import com.misaza.gwmange.service.BllCompanyInfoService;
import com.misaza.gwmange.service.ProjectCompanyService;
import com.misaza.gwmange.service.ProjectInfoService;
import com.misaza.gwmange.util.ContextUtil;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.UUIDGenerator;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 单位管理
 */
@Controller
public class BllCompanyInfoController {

	@Resource
	BllCompanyInfoService companyInfoService;
	
	@Resource
	ProjectInfoService projectInfoService;
	
	@Resource
	ProjectCompanyService pcService;
	@RequestMapping(value = "/selectCompanyInfo")
	@ResponseBody
	public JSONObject selectCompanyInfoAll(HttpServletRequest request) {
		// The service builds the whole JSON reply from the request.
		return companyInfoService.selectCompanyInfo(request);
	}


	
	/**
	 * 查询单位
	 */
	@RequestMapping( "/selectCompanyNameAll")
	@ResponseBody
	public List<BllCompanyInfo> selectCompanyNameAll(HttpServletRequest request) {

		// The list is returned as the JSON body without wrapping.
		List<BllCompanyInfo> bci = companyInfoService.selectCompanyNameAll(request);
		return bci;
	}

	
	/**
	 * 查询单位
	 */
	@RequestMapping({ "/selectCompanyName" })
	public void selectCompanyName(HttpServletRequest request, HttpServletResponse response) throws ParseException {
		// The encoding is set before getWriter is called, because the writer takes its charset at
		// that moment.
		response.setCharacterEncoding("UTF-8");
		JSONObject json = new JSONObject();
		PrintWriter writer = null;
		try {

			writer = response.getWriter();
			List<Object> CompanyName = companyInfoService.selectCompanyName(request);
			// The list is wrapped under the key CompanyName and printed as the response body.
			json.put("CompanyName", CompanyName);
			writer.print(json);
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			writer.flush();
			writer.close();
		}
	}

	/**
	 * 单位管理设置列表
	 */
	@RequestMapping({ "/listCompany" })
	public void listCompany(HttpServletRequest request,
			@RequestParam(value = "page", required = false) String page,
			@RequestParam(value = "rows", required = false) String rows, HttpServletResponse response) {
		response.setCharacterEncoding("UTF-8");
		JSONObject json = new JSONObject();
		PrintWriter writer = null;
		try {
			writer = response.getWriter();
			// Defaults are offset 0 and 15 rows when the parameters are missing or 0. A
			// non-numeric value makes parseInt throw NumberFormatException, which the IOException
			// handler does not catch.
			int startPage = 0;
			int startRows = 15;
			if (rows != null && Integer.parseInt(rows) != 0) {
				startRows = Integer.parseInt(rows);
			}
			// rows is resolved first because the offset uses it. For example, page=3 with rows=20
			// gives (3-1)*20 = 40.
			if (page != null && Integer.parseInt(page) != 0) {
				startPage = (Integer.parseInt(page) - 1) * startRows;
			}
			ContextUtil cu = companyInfoService.listCompany(request, startPage, startRows);
			// The reply carries rows, the page of records, and total, the full count, both taken
			// from ContextUtil.
			json.put("rows", cu.getData());
			json.put("total", cu.getCount());
			writer.print(json);
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			writer.flush();
			writer.close();
		}
	}
	/**
	 * 单位管理设置添加和删除保存
	 */
    @RequestMapping("saveCompanyInfo")
	@ResponseBody
	public String saveCompanyInfo(HttpServletRequest request) {
		String id = request.getParameter("id");
		String biaoji = request.getParameter("biaoji");
		String companyName = request.getParameter("companyName");
		String companyAlias = request.getParameter("companyAlias");
		String companyAddress = request.getParameter("companyAddress");
		String companyProvinceId = request.getParameter("companyProvinceId");
		String longitude = request.getParameter("longitude");
		String latitude = request.getParameter("latitude");
		String subsystem=request.getParameter("subsystem");
		// A new numeric UUID is made on every call, but only the add branch uses it.
		String uuid = UUIDGenerator.generateNumberUUID();
		JSONObject json = new JSONObject();
		// The name lookup runs before the branch. The add path uses it to reject a duplicate name,
		// and the edit path replaces it with the record found by id.
		BllCompanyInfo listCompanyInfoName=companyInfoService.listCompanyInfoName(companyName);
		DateFormat df =new DateFormat();
		// biaoji selects add, edit or del. Any other value leaves json empty, so the reply is {}.
		if ("add".equals(biaoji)) {
			if (listCompanyInfoName !=null) {
				json.put("message","已存在");
				json.put("status",false);
			} else {
				BllCompanyInfo company=new BllCompanyInfo();
				company.setCompanyId(uuid);
				company.setCompanyName(companyName);
				company.setCompanyAlias(companyAlias);
				company.setCompanyAddress(companyAddress);
				company.setProvinceId(companyProvinceId);
				// createTime is stored as a formatted string of the current time.
				company.setCreateTime(df.dateTimeToStrLong(new Date()));
				company.setLat(latitude);
				company.setLng(longitude);
				// subsystem must be numeric; a missing or non-numeric value makes parseInt throw
				// before anything is saved.
				company.setSubsystemId(Integer.parseInt(subsystem));
				int insertc=companyInfoService.insertCompanyInfo(company);
				if (insertc>0) {
					json.put("message","成功");
					json.put("status",true);
				}else{
					json.put("message","失败");
					json.put("status",false);
				}
			}
		} else if("edit".equals(biaoji))
	    {
	    	// Takes the first record with this id; an empty result makes get(0) throw
	    	// IndexOutOfBoundsException.
	    	listCompanyInfoName=companyInfoService.listCompanyInfoId(id).get(0);
	    	listCompanyInfoName.setCompanyName(companyName);
	    	listCompanyInfoName.setCompanyAlias(companyAlias);
	    	listCompanyInfoName.setCompanyAddress(companyAddress);
	    	listCompanyInfoName.setProvinceId(companyProvinceId);
	    	// Editing also overwrites createTime with the current time.
	    	listCompanyInfoName.setCreateTime(df.dateTimeToStrLong(new Date()));
			listCompanyInfoName.setLat(latitude);
			listCompanyInfoName.setLng(longitude);
			listCompanyInfoName.setSubsystemId(Integer.parseInt(subsystem));
	    	int updatec=companyInfoService.updateCompanyInfo(listCompanyInfoName);
	    	if (updatec>0) {
				json.put("message","成功");
				json.put("status",true);
			}else{
				json.put("message","失败");
				json.put("status",false);
			}
	    }else if("del".equals(biaoji)){
	    	// Any project linked to this company id blocks the delete; null is passed as the
	    	// second filter argument.
	    	List<BllProjectInfo> aa =projectInfoService.listProjectByCompanyId(id,null);
	    	if (aa.size()>0) {
				json.put("message","不允许删除");
				json.put("status",false);
			}else{
				// Success is judged by the affected row count, so 0 means no company matched the
				// id.
				int delc=companyInfoService.delCompanyInfo(id);
				if (delc>0) {
					json.put("message","成功");
					json.put("status",true);
				}else{
					json.put("message","失败");
					json.put("status",false);
				}
	    }
	}
	    // The reply is a JSON string with message and status keys.
	    return json.toString();

    }

}
