/*
 * Exposes data-mapping endpoints, each forwarding to ParaDataallocationService. Most handlers
 * return their result through @ResponseBody. listdatamap is the exception: it writes a rows/total
 * JSON object to the response writer itself. Saving and the default-value lookup pass the whole
 * request to the service, and deletion returns the service's int result as the body.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.ParaDataallocationService;
import com.misaza.gwmange.util.ContextUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Controller:datamap的相关console方法
 *
 */
@Controller
public class ParaDataallocationController {

	//声明数据映射业务层接口
	@Autowired  ParaDataallocationService pdservice;
	
	/**
	 * 依据接收结构表ID（DatabaseId）查询数据库表的要素
	 */
	@RequestMapping("listdatamapType")
	@ResponseBody
	public List<Object> listdatamap(HttpServletRequest request){
		// databasename carries a numeric ID: it is parsed with Integer.parseInt, so a missing or
		// non-numeric value throws NumberFormatException before the service is called.
		String databasename = (request.getParameter("databasename"));
		String tables = request.getParameter("tables");	
		// 依据接收结构表ID（DatabaseId）查询数据库表的要素
		List<Object> listdatamap = pdservice.listElements(Integer.parseInt(databasename),tables);
		return listdatamap;
	}
	
	/**
	 * 依据接收结构表ID(Databaseid)查询对应之数据库的表（接收结构表名称Databasename）
	 */
	@RequestMapping("listdatamap")
	public void getColumnNames(Model model,@RequestParam(value="databasename",required=false)int databasename,@RequestParam(value="tables",required=false)String tables,HttpServletResponse response){
		// The encoding must be set before getWriter() is called, or the writer is created with the
		// default charset.
		response.setCharacterEncoding("UTF-8");
		JSONObject json=new JSONObject(); 
		PrintWriter writer  =  null; 
		try {
			writer  =  response.getWriter();
			ContextUtil cu = pdservice.getColumnNames(databasename,tables); 
			// The output shape is {"rows": data, "total": count}, with both values taken from the
			// ContextUtil that the service returns.
			json.put("rows", cu.getData()); 
			json.put("total", cu.getCount()); 
			writer.print(json); 
		} catch (IOException e1) {
			e1.printStackTrace(); 
		}finally {
			writer.flush(); 
			writer.close(); 
		} 
	}
	
	//保存要素
	@RequestMapping("ParaDataallocation")
	@ResponseBody
	public String ParaDataallocation(HttpServletRequest request){
		return pdservice.ParaDataallocation(request);
	}
	//带出默认值
	@RequestMapping("getDefaultValue")
	@ResponseBody
	public JSONObject getDefaultValue(HttpServletRequest request){
		return pdservice.getDefaultValue(request);
	}
	
	//删除数据映射
	@RequestMapping("ParaDataallocationDel")
	@ResponseBody
	public int ParaDataallocationDel(@RequestParam(value="ID",required=false)
		int ID){
		// ID binds to a primitive int, so the request must carry it even though required=false.
		return pdservice.ParaDataallocationDel(ID);
	}
	
}
