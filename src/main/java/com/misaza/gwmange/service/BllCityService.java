/*
 * Declares city queries that read their filters from the HTTP request and return JSON objects.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface BllCityService {
    JSONObject listCityByProvince(HttpServletRequest request);
    JSONObject selectCityAll(HttpServletRequest request);
}
