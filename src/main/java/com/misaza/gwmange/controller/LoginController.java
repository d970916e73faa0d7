/*
 * Handles login pages and session state. login and loginSuccess pick a view name, loginTesting and
 * getCompanyLogo delegate to LoginService, and getSockettype reports Listener.state. exitUser
 * clears the session attributes of a logged-in user. The LOGIN_USER attribute decides whether the
 * login page is skipped, so exitUser must remove it for logout to take effect.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.service.LoginService;
import com.misaza.gwmange.util.HEROANJSONResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 功能描述：登录控制器
 */
@Controller
public class LoginController {

    @Autowired
    private LoginService loginService;

    @RequestMapping("login")
    public String login(HttpServletRequest req) {
        //判定session是否存在，存在直接进入主页面
        HttpSession session = req.getSession();
        // getSession() creates a session when none exists, so even a first visit gets one; a
        // non-null LOGIN_USER sends the user straight to the index view.
        if (session.getAttribute("LOGIN_USER") != null) {
            return "index";
        }
        return "login";
    }

    @RequestMapping("loginSuccess")
    public String loginSuccess(HttpServletRequest req) {
        return "index";
    }

    /**
     * 登录验证
     **/
    @RequestMapping("loginTesting")
    @ResponseBody
    public JSONObject loginTesting(HttpServletRequest request) {
        return loginService.loginTesting(request);
    }

    /**
     * 获取socket状态
     */
    @RequestMapping("getSockettype")
    @ResponseBody
    public JSONObject getSockettype(HttpServletRequest req) {
        JSONObject object = new JSONObject();

        // Code 10000 marks the response, and data carries the raw Listener.state value, the same
        // static field that the backfill check requires to be 0.
        object.put("code", 10000);
        object.put("data", Listener.state);

        return object;
    }

    /**
     * 清除session,退出登录
     */
    @RequestMapping("exitUser")
    public String exitUser(HttpServletRequest req) {
        HttpSession session = req.getSession();
        // Attributes are removed one at a time rather than by invalidating the session, so any
        // other session attribute survives logout.
        session.removeAttribute("LOGIN_USER");
        session.removeAttribute("companyid");
        session.removeAttribute("account");
        session.removeAttribute("role");
        session.removeAttribute("rightId");
        session.removeAttribute("IS_SYSTEM");
        return "login";
    }

    /**
     * 获取公司logo相关图片
     */
    @RequestMapping("getCompanyLogo")
    @ResponseBody
    public HEROANJSONResult getCompanyLogo(HttpServletRequest request) {
        return loginService.getCompanyLogo(request);
    }
}
