/*
 * Maps request paths to view names for a Spring MVC web console. Most handlers only return a
 * template name, so the page renders with no model data. The others first fetch lists and JSON
 * objects from the injected services. They put those values into the Model under fixed attribute
 * names, which the returned template reads when it renders. Many of these handlers pass the whole
 * HttpServletRequest to the service calls instead of pulling parameters out here. Apart from the
 * session write in stationhistorydataAPP, the handlers keep no state of their own between
 * requests.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.BllCompanyInfoService;
import com.misaza.gwmange.service.DictElementService;
import com.misaza.gwmange.service.DictMsgtypeService;
import com.misaza.gwmange.service.DictOpertypeService;
import com.misaza.gwmange.service.DictStationtypeService;
import com.misaza.gwmange.service.ParaCommequipService;
import com.misaza.gwmange.service.ParaDatabaseService;
import com.misaza.gwmange.service.ProjectInfoService;
import com.misaza.gwmange.service.RtuInfoService;
import com.misaza.gwmange.service.UserService;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class PageController{

	//声明全局业务层接口
	@Autowired  DictMsgtypeService dictMsgtypeService;
	@Autowired DictElementService dictElementService;
	@Autowired ParaDatabaseService paraDatabaseService;
	@Autowired ParaCommequipService paraCommequipService;
	@Autowired DictStationtypeService dictStationtypeService;
	@Autowired RtuInfoService rtuInfoService;
	@Autowired BllCompanyInfoService companyInfoService;
	@Autowired Properties properties;
	@Autowired UserService userService;
	@Autowired DictOpertypeService opertypeservice;
	@Autowired ProjectInfoService projectInfoService;

	@RequestMapping("people")
	public String people(){
		// The returned string is a view name, not a path to a file; the configured view resolver
		// turns it into a template, and names such as video/videoTest point into a subdirectory of
		// that template location.
		return "people";
	}
	@RequestMapping("company")
	public String company(){
		return "company";
	}
	@RequestMapping("videoTest")
	public String videoTest(){
		return "video/videoTest";
	}
	@RequestMapping("videoTestAll")
	public String videoTestAll(){
		return "video/videoTestAll";
	}
	@RequestMapping("project")
	public String project(){
		return "project";
	}
	/**
	 * Served at login1 even though the method shares its name with the Model-taking datacompletion
	 * overload below; Java tells the two apart by their parameters and Spring by their mappings.
	 */
	@RequestMapping("login1")
	public String datacompletion(){
		return "login1";
	}
	//index====================================
	@RequestMapping("index")
	public String index(){
		return "index";
	}
	@RequestMapping("videoBM")
	public String videoBM(){
		return "videoBM";
	}
	@RequestMapping("videoDH")
	public String videoDH(){
		return "videoDH";
	}
	@RequestMapping("videoHK")
	public String videoHK(){
		return "videoHK";
	}

	@RequestMapping("sqlScript")
	public String sqlScript(){
		// The URL sqlScript and the view name sql-script differ, so renaming one does not rename
		// the other; goWaterLevelHistogram and sunvideoManage below work the same way.
		return "sql-script";
	}

	@RequestMapping("ys7hls")
	public String ys7hls(){
		return "video/ys7hls";
	}

	@RequestMapping("goWaterLevelHistogram")
	public String waterLevelHistogram(){
		return "waterLevelHistogram";
	}
	//rtu数据导入 ---rtudataimport.html
	@RequestMapping("rtudataimport")
	public String rtudataimport(){
		return "rtudataimport";
	}
	//实时数据 ---realtimedata.html
	@RequestMapping("realtimedata")
	public String realtimedata(){
		return "realtimedata";
	}
	//视频men ---videoList.html
	@RequestMapping("videoList")
	public String videoList(){
		return "video/videoList";
	}
	//子局状态 ---stationstatus.html
	@RequestMapping("stationstatus")
	public String stationstatus(){
		return "stationstatus";
	}
	//视频men ---videoManage.html
	@RequestMapping("videoManage")
	public String videoManage(){
		return "video/videoManage";
	}
	//视频men ---sunvideoManage.html
	@RequestMapping("sunvideoManage")
	public String sunvideoManage(){
		return "video/sun-video-manage";
	}

	//gateControl.html
	@RequestMapping("gateControl")
	public String gateControl(){
		return "gateControl";
	}

	//gateOperating.html
	@RequestMapping("gateOperating")
	public String gateOperating(){
		return "gateOperating";
	}

	//查找摄像头camera ---cameraManage.html
	@RequestMapping("cameraManage")
	public String cameraManage(){
		return "video/cameraManage";
	}
	//customerRegister.html
	@RequestMapping("customerRegister")
	public String customerRegister(){
		return "customerRegister";
	}
	//runningInformation.html
	@RequestMapping("runningInformation")
	public String runningInformation(){
		return "runningInformation";
	}
	//角色管理 ---role.html
	@RequestMapping("role")
	public String role(){
		return "role";
	}
	//数据补录 ---datacompletion.html
	@RequestMapping("datacompletion")
	public String datacompletion(Model model){	
		// Model attributes are looked up by name in the template, so the key listdatabase must
		// match what the datacompletion page expects.
		List<Object> listdatabase = paraDatabaseService.listdatabase();
		model.addAttribute("listdatabase", listdatabase);
		return "datacompletion";
	}


	//数据映射 --- datamap.html
	@RequestMapping("datamap")
	public String datamap(Model model){
		// Three independent lookups feed the mapping page: message types, elements and databases,
		// each stored under its own attribute name.
		List<Object> listMsgtype = dictMsgtypeService.listMsgtype();
		List<Object> listElement = dictElementService.listElement();
		List<Object> listdatabase = paraDatabaseService.listdatabase();
		
		model.addAttribute("listMsgtype", listMsgtype);
		model.addAttribute("listElement", listElement);
		model.addAttribute("listdatabase", listdatabase);
		return "datamap";
	}
	//数据查询 --- dataquery.html
	@RequestMapping("dataquery")
	public String dataquery(Model model,HttpServletRequest request){
		List<Object> jArray = dictElementService.listElement();
		// The element list goes out under the key paremeters, exactly as spelled, and the
		// ListNewst result under rtus; the template must use these keys.
		JSONObject job = rtuInfoService.ListNewst(request);
		model.addAttribute("paremeters", jArray);
		model.addAttribute("rtus", job);
		return "dataquery";
	}
	//固件升级 --- firmwareUpdate.html
	@RequestMapping("firmwareUpdate")
	public String firmwareUpdate(Model model,HttpServletRequest request){
		// firmwareUpdate, parameter, parameterElement and parameterNew all take this shape: the
		// ListNewst result for the current request goes into the model as da, and nothing else is
		// added.
		JSONObject job = rtuInfoService.ListNewst(request);
		model.addAttribute("da", job);
		return "firmwareUpdate";
	}
	//参数 --- parameter.html
	@RequestMapping("parameter")
	public String parameter(Model model,HttpServletRequest request){
		JSONObject job = rtuInfoService.ListNewst(request);
		model.addAttribute("da", job);
		return "parameter";
	}
	//参数设置 --- parameterSettings.html
	@RequestMapping("parameterSettings")
	public String parameterSettings(Model model){
		// Unlike the station pages, this lookup takes no request argument, and its result is
		// stored as listParaCommequip rather than da.
		JSONObject job = paraCommequipService.listParaCommequip();
		model.addAttribute("listParaCommequip", job);
		return "parameterSettings";
	}
	//远程控制 --- remoteControl.html
	@RequestMapping("remoteControl")
	public String remoteControl(Model model,HttpServletRequest request){
		JSONObject job = rtuInfoService.ListNewst(request);
		// Sits beside the usual da object: the list from listAllOperType is exposed as opertypes.
		JSONArray ja = opertypeservice.listAllOperType();
		model.addAttribute("da", job);
		model.addAttribute("opertypes",ja);
		return "remoteControl";
	}
	//站点历史数据 --- stationhistorydata
	@RequestMapping("stationhistorydata")
	public String stationhistorydata(Model model,HttpServletRequest request){
		// 基站
		JSONObject job = rtuInfoService.ListNewst(request);
		List<Object> listElement = dictElementService.listElement();
		List<Object> msgTypes = dictMsgtypeService.listMsgtype();
		model.addAttribute("da", job);
		model.addAttribute("msgTypes",msgTypes);
		model.addAttribute("elements",listElement);
		return "stationhistorydata";
	}
	//站点历史数据 --- 手机APP预览 stationhistorydataAPP
	@RequestMapping("stationhistorydataAPP")
	public String stationhistorydataAPP(Model model,HttpServletRequest request){
		// getSession() creates a session if none exists. The attribute is written before
		// ListNewst(request) runs, so anything that reads this request's session during that call
		// sees the new value. If username is absent, getParameter returns null, and under the
		// Servlet API setAttribute with a null value removes LOGIN_USER.
		HttpSession session = request.getSession();
		String code =request.getParameter("username");
		session.setAttribute("LOGIN_USER", code);
		// 基站
		JSONObject job = rtuInfoService.ListNewst(request);
		List<Object> listElement = dictElementService.listElement();
		List<Object> msgTypes = dictMsgtypeService.listMsgtype();
		model.addAttribute("da", job);
		model.addAttribute("msgTypes",msgTypes);
		model.addAttribute("elements",listElement);
		// Renders the same stationhistorydata template with the same three attributes as the
		// handler above; the only difference is the session write at the start.
		return "stationhistorydata";
	}
	//测站管理
	@RequestMapping("stationManagement")
	public String stationManagement(Model model,HttpServletRequest request){
		// Builds five model attributes. Compared with valveSiteManagement, it adds company names,
		// project info and the da object.
		List<Object> Stationtype = dictStationtypeService.Stationtype(request);
		List<Object> listElement = dictElementService.listElement();
		model.addAttribute("Stationtype", Stationtype);
		model.addAttribute("listElement",listElement);
		
		List<Object> selectCompanyName = companyInfoService.selectCompanyName(request);
		model.addAttribute("selectCompanyName", selectCompanyName);
		List<Object> listProjectInfo = projectInfoService.listProjectInfo(request);
		model.addAttribute("listProjectInfo", listProjectInfo);

		JSONObject job = rtuInfoService.ListNewst(request);
		model.addAttribute("da", job);
		return "stationManagement";
	}
	//阀控管理
	@RequestMapping("valveSiteManagement")
	public String valveSiteManagement(Model model,HttpServletRequest request){
		// A subset of stationManagement: it adds only station types and elements, with no company,
		// project or ListNewst data.
		List<Object> Stationtype = dictStationtypeService.Stationtype(request);
		List<Object> listElement = dictElementService.listElement();
		model.addAttribute("Stationtype", Stationtype);
		model.addAttribute("listElement",listElement);
		return "valveSiteManagement";
	}
	@RequestMapping("parameterElement")
	public String parameterElement(Model model,HttpServletRequest request){
		JSONObject job = rtuInfoService.ListNewst(request);
		model.addAttribute("da", job);
		return "parameterElement";
	}
	@RequestMapping("parameterNew")
	public String parameterNew(Model model,HttpServletRequest request){
		JSONObject job = rtuInfoService.ListNewst(request);
		model.addAttribute("da", job);
		return "parameterNew";
	}
	//虚拟流量
	@RequestMapping("virtualtraffic")
	public String virtualtraffic(Model model,@RequestParam(value="id",required=false) String id,HttpServletRequest request){
		// Calls listDictStationtype, not the Stationtype method that the management pages use, yet
		// stores the result under the same Stationtype key.
		List<Object> Stationtype = dictStationtypeService.listDictStationtype(request);//测站
		// id is optional and may be null here; it is passed unchanged to listBllNewstId and also
		// added back to the model as the id attribute.
		List<Object> listBllNewstId = rtuInfoService.listBllNewstId(id);//测站最新要素
		List<Object> listElement = dictElementService.listElement();//要素
		List<Object> selectCompanyName = companyInfoService.selectCompanyName(request);//单位分类
		List<Object> listProjectInfo = projectInfoService.listProjectInfo(request);//工程分类
		model.addAttribute("selectCompanyName", selectCompanyName);//单位分类
		model.addAttribute("listProjectInfo", listProjectInfo);//工程分类
		model.addAttribute("listElement",listElement);//要素
		model.addAttribute("Stationtype", Stationtype);//测站
		model.addAttribute("listBllNewstId",listBllNewstId);//多要素显示
		model.addAttribute("id",id);
		return "virtualtraffic";
	}
}
