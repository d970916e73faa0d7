/*
 * A single endpoint, GetDataListWeb, that hands the request to JbWarnService and returns its
 * JSONObject; all parameter handling happens in the service.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.JbWarnService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class JbWarnController {
    @Autowired
    JbWarnService jbWarnService;
    @RequestMapping("GetDataListWeb")
    @ResponseBody
    public JSONObject GetDataListWeb(HttpServletRequest request) {
        return jbWarnService.GetDataListWeb(request);
    }
}
