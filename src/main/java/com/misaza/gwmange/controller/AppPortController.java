/*
 * Serves the mobile app's HTTP endpoints as a thin routing layer. Each handler passes the request,
 * or one named parameter, to one injected service and returns that service's JSON object, JSON
 * array or list unchanged as the response body. The controller keeps no state of its own beyond
 * the service beans and adds no checks, so parameter reading, validation and data changes all
 * happen inside the services. Most mappings accept only GET, including ones that change data such
 * as password, camera switch, valve registration and gate control. addProductAjax is the one POST
 * mapping, and listRtuDetection and selectProjectInfoAuthority accept any method.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.BllElementService;
import com.misaza.gwmange.service.BllImgService;
import com.misaza.gwmange.service.GateService;
import com.misaza.gwmange.service.JbWarnService;
import com.misaza.gwmange.service.ProjectInfoService;
import com.misaza.gwmange.service.RtuInfoService;
import com.misaza.gwmange.service.StAlarmQueryService;
import com.misaza.gwmange.service.TvSiteInfoService;
import com.misaza.gwmange.service.TvValveInfoService;
import com.misaza.gwmange.service.UserService;
import com.misaza.gwmange.service.VideoService;
import com.misaza.gwmange.service.YwService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用于app接口
 *
 */
@Controller
public class AppPortController {

