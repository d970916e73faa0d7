/*
 * Exposes HTTP endpoints that read and send device parameters, query element data, start and stop
 * the socket listener, and accept firmware files for remote update. Parameter and query endpoints
 * pass request values straight to ParameterCommonService, BllElementService or DictElementService
 * and return their JSON. Socket control works on the static state of Listener and copies that
 * state into the session attribute "socketType". Both upload endpoints store files under
 * Listener.filepath plus "/FirmwareUpdate/", and insertFileUpload also records the file against a
 * station through UpdatefirwareService.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.service.BllElementService;
import com.misaza.gwmange.service.DictElementService;
import com.misaza.gwmange.service.ParameterCommonService;
import com.misaza.gwmange.service.UpdatefirwareService;
import com.misaza.gwmange.util.DataReadTime;
import com.misaza.gwmange.util.Database;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

@Controller
public class ParameterController {
    /**
     * Static and overwritten by each /upload call with the firmware directory, so its value is
     * shared by all requests and stays empty until the first upload.
     */
    private static String FILE_SERVER_URL = "";
	public static Logger LOG = LoggerFactory.getLogger(ParameterController.class);

	@Autowired
	ParameterCommonService pcservice;

	@Autowired
	BllElementService elementService;

	@Autowired
	DictElementService dictElementService;

	@Autowired
	UpdatefirwareService ufService;

	@RequestMapping("/getParameterCommon")
	@ResponseBody
	public JSONObject getParameterCommon(String hardwareid, String type) {
		// Passes a fixed second argument of "2" to readParameter, with hardwareid and type taken
		// from the request.
		JSONObject job = pcservice.readParameter(hardwareid, "2", type);
		return job;
	}

	@RequestMapping("/getNewParameterCommon")
	@ResponseBody
	public JSONObject getNewParameterCommon(String hardwareid, String type, String currentTime) {
		JSONObject job = pcservice.getNewparameter(hardwareid, currentTime, type);
		return job;
	}

	@RequestMapping("/sendParameterQuery")
	@ResponseBody
	public JSONObject sendParameterQuery(String hardwareid, String type) {
		JSONObject job = pcservice.sendParameterRead(hardwareid, type);
		return job;
	}

	@RequestMapping("/startSocket")
	@ResponseBody
	public JSONObject startSocket(HttpServletRequest request) {
		HttpSession session = request.getSession();
		JSONObject job = new JSONObject();
		// While DataReadTime.status is "1", data completion is in progress, so the listener is not
		// restarted and code 0 is returned with a wait message.
		if (DataReadTime.status.equals("1")) {
			job.put("code", 0);
			job.put("msg", "正在进行数据补全，请等待");
			return job;
		}
		// Any running listener is stopped before starting, so the call acts as a restart. The
		// reply code carries Listener.start()'s return value, and the session records the
		// resulting state.
		Listener.stop();
		job.put("code", Listener.start());
		session.setAttribute("socketType", Listener.state);

		return job;
	}

	@RequestMapping("/endSocket")
	@ResponseBody
	public JSONObject endSocket(HttpServletRequest request) {
		HttpSession session = request.getSession();
		// The session is updated before the check so it reflects the current state even when
		// nothing is stopped; both paths reply with code 1.
		session.setAttribute("socketType", Listener.state);
		JSONObject job = new JSONObject();
		if (Listener.state == 0) {
			job.put("code", 1);
			return job;
		}
		Listener.stop();
		session.setAttribute("socketType", Listener.state);
		job.put("code", 1);
		return job;
	}

	@RequestMapping("/sendParameterSetting")
	@ResponseBody
	public JSONObject sendParameterSetting(HttpServletRequest req, HttpServletResponse resp) {
		JSONObject job = new JSONObject();
		String hardwareid = req.getParameter("hardwareid");
		String type = req.getParameter("type");
		job = pcservice.settingParameter(hardwareid, "1", type, "0", req);
		return job;
	}

	@RequestMapping("/queryData")
	@ResponseBody
	public JSONObject queryData(HttpServletRequest req) {
		JSONObject job = elementService.listElementByElementid(req);
		return job;
	}

	@RequestMapping("/ArbitrarilyParameter")
	@ResponseBody
	public JSONArray ArbitrarilyParameter(HttpServletRequest req) {
		JSONArray job = dictElementService.ArbitrarilyParameter(req);
		return job;
	}
	
	@RequestMapping("insertFileUpload")
	public void insertUserPhoto(HttpServletResponse response, Model model,
			@RequestParam("file") CommonsMultipartFile file, HttpServletRequest request, HttpServletResponse res) {
			JSONObject json = new JSONObject();
			String stationId = request.getParameter("stationId");
			PrintWriter writer = null;
			Database database = new Database();
			database.DatabaseConnection();
			String uploadPathName = Listener.filepath + "/FirmwareUpdate/";
			File uploadPath = new File(uploadPathName);
			// Creates the firmware directory on first use; mkdirs also creates any missing parent
			// directories.
			if (!uploadPath.exists()) {
				uploadPath.mkdirs();
			}
			String uuid = UUID.randomUUID().toString().replaceAll("-", "");
			// The extension is taken from the first dot, so "fw.v2.bin" gives ".v2.bin" and a name
			// without a dot gives none. The stored name is the 32-character hyphen-free UUID
			// followed by that extension.
			int dotIndex = file.getOriginalFilename().indexOf(".");
			String fileType = dotIndex >= 0 ? file.getOriginalFilename().substring(dotIndex) : "";
			// 去掉扩展名中的路径分隔符，防止写到上传目录之外
			fileType = fileType.replace("/", "").replace("\\", "");
			String filell = file.getOriginalFilename();
			String fileName = uuid + fileType;
			try {
				writer = response.getWriter();
				// The file is written before the update record is added, so a failed write returns
				// status 500 with no record and no JSON body. On success the reply carries both
				// the original name and the stored name.
				file.transferTo(new File(uploadPathName, fileName));
				json.put("filell", filell);
				json.put("fileName", fileName);
				ufService.addUpdateToRtu(fileName, filell, stationId);
				writer.print(json);
            } catch (IllegalStateException | IOException e) {
               e.printStackTrace();
               response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
               return;   
            } finally {
		           // This runs on the failure path too, so the writer is flushed and closed
		           // whether or not a JSON body was printed.
		           if (writer != null) {
			       writer.flush();
			       writer.close();
		}
	}
	}


	
	@RequestMapping("/upload")
	public void uploadFile(@RequestParam("upload")  MultipartFile uploadfile,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
	
		try {
			Database database = new Database();
			database.DatabaseConnection();
			FILE_SERVER_URL = Listener.filepath + "/FirmwareUpdate/";
			//将文件放到指定位置
			String url = ufService.doPutToFileServer(uploadfile,FILE_SERVER_URL);
			
	
			PrintWriter out = response.getWriter();
			
			//封装返回信息
			Map<String,Object> map = new HashMap<>();
			map.put("fileName", uploadfile.getOriginalFilename());
			map.put("uploaded", 1);
			map.put("url",url);
			
			// JSONArray.toJSONString serializes the map as a JSON object holding fileName,
			// uploaded set to 1, and the URL returned by doPutToFileServer.
			String result = JSONArray.toJSONString(map);
			out.write(result);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether from the service, the database setup or the writer, is reported
			// only as status 500 with no body.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		
	}
	
	@RequestMapping("/cancelUpdate")
	@ResponseBody
	public JSONObject cancelUpdate(HttpServletRequest req) {
		JSONObject job = ufService.cancelUpdate(req);
		return job;
	}
	
	@RequestMapping("listUpdateData")
	@ResponseBody
	public JSONObject listUpdateData(HttpServletRequest request){
		JSONObject job = ufService.listUpdateData(request);
		return job;
		
	}

	@RequestMapping("remoteControldata")
	@ResponseBody
	public JSONObject remoteControldata(HttpServletRequest request) {
		return pcservice.remoteControldata(request);
	}

}
