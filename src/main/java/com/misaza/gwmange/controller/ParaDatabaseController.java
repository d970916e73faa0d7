/*
 * Serves parameter-database endpoints as JSON: list queries for errors, sums, database entries and
 * counts, plus add, modify and delete calls. The add and modify handlers turn the service's
 * integer result into a {message, status} JSON string. The delete and list handlers return the
 * service value directly for @ResponseBody serialization. Bare int id arguments carry no
 * annotation and are bound from the request parameter of the same name.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.ParaDatabase;
import com.misaza.gwmange.pojo.ParaError;
import com.misaza.gwmange.pojo.ParaSum;
import com.misaza.gwmange.service.ParaDatabaseService;
import com.misaza.gwmange.service.ParaErrorService;
import com.misaza.gwmange.service.ParaSumService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Controller:para_database-参数_数据库的相关console方法
 *
 */
@Controller
public class ParaDatabaseController {

	//声明全局业务层接口
	@Autowired  ParaDatabaseService pdbservice;
	@Autowired  ParaErrorService paraErrorService;
	@Autowired  ParaSumService paraSumService;

	@RequestMapping("listParaError")
	@ResponseBody
	public List<ParaError> listParaError(){
		return paraErrorService.listParaError();
	}
	@RequestMapping("listSum")
	@ResponseBody
	public List<ParaSum> listSum(){
		return paraSumService.listSum();
	}
	
	@RequestMapping("listParaDatabase")
	@ResponseBody
	public List<String> listParaDatabase(int id){
		List<String> listParaDatabase = pdbservice.listParaDatabase(id);
		return listParaDatabase;
	}
	@RequestMapping("addParameters")
	@ResponseBody
	public String addParameters(HttpServletRequest request){
		JSONObject json = new JSONObject();
		int ii = pdbservice.addParameters(request);
		// Result codes are 1 for success, 0 for failure and 2 for already exists. Code 2 still
		// reports status true, so an existing entry is not treated as an error. Any other code
		// leaves the object empty, and the response body is {}.
		if(ii==1){json.put("message","成功");json.put("status",true);}
		else if(ii==0){json.put("message","失败");json.put("status",false);}
		else if(ii==2){json.put("message","已存在");json.put("status",true);}
		return json.toString();
	}
	@RequestMapping("modifyParameters")
	@ResponseBody
	public String modifyParameters(HttpServletRequest request){
		JSONObject json = new JSONObject();
		int ii = pdbservice.modifyParameters(request);
		// Only codes 1 and 0 are mapped here; any other result, including 2, returns {}.
		if(ii==1){json.put("message","成功");json.put("status",true);}
		else if(ii==0){json.put("message","失败");json.put("status",false);}
		return json.toString();
	}
	@RequestMapping("addStationCoding")
	@ResponseBody
	public String addStationCoding(HttpServletRequest request){
		JSONObject json = new JSONObject();
		int ii = pdbservice.addStationCoding(request);
		// Uses the same code mapping as addParameters, so a duplicate station code answers with
		// status true and the 已存在 message.
		if(ii==1){json.put("message","成功");json.put("status",true);}
		else if(ii==0){json.put("message","失败");json.put("status",false);}
		else if(ii==2){json.put("message","已存在");json.put("status",true);}
		return json.toString();
	}
	@RequestMapping("delDatabase")
	@ResponseBody
	public int delDatabase(int id){
		int ii = pdbservice.delDatabase(id);
		// Returns the service's int unchanged, with no message wrapping; the caller has to read
		// its meaning directly.
		return ii;
	}
	@RequestMapping("listParameters")
	@ResponseBody
	public List<ParaDatabase> listParameters(int id){
		List<ParaDatabase> listParameters = pdbservice.listParameters(id);
		return listParameters;
	}
	@RequestMapping("countDarabase")
	@ResponseBody
	public List<Integer> countDarabase(){
		// The integer list from Intdatabase is serialized as a plain JSON array.
		List<Integer> listdatabase = pdbservice.Intdatabase();
		return listdatabase;
	}

}