    @Autowired
    UserService userService;
    @Autowired
	private GateService gateService;
    @Autowired
    RtuInfoService rtuInfoService;
    @Autowired
    ProjectInfoService projectInfoService;
    @Autowired
    BllElementService bllElementService;
    @Autowired
    TvValveInfoService tvValveInfoService;
    @Autowired
    TvSiteInfoService tvSiteInfoService;
    @Autowired
    JbWarnService jbWarnService;
    @Autowired
	private StAlarmQueryService stAlarmQueryService;
    @Autowired
	VideoService videoservice;
    @Autowired
    BllImgService bllImgService;
    @Autowired
    YwService ywService;
    /**
	 * APP修改密码
	 * 
	 * @return
	 */
	@RequestMapping(value = "changePasswordAPP", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject changePasswordAPP(HttpServletRequest req) {
		// The whole request is handed over, so which parameters are read and how the password
		// change is checked is decided by UserService.
		return userService.changePasswordAPP(req);
	}

    /**
	 * 获取RTU列表
	 * 
	 * @return
	 */
	@RequestMapping(value = "GetRtuList", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject GetRtuList(HttpServletRequest request) {
		// Whatever JSON the RTU service builds from the request is returned as is; no paging or
		// filtering happens in this handler.
		return rtuInfoService.GetRtuList(request);
	}

    /**
	 * 小程序已连接扬尘站数
	 */
    @RequestMapping(value = "selectRtuInfoByStationType", method = RequestMethod.GET)
	@ResponseBody
	public List<Object> selectRtuInfoByStationType() {
		// The station type is fixed at "12", and the method takes no parameters, so this endpoint
		// cannot be asked for any other station type.
		List<Object> bllNewst = rtuInfoService.selectRtuInfoByStationType("12");
		return bllNewst;
	}

	/**
	 * 获取摄像头开关
	 * 
	 * @return
	 */
	@RequestMapping(value = "getOnOff", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject getOnOff(HttpServletRequest request) {
		// Reading and setting the camera switch both go through RtuInfoService with the raw
		// request.
		return rtuInfoService.getOnOff(request);
	}
    /**
	 * 设置摄像头开关
	 * 
	 * @return
	 */
	@RequestMapping(value = "setOnOff", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject setOnOff(HttpServletRequest request) {
		// The write itself is done inside RtuInfoService; this handler adds nothing before
		// delegating.
		return rtuInfoService.setOnOff(request);
	}

    /*
	 * APP首页Rtu在线状态
	 */ 
	@RequestMapping(value = "getRtuCount", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject getRtuCount(HttpServletRequest req) {
		// The route and the service method have different names: getRtuCount is answered by
		// rtuState.
		return rtuInfoService.rtuState(req);
	}

	/**
	 * 获取指定工况下的重点扬尘管理站信息
	 * 
	 * @return
	 */
	@RequestMapping("/listRtuDetection")
	@ResponseBody
	public JSONObject listRtuDetection(HttpServletRequest request) {
		// The mapping gives no method, so every HTTP method reaches this handler.
		return rtuInfoService.listRtuDetection(request);
	}

    /**
	 * 获取项目派遣权限
	 * 
	 * @return
	 */
	@RequestMapping("/selectProjectInfoAuthority")
	@ResponseBody
	public JSONObject selectProjectInfoAuthority(HttpServletRequest request) {
		// Like listRtuDetection, this mapping has no method restriction.
		return projectInfoService.selectProjectInfoAuthority(request);
	}

    /**
	 * 获取水位数据
	 * 
	 * @return
	 */
	@RequestMapping(value = "GetWater", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject GetWater(HttpServletRequest request) {
		// Water level and flow data both come from BllElementService, the same service behind
		// listBllElement in BllElementController.
		return bllElementService.GetWater(request);
	}

		/**
	 * 获取监测点流量图
	 * 
	 * @return
	 */
	@RequestMapping(value = "GetFlow", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject GetFlow(HttpServletRequest request) {
		// The request goes to the service unchanged, with no check of the monitoring point in this
		// handler.
		return bllElementService.GetFlow(request);
	}

	/**
	 * 阀门注册&取消
	 * 
	 * @return
	 */
	@RequestMapping(value = "valveRegister", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject valveRegister(HttpServletRequest request) {
		// The controller does not tell registering and cancelling apart; the service decides from
		// the request.
		return tvValveInfoService.valveRegister(request);
	}

	/**
	 * APP根据阀门ID获取阀门信息
	 */
	@RequestMapping(value = "selectTvValveInfoByValveId", method = RequestMethod.GET)
	@ResponseBody
	public List<Object> selectTvValveInfoByValveId(HttpServletRequest request) {
		// getParameter returns null when valveId is absent, and that null is passed to the service
		// without a check.
		String valveId=request.getParameter("valveId");
		List<Object> bllNewst = tvValveInfoService.selectTvValveInfoByValveId(valveId);
		return bllNewst;
	}

	/**
	 * app阀门故障测试
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "valveTest", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject valveTest(HttpServletRequest request) {
		// The fault test is started by TvValveInfoService from the request; its result JSON is
		// returned unchanged.
		return tvValveInfoService.valveTest(request);
	}
    
    /**
     * APP获取站管理信息
     */
	@RequestMapping(value = "selectTvSiteInfo", method = RequestMethod.GET)
	@ResponseBody
	public List<Object> selectTvSiteInfo(HttpServletRequest request) {
		// Unlike the lookups below, the whole request goes to the service rather than a single
		// parameter.
		List<Object> bllNewst = tvSiteInfoService.selectTvSiteInfo(request);
		return bllNewst;
	}

    /**
	 * APP根据站点ID获取阀门信息
	 */
	@RequestMapping(value = "selectTvValveInfoByStationId", method = RequestMethod.GET)
	@ResponseBody
	public List<Object> selectTvValveInfoByStationId(HttpServletRequest request) {
		// The variable is named valveId but holds the stationId parameter, which the site service
		// uses to find that station's valves.
		String valveId=request.getParameter("stationId");
		List<Object> bllNewst = tvSiteInfoService.selectTvValveInfoByStationId(valveId);
		return bllNewst;
	}

    /**
	 * 获取告警阀值
	 * 
	 * @return
	 */
	@RequestMapping(value = "warnThreshold", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject warnThreshold(HttpServletRequest request) {
		// Thresholds, data, flow and warning lists in the next four handlers all come from
		// JbWarnService.
		return jbWarnService.warnThreshold(request);
	}

    /**
     * 获取数据
     * @param request
     * @return
     */

	@RequestMapping(value = "GetDataList", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject GetDataList(HttpServletRequest request) {
		return jbWarnService.GetDataList(request);
	}

    /**
     * 获取流量数据
     * @param request
     * @return
     */
	@RequestMapping(value = "GetFlowList", method = RequestMethod.GET)	
	@ResponseBody
	public JSONObject GetFlowList(HttpServletRequest request) {
		return jbWarnService.GetFlowList(request);
	}
    /**
	 * 获取故障反馈数据
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "GetWarnList", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject GetWarnList(HttpServletRequest request) {
		return jbWarnService.GetWarnList(request);
	}
	
	/**
	 * app报警查询表格参数获取
	 * @param req
	 * @return
	 */
	@RequestMapping(value = "alarmInquireTable", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject alarmInquireTable(HttpServletRequest req) {
		// The three alarm handlers below hand the request to StAlarmQueryService, including
		// ifProcessAlarm, which changes alarm handling state.
		return stAlarmQueryService.alarmInquireTable(req);
	}
    /**
	 * app报警查询
	 * @param req
	 * @return
	 */
	@RequestMapping(value = "alarmInquireNum", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject alarmInquireNum(HttpServletRequest req) {
		return stAlarmQueryService.alarmInquireNum(req);
	}

    /**
	 * 预警信息处理
	 * 
	 * @return
	 */
	@RequestMapping(value = "ifProcessAlarm", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject ifProcessAlarm(HttpServletRequest req) {
		return stAlarmQueryService.ifProcessAlarm(req);
	}

    /**
	 * 保存控制信息
	 * 
	 * @return
	 */
	@RequestMapping(value = "saveGateControlInfo", method = RequestMethod.GET)
	@ResponseBody
	private JSONObject saveGateControlInfo(HttpServletRequest request) {
		// The four gate control handlers that follow are declared private but still carry
		// mappings; each passes the request to GateService, which carries out the control action.
		return gateService.saveGateControlInfo(request);
	}
    /**
	 * 一键调节
	 * 
	 * @return
	 */
	@RequestMapping(value = "openGateMax", method = RequestMethod.GET)
	@ResponseBody
	private JSONObject openGateMax(HttpServletRequest request) {
		return gateService.openGateMax(request);
	}
    /**
	 * 设备急停
	 * 
	 * @return
	 */
	@RequestMapping(value = "urgentStopGate", method = RequestMethod.GET)
	@ResponseBody
	private JSONObject urgentStopGate(HttpServletRequest request) {
		return gateService.urgentStopGate(request);
	}
    /**
	 * app关闭闸门
	 * 
	 * @return
	 */
	@RequestMapping(value = "resetGate", method = RequestMethod.GET)
	@ResponseBody
	private JSONObject resetGate(HttpServletRequest request) {
		return gateService.resetGate(request);
	}

    /**
	 * App各闸门运行状态
	 * 
	 * @return
	 */
	@RequestMapping(value = "getGateOperationState", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject getGateOperationState(HttpServletRequest request) {
		// Returns the per-gate running state built by GateService from the request.
		return gateService.getGateOperationState(request);
	}

	/**
	 * 二次控制指定RTU信息
	 * 
	 * @return
	 */
	@RequestMapping(value = "getGateDeteils", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject getGateDeteils(HttpServletRequest request) {
		return gateService.getGateDeteils(request);
	}

	/**
	 * 二次控制获取rtu历史图像
	 * 
	 * @return
	 */
	@RequestMapping(value = "getRTUImage", method = RequestMethod.GET)
	@ResponseBody
	private JSONObject getRTUImage(HttpServletRequest request) {
		// Historical RTU images are fetched by GateService; this handler is private like the gate
		// control ones above.
		return gateService.getRTUImage(request);
	}

	/**
	 * 获取视频流
	 * 
	 *  @param rtuId
	 * @return
	 */
	@RequestMapping(value = "getPalyByRtuId", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject getPalyByRtuId(@RequestParam("rtuID") String rtuId) {
		// The query parameter is rtuID with that exact case. @RequestParam is required by default,
		// so a request without it is rejected by Spring before the service runs.
		return videoservice.getVideoBYRtu(rtuId);
	}

	/**
	 * 根据RTU获取视频信息
	 * 
	 *  @param rtuId
	 * @return
	 */
	@RequestMapping(value = "getVideoByRtuId", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject getVideoByRtuId(@RequestParam("rtuID") String rtuId) {
		// Takes the same rtuID parameter as the handler above but calls a different service
		// method, getVideoByRtuId instead of getVideoBYRtu.
		return videoservice.getVideoByRtuId(rtuId);
	}

	/**
	 * 工况识别历史
	 */
	@RequestMapping(value="listImgRevision",method = RequestMethod.GET)
	@ResponseBody
	public JSONObject listImgRevision(HttpServletRequest req){
		// listImgRevision and listImgRevisionOrder both go to BllImgService with the raw request.
		return bllImgService.listImgRevision(req);
	}

	/**
	 * 工况识别历史APP
	 */
	@RequestMapping(value="listImgRevisionOrder",method = RequestMethod.GET)
	@ResponseBody
	public JSONObject listImgRevisionOrder(HttpServletRequest req){
		return bllImgService.listImgRevisionOrder(req);
	}

	/**
     * 物联网模块接口
     */
	@RequestMapping(value = "addProductAjax", method = RequestMethod.POST)
	@ResponseBody
	public JSONObject addProductAjax(HttpServletRequest req) {
		// Read from the request body or query by YwService.
		return ywService.addProductAjax(req);
	}

	@RequestMapping(value = "/loginAjax", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject loginAjax(HttpServletRequest request, HttpServletResponse response) {
		// Only the request is passed to YwService; the login result JSON is returned as is.
		return ywService.loginAjax(request);
	}
	/**
	 * 物联网模块APP接口
	 */
	@RequestMapping(value = "operationalAjax", method = RequestMethod.GET)
	@ResponseBody
	public JSONArray operationalAjax(HttpServletRequest request, HttpServletResponse response) {
		// Returns a JSON array, so the client receives a bare list at the top level rather than an
		// object.
		return ywService.operationalAjax(request);
	}

    /**
     * 物联网
     */
	@RequestMapping(value = "singleOrdersAjax", method = RequestMethod.GET)
	@ResponseBody
	public JSONObject singleOrdersAjax(HttpServletRequest request, HttpServletResponse response) {
		// Like the other IoT handlers, the response is built entirely by YwService.
		return ywService.singleOrdersAjax(request);
	}

}
