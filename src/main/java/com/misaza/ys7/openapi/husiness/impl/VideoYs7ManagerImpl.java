/*
 * Wraps the video platform's HTTP open API: most methods put their arguments into a form map, POST
 * it with Hutool HttpUtil to a base URL plus a fixed path, and parse the reply body with fastjson.
 * The base URL is looked up on every request through url(), and no state is kept beyond the static
 * properties. Device listing chains methods: lappDeviceList(token) asks lappCameraList for page 0
 * of size 10, then the two-argument overload keeps fetching the following pages and appending
 * their data. Only that listing path checks the reply code; the other methods return whatever the
 * platform sent.
 */
package com.misaza.ys7.openapi.husiness.impl;

import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;
import cn.hutool.setting.dialect.Props;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.util.Utility;
import com.misaza.ys7.openapi.husiness.VideoYs7Manager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;

/*海康萤石操作类*/
public class VideoYs7ManagerImpl implements VideoYs7Manager {

    /* 萤石开放平台地址: 系统属性 ys7.url, 否则取 platform.properties */
    private static final Props PLATFORM = new Props("platform.properties");

    /**
     * The system property is read on every call and takes precedence over platform.properties, so
     * setting ys7.url at runtime redirects all later requests; the path is appended as-is.
     */
    private static String url(String path) {
        return System.getProperty("ys7.url", PLATFORM.getStr("ys7.url")) + path;
    }

