/*
 * Spring MVC controller that serves user-management requests by handing each one to an injected
 * service. listUserInfo and selecUserAll write UTF-8 JSON straight to the response writer and
 * close it in a finally block. The other handlers return the JSONObject built by UserService,
 * which @ResponseBody serializes. listUserInfo turns the page and rows parameters into an offset
 * and a row count before calling the service. The controller keeps no state beyond the injected
 * services.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.ProjectInfoService;
import com.misaza.gwmange.service.SysSubSystemUserService;
import com.misaza.gwmange.service.SysUserRoleService;
import com.misaza.gwmange.service.UserProjectService;
import com.misaza.gwmange.service.UserService;
import com.misaza.gwmange.util.ContextUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class userController {
	@Autowired
	UserService userService;
	@Resource
	UserProjectService userProjectService;
	@Resource
	SysUserRoleService sysUserRoleService;
	@Autowired
	ProjectInfoService projectInfoService;
	@Autowired
	SysSubSystemUserService sysSubSystemUserService;
	
	//分页查询用户列表
	@RequestMapping(value="/listUserInfo")
	public void listUserInfo(HttpServletRequest request,@RequestParam(value="page",required=false)String page,
			@RequestParam(value="rows",required=false)String rows,HttpServletResponse response){
		// 起始记录为 (page-1)*rows，每页 rows 条，默认 15 条
		response.setCharacterEncoding("UTF-8");
		JSONObject json =new JSONObject();
		PrintWriter writer=null;
		try{
			writer=response.getWriter();
			int startPage=0;
			int startRows=15;
			// An absent or zero page keeps offset 0. Each page steps by the page size, so with
			// the default of 15 page 3 gives offset 30.
			if(page!=null && Integer.parseInt(page)!=0){
				// The page size is worked out inline because startRows is only set below; with
				// rows=20, page=2 gives offset (2-1)*20 = 20.
				startPage=(Integer.parseInt(page)-1)*((rows!=null && Integer.parseInt(rows)!=0)?Integer.parseInt(rows):15);
			}
			// An absent or zero rows keeps the default of 15, while a negative value passes
			// through unchanged; a non-numeric page or rows makes parseInt throw
			// NumberFormatException, which the IOException catch does not handle.
			if(rows!=null && Integer.parseInt(rows)!=0){
				startRows=Integer.parseInt(rows);
			}
			// The returned ContextUtil carries both the page of data and a count, which go into
			// the JSON below.
			ContextUtil cu = userService.listUserInfo(request,startPage,startRows);//显示用户列表
		    json.put("rows", cu.getData());//rows代表getData
			json.put("total", cu.getCount());
			// The JSON is printed as text and the method returns void, so Spring treats the
			// response as already written.
			writer.print(json);
			
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			// Runs in finally, so the writer is flushed and closed once the JSON has been printed.
			writer.flush();
			writer.close();
		}
	}
	
	//查询用户所有数据
	@RequestMapping(value="/selectUserInfoAll")
	@ResponseBody
	public JSONObject selectUserInfo(HttpServletRequest request){
		return userService.selectUserInfo(request);
	}
	@RequestMapping(value="/selectUserInfoProject")
	@ResponseBody
	public JSONObject selectUserInfoProject(HttpServletRequest request){
		return userService.selectUserInfoProject(request);
	}
	
	//按编码查询用户，并列出项目信息
	@RequestMapping(value="/selectUserInfo")
	public void selecUserAll(HttpServletRequest request,HttpServletResponse response) throws ParseException{
		response.setCharacterEncoding("UTF-8");
		JSONObject json = new JSONObject();
		PrintWriter writer=null;
		try{
			writer = response.getWriter();
			// code comes straight from the request parameter and is null when it is absent.
			List<Object>listUser=userService.listUser1(request.getParameter("code"));
			// ProjectInfoService receives the whole request and reads its own parameters from it.
			List<Object>projectName=projectInfoService.listProjectInfo(request);
			json.put("listUser", listUser);
			json.put("selecUserProject", projectName);
			writer.print(json);
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			writer.flush();
			writer.close();
		}
	}
	
	//保存用户信息
	@RequestMapping(value="saveUserInfo")
	@ResponseBody
	public JSONObject saveUserInfo(HttpServletRequest request){
		// Like the other @ResponseBody handlers, this returns the service's JSONObject unchanged
		// for Spring to write as the response body.
		return userService.saveUserInfo(request);
	}
	
	//修改密码
	@RequestMapping(value="changepassword")
	@ResponseBody
	public JSONObject changepassword(HttpServletRequest req){
		return userService.changepassword(req);
	}
	
	//用户远程控制授权管理
	@RequestMapping(value="userRtuAccredit")
	@ResponseBody
	public JSONObject userRtuAccredit(HttpServletRequest req){
		return userService.userRtuAccredit(req);
	}
}
