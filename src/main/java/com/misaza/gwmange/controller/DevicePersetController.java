/*
 * Manages stored presets for a device identified by its serial: add, remove and list, each passing
 * the request parameters straight to DevicePersetService. Add and remove report code 1 on success
 * and code 0 on any exception, and the exception itself is discarded.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.DevicePerset;
import com.misaza.gwmange.service.DevicePersetService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class DevicePersetController {
    @Autowired
    DevicePersetService devicePersetService;

    @RequestMapping("insertDevicePerset")
    @ResponseBody
    public JSONObject insertDevicePerset(String deviceSerial, int presetnum) {
        JSONObject json = new JSONObject();
        try {
            // code is set to 1 before the service call and overwritten with 0 if the call throws.
            // A returned 1 therefore means the call finished without an exception.
            json.put("code", 1);
            devicePersetService.insertDevicePerset(deviceSerial, presetnum);
        } catch (Exception e) {
            json.put("code", 0);
        }
        return json;
    }

    @RequestMapping("removeDevicePerset")
    @ResponseBody
    public JSONObject removeDevicePerset(String deviceSerial, int presetnum) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", 1);
            devicePersetService.removeDevicePerset(deviceSerial, presetnum);
        } catch (Exception e) {
            json.put("code", 0);
        }
        return json;
    }

    @RequestMapping("listDevicePerset")
    @ResponseBody
    public List<DevicePerset> listDevicePerset(String deviceSerial) {
        return devicePersetService.listDevicePerset(deviceSerial);
    }
}
