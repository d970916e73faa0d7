/*
 * Serves real-time data for monitoring items by passing the request to BllElementService and
 * returning its JSON object as the body.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.BllElementService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BllElementController {
    
    @Autowired
    BllElementService bllElementService;
    
    /**
     * 监测项实时数据
     * @param request
     * @return
     */
    @RequestMapping("listBllElement")
    @ResponseBody
    public JSONObject listBllElementRealtimeData(HttpServletRequest request) {
        // The route is listBllElement, while the method and service call are named for real-time
        // data. The mapping gives no method, so any HTTP method is accepted.
        return bllElementService.listBllElementRealtimeData(request);
    }
}
