package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.bo.RadarParamBO;
import com.misaza.gwmange.pojo.vo.WaterPumpDataVO;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public interface RemoteControlService {
    JSONObject getControlResult(HttpServletRequest request);

    /**
     * Takes no station argument.
     */
    HEROANJSONResult getRadarParam();

    HEROANJSONResult insertRadarParam(RadarParamBO radarParamBO);

    /**
     * 水泵实时数据
     * @param stationIds 测站id
     * @param orgTime 更新时间
     */
    WaterPumpDataVO waterPumpValue(String stationIds, Date orgTime);
    /**
     * 设置水泵运行状态
     * @param stationIds 测站 id
     * @param flag 0：停止；1：运行
     */
    int setWaterPump(String stationIds, String flag);
}
