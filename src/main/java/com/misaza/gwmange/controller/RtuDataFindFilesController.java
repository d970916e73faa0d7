/*
 * Starts a background import of RTU data files from a folder given in the request.
 */
package com.misaza.gwmange.controller;

import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.util.RtuDataFindFiles;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * RTU数据文件导入：path为数据文件夹，进度经webSocket推送
 */
@Controller
@RequestMapping("rtuDataFindFiles")
public class RtuDataFindFilesController {

	@Autowired RtuDataFindFiles rtuDataFindFiles;

	@RequestMapping("run")
	@ResponseBody
	public void run(String path) {
		// The folder is handed over through a static Listener field rather than an argument, so
		// overlapping requests share it and the later one wins.
		Listener.rtuDataFindFilespath = path;
		// The request returns at once; the import runs on a new unmanaged thread.
		new Thread(rtuDataFindFiles::run).start();
	}
}
