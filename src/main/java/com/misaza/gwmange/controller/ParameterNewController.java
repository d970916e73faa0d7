/*
 * Exposes POST endpoints under "parameterNew" that either build a command frame for a station and
 * push it down that station's connection, or return parameter readings the service has stored
 * since a start time. Send endpoints check their parameters and parse any JSON "data" array with
 * formatParameterVO. They then get the frame bytes from ParameterNewService and finish in
 * baseResult. baseResult resolves the station's newest RtuInfo and broadcasts the frame via
 * Listener. Read endpoints compute a start time and return the service's list, or a no-data result
 * when it is empty.
 */
package com.misaza.gwmange.controller;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.vo.ParamNewVO;
import com.misaza.gwmange.pojo.vo.ParameterVO;
import com.misaza.gwmange.service.ParameterNewService;
import com.misaza.gwmange.service.RtuInfoService;
import com.misaza.gwmange.util.HEROANJSONResult;
import com.misaza.gwmange.util.ParameterSetting;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("parameterNew")
public class ParameterNewController {

    @Autowired
    ParameterNewService parameterNewService;
    @Autowired
    RtuInfoService rtuInfoService;


    /**
     * Requests a read frame for the given page and optional serial; the frame is sent, not
     * answered, so the readings are fetched later through readSettingResult or readSystemParam.
     */
    @PostMapping("sendReadSystemParam")
    public HEROANJSONResult sendReadSystemParam(@RequestParam("stationAddr") String stationAddr, @RequestParam("page") Integer page, @RequestParam(value = "serial", required = false) String serial) {
        if (StrUtil.isBlank(stationAddr)) {
            return HEROANJSONResult.errorMsg("缺少必要参数");
        }
        byte[] bytes = parameterNewService.readElementParam(stationAddr, page, serial);
        // A null frame means the service built nothing for this page or serial, and it is reported
        // with the same message as a blank address.
        if (bytes == null) {
            return HEROANJSONResult.errorMsg("缺少必要参数");
        }

        return baseResult(stationAddr, bytes);
    }

    @PostMapping("readSettingResult")
    public HEROANJSONResult readSettingResult(@RequestParam("stationAddr") String stationAddr, @RequestParam("page") Integer page, @RequestParam("currentTime") String currentTime, @RequestParam(value = "serial", required = false) String serial) {
        if (StrUtil.isBlank(stationAddr)) {
            return HEROANJSONResult.errorMsg("缺少必要参数");
        }
        Date startTime = DateUtil.date();
        if (currentTime == null) {
            startTime = DateUtil.offsetDay(startTime, -1);
        } else {
            // The given time is moved back 5 seconds so readings stored just before the request
            // are still included, e.g. 10:00:00 becomes 09:59:55.
            startTime = DateUtil.parse(currentTime);
            startTime = DateUtil.offsetSecond(startTime, -5);
        }

        // The service returns only readings of this station, page and serial stored from startTime
        // onward.
        List<ParamNewVO> list = parameterNewService.readSettingResult(stationAddr, page, serial, startTime);
        // A null or empty list becomes dataNUll rather than ok with an empty list, so callers
        // polling after a send can tell "nothing yet" apart.
        if (list == null || list.size() == 0) {
            return HEROANJSONResult.dataNUll("");
        }
        return HEROANJSONResult.ok(list);

    }

    @PostMapping("readSystemParam")
    public HEROANJSONResult readSystemParam(@RequestParam("stationAddr") String stationAddr, @RequestParam("page") Integer page, @RequestParam(value = "serial", required = false) String serial, @RequestParam(value = "currentTime", required = false) String currentTime) {
        if (StrUtil.isBlank(stationAddr)) {
            return HEROANJSONResult.errorMsg("缺少必要参数");
        }
        Date startTime = DateUtil.date();
        // Without a currentTime the window is the last day; a given time is used as is, without
        // the 5-second margin readSettingResult applies.
        if (currentTime == null) {
            startTime = DateUtil.offsetDay(startTime, -1);
        } else {
            startTime = DateUtil.parse(currentTime);
        }
        List<ParamNewVO> list = parameterNewService.listSystemParam(stationAddr, page, serial, startTime);
        if (list == null || list.size() == 0) {
            return HEROANJSONResult.dataNUll("");
        }
        return HEROANJSONResult.ok(list);
    }



