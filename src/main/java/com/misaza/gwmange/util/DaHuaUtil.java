/*
 * Builds the parameter object for a signed platform call: ver, appId, a seconds timestamp, a
 * random UUID nonce and sign. Sign is the MD5 hex of
 * "time:<time>,nonce:<nonce>,appSecret:<secret>" encoded as UTF-8, so the secret appears only
 * inside the hash, never in the returned object.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.digest.DigestUtils;

public class DaHuaUtil {

    /**
     *  @param Appid 平台分配的appId (调用方的身份标识)
     *  @param  appSecret 平台分配的appSecret
     */
   public static JSONObject Sign(String Appid,String appSecret ){
       //当前时间戳
       String time = time();
       String nonce = nonce();
       JSONObject object = new JSONObject();
       object.put("ver","1.0");
       object.put("appId",Appid);
       object.put("time",time);
       object.put("nonce",nonce);

       StringBuilder stringBuilder = new StringBuilder();
       stringBuilder.append("time:").append(time).append(",nonce:").append(nonce).append(",appSecret:").append(appSecret);

    	String    sign =stringBuilder.toString();

           try {
               sign = DigestUtils.md5Hex(sign.toString().trim().getBytes("UTF-8"));
           } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
           }

           object.put("sign",sign);

       return object;

   }

   //随机
    public static synchronized String nonce(){

        // A fresh UUID per call, so two signatures made in the same second still differ.
        return IdUtil.randomUUID();
    }

   /**
    * Whole seconds since the epoch, truncated, e.g. 12345678 ms gives "12345".
    */
   public static String time(){
       Long time = System.currentTimeMillis();
        String t = String.valueOf(time/1000);
       return t;
   }

}
