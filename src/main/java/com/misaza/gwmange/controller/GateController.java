/*
 * Two gate valve query endpoints that forward to GateService: one passes the whole request, the
 * other only the stationId parameter.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.GateService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class GateController {

    @Autowired
    private GateService gateService;

    @RequestMapping("/listGateRealTimeRevision")
    @ResponseBody
    public JSONObject listGateRealTimeRevision(HttpServletRequest request) {
        return gateService.listGateRealTimeRevision(request);
    }

    /**
     * 公用查询闸阀数据
     *
     * @param stationId 站点id
     */
    @PostMapping("selectGateList")
    @ResponseBody
    public JSONObject selectGateList(@RequestParam String stationId) {
        // stationId is a required parameter and the mapping accepts only POST, so a call without
        // stationId is rejected by Spring before GateService runs.
        return gateService.selectGateList(stationId);
    }
}