    /*
     *   子账号创建  Création de compte enfant
     *   accessToken  开发者获取到的accessToken
     *   accountName  子账号登录名
     *   password  子账号登录密码
     *   AppKey  主账号appKey
     * */
    public JSONObject ramCreateAccount(String accessToken, String accountName, String password, String AppKey) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        paramMap.put("accountName", accountName);
        // The password sent is the MD5 of the app key, a # and the plain password, as 32 lowercase
        // hex digits; for app key k and password p the hashed text is k#p.
        StringBuilder sb = new StringBuilder();
        sb.append(AppKey);
        sb.append("#");
        sb.append(password);
        password = sb.toString();
        try {
            // trim() applies to the joined text, so leading spaces of the app key and trailing
            // spaces of the password are dropped before hashing; the unhashed value assigned above
            // is sent only if this line throws.
            password= DigestUtils.md5Hex(sb.toString().trim().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        paramMap.put("password", password);
        String result= HttpUtil.post(url("/api/lapp/ram/account/create"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );

        return jsonObject;
    }

    /*
     *   子账号token获取 Get the sub-account token
     *   accessToken   开发者获取到的accessToken
     *   accountId   子账户id
     * */
    public JSONObject ramTokenGet(String accessToken, String accountId) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        paramMap.put("accountId", accountId);
        String result= HttpUtil.post(url("/api/lapp/ram/token/get"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );
        return jsonObject;
    }


    /*
     *   子账号授权
     *   accessToken  开发者获取到的accessToken
     *   accountId  子账户id
     *   videoList  设备列表
     * */
    public JSONObject ramPolicySet(String accessToken, String accountId, List<String> videoList) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        paramMap.put("accountId", accountId);
        // The policy is built as a JSON string, form-encoded by the post: a fixed head, one entry
        // per device serial, then a fixed tail.
        String policy="{\"Statement\":[{\"Permission\":\"DevCtrl\",\"Resource\":[";
        for (int i = 0;i<videoList.size();i++){
            // The last serial gets a closing quote without a comma, so serials A and B give
            // Resource ["dev:A","dev:B"].
            if(i==videoList.size()-1){
                policy=policy+"\"dev:";
                policy=policy+videoList.get(i);
                policy=policy+"\"";
            }else{
                policy=policy+"\"dev:";
                policy=policy+videoList.get(i);
                policy=policy+"\",";
            }

        }
        // Serials are inserted unescaped, so they must not contain quotes or backslashes; an empty
        // list yields an empty Resource array.
        policy=policy+"]}]}";
        paramMap.put("policy", policy);
        String result= HttpUtil.post(url("/api/lapp/ram/policy/set"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );
        return jsonObject;
    }


    /*
     *   子账号删除
     *   accessToken  开发者获取到的accessToken
     *   accountId  子账户id
     * */
    public JSONObject ramAccountDelete(String accessToken, String accountId) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        paramMap.put("accountId", accountId);
        String result= HttpUtil.post(url("/api/lapp/ram/account/delete"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );
        return jsonObject;
    }

    /*
     *   设备列表
     *   accessToken  开发者获取到的accessToken
     * */

    public JSONObject lappDeviceList(String accessToken, JSONObject jsonObject) {

        // page, size and total must be present in the page block because they unbox to int; after
        // the increment, pageStart*pageSize counts the entries covered up to and including this
        // page.
        JSONObject resultPage = jsonObject.getJSONObject("page");
        int pageStart = resultPage.getInteger( "page" );
        int pageSize = resultPage.getInteger( "size" );
        int total = resultPage.getInteger( "total" );
        pageStart = pageStart + 1;
        // Example with total 25 and size 10: page 0 gives 10 < 25 and fetches page 1, page 1 gives
        // 20 < 25 and fetches page 2, and page 2 gives 30 >= 25 and stops, so three requests in
        // all.
        if ((pageStart*pageSize)>=total){
            return jsonObject ;
        }else{
            // array stays the first reply's data list. Putting it into each newer reply makes
            // every deeper level append into that same list, so the jsonObject returned at the end
            // holds all items while its page block still describes its own page.
            JSONArray array =  jsonObject.getJSONArray("data");
            if ((pageStart*pageSize)<total){
                JSONObject result=lappCameraList( accessToken, pageStart, pageSize );
                if (!"200".equals(result.getString("code"))){
                    return result;
                }
                JSONArray arrayNew  = result.getJSONArray("data");
                array.addAll( arrayNew );
                result.put( "data",array );
                JSONObject next = lappDeviceList(accessToken, result);
                // An error from any later page is returned in place of the partly filled list.
                if (!"200".equals(next.getString("code"))){
                    return next;
                }

            }

        }
        return jsonObject;
    }

    /**
     * Starts at page 0 with 10 items per page; a first reply whose code is not the string 200 is
     * returned unchanged.
     */
    public JSONObject lappDeviceList(String accessToken) {
        JSONObject jsonObject=lappCameraList( accessToken, 0, 10 );

        String code = jsonObject.getString( "code" );
        if (!"200".equals(code)){
            return jsonObject;
        }

        //获取剩下的页面
        jsonObject = lappDeviceList(accessToken, jsonObject);

        return jsonObject;

    }

    /*
     *   获取 accessToken Get accessToken
     *   appKey   主账户的 appKey
     *   appSecret  主账户的 appSecret
     * */
    public JSONObject lappTokenGet(String appKey, String appSecret) {

        // Sends the main account's appKey and appSecret instead of an accessToken.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appKey", appKey);
        paramMap.put("appSecret", appSecret);
        String result= HttpUtil.post(url("/api/lapp/token/get"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );
        return jsonObject;
    }

    /*
     *   获取子账号试看地址
     *   accessToken  开发者获取到的accessToken
     *   deviceSerial  设备SN
     * */
    public JSONObject liveAddressLimited(String accessToken, String deviceSerial) {

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        // The source is the serial plus :1, which fixes channel 1; this request matches
        // liveAddressGet exactly.
        paramMap.put("source", deviceSerial+":"+1);
        String result= HttpUtil.post(url("/api/lapp/live/address/get"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );
        return jsonObject;
    }

    /**
     * Manual check that requests camera-list page 5 with 4 items per page over the network and
     * prints the reply re-serialized by Hutool JSONUtil.
     */
    public static void main(String[] args) {
        VideoYs7ManagerImpl user = new VideoYs7ManagerImpl();
        System.out.println( JSONUtil.toJsonStr( user.lappCameraList("YOUR_ACCESS_TOKEN", 5, 4) ) );
    }

    /*
     *   开启云台
     *   accessToken  开发者获取到的accessToken
     *   deviceSerial  设备SN
     *   direction  操作命令
     * */
    public JSONObject lappDevicePtzStart(String accessToken, String deviceSerial, int direction) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        paramMap.put("deviceSerial", deviceSerial);
        // Channel and speed are fixed at 1; direction is passed through without any range check.
        paramMap.put("channelNo", 1);
        paramMap.put("direction", direction);
        paramMap.put("speed", 1);
        String result= HttpUtil.post(url("/api/lapp/device/ptz/start"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );
        return jsonObject;
    }


    /*
     *   结束云台
     *   accessToken  开发者获取到的accessToken
     *   deviceSerial  设备SN
     *   direction  未使用
     * */
    public JSONObject lappDevicePtzStop(String accessToken, String deviceSerial, int direction) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        paramMap.put("deviceSerial", deviceSerial);
        // Uses channel 1 like the start call, so a start/stop pair addresses the same channel.
        paramMap.put("channelNo", 1);
        String result= HttpUtil.post(url("/api/lapp/device/ptz/stop"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );
        return jsonObject;
    }


    /*
     *   获取直播地址
     *   accessToken  开发者获取到的accessToken
     *   deviceSerial  设备SN
     * */
    public JSONObject liveAddressGet(String accessToken, String deviceSerial) {

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        paramMap.put("source", deviceSerial+":"+1);
        String result= HttpUtil.post(url("/api/lapp/live/address/get"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );
        return jsonObject;
    }

    /*
     *   获取摄像机列表
     *   accessToken  开发者获取到的accessToken
     *   pageStart  分页开始位置
     *   pageSize  分页大小
     * */
    public JSONObject lappCameraList(String accessToken, int pageStart, int pageSize) {
        // Logs the requested page before each request, so paging from lappDeviceList leaves one
        // log entry per page.
        Utility.log( "video","pageStart:"+pageStart );
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        paramMap.put("pageStart", pageStart);
        paramMap.put("pageSize", pageSize);
        String result= HttpUtil.post(url("/api/lapp/camera/list"), paramMap);
        JSONObject jsonObject = JSONObject.parseObject( result );
        return jsonObject;
    }


}
