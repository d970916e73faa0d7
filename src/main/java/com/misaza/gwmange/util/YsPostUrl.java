/*
 * Fetches access tokens from two video platforms. httpURLConnectionPOST posts the app key and
 * secret as a form to the token path of a base URL. That URL comes from the ys7.url system
 * property, or from platform.properties when the property is unset. A "200" reply is mapped into a
 * StYs7 holding the token, the credentials and the expiry. getDAHUA delegates to the
 * UserManagerImpl client and returns the result.data object of its reply.
 */
package com.misaza.gwmange.util;

import cn.hutool.setting.dialect.Props;

import com.alibaba.fastjson.JSONObject;
import com.dahua.openapi.business.impl.UserManagerImpl;
import com.misaza.gwmange.pojo.StYs7;
import com.misaza.gwmange.pojo.VideoDataAll;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class YsPostUrl {

	// 平台地址: 系统属性 ys7.url / dahua.url, 否则取 platform.properties
	private static final Props PLATFORM = new Props("platform.properties");
	private static final String GET_ACCESSTOKEN = "/api/lapp/token/get";
	private static final String GET_ACCESSTOKEN_DAHUA = System.getProperty("dahua.url", PLATFORM.getStr("dahua.url"));

	public static StYs7 httpURLConnectionPOST(String APPKEY, String APPSECRET) {

		StYs7 ca = new StYs7();
		String Param = "appKey=" + APPKEY + "&appSecret=" + APPSECRET;

		try {
			URL url = new URL(System.getProperty("ys7.url", PLATFORM.getStr("ys7.url")) + GET_ACCESSTOKEN);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");

			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			connection.connect();

			String line;
			StringBuilder sb = new StringBuilder();
			try {
				//  write
				try (DataOutputStream dataout = new DataOutputStream(connection.getOutputStream())) {
					dataout.writeBytes(Param);
					dataout.flush();
				}


				//获取结果
				try (BufferedReader bf = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
					while ((line = bf.readLine()) != null) {
						// readLine drops line breaks, so the separator is added back; JSON parsing
						// ignores it.
						sb.append(line).append(System.getProperty("line.separator"));
					}
				}
			} finally {
				connection.disconnect();
			}

			//转成json
			JSONObject jo = JSONObject.parseObject(sb.toString());
			VideoDataAll vda = jo.toJavaObject(VideoDataAll.class);

			switch (vda.getCode()) {
				case "200":
					Date date = new Date();
					// ExpireTime is read as milliseconds since the epoch, as Date.setTime expects;
					// a non-numeric value throws into the catch.
					date.setTime(Long.parseLong(vda.getData().getExpireTime()));
					ca.setAccessToken(vda.getData().getAccessToken());
					ca.setAppkey(APPKEY);
					ca.setSecret(APPSECRET);
					ca.setExpireTime(date);
					break;
				default:
					// A parsed reply with any code other than "200" gives null.
					ca = null;
					break;
			}

			return ca;

		} catch (Exception e) {
			e.printStackTrace();

		}

		// Reached only after an exception, and returns the StYs7 created at the start, empty or
		// partly filled, rather than null.
		return ca;
	}

	public static JSONObject getDAHUA(String appid, String appSecret) {
		UserManagerImpl userManager = new UserManagerImpl();
		JSONObject json = userManager.accessToken( appid, appSecret );
		// A reply without "result" gives null here and then a NullPointerException on the next
		// line, which this method does not catch.
		JSONObject jsonResult = json.getJSONObject( "result" );
		JSONObject jsonData = jsonResult.getJSONObject( "data" );
		return jsonData;
	}

	public static void main(String args[]) {
		System.out.println(getDAHUA("YOUR_APP_ID","YOUR_APP_SECRET"));
	}
}
