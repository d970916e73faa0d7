/*
 * Declares video operations: listing, adding, updating and removing video and Ys7 account records,
 * fetching play addresses and tokens, and pan-tilt control. Most methods read their inputs from
 * the servlet request and return a JSONObject; a few take an RTU id, a uuid or a numeric id
 * directly.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.util.HEROANJSONResult;

import javax.servlet.http.HttpServletRequest;

public interface VideoService {
    JSONObject listAllVideo(HttpServletRequest request);

	JSONObject listAllYs7Bypage(HttpServletRequest request);

	JSONObject listAllYs7(HttpServletRequest request);


	JSONObject getYs7Byid(HttpServletRequest request);

	JSONObject getRtuVideoToken(HttpServletRequest request);

	JSONObject getRtuVideoTokenById(HttpServletRequest request);

	/**
	 * Remove, update and add each exist twice, once for Ys7 records and once for general video
	 * records.
	 */
	JSONObject removeYs7(HttpServletRequest request);

	 JSONObject removeVideo(HttpServletRequest request);

	JSONObject updateYs7(HttpServletRequest request);

	JSONObject updateVideo(HttpServletRequest request);

	JSONObject addYs7(HttpServletRequest request);

	JSONObject addVideo(HttpServletRequest request);

	JSONObject getVideoRelationRtuByVideoId(HttpServletRequest request);

	/**
	 * 大华视频列表
	 *
	 * @param request
	 * @return
	 */
	JSONObject listVideoByDahua(HttpServletRequest request);

	/**
	 * 获取大华设备列表
	 *
	 * @param request
	 * @return
	 */
	JSONObject deviceList(HttpServletRequest request);

	/**
	 * 获取大华视频播放地址
	 *
	 * @param monitorUuid
	 * @return
	 */
	JSONObject getVideoUrlByDAHUA(String monitorUuid);

	/**
	 * 开始大华云台方向调节
	 *
	 * @param request
	 * @return
	 */
	JSONObject startDirectionVideo(HttpServletRequest request);

	/**
	 * 取得app端视频列表
	 *
	 * @param request; 注意：只能获取sip类型的设备，其它视频暂时不支持
	 * @return
	 */
	JSONObject listVideoByYs7(HttpServletRequest request);

	/**
	 * 停止运动云台
	 *
	 * @param request ;注意只能sip类型的设备
	 * @return
	 */
	JSONObject lappDevicePtzStop(HttpServletRequest request);

	/**
	 * 根据id获取视频账号信息,过程封装完毕
	 *
	 * @param id
	 * @return
	 */
	HEROANJSONResult getVideoAccountByid(Integer id);

	/**
	 * getVideoBYRtu, getPalyByRtuId and getVideoByRtuId all take a bare RTU id string instead of
	 * the request.
	 */
	JSONObject getVideoBYRtu(String rtuId);

	/**
	 * 获取站视频
	 *
	 * @param request
	 * @return
	 */
	JSONObject getYsByStationId(HttpServletRequest request);

	JSONObject getPalyByRtuId(String rtuId);

	JSONObject getVideoByRtuId(String rtuId);
}
