/*
 * Response envelope of a status code, a message and a payload, built through static factories that
 * fix the code. ok gives 200 with "OK"; the error factories give 500, 501, 502, 555, 556 or 559;
 * build takes any code. Getters and setters expose the three fields.
 */
package com.misaza.gwmange.util;

import com.fasterxml.jackson.databind.ObjectMapper;

/** 
 * 第三方业务自定义响应数据
*/

public class ThirdPartyJSONResult {

	// 定义jackson对象
	private static final ObjectMapper MAPPER = new ObjectMapper();

	// 响应业务状态
	private Integer code;

	// 响应消息
	private String msg;

	// 响应中的数据
	private Object data;

	public static ThirdPartyJSONResult build(Integer status, String msg, Object data) {
		return new ThirdPartyJSONResult(status, msg, data);
	}

	public static ThirdPartyJSONResult ok(Object data) {
		return new ThirdPartyJSONResult(data);
	}

	public static ThirdPartyJSONResult ok() {
		return new ThirdPartyJSONResult(null);
	}

	public static ThirdPartyJSONResult errorMsg(String msg) {
		// 500服务器内部错误
		return new ThirdPartyJSONResult(500, msg, null);
	}

	/**
	 * Carries a payload with the fixed message "error", for errors that return data rather than
	 * only text.
	 */
	public static ThirdPartyJSONResult errorMap(Object data) {
		return new ThirdPartyJSONResult(501, "error", data);
	}

	public static ThirdPartyJSONResult errorTokenMsg(String msg) {
		// 502 token错误
		return new ThirdPartyJSONResult(502, msg, null);
	}

	public static ThirdPartyJSONResult errorException(String msg) {
		// 自定义错误
		return new ThirdPartyJSONResult(555, msg, null);
	}

	public static ThirdPartyJSONResult errorUserQQ(String msg) {
		// 自定义错误
		return new ThirdPartyJSONResult(556, msg, null);
	}
	
	public static ThirdPartyJSONResult errorOFF(String msg) {
		// 自定义错误
		return new ThirdPartyJSONResult(559, msg, null);
	}

	/**
	 * Leaves code null, so isOK throws on unboxing until setCode is called.
	 */
	public ThirdPartyJSONResult() {

	}

	public ThirdPartyJSONResult(Integer status, String msg, Object data) {
		this.code = status;
		this.msg = msg;
		this.data = data;
	}

	public ThirdPartyJSONResult(Object data) {
		this.code = 200;
		this.msg = "OK";
		this.data = data;
	}

	/**
	 * True only for code 200, as set by ok and the one-argument constructor; every error factory
	 * code gives false.
	 */
	public Boolean isOK() {
		if(this.code.intValue() == 200) {
			return true;
		}else {
			return false;
		}
	}
	
	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
