/*
 * Serves station history: a plain-text export of one station's data over a time window, JSON
 * queries for raw messages, images and element data, and two Excel exports. The Excel exports copy
 * service records into row objects for ExportExcelWrapper. Download methods write to the
 * HttpServletResponse themselves and return nothing. The JSON methods return what
 * BllElementServiceImpl, BllOrgrecordService or BllImgService build from the request. The flag
 * under key 2 in Listener.specialtreatmentMap gates the combination query, and isNingDe reports
 * the same flag.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.ExcelRawData;
import com.misaza.gwmange.pojo.ExcelparameterData;
import com.misaza.gwmange.service.BllImgService;
import com.misaza.gwmange.service.BllOrgrecordService;
import com.misaza.gwmange.service.impl.BllElementServiceImpl;
import com.misaza.gwmange.service.impl.DictElementServiceImpl;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.ExportExcelWrapper;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class stationhistoryController {

	@Resource
	BllElementServiceImpl eleser;

	@Resource
	DictElementServiceImpl dicelemser;
	
	@Autowired
	BllOrgrecordService orgrecordService;

	@Autowired
	BllImgService imgService;
	
	/**
	 * TXT导出数据
	 * @throws Exception 
	 */
	@RequestMapping("txthistoryData")
	public void txthistoryData(HttpServletRequest request, HttpServletResponse response) throws Exception {
		DateFormat df = new DateFormat();
		// startTime and endTime must be present in the request because they are compared with
		// equals. An empty value picks a default below.
		String stationId = request.getParameter("station");
		String time = request.getParameter("startTime");
		String etime = request.getParameter("endTime");
		// 请求文件名
		String filepath = stationId + ".txt";

		// An empty startTime uses df.getDayDate(-1, 0). Otherwise the given day is taken from
		// midnight, so a value D becomes "D 00:00:00" before parsing.
		Date startTime;
		if (time.equals("")) {
			startTime = df.getDayDate(-1, 0);
		} else {
			startTime = df.stringToDateHH(time + " 00:00:00");

		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// currentDate has minute precision and is used only for the comparison with the requested
		// end.
		String currentDate = dateFormat.format(new Date());
		Date endTime = null;
		if (etime.equals("")) {
			endTime = df.stringToDateHH(df.dateTimeToStrLongH(new Date()) + ":00:00");
		} else {
			// When compare_date returns 1, the window ends at 23:59:59 of the requested day. Any
			// other result, like an empty endTime, ends the window at the current time as
			// formatted by dateTimeToStrLongH with ":00:00" appended.
			int a = df.compare_date(etime + " 23:59:59", currentDate);// 让传过来的时间和当前时间进行比较
			if (a == 1) {
				endTime = df.stringToDateHH(etime + " 23:59:59");
			} else {
				endTime = df.stringToDateHH(df.dateTimeToStrLongH(new Date()) + ":00:00");
			}
		}

		// reset clears any headers or buffered output already set, so the download headers below
		// start from an empty response.
		response.reset();
		response.setContentType("application/octet-stream");

		String fileName = URLDecoder.decode(filepath, "utf-8");
		URLEncoder.encode(fileName, "utf-8");

		// The file name is the station id plus ".txt", URL-encoded in UTF-8, so station S01
		// downloads as S01.txt.
		response.addHeader("Content-Disposition",
				"attachment;filename=\"" + URLEncoder.encode(fileName, "utf-8") + "\"");
		// 将文件写入到客户端
		StringBuilder sb = eleser.txthistoryData(stationId, startTime, endTime);

		BufferedOutputStream output = null;
		BufferedInputStream input = null;
		OutputStream os = null;

		try {
			os = response.getOutputStream();
			// getBytes is called without a charset, so the text is encoded with the platform
			// default charset.
			byte[] byt = sb.toString().getBytes();
			os.write(byt);

		} catch (Exception e) {
			// A failed write is only logged with the station id, and the method still returns
			// normally.
			e.printStackTrace();
			System.out.println("设备(" + stationId + ")导出数据出错");
		} finally {
			os.flush();
			os.close();
			if (input != null)
				input.close();
			if (output != null)
				output.close();
		}
	}
	
	
	/**
	 * 原始通信数据分页查询
	 */
	@RequestMapping("originalMsg")
	@ResponseBody
	public JSONObject originalMsg(HttpServletRequest req) {
		JSONObject job = orgrecordService.listOrgrecord(req);
		return job;
	}
	
	
	@RequestMapping("originalImg")
	@ResponseBody
	public JSONObject originalImg(HttpServletRequest req) {
		JSONObject json = imgService.originalImg(req);
		return json;
	}

	/**
	 * <p>
	 * 描述: 返回要素数据
	 * </p>
	 */

	@RequestMapping(value = "allparameter")
	@ResponseBody
	public JSONObject allparameter(HttpServletRequest req) {
		
		JSONObject json=eleser.allparameter(req); 
		return json;
	}

	@RequestMapping("/excelRawData")
	public void excelRawData(HttpServletRequest req, HttpServletResponse response) throws Exception {

		JSONObject job = orgrecordService.listOrgrecord2(req);
		// The "rows" entry must hold BllOrgrecord objects. The cast is unchecked, so any other
		// element type fails with a ClassCastException inside the loop.
		List<BllOrgrecord> elements = (List<BllOrgrecord>) job.get("rows");
		List<ExcelRawData> list = new ArrayList<ExcelRawData>();
		
		for (BllOrgrecord element : elements) {
			ExcelRawData data = new ExcelRawData();
			data.setStationAdd(element.getStationaddr());
			data.setMsgtype(element.getOpertypeid());
			data.setRecvTime(element.getRecvdatetime());
			data.setRecvportTime(element.getReportdatetime());
			data.setStationAlias(element.getStationAlias());
			data.setMsg(element.getOrgdatabytes());
			list.add(data);
		}
		// There are six headers for the six fields copied from each record. ExportExcelWrapper
		// decides how the headers pair with the ExcelRawData fields.
		String columnNames[] = {"RTU地址","RTU名称","报文类型"," 接收时间" ,"发报时间" ,"原始数据"}; // 列名
		String fileName ="原始通信数据";
		ExportExcelWrapper<ExcelRawData> util = new ExportExcelWrapper<ExcelRawData>();
		util.exportExcel(fileName,fileName, columnNames, list, response, "2007");
	}

	
	@ResponseBody
	@RequestMapping("/excelparameterData")
	public void excelparameterData(HttpServletRequest req, HttpServletResponse response) throws Exception {
		// There are eight headers for the eight fields copied from each BllElement into an
		// ExcelparameterData.
		List<BllElement> elements = eleser.allparameter2(req);
		String[] columnNames = { "测站地址", "测站名称", "接收时间", "发送时间", "数据时间", "数据报类型", "数据类型", "数据内容" }; // 列名

		List<ExcelparameterData> list = new ArrayList<ExcelparameterData>();
		for (BllElement element : elements) {
			ExcelparameterData data = new ExcelparameterData();
			data.setDatacontent(element.getDatacontent());
			data.setDatatime(element.getDatatime());
			data.setDatatype(element.getDatatype());
			data.setElementtype(element.getElementtype());
			data.setStationaddr(element.getStationaddr());
			data.setStationAlias(element.getStationAlias());
			data.setReporttime(element.getReporttime());
			data.setRecvtime(element.getRecvtime());
			list.add(data);
		}
		String fileName = "要素数据";
		ExportExcelWrapper<ExcelparameterData> util = new ExportExcelWrapper<ExcelparameterData>();
		util.exportExcel(fileName,fileName, columnNames, list, response, "2007");
	}
	

	@RequestMapping(value = "/selectDictElement")
	public void selectTitle(HttpServletRequest request, HttpServletResponse response) throws ParseException {
		// The encoding must be set before getWriter is called, or the writer keeps the container's
		// default charset.
		response.setCharacterEncoding("UTF-8");
		JSONObject json = new JSONObject();
		PrintWriter writer = null;
		try {
			writer = response.getWriter();
			List<Object> selectElemenAll = eleser.selectDictElement(request);
			// The response body is a JSON object whose selectTitle key holds the list from
			// selectDictElement.
			json.put("selectTitle", selectElemenAll);
			writer.print(json);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			writer.flush();
			writer.close();
		}
	}

	@RequestMapping(value = "listhistorydate")
	@ResponseBody
	public JSONObject listhistorydate(HttpServletRequest req) {
		JSONObject json = eleser.listhistorydate(req);
		return json;
	}

	@RequestMapping("/excelhistoryData")
	@ResponseBody
	public String exportData(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The service writes the file to the response itself, and returning null gives Spring
		// nothing more to write.
		eleser.excelhistoryData(request, response);
		return null;
	}

	@RequestMapping(value = "getVerticalVelocity", method = RequestMethod.GET)
	@ResponseBody
	public HEROANJSONResult getVerticalVelocity(@RequestParam("elementId") Integer elementId,
			@RequestParam("actualElementId") Integer actualElementId) {
		// Only elementId is checked for null; actualElementId is passed on as given.
		if (elementId == null) {
			return HEROANJSONResult.errorMsg("");
		}
		return eleser.getVerticalVelocity(elementId, actualElementId);
	}
	
	@RequestMapping("isNingDe")
	@ResponseBody
	public HEROANJSONResult isNingDe() {
		boolean isModifyColumn = false;
		// The null check comes before booleanValue, so an absent key gives false instead of a
		// NullPointerException from unboxing.
		if (Listener.specialtreatmentMap.get(2) != null && Listener.specialtreatmentMap.get(2).booleanValue()) {
			isModifyColumn = true;
		}
		return HEROANJSONResult.ok(isModifyColumn);
	}
	
	@RequestMapping("combination")
	@ResponseBody
	public JSONObject combinationData(@RequestParam("startTime") String begintime,@RequestParam("endTime") String endtime, @RequestParam("page")Integer page) {
		boolean isModifyColumn = false;
		if (Listener.specialtreatmentMap.get(2) != null && Listener.specialtreatmentMap.get(2).booleanValue()) {
			isModifyColumn = true;
		}
		// When the flag is not set the method returns null, so the client gets an empty body
		// rather than a JSON error.
		if(!isModifyColumn) {
			return null;
		}
		return orgrecordService.combinationData(begintime, endtime,page);
	}

}
