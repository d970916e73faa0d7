package com.misaza.gwmange.pojo;

/**
 * Remote control request and its result; success is "1" once the station confirmed.
 */
public class BllRemotecontrol {
    private String hardwareid; // 测站编码
    private String type; // 类型
    private String success; // 结果

    public String getHardwareid() {
        return hardwareid;
    }

    public void setHardwareid(String hardwareid) {
        this.hardwareid = hardwareid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
