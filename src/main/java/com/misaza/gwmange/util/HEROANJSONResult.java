/*
 * Wraps a status code, a message and a payload for JSON responses, with static factories for each
 * fixed code: 200 "OK" for success, and 500, 501, 502, 555, 556, 559 and 560 for errors. The ok
 * factories carry data. The error factories carry a message with null data, except errorMap, which
 * carries data with the message "error". isOK treats only 200 as success.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.date.DateUtil;

import com.fasterxml.jackson.databind.ObjectMapper;

public class HEROANJSONResult {

    public static HEROANJSONResult build(Integer status, String msg, Object data) {
        return new HEROANJSONResult(status, msg, data);
    }

    public static HEROANJSONResult ok(Object data) {
        return new HEROANJSONResult(data);
    }

    public static HEROANJSONResult ok() {
        return new HEROANJSONResult(null);
    }


    /**
     * Status 1 returns success with the current time string from hutool DateUtil.now(). Any other
     * value returns a 500 error saying the device is offline. A null status throws on unboxing.
     */
    public static HEROANJSONResult sendResult(Integer status) {

        if (status == 1) {
            return ok(DateUtil.now());
        } else {
            return errorMsg("设备不在线");
        }
    }

    public static HEROANJSONResult errorMsg(String msg) {
        return new HEROANJSONResult(500, msg, null);
    }

    public static HEROANJSONResult errorMap(Object data) {
        return new HEROANJSONResult(501, "error", data);
    }

    public static HEROANJSONResult errorTokenMsg(String msg) {
        return new HEROANJSONResult(502, msg, null);
    }

    public static HEROANJSONResult errorException(String msg) {
        return new HEROANJSONResult(555, msg, null);
    }

    public static HEROANJSONResult errorUserQQ(String msg) {
        return new HEROANJSONResult(556, msg, null);
    }

    public static HEROANJSONResult errorOFF(String msg) {
        return new HEROANJSONResult(559, msg, null);
    }

    public static HEROANJSONResult dataNUll(String msg) {
        return new HEROANJSONResult(560, msg, null);
    }

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private Integer status;

    private String msg;

    private Object data;


    /**
     * Leaves status, msg and data all null.
     */
    public HEROANJSONResult() {

    }

    public HEROANJSONResult(Integer status, String msg, Object data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Fixes status 200 and message OK. ok() passes null data through this constructor.
     */
    public HEROANJSONResult(Object data) {
        this.status = 200;
        this.msg = "OK";
        this.data = data;
    }


    /**
     * status is unboxed for the comparison with 200, so this compares values. A null status
     * throws.
     */
    public Boolean isOK() {
        return this.status == 200 ? true : false;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
