/*
 * Declares a login check that reads the HTTP request and answers as JSON, and a company logo
 * lookup wrapped in HEROANJSONResult.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.util.HEROANJSONResult;

import javax.servlet.http.HttpServletRequest;

public interface LoginService {
    JSONObject loginTesting(HttpServletRequest request);
    HEROANJSONResult getCompanyLogo(HttpServletRequest request);
}
