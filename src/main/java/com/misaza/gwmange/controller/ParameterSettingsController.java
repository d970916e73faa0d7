/*
 * Serves the settings pages through three kinds of storage. Communication-equipment rows are read
 * and updated via ParaCommequipService and inserted or deleted via BLLcommequip. Single-row
 * parameter tables are read through BLLparamelse and BLLsysparasetImpl. A JSON-array text file at
 * url is read by getsysparamsList222, appended to by setSysparamsinfo1 and edited by
 * editSysparamsinfo. The two file writers read the whole file, change the array and rewrite it.
 * They are synchronized on the controller so their read-modify-write passes do not interleave.
 * Most endpoints answer with a JSON string carrying a "message" field.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.ParaCommeqip;
import com.misaza.gwmange.pojo.TBllCommequip;
import com.misaza.gwmange.pojo.TBllParamelse;
import com.misaza.gwmange.pojo.TBllSysparaset;
import com.misaza.gwmange.service.BLLcommequip;
import com.misaza.gwmange.service.BLLparamelse;
import com.misaza.gwmange.service.BLLsysparaset;
import com.misaza.gwmange.service.ParaCommequipService;
import com.misaza.gwmange.service.impl.BLLsysparasetImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ParameterSettingsController {
	 /**
	  * Fixed location of the file holding the system-parameter array; all three file endpoints
	  * read or write this one path.
	  */
	 String url="D:\\vcontrolCloud\\sysparamsetting\\sysparam.txt";
	 @Resource
	 BLLparamelse paraelse;
	 @Resource
	 BLLsysparaset psSer;
	 @Resource
	 BLLcommequip commSer;
	 @Resource
	 ParaCommequipService paraCommequipService;
	 @Resource
	 BLLsysparasetImpl parSer;
	 
	 /**
	  * 查询通信设备
	  */
	 @ResponseBody
	 @RequestMapping("listParamsSettings")
	 public JSONObject listParamsSettings(HttpServletRequest request) {
		// Request parameters are read inside the service, which also builds the returned JSON.
		return paraCommequipService.listParamsSettings(request);
	 }
	 
	/**
	  * 根据id查询参数设置
	  */
	 @RequestMapping("listParamsSettingsBJ")
	 @ResponseBody
	public List<ParaCommeqip> listParamsSettingsBJ(int id) {
		  // Returns the service's list for the given id as the response body, serialized as JSON.
		  List<ParaCommeqip> listParamsSettings = paraCommequipService.listParamsSettingsBJ(id);
		  return listParamsSettings;
	}
	
	 
	/**
	 * 编辑通信设备
	 */
	@RequestMapping("editcommequip")
	@ResponseBody
	public JSONObject editcommequip(HttpServletRequest request){
		return paraCommequipService.editcommequip(request);
	}





	
	/**
	 * 保存通信设备
	 */
	 @ResponseBody
	 @RequestMapping("setSysparamElse")
	 public String setSysparamElse(@RequestParam(value = "id",required = true) int id,
			 						@RequestParam(value = "cktotalRailGap",required = true) int cktotalRailGap,
			 						@RequestParam(value = "picture",required = true) int picture,
			 						@RequestParam(value = "imageStorage",required = true) int imageStorage,
			 						int platformType) {
		 // Loads the row by id, overwrites four fields and writes the whole row back; an unknown
		 // id adds no message and returns "{}".
		 JSONObject json = new JSONObject();
		 ParaCommeqip parah = paraCommequipService.selectByPrimaryKey(id);
		 if(parah!=null) {
			 parah.setCktotalRailGap(cktotalRailGap);
			 parah.setPicture(picture);
			 parah.setPlatformType(platformType);
			 parah.setImageStorage(imageStorage); 
			 int ret = paraCommequipService.updateByPrimaryKey(parah);
			 if(ret>0) {
				 json.put("message", "保存成功");
			 }else {
				 // An update count of zero is reported as "已存在".
				 json.put("message", "已存在");
			 }
		 }
		 return json.toJSONString();
	 }

	 @ResponseBody
	 @RequestMapping("setRunparamsetInfo")
	 public String setRunparamsetInfo(@RequestParam(value = "id",required = false) int id,
			 						@RequestParam(value = "data",required = false) int data,
			 						@RequestParam(value = "time",required = false) int time) {
		 // Same load-modify-save pattern as setSysparamElse, but only data and time are
		 // overwritten.
		 JSONObject json = new JSONObject();
		 ParaCommeqip parah = paraCommequipService.selectByPrimaryKey(id);
		 if(parah!=null) {
			 parah.setData(data);
			 parah.setTime(time);
			 int ret = paraCommequipService.updateByPrimaryKey(parah);
			 if(ret>0) {
				 json.put("message", "保存成功");
			 }else {
				 json.put("message", "已存在");
			 }
		 }
		 return json.toJSONString();
	 }

	@ResponseBody
	@RequestMapping("setSysparamsinfo")
	private String setSysparamsinfo(@RequestParam(value = "equiptype",required = true) String equiptype,
			@RequestParam(value = "agreementtype",required = true) String agreementtype,HttpSession session){
		JSONObject jso = new JSONObject();
		// Each call inserts a new equipment row with a fixed centre address "5A" and enabled flag
		// 1, so repeating a request adds duplicates.
		TBllCommequip comm = new TBllCommequip();
		comm.setType(equiptype);
		comm.setAgreement(agreementtype);
		comm.setCenteraddr("5A");
		comm.setIsenable(1);
		int rt = commSer.insert(comm);
		if(rt>0) {
			jso.put("message", "保存成功");
		}else {
			jso.put("message", "保存失败");
		}
		return jso.toString();
	}

	@ResponseBody
	@RequestMapping("getSysparamElse")
	public String getSysparamElse() {
		// The parameter table is read as a single row without a key; the result goes under "d",
		// and fastjson omits null values by default, so a missing row gives "{}".
		TBllParamelse para = paraelse.selectByPrimaryKey();
		JSONObject json = new JSONObject();
		json.put("d", para);
		return json.toJSONString();
	}
	
	@ResponseBody
	@RequestMapping("getsysparamsList222")
	public String getsysparamsList222(HttpSession session){
		// Lines are joined without separators, which is harmless for JSON since line breaks are
		// only whitespace there.
		String paramContString="";
		try
		 {
		     File file=new File(url); //定义一个file对象
		     if (file.exists()){
		    	 InputStreamReader read = new InputStreamReader(new FileInputStream(file),"UTF-8");
		    	 //BufferedReader类包装一下，方便读取一行
		    	 BufferedReader in = new BufferedReader(read);
		    	 String line;
		    	 while ( (line = in.readLine()) != null) {
		    		 paramContString+=line;
		    	 }
		    	  read.close();
		      } 
		 } 
		 catch (Exception e){
			 JSONObject err = new JSONObject();
			 err.put("message", "读取失败");
			 return err.toString();
		 }
		// A missing file leaves the string empty, and fastjson returns null for empty text, which
		// the next check turns into an empty array.
		JSONArray jarr=JSONArray.parseArray(paramContString);
		if(jarr==null) {
			jarr=new JSONArray();
		}
		JSONObject json =new JSONObject();
		// total and rows give a table grid its row count and data, e.g. a file with two objects
		// yields total 2.
		json.put("total", jarr.size());
		json.put("rows", jarr);
		return json.toString();
	}

	@ResponseBody
	@RequestMapping("delcommequip")
	public String delcommequip(@RequestParam(value = "id",required = true) int id) {
		int ret = commSer.deleteByPrimaryKey(id);
		JSONObject json = new JSONObject();
		if(ret>0) {
			 // Deletion reports success with the same "保存成功" text that saving uses.
			 json.put("message", "保存成功");
		 }else {
			 json.put("message", "保存失败");
		 }
		
		return json.toString();
	}

	@ResponseBody
	@RequestMapping("setSysparamsinfo122")
	private synchronized String setSysparamsinfo1(@RequestParam(value = "equiptype",required = true) String equiptype,
			@RequestParam(value = "agreementtype",required = true) String agreementtype,HttpSession session){
		JSONObject jsret = new JSONObject();
	 
		String paramContString="";
		try {
			 File file=new File(url); //定义一个file对象
		     if (file.exists()){
		    	 InputStreamReader read = new InputStreamReader(new FileInputStream(file),"UTF-8");
		    	 //BufferedReader类包装一下，方便读取一行
		    	 BufferedReader in = new BufferedReader(read);
		    	 String line;
		    	 while ( (line = in.readLine()) != null) {
		    		 paramContString+=line;
		    	 }
		    	  read.close();
		     }
		     // After trimming, content of length 0 or 1 is treated as no array, so an empty file
		     // starts a new one; "[]" has length 2 and is parsed.
		     paramContString = StringUtils.trimWhitespace(paramContString);
		     JSONArray jarr = new JSONArray();
		     if(paramContString!=null&&paramContString.length()>1) {
		    	 jarr=JSONArray.parseArray(paramContString);
		     }
			 // Template of default settings for a new row; only ServerType and abouttype are
			 // replaced from the request.
			 String objstr = new StringBuilder("{\"ServerType\":\"\",\"abouttype\":\"\",\"enable\":true,\"CenterAddr\":\"5A\",\"TCPouttime\":100,\"ServerPort\":\"9999\",\"ImageInDataBase\":true,\r\n" ).
					 append("\"Imagespath\":\"C:\\\\Images\",\"ServerIP\":\"cloud.example\",\"ExitPassword\":\"EXIT_PASSWORD_PLACEHOLDER\",\"CompanyName\":\"general\",\r\n" ).
					 append("\"IsImageDirBeginTime\":false,\"AutoStartRecv\":true,\"SaveOrgData\":true,\"ImageAddsy\":false,\"LocalDbSaveDays\":30,\"SaveDebugInfo\"\r\n" ).
					 append(":true,\"UpdateSum\":1024,\"ConnectionYun\":true,\"IsImageDir\":true,\"SimpleName\":\"Example Org\",\"GprsTimeOutMinutes\":1000\r\n" ).
					 append(",\"Version\":\"1.0\",\"ViewOrgBytes\":true,\"ControlPort\":\"9527\",\"DownloadOuttimeH\":1440,\"IsPTSub\":true}").toString();
			   
			   JSONObject objadd = JSONObject.parseObject(objstr);
			   objadd.put("ServerType", equiptype);
			   objadd.put("abouttype", agreementtype);
			   // The new row is appended, so its index, used later by editSysparamsinfo, equals
			   // the array size before the append.
			   jarr.add(objadd);
			   String saveStr=jarr.toJSONString();
			   File writename = new File(url); 
			   // FileWriter truncates the file, so the rewritten array fully replaces the previous
			   // contents.
			   BufferedWriter out = new BufferedWriter(new FileWriter(writename));
		    	
		    	out.write(saveStr.toString());
				out.flush();
				out.close();
			} catch (Exception e) {
				jsret.put("message", "保存失败");
				return jsret.toString();
			}
			
			jsret.put("message", "保存成功");
		 
		return jsret.toString();
	}

	@ResponseBody
	@RequestMapping("editSysparamsinfo")
	private synchronized String editSysparamsinfo(@RequestParam(value = "equiptype",required = true) String equiptype,
			@RequestParam(value = "agreementtype",required = true) String agreementtype,
			@RequestParam(value = "rowindex",required = true) int rowindex){
		JSONObject jsret = new JSONObject();
	 
		String paramContString="";
		try {
			 File file=new File(url); //定义一个file对象
		     if (file.exists()){
		    	 InputStreamReader read = new InputStreamReader(new FileInputStream(file),"UTF-8");
		    	 //BufferedReader类包装一下，方便读取一行
		    	 BufferedReader in = new BufferedReader(read);
		    	 String line;
		    	 while ( (line = in.readLine()) != null) {
		    		 paramContString+=line;
		    	 }
		    	  read.close();
		     }
		     paramContString = StringUtils.trimWhitespace(paramContString);
		     JSONArray jarr = new JSONArray();
		     if(paramContString!=null&&paramContString.length()>1) {
		    	 jarr=JSONArray.parseArray(paramContString);
		    	 if(jarr!=null&&jarr.size()>0) {
		    		 // fluentPut returns the same object, so both fields are set on the chosen row
		    		 // in one chain.
		    		 jarr.getJSONObject(rowindex).fluentPut("ServerType", equiptype).put("abouttype", agreementtype);
		    	 }
		     }
		     
			  
			   // With no readable array, an empty array is written, so the file ends up holding
			   // "[]".
			   String saveStr=jarr.toJSONString();
			   File writename = new File(url); 
			   BufferedWriter out = new BufferedWriter(new FileWriter(writename));
		    	
		    	out.write(saveStr.toString());
				out.flush();
				out.close();
			} catch (Exception e) {
				jsret.put("message", "保存失败");
				return jsret.toString();
			}
			
			jsret.put("message", "保存成功");
		 
		return jsret.toString();
		
	}

	@ResponseBody
	@RequestMapping("getRunparamsetInfo")
	 public String getRunparamsetInfo() {
		// Reads the single run-parameter row and copies eight of its fields into response keys; no
		// row gives "{}".
		TBllSysparaset param = parSer.selectByPrimaryKey();
		JSONObject jso = new JSONObject();
		if(param!=null) {
			jso.put("Autorev", param.getAutorev());
			jso.put("Gprstime", param.getGprstime());
			jso.put("Id", param.getId());
			jso.put("Imgpath", param.getImgpath());
			jso.put("Localsavedays", param.getLocalsavedays());
			jso.put("RecordDebug", param.getRecordDebug());
			jso.put("savedata", param.getSavedata());
			jso.put("Showdata", param.getShowdata());
		}
		return jso.toJSONString();
	}
}
