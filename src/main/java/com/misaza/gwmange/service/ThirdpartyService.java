package com.misaza.gwmange.service;

import com.misaza.gwmange.util.ThirdPartyJSONResult;

import javax.servlet.http.HttpServletRequest;

/**
 * Each method answers with a ThirdPartyJSONResult. login and the three gate queries take their
 * inputs as explicit strings, with time and rainDuration left unparsed here. The list queries read
 * their parameters straight from the HttpServletRequest.
 */
public interface ThirdpartyService {

    /**
     * 登录
     * @param appKey
     * @param token
     * @param timestamp
     * @return
     */
    public ThirdPartyJSONResult login(String appKey, String token, String timestamp);

    /**
     * 水闸启闭列表
     * @param stationId
     * @param time
     * @param rainDuration
     * @return
     */
    public ThirdPartyJSONResult waterGateOpenPos(String stationId, String time, String rainDuration);

    /**
     * 过闸流量
     * @param stationId
     * @param time
     * @param rainDuration
     * @return
     */
    public ThirdPartyJSONResult waterGateFlow(String stationId, String time, String rainDuration);

    /**
     * 过闸后水深
     * @param stationId
     * @param time
     * @param rainDuration
     * @return
     */
    public ThirdPartyJSONResult waterGateAfterDepth(String stationId, String time, String rainDuration);


    /**
     * 水闸RTU列表
     * @param request
     * @return
     */
    ThirdPartyJSONResult waterGateList(HttpServletRequest request);

    /**
     * 水闸实时监测数据列表
     * @param request
     * @return
     */
    ThirdPartyJSONResult waterGateLatestMonitorDataList(HttpServletRequest request);

    /**
     * 水闸实时工作状态列表
     * @param request
     * @return
     */
    ThirdPartyJSONResult waterGateLatestWorkInfoList(HttpServletRequest request);

    /**
     * 水闸预警列表
     * @param request
     * @return
     */
    ThirdPartyJSONResult waterGateAlertList(HttpServletRequest request);

    /**
     * 水闸开关闸记录数据
     * @param request
     * @return
     */
    ThirdPartyJSONResult waterGateHistoryRecordList(HttpServletRequest request);

    /**
     * 水闸远控浏览数据
     * @param request
     * @return
     */
    ThirdPartyJSONResult waterGateOperateRecordList(HttpServletRequest request);
}
