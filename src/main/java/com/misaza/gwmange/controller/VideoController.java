/*
 * Groups video endpoints under the video prefix: adding, editing, removing and looking up Ys7 and
 * video records, token and stream URL lookups, direction start and stop, and three page routes.
 * The JSON endpoints hand the raw request, or one bound parameter, to VideoService and return its
 * result unchanged. So most parameter names and checks live in the service.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.VideoService;
import com.misaza.gwmange.util.HEROANJSONResult;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("video")
public class VideoController {

	@Autowired
	VideoService videoservice;

	@RequestMapping("listYs7")
	@ResponseBody
	public JSONObject listYs7(HttpServletRequest req) {
		// The URL listYs7 is served by the service's listAllYs7Bypage, not by listAllYs7, which
		// backs the next endpoint.
		return videoservice.listAllYs7Bypage(req);
	}
	
	@RequestMapping("listAllYs7")
	@ResponseBody
	public JSONObject listAllYs7(HttpServletRequest req) {
		return videoservice.listAllYs7(req);
	}

	@RequestMapping("listvideo")
	@ResponseBody
	public JSONObject listvideo(HttpServletRequest req) {
		return videoservice.listAllVideo(req);
	}

	@RequestMapping("getYs7ById")
	@ResponseBody
	public JSONObject getYs7ById(HttpServletRequest req) {
		return videoservice.getYs7Byid(req);
	}

	/**
	 * 获取视频账户信息
	 */
	@RequestMapping("getVideoAccountByid")
	@ResponseBody
	public HEROANJSONResult getVideoAccountByid(@RequestParam("accountId") Integer accountId) {
		// A null accountId gets an error with an empty message and no service call. Because of
		// @RequestParam, Spring also rejects a request that lacks accountId or cannot convert it
		// before this method runs.
		if (accountId == null) {
			return HEROANJSONResult.errorMsg("");
		}
		return videoservice.getVideoAccountByid(accountId);
	}
	
	@RequestMapping("editYs7ById")
	@ResponseBody
	public JSONObject editYs7ById(HttpServletRequest req) {
		return videoservice.updateYs7(req);
	}

	@RequestMapping("removeYs7ById")
	@ResponseBody
	public JSONObject removeYs7ById(HttpServletRequest req) {
		return videoservice.removeYs7(req);
	}

	@RequestMapping("insertYs7")
	@ResponseBody
	public JSONObject insertYs7(HttpServletRequest req) {
		return videoservice.addYs7(req);
	}

	@RequestMapping("getYs7TokenByYs7Id")
	@ResponseBody
	public JSONObject getYs7TokenByYs7Id(HttpServletRequest req) {
		// The URL says Ys7, but the service method called is getRtuVideoTokenById.
		return videoservice.getRtuVideoTokenById(req);
	}

	@RequestMapping("insertVideo")
	@ResponseBody
	public JSONObject insertVideo(HttpServletRequest req) {
		return videoservice.addVideo(req);
	}
	
	@RequestMapping("getVideoRelationRtuByVideoId")
	@ResponseBody
	public JSONObject getVideoRelationRtuByVideoId(HttpServletRequest req) {
		return videoservice.getVideoRelationRtuByVideoId(req);
	}

	@RequestMapping("updateVideo")
	@ResponseBody
	public JSONObject updateVideo(HttpServletRequest req) {
		return videoservice.updateVideo(req);
	}

	@RequestMapping("removeVideo")
	@ResponseBody
	public JSONObject removeVideo(HttpServletRequest req) {
		return videoservice.removeVideo(req);
	}

	@RequestMapping("getVideoTokenByrtuid")
	@ResponseBody
	public JSONObject getVideoTokenByrtuid(HttpServletRequest req) {
		return videoservice.getRtuVideoToken(req);
	}

	@RequestMapping("listVideoByDaHua")
	@ResponseBody
	public JSONObject listVideoById(HttpServletRequest req) {
		return videoservice.listVideoByDahua(req);
	}

	/**
	 * The three view routes return template names for the view resolver, and none of them reads
	 * the request argument.
	 */
	@RequestMapping("videoView")
	public String videoView(HttpServletRequest req) {
		return "video/videoView";
	}

	@RequestMapping("videoViewHK")
	public String videoViewHK(HttpServletRequest req) {
		return "video/videoViewHK";
	}

	@RequestMapping("videoViewDH")
	public String videoViewDH(HttpServletRequest req) {
		return "video/videoViewDH";
	}


	@RequestMapping("listVideoListByDAHUA")
	@ResponseBody
	public JSONObject listVideoListByDAHUA(HttpServletRequest req) {
		return videoservice.deviceList(req);
	}

	@RequestMapping("DAHUAVideoUrl")
	@ResponseBody
	public JSONObject DAHUAVideoUrl(@RequestParam("id") String videoid) {

		// The request parameter id is bound to videoid and passed to getVideoUrlByDAHUA as a
		// string.
		return videoservice.getVideoUrlByDAHUA(videoid);
	}
	
	@RequestMapping("startDirectionVideo")
	@ResponseBody
	public JSONObject startDirectionVideo(HttpServletRequest req){
		return videoservice.startDirectionVideo(req);
	}
	
	@RequestMapping("lappDevicePtzStop")
	@ResponseBody
	public JSONObject lappDevicePtzStop(HttpServletRequest req){
		return videoservice.lappDevicePtzStop(req);
	}
	
	
	@RequestMapping("listVideoByYs7")
	@ResponseBody
	public JSONObject listVideoByYs7(HttpServletRequest req) {
		return videoservice.listVideoByYs7(req);
	}
	
	@RequestMapping("getYsByStationId")
	@ResponseBody
	public JSONObject getYsByStationId(HttpServletRequest req) {
		return videoservice.getYsByStationId(req);
	}
	
	/**
	 * The URL getPalyByStationId binds a parameter named rtuID, not a station id, and passes it to
	 * getPalyByRtuId.
	 */
	@RequestMapping("getPalyByStationId")
	@ResponseBody
	public JSONObject getPalyByRtuId(@RequestParam("rtuID") String rtuId) {
		return videoservice.getPalyByRtuId(rtuId);
	}
}
