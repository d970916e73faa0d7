/*
 * Exposes one GET endpoint, app/getRtuGateInfo, that hands the whole servlet request to
 * RtuInfoService and returns its JSON result unchanged.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.RtuInfoService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("app")
public class AppController {

    @Autowired
    RtuInfoService rtuInfoService;

    @RequestMapping(value = "getRtuGateInfo", method = RequestMethod.GET)
    @ResponseBody
    public JSONObject getRtuGateInfo(HttpServletRequest request){
        // Request parameters are read inside the service, since the raw request is passed through
        // as is.
        return rtuInfoService.getRtuGateInfo(request);
    }
}
