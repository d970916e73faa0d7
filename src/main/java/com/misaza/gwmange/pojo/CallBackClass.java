/*
 * Carries three Strings returned in a callback, each with a plain getter and setter. All three
 * start as null and are stored unchanged, with no trimming or parsing.
 */
package com.misaza.gwmange.pojo;

/**
 * 回传数据的bean类
 */
public class CallBackClass {
    // 回传的数据内容  字符串
    private String backdata;
    // 上传的rtu状态信息  字符串
    private String rtustate;
    // 上传的rtuid信息  字符串
    private String rtuid;

    public String getBackdata() {
        return backdata;
    }
    public void setBackdata(String backdata) {
        this.backdata = backdata;
    }

    public String getRtustate() {
        return rtustate;
    }
    public void setRtustate(String rtustate) {
        this.rtustate = rtustate;
    }

    public String getRtuid() {
        return rtuid;
    }
    public void setRtuid(String rtuid) {
        this.rtuid = rtuid;
    }

}
