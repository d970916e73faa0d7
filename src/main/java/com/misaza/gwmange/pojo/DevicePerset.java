/*
 * Plain bean that pairs a device serial string with a preset number; neither setter validates its
 * input.
 */
package com.misaza.gwmange.pojo;

/**
 * Camera preset of a device (/listDevicePerset).
 */
public class DevicePerset {
    private String deviceserial; // 设备序列号
    /**
     * Boxed Integer, so an unset preset reads as null rather than 0.
     */
    private Integer presetnum; // 预置点

    public String getDeviceserial() {
        return deviceserial;
    }

    public void setDeviceserial(String deviceserial) {
        this.deviceserial = deviceserial;
    }

    public Integer getPresetnum() {
        return presetnum;
    }

    public void setPresetnum(Integer presetnum) {
        this.presetnum = presetnum;
    }
}
