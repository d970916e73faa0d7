/*
 * Declares user account operations: password changes for web and app, user listing and lookup,
 * create, update and delete on User rows, and reads and saves of project authorisation.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.util.ContextUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface UserService {

	JSONObject changepassword(HttpServletRequest request);

	List<User> listUser(String account);

	List<User> selectUser();

	/**
	 * Paging arrives as explicit page and rows arguments rather than being read from the request.
	 */
	ContextUtil listUserInfo(HttpServletRequest request,int page,int rows);

	int insertUserInfo(User user);

	int updateUserInfo(User user);

	int delUserInfo(String id);

	//查询参建单位
	List<Object> listUser1(String company);

	//获取详细用户
	JSONObject selectUserInfo(HttpServletRequest request);

	JSONObject changePasswordAPP(HttpServletRequest request);

	//获取用户的授权项目
	JSONObject selectUserInfoProject(HttpServletRequest request);
	//用户的授权项目和授权资源
	JSONObject userRtuAccredit(HttpServletRequest request);

	//保存用户的授权项目
	JSONObject saveUserInfo(HttpServletRequest request);

}
