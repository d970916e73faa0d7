/*
 * Declares reading, inserting and updating a BllRegister record with ResultVO answers, plus
 * request-driven company logo and icon upload calls.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.BllRegister;
import com.misaza.gwmange.vo.ResultVO;

import javax.servlet.http.HttpServletRequest;

public interface ServiceTimingService {
    ResultVO get();
    ResultVO insert(BllRegister register);
    ResultVO update(BllRegister register);
    void updateCompanylogo(HttpServletRequest request);

    JSONObject fileUploadIcon(HttpServletRequest request);
}
