/*
 * Takes an uploaded SQL file and hands its stream to SQLScriptUtils, returning that utility's text
 * result.
 */
package com.misaza.gwmange.controller;

import com.misaza.gwmange.util.SQLScriptUtils;

import java.io.IOException;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 上传SQL脚本执行
 */
@Controller
public class SQLScriptController {

	@RequestMapping("getMySqlConnection")
	@ResponseBody
	public String getMySqlConnection(MultipartFile file) throws IOException {
		// Neither endpoint is in WebConfig's exclude list, so the login interceptor runs first.
		return SQLScriptUtils.getMySqlConnection(file.getInputStream());
	}

	@RequestMapping("setCallable")
	@ResponseBody
	public String setCallable(MultipartFile file) throws IOException {
		// The upload stream is passed on without being closed here.
		return SQLScriptUtils.setCallable(file.getInputStream());
	}
}
