/*
 * Stand-in for the Dahua/Lechange open-platform Java SDK class
 * com.dahua.openapi.business.impl.UserManagerImpl (no registry serves the SDK). Only the methods
 * the gateway calls. Each posts the method's parameters with appId, time, nonce and
 * sign = md5("time:T,nonce:N,appSecret:S") as a form to <dahua.url><method> (the setting dahua.url,
 * System property or platform.properties; here the video-cloud stand-in stubs/VideoCloud.java) and
 * returns the answer {result:{code,msg,data},id} with the fields of "result" also copied to the top
 * level, where the callers read json.code / json.data.
 */
package com.dahua.openapi.business.impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.setting.dialect.Props;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

public class UserManagerImpl {

    private static final Props PLATFORM = new Props("platform.properties");

    public JSONObject accessToken(String appId, String appSecret) {
        return call("accessToken", appId, appSecret);
    }

    public JSONObject deviceList(String appId, String appSecret, String token) {
        return call("deviceList", appId, appSecret, "token", token);
    }

    public JSONObject getKitToken(String appId, String appSecret, String token, String deviceId, String type) {
        return call("getKitToken", appId, appSecret, "token", token, "deviceId", deviceId, "channelId", "0", "type", type);
    }

    public JSONObject controlMovePTZ(String appId, String appSecret, String token, String deviceId, String operation) {
        return call("controlMovePTZ", appId, appSecret, "token", token, "deviceId", deviceId, "channelId", "0",
                "operation", operation, "duration", "1000");
    }

    public JSONObject getLiveStreamInfo(String appId, String appSecret, String token, String deviceId) {
        return call("getLiveStreamInfo", appId, appSecret, "token", token, "deviceId", deviceId, "channelId", "0");
    }

    public JSONObject bindDeviceLiveHttps(String appId, String appSecret, String token, String deviceId) {
        return call("bindDeviceLive", appId, appSecret, "token", token, "deviceId", deviceId, "channelId", "0", "streamId", "1");
    }

    private static JSONObject call(String method, String appId, String appSecret, String... params) {
        Map<String, Object> form = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            form.put(params[i], params[i + 1]);
        }
        long time = System.currentTimeMillis() / 1000;
        String nonce = IdUtil.simpleUUID();
        form.put("appId", appId);
        form.put("time", time);
        form.put("nonce", nonce);
        form.put("sign", DigestUtils.md5Hex("time:" + time + ",nonce:" + nonce + ",appSecret:" + appSecret));
        String base = System.getProperty("dahua.url", PLATFORM.getStr("dahua.url"));
        String body = HttpUtil.post(StrUtil.addSuffixIfNot(base, "/") + method, form);
        JSONObject answer = JSONObject.parseObject(body);
        answer.putAll(JSONObject.parseObject(body).getJSONObject("result"));
        return answer;
    }
}
