/*
 * Declares RTU firmware-update steps: upload a multipart file and get a String back, record an
 * update from an RTU id, a path and a version, and list or cancel updates using request
 * parameters.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;

public interface UpdatefirwareService {
	/**
	 * 上传文件至影像服务器
	 * */
	String doPutToFileServer(MultipartFile multipartfile,String fileType);
	/**
	 * 添加RTU固件更新记录
	 * */
	JSONObject addUpdateToRtu(String rtuId, String filepath, String version);
	/**
	 * 获取RTU固件更新记录列表
	 * */
	JSONObject listUpdateData(HttpServletRequest request);
	/**
	 * 取消RTU固件更新
	 * */
	JSONObject cancelUpdate(HttpServletRequest request);
	
}
