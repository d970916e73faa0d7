/*
 * Exposes HTTP switches under the config path that set static flags: the console-print flag on
 * Listener and the insert flag on StartTask. A third endpoint asks the injected ServerTimingTask
 * to send at once. Because the flags are static fields, each change applies to the whole process.
 */
package com.misaza.gwmange.controller;

import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.starttask.StartTask;
import com.misaza.gwmange.timertask.ServerTimingTask;
import com.misaza.gwmange.util.HEROANJSONResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 打印开关等控制
 */
@RestController
@RequestMapping("config")
public class ConfigController {

	@Autowired
	ServerTimingTask timing;

	@RequestMapping("{isPrint}")
	public HEROANJSONResult aaa(@PathVariable Integer isPrint) {
		// isPrint is a boxed Integer taken from the path. 1 turns printing on and 0 turns it off.
		// Any other number leaves the flag as it was and still returns ok, with an unknown-command
		// message.
		if (isPrint == 1) {
			Listener.isPrint = true;
			return HEROANJSONResult.ok("已开启控制台打印输出");
		} else if (isPrint == 0) {
			Listener.isPrint = false;
			return HEROANJSONResult.ok("已关闭控制台打印输出");
		}

		return HEROANJSONResult.ok("未知命令");
	}

	@RequestMapping("sendTimeTask")
	public HEROANJSONResult sendTimeTask() {
		timing.ImmediatelySend();
		return HEROANJSONResult.ok("");
	}

	/**
	 * 设置为补录状态
	 */
	@RequestMapping("insert")
	public HEROANJSONResult insert() {
		// Nothing in this controller sets the flag back to false.
		StartTask.isInsert = true;
		return HEROANJSONResult.ok("数据开始插入");
	}
}