    /**
     * data must be a JSON array whose objects map onto ParameterVO fields; the service turns that
     * list into a system-parameter setting frame.
     */
    @PostMapping("sendSettingSystemParam")
    public HEROANJSONResult settingSystemParam(@RequestParam("stationAddr") String stationAddr, @RequestParam("data") String data) {
        if (StrUtil.isBlank(stationAddr) || StrUtil.isBlank(data)) {
            return HEROANJSONResult.errorMsg("缺少必要参数");
        }
        byte[] bytes = parameterNewService.settingparam(stationAddr, formatParameterVO(data));

        return baseResult(stationAddr, bytes);
    }

    @PostMapping("sendSettingElementParam")
    public HEROANJSONResult sendSettingElementParam(@RequestParam("stationAddr") String stationAddr, @RequestParam("data") String data) {
        if (StrUtil.isBlank(stationAddr) || StrUtil.isBlank(data)) {
            return HEROANJSONResult.errorMsg("缺少必要参数");
        }
        byte[] bytes = parameterNewService.settingElementParam(stationAddr, formatParameterVO(data));
        return baseResult(stationAddr, bytes);
    }


    @PostMapping("sendSettingRainParam")
    public HEROANJSONResult sendSettingRainParam(@RequestParam("stationAddr") String stationAddr, @RequestParam("data") String data) {
        if (StrUtil.isBlank(stationAddr) || StrUtil.isBlank(data)) {
            return HEROANJSONResult.errorMsg("缺少必要参数");
        }
        byte[] bytes = parameterNewService.settingRainParam(stationAddr, formatParameterVO(data));
        return baseResult(stationAddr, bytes);
    }


    /**
     * Same service method name as sendSettingElementParam but the overload taking serial, so here
     * serial is required and blank serial is refused.
     */
    @PostMapping("sendElementParam")
    public HEROANJSONResult sendElementParam(@RequestParam("stationAddr") String stationAddr, @RequestParam("data") String data, @RequestParam("serial") String serial) {
        if (StrUtil.isBlank(stationAddr) || StrUtil.isBlank(data)|| StrUtil.isBlank(serial)) {
            return HEROANJSONResult.errorMsg("缺少必要参数");
        }
        byte[] bytes = parameterNewService.settingElementParam(stationAddr,serial, formatParameterVO(data));
        return baseResult(stationAddr, bytes);
    }
    @PostMapping("sendSettingCarmeraParam")
    public HEROANJSONResult sendSettingCarmeraParam(@RequestParam("stationAddr") String stationAddr, @RequestParam("data") String data, @RequestParam("serial") String serial) {
        if (StrUtil.isBlank(stationAddr) || StrUtil.isBlank(data)|| StrUtil.isBlank(serial)) {
            return HEROANJSONResult.errorMsg("缺少必要参数");
        }
        // Camera settings are addressed by serial too, so all three parameters must be non-blank.
        byte[] bytes = parameterNewService.settingCameraParam(stationAddr,serial, formatParameterVO(data));
        return baseResult(stationAddr, bytes);
    }
    @PostMapping("reset")
    public HEROANJSONResult resetRtu(@RequestParam("stationAddr") String stationAddr){
        if(StrUtil.isBlank(stationAddr)){
            return HEROANJSONResult.errorMsg("");
        }
        // Reset needs no data: ParameterSetting.customSetUpMsg builds the frame from the address
        // and the code 0x00 alone.
        return baseResult(stationAddr, ParameterSetting.customSetUpMsg(stationAddr, (byte) 0x00));

    }


    /**
     * Shared last step of every send endpoint: the frame is only sent if the station has a stored
     * RtuInfo record.
     */
    public HEROANJSONResult baseResult(String stationAddr, byte[] bytes) {
        // The newest record is used because its identification is what Listener uses to pick the
        // live connection.
        RtuInfo rtu = rtuInfoService.getBllNewst(stationAddr);
        if (rtu == null) {
            return HEROANJSONResult.errorMsg("未找到当前设备");
        }
        // broadcast reports the outcome as an int, and sendResult turns that into the response, so
        // connection errors reach the caller as a result code rather than an exception.
        int result = Listener.broadcast(bytes, rtu.getIdentification());
        return HEROANJSONResult.sendResult(result);
    }


    /**
     * Parses the text as a JSON array and maps each element to a ParameterVO by field name,
     * keeping the array's order.
     */
    public List<ParameterVO> formatParameterVO(String data) {
        JSONArray array = JSONUtil.parseArray(data);
        return JSONUtil.toList(array, ParameterVO.class);
    }


}
