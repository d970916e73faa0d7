/*
 * Client for the BenMai video platform. Each public method names one action and its form fields,
 * and the private post builds the form, resolves the base URL and parses the JSON reply.
 * LoginAction keeps the returned session in instance fields only when status is "200", and
 * GetDevStreamUrl reuses those fields, so it needs a successful login on the same object first.
 * The other calls take the session as arguments. Exceptions from the request or from parsing come
 * back as a status "500" JSON object rather than being thrown.
 */
package com.misaza.benmai.openapi.business.impl;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.setting.dialect.Props;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/*
 * 奔迈视频平台接口: 每个动作以表单 POST 到 <benmai.url>/<动作名>, 应答为 JSON
 * (status "200" 成功, reason 说明; 登录后的应答带会话 state)
 * benmai.url: 系统属性, 否则取 platform.properties
 */
public class VedioBenMaiApiImpl {

    /**
     * The file is loaded once with the class. Its benmai.url is looked up on every post but used
     * only when the system property is absent.
     */
    private static final Props PLATFORM = new Props("platform.properties");

    /* 本对象最近一次登录的会话, GetDevStreamUrl 使用 */
    private String appKey;
    /**
     * These fields stay null until a LoginAction returns "200"; a failed login leaves any earlier
     * session in place.
     */
    private String accessToken;
    private String state;

    /*
     *   登录, 应答带 access_token 和 state
     * */
    public JSONObject LoginAction(String appKey, String secret) {
        JSONObject json = post("LoginAction", "appkey", appKey, "secret", secret);
        // Only a "200" reply replaces the stored session. A platform error, or the "500" built by
        // post, keeps the previous one.
        if ("200".equals(json.getString("status"))) {
            this.appKey = appKey;
            this.accessToken = json.getString("access_token");
            this.state = json.getString("state");
        }
        return json;
    }

    /*
     *   账号下的设备列表 device_info (hid, name, status)
     * */
    public JSONObject GetGroupDeviceAction(String appKey, String accessToken, String state) {
        // It uses the session passed in, not the stored one, so it also works with a session
        // obtained by another instance.
        return post("GetGroupDeviceAction", "appkey", appKey, "access_token", accessToken, "state", state);
    }

    /*
     *   云台控制, value 见 BenMaiContro
     * */
    public JSONObject ControlAction(String appKey, String accessToken, String state, String hid, String value) {
        // value goes to the platform unchanged as the control code.
        return post("ControlAction", "appkey", appKey, "access_token", accessToken, "state", state, "hid", hid, "value", value);
    }

    /*
     *   设备直播地址 hlsurl, rtmpurl (用最近一次登录的会话)
     * */
    public JSONObject GetDevStreamUrl(String hid) {
        // It sends the stored session, so without a successful LoginAction on this object the
        // appkey, access_token and state are null.
        return post("GetDevStreamUrl", "appkey", appKey, "access_token", accessToken, "state", state, "hid", hid);
    }

    /*
     *   退出登录, 结束 state 所指的会话
     * */
    public JSONObject loginoutAction(String appKey, String accessToken, String state) {
        // The stored fields are not cleared here, so a later GetDevStreamUrl still sends the
        // session this call ended.
        return post("loginoutAction", "appkey", appKey, "access_token", accessToken, "state", state);
    }

    /*
     *   发送动作; 平台无法访问时应答 status "500", reason 为原因
     * */
    private static JSONObject post(String action, String... params) {
        Map<String, Object> form = new HashMap<>();
        // params must alternate name and value. An odd count makes params[i + 1] throw
        // ArrayIndexOutOfBoundsException, which happens before the try block.
        for (int i = 0; i < params.length; i += 2) {
            form.put(params[i], params[i + 1]);
        }
        // A trailing slash is added only if it is missing. For example, a base of ".../api"
        // becomes ".../api/LoginAction", and ".../api/" gives the same result.
        String url = StrUtil.addSuffixIfNot(System.getProperty("benmai.url", PLATFORM.getStr("benmai.url")), "/") + action;
        try {
            // HttpUtil.post sends the map as a form body and returns the response text, which is
            // then parsed into a JSON object.
            return JSONObject.parseObject(HttpUtil.post(url, form));
        } catch (Exception e) {
            // A failure takes the same shape as a platform reply, so callers only need to check
            // status and reason.
            JSONObject json = new JSONObject();
            json.put("status", "500");
            json.put("reason", "奔迈平台访问失败: " + e.getMessage());
            return json;
        }
    }
}
