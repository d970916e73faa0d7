/*
 * Declares image queries that take their parameters from the HTTP request and answer with JSON
 * objects.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface BllImgService {
    JSONObject originalImg(HttpServletRequest request);
    JSONObject listImgRevision(HttpServletRequest request);
    JSONObject listImgRevisionOrder(HttpServletRequest request);
}
