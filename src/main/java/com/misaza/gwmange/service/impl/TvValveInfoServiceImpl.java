package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.dao.TvSiteInfoMapper;
import com.misaza.gwmange.dao.TvValveInfoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllSetting;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.TvSiteInfo;
import com.misaza.gwmange.pojo.TvValveInfo;
import com.misaza.gwmange.pojo.ValveControl;
import com.misaza.gwmange.pojo.ValveStateInquire;
import com.misaza.gwmange.service.TvValveInfoService;
import com.misaza.gwmange.util.BinaryUtil;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.HEROANJSONResult;
import com.misaza.gwmange.util.ParameterSetting;
import com.misaza.gwmange.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

/**
 * Valve controller service. Every command goes out as one frame for the whole station, with each
 * valve's stored id turned into a padded hex address plus a one-byte setting.
 */
@Service
public class TvValveInfoServiceImpl implements TvValveInfoService {

    @Resource
    TvValveInfoMapper tvValveInfoMapper;
    @Resource
    TvSiteInfoMapper tvSiteInfoMapper;
    @Resource
    RtuInfoMapper rtuInfoDao;

    /**
     * 阀控器注册
     */
    @Override
    public JSONObject valveRegister(HttpServletRequest request) {

        JSONObject json = new JSONObject();

        //阀门maca地址id
        String valveId = request.getParameter("valveId");
        //阀门地址位数不足10位补零
        valveId = addZeroForNum(valveId, 10);
        //阀门通道
        String channel = request.getParameter("channel");
        //阀门服务器地址
        String stationId = request.getParameter("stationId");
        //阀门站号
        String siteId = request.getParameter("siteId");

        // 删除阀门对应信息
        tvValveInfoMapper.deleteByPrimaryKey(valveId);
        TvValveInfo tvi = new TvValveInfo();
        tvi.setValveId(valveId);
        tvi.setChannel(channel);
        tvi.setStationId(stationId);
        tvi.setBatteryVoltage(null);
        tvi.setSignalQuality(null);
        tvi.setOnState(null);
        tvi.setDataTime(null);
        tvi.setCommandTime(null);
        // 新增进阀门信息表
        int insertV = tvValveInfoMapper.insert(tvi);
        if (insertV<=0){
            json.put("message", "失败");
            json.put("status", false);
            return json;
        }
        // 阀门信息加入站点信息表中
        TvSiteInfo tsi = new TvSiteInfo();
        tsi.setValveId(valveId);
        tsi.setUpdateTime(new Date());
        // 如果原阀门信息在阀门站点表中存在则清除
        tvSiteInfoMapper.updateByValveId(tsi);
        tsi = new TvSiteInfo();
        tsi.setSiteId(siteId);
        tsi.setValveId(valveId);
        tsi.setUpdateTime(new Date());
        tvSiteInfoMapper.updateByPrimaryKeySelective(tsi);

        List<ValveStateInquire> vc = new ArrayList<ValveStateInquire>();
        ValveStateInquire vda = new ValveStateInquire();
        vda.setValveId(valveId);
        vda.setStationId(stationId);
        vc.add(vda);
        // Only this valve is sent "99"; the other valves at the station are sent "00" in the same
        // frame.
        int falg = valveStateInquire1(stationId, valveId);
        // The row is read again after the query so that the state it wrote is kept when the
        // command time is set.
        tvi = tvValveInfoMapper.selectByPrimaryKey(valveId);
        tvi.setCommandTime(new Date());
        tvValveInfoMapper.update(tvi);
        if (falg == 0) {
            json.put("message", "网络故障");
            json.put("status", false);
        } else if (falg ==1) {

            json.put("message", "成功");
            json.put("status", true);
        }

        return json;
    }

    /**
     * 阀门状态查询1
     */
    public int valveStateInquire1(String stationId, String valves){

        List<TvValveInfo> valveInfos = tvValveInfoMapper.selectTvValveInfoByStationId(stationId);
        List<String> valveList = valveInfos.stream().map(e -> {
            return e.getValveId();
        }).collect(Collectors.toList());


        // The ids are matched against the stored ids exactly as written. An id padded differently
        // gets "00" and not "99".
        String[] valve = valves.split(",");
        List<String> setting = Arrays.asList(valve);
        List<String> queryValveList = new ArrayList<String>();
        // The frame holds every valve at the station, not only the requested ones. Listed valves
        // get "99" and all others get "00".
        for (String queryValve : valveList) {
            //查询阀门
            String queryValve_Old = queryValve;

            // Each address is left-padded to 8 characters, and longer results are kept as they
            // are. A converted "FF" becomes "000000FF", then "000000FF99" when listed.
            queryValve = BinaryUtil.transRadix(queryValve, 10, 16);
            int length = 8 - queryValve.length();
            if(length > 0){
                String supplement = "";
                for (int j = 0; j < length; j++ ){
                    supplement = supplement + '0';
                }
                queryValve = supplement + queryValve;
            }
            if(setting.contains(queryValve_Old)){
                queryValve = queryValve + "99";
            }else{
                //正常关阀99 全关00 全开FF
                queryValve = queryValve + "00";
            }

            queryValveList.add(queryValve);
        }


        byte[] msg = ParameterSetting.setValveByteMsg(stationId, queryValveList);

        System.out.println(Utility.bytes2str(msg));

        RtuInfo newst = rtuInfoDao.getRtuBystationid(stationId);

        // Only a return of 1 counts as delivered. The station must have an RTU row, because its
        // identification is read without a null check.
        int result = Listener.broadcast(msg, newst.getIdentification());

        if (result == 1) {
            // Every id in valves is read back and updated, so each must already have a row.
            // Delivered marks onState "0", undelivered marks "1", and both clear the last
            // readings.
            for (String queryValve : setting) {
                TvValveInfo tvi = tvValveInfoMapper.selectByPrimaryKey(queryValve);
                tvi.setOnState("0");
                tvi.setBatteryVoltage(null);
                tvi.setSignalQuality(null);
                tvi.setDataTime(null);
                tvi.setCommandTime(new Date());
                tvValveInfoMapper.update(tvi);
            }
            return 1;
        }else{
            for (String queryValve : setting) {
                TvValveInfo tvi = tvValveInfoMapper.selectByPrimaryKey(queryValve);
                tvi.setOnState("1");
                tvi.setBatteryVoltage(null);
                tvi.setSignalQuality(null);
                tvi.setDataTime(null);
                tvi.setCommandTime(new Date());
                tvValveInfoMapper.update(tvi);
            }
            return 0;
        }

    }

    //增加阀门地址0
    public String addZeroForNum(String str, int strLength) {
        int strLen = str.length();
        StringBuffer sb = null;
        while (strLen < strLength) {
            sb = new StringBuffer();
            sb.append("0").append(str);// 左补0
            str = sb.toString();
            strLen = str.length();
        }
        return str;
    }

    /**
     * 手动更新时查询阀控器
     * @param valveId
     */
    @Override
    public List<Object> selectTvValveInfoByValveId(String valveId) {
        // Pads the id the same way registration does, so the lookup matches the stored key.
        valveId = addZeroForNum(valveId, 10);

        List<TvValveInfo> listTvValveInfo = tvValveInfoMapper.selectTvValveInfoByValveId(valveId);
        JSONArray gateArray = new JSONArray();
        for (int i = 0; i < listTvValveInfo.size(); i++) {
            JSONObject obj = new JSONObject();
            //阀控器id
            String valveId1 = listTvValveInfo.get(i).getValveId();
            // Null and empty fields become "", so every object carries the same keys.
            if (valveId1 != null && !"".equals(valveId1)) {
                obj.put("valveId", valveId1);
            } else {
                obj.put("valveId", "");
            }
            //阀控器对应通道
            String channel = listTvValveInfo.get(i).getChannel();
            if (channel != null && !"".equals(channel)) {
                obj.put("channel", channel);
            } else {
                obj.put("channel", "");
            }
            //阀控器服务器地址
            String stationId = listTvValveInfo.get(i).getStationId();
            if (stationId != null && !"".equals(stationId)) {
                obj.put("stationId", stationId);
            } else {
                obj.put("stationId", "");
            }
            //阀控器服务器地址描述
            String stationAddr = listTvValveInfo.get(i).getStationAddr();
            if (stationAddr != null && !"".equals(stationAddr)) {
                obj.put("stationAddr", stationAddr);
            } else {
                obj.put("stationAddr", "");
            }
            //阀控器服务器地址别称
            String stationAlias = listTvValveInfo.get(i).getStationAlias();
            if (stationAlias != null && !"".equals(stationAlias)) {
                obj.put("stationAlias", stationAlias);
            } else {
                obj.put("stationAlias", "");
            }
            //阀门站点编号
            String siteId = listTvValveInfo.get(i).getSiteId();
            if (siteId != null && !"".equals(siteId)) {
                obj.put("siteId", siteId);
            } else {
                obj.put("siteId", "");
            }
            //阀门站点名称
            String siteAlias = listTvValveInfo.get(i).getSiteAlias();
            if (siteAlias != null && !"".equals(siteAlias)) {
                obj.put("siteAlias", siteAlias);
            } else {
                obj.put("siteAlias", "");
            }
            //阀门信号强度
            String signalQuality = listTvValveInfo.get(i).getSignalQuality();
            if (signalQuality != null && !"".equals(signalQuality)) {
                obj.put("signalQuality", signalQuality);
            } else {
                obj.put("signalQuality", "");
            }
            //阀门电压
            String batteryVoltage = listTvValveInfo.get(i).getBatteryVoltage();
            if (batteryVoltage != null && !"".equals(batteryVoltage)) {
                obj.put("batteryVoltage", batteryVoltage);
            } else {
                obj.put("batteryVoltage", "");
            }
            //最后动作时间
            DateFormat df = new DateFormat();
            Date commandTime = listTvValveInfo.get(i).getCommandTime();
            if (commandTime != null) {
                obj.put("commandTime", df.dateToStringFull(commandTime));
            } else {
                obj.put("commandTime", "");
            }
            //数据更新时间
            Date dataTime = listTvValveInfo.get(i).getDataTime();
            if (dataTime != null) {
                obj.put("dataTime", df.dateToStringFull(dataTime));
            } else {
                obj.put("dataTime", "");
            }
            //阀门开关状态
            String onState = listTvValveInfo.get(i).getOnState();
            if (onState != null && !"".equals(onState)) {
                obj.put("onState", onState);
            } else {
                obj.put("onState", "");
            }
            gateArray.add(obj);
        }
        return gateArray;
    }

    /**
     * 手动更新时查询阀控器
     * @param request
     */
    @Override
    public List<Object> selectTvValveInfo(HttpServletRequest request) {
        String siteId = request.getParameter("siteId");

        // biaoji says whether siteId holds a site id or a station id. When siteId is non-empty, it
        // must be "siteId" or "stationId".
        String biaoji = request.getParameter("biaoji");
        List<TvValveInfo> listTvValveInfo = null;
        if (siteId == null || "".equals(siteId)) {
            listTvValveInfo = tvValveInfoMapper.selectTvValveInfo();
        } else {
            if ("siteId".equals(biaoji)) {
                listTvValveInfo = tvValveInfoMapper.selectTvValveInfoBySiteId(siteId);
            } else if ("stationId".equals(biaoji)) {
                listTvValveInfo = tvValveInfoMapper.selectTvValveInfoByStationId(siteId);
            }
        }
        JSONArray gateArray = new JSONArray();
        for (int i = 0; i < listTvValveInfo.size(); i++) {
            JSONObject obj = new JSONObject();
            //阀控器id
            String valveId1 = listTvValveInfo.get(i).getValveId();
            if (valveId1 != null && !"".equals(valveId1)) {
                obj.put("valveId", valveId1);
            } else {
                obj.put("valveId", "");
            }
            //阀控器对应通道
            String channel = listTvValveInfo.get(i).getChannel();
            if (channel != null && !"".equals(channel)) {
                obj.put("channel", channel);
            } else {
                obj.put("channel", "");
            }
            //阀控器服务器地址
            String stationId = listTvValveInfo.get(i).getStationId();
            if (stationId != null && !"".equals(stationId)) {
                obj.put("stationId", stationId);
            } else {
                obj.put("stationId", "");
            }
            //阀控器服务器地址描述
            String stationAddr = listTvValveInfo.get(i).getStationAddr();
            if (stationAddr != null && !"".equals(stationAddr)) {
                obj.put("stationAddr", stationAddr);
            } else {
                obj.put("stationAddr", "");
            }
            //阀控器服务器地址别称
            String stationAlias = listTvValveInfo.get(i).getStationAlias();
            if (stationAlias != null && !"".equals(stationAlias)) {
                obj.put("stationAlias", stationAlias);
            } else {
                obj.put("stationAlias", "");
            }
            //阀门站点编号
            String siteId1 = listTvValveInfo.get(i).getSiteId();
            if (siteId1 != null && !"".equals(siteId1)) {
                obj.put("siteId", siteId1);
            } else {
                obj.put("siteId", "");
            }
            //阀门站点名称
            String siteAlias = listTvValveInfo.get(i).getSiteAlias();
            if (siteAlias != null && !"".equals(siteAlias)) {
                obj.put("siteAlias", siteAlias);
            } else {
                obj.put("siteAlias", "");
            }
            gateArray.add(obj);
        }
        return gateArray;
    }

    /**
     * 阀门开关控制
     *
     * @param request
     */
    @Override
    public HEROANJSONResult valveControl(HttpServletRequest request) {
        String str = request.getParameter("valveControl");
        if (StrUtil.isEmpty(str)) {
            return HEROANJSONResult.errorMsg("请选择要控制的阀控器");
        }
        JSONArray jo = JSONArray.parseArray(str);

        List<ValveControl> vc = new ArrayList<ValveControl>();
        for (int i = 0; i < jo.size(); i++) {
            JSONObject job = jo.getJSONObject(i);
            ValveControl vda = job.toJavaObject(ValveControl.class);
            vc.add(vda);
        }

        // All statuses are checked before anything is sent, so one bad entry rejects the whole
        // request.
        for (ValveControl valve : vc) {
            if (!isValveSettingByte(valve.getValveStatus())) {
                return HEROANJSONResult.errorMsg("阀门状态无效");
            }
        }

        // The station comes from the first entry only. Entries for other stations are not sent to
        // their own RTU.
        String stationId = vc.get(0).getStationId();

        List<TvValveInfo> valveInfos = tvValveInfoMapper.selectTvValveInfoByStationId(stationId);
        List<String> queryValveList = new ArrayList<String>();

        // Valves at the station that are missing from the request are sent "00". The match uses
        // the stored id without padding the requested one.
        for (TvValveInfo valveInfo : valveInfos) {
            String valveid = valveInfo.getValveId();
            String setting = "00";
            for (ValveControl valve : vc) {
                if (valveid.equals(valve.getValveId())) {
                    setting = valve.getValveStatus();
                    break;
                }
            }

            valveid = BinaryUtil.transRadix(valveid, 10, 16);
            int length = 8 - valveid.length();
            if(length > 0){
                String supplement = "";
                for (int j = 0; j < length; j++ ){
                    supplement = supplement + '0';
                }
                valveid = supplement + valveid;
            }
            valveid = valveid + setting;

            queryValveList.add(valveid);
        }

        byte[] msg = ParameterSetting.setValveByteMsg(stationId, queryValveList);

        System.out.println(Utility.bytes2str(msg));

        RtuInfo newst = rtuInfoDao.getRtuBystationid(stationId);

        int result = Listener.broadcast(msg, newst.getIdentification());

        // Requested valves are marked onState "0" with fresh command time whether or not the
        // broadcast succeeded.
        for (int i = 0; i < vc.size(); i++) {
            String valveId = vc.get(i).getValveId();
            TvValveInfo tvi = tvValveInfoMapper.selectByPrimaryKey(valveId);
            tvi.setOnState("0");
            tvi.setBatteryVoltage(null);
            tvi.setSignalQuality(null);
            tvi.setDataTime(null);
            tvi.setCommandTime(new Date());
            tvValveInfoMapper.update(tvi);
        }
        if (result==1) {

            return HEROANJSONResult.ok();
        } else {
            return HEROANJSONResult.errorOFF("设备已离线");
        }
    }

    //阀门设置值为一个字节(两位十六进制)
    private static boolean isValveSettingByte(String setting) {
        return setting != null && setting.matches("[0-9A-Fa-f]{2}");
    }

    /**
     * Returns false when the station has no RTU row, and true only when the broadcast returns 1.
     */
    public Boolean FkControl(String stationaddr, List<String> fkidList) {

        RtuInfo newst = rtuInfoDao.getRtuBystationid(stationaddr);
        if (newst == null) {
            return false;
        }

        BllSetting bll = new BllSetting();

        ParameterSetting ps = new ParameterSetting();
        byte[] msg = ps.ControlFK(stationaddr, fkidList);

        int result = Listener.broadcast(msg, newst.getIdentification());
        if (result == 1) {
            return true;
        } else {
            return false;
        }

    }



    /**
     * 批量阀门锁定
     *
     */
    @Override
    public HEROANJSONResult valveStateInquire(String stationId, String valves){

        // Same frame as valveStateInquire1: listed valves "99", the rest of the station "00".
        List<TvValveInfo> valveInfos = tvValveInfoMapper.selectTvValveInfoByStationId(stationId);
        List<String> valveList = valveInfos.stream().map(e -> {
            return e.getValveId();
        }).collect(Collectors.toList());


        String[] valve = valves.split(",");
        List<String> setting = Arrays.asList(valve);
        List<String> queryValveList = new ArrayList<String>();
        for (String queryValve : valveList) {
            //查询阀门
            String queryValve_Old = queryValve;

            queryValve = BinaryUtil.transRadix(queryValve, 10, 16);
            int length = 8 - queryValve.length();
            if(length > 0){
                String supplement = "";
                for (int j = 0; j < length; j++ ){
                    supplement = supplement + '0';
                }
                queryValve = supplement + queryValve;
            }
            if(setting.contains(queryValve_Old)){
                queryValve = queryValve + "99";
            }else{
                //正常关阀99 全关00 全开FF
                queryValve = queryValve + "00";
            }

            queryValveList.add(queryValve);
        }


        byte[] msg = ParameterSetting.setValveByteMsg(stationId, queryValveList);

        System.out.println(Utility.bytes2str(msg));

        RtuInfo newst = rtuInfoDao.getRtuBystationid(stationId);

        int result = Listener.broadcast(msg, newst.getIdentification());

        // Listed valves are marked onState "0" even when the broadcast fails; only the returned
        // result tells the outcomes apart.
        for (String queryValve : setting) {
            TvValveInfo tvi = tvValveInfoMapper.selectByPrimaryKey(queryValve);
            tvi.setOnState("0");
            tvi.setBatteryVoltage(null);
            tvi.setSignalQuality(null);
            tvi.setDataTime(null);
            tvi.setCommandTime(new Date());
            tvValveInfoMapper.update(tvi);
        }

        if (result==1) {

            return HEROANJSONResult.ok();
        } else {
            return HEROANJSONResult.errorOFF("设备已离线");
        }
    }

    /**
     * 阀门状态锁定查询
     *
     * @param vc
     */
    public String inquireValveState(List<ValveStateInquire> vc) {

        List<String> fkList = new ArrayList<String>();
        for (int i = 0; i < vc.size(); i++) {
            String valve = vc.get(i).getValveId();
            fkList.add(valve);
        }

        if(FkSelect(vc.get(0).getStationId(), fkList)){
            return "true";
        }else{
            return "false";
        }
    }


    /**
     * Returns false when the station has no RTU row, and true only when the broadcast returns 1.
     */
    public Boolean FkSelect(String stationaddr, List<String> fkidList) {

        RtuInfo newst = rtuInfoDao.getRtuBystationid(stationaddr);
        if (newst == null) {
            return false;
        }

        byte[] msg = ParameterSetting.GetSingleFKOpenClose(stationaddr, fkidList);

        int result = Listener.broadcast(msg, newst.getIdentification());
        if (result == 1) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * 阀门通讯测试
     */
    @Override
    public JSONObject valveTest(HttpServletRequest request) {

        JSONObject json = new JSONObject();

        //阀门maca地址id
        String valveId = request.getParameter("valveId");
        //阀门服务器地址
        String stationId = request.getParameter("stationId");
        // valveId is used as given, without the padding registration applies, so it must match the
        // stored form to be sent "99" and updated.
        int falg = valveStateInquire1(stationId, valveId);

        // Both outcomes set code 1; only msg tells failure from success.
        if (falg == 0) {
            json.put("msg", "网络故障");
            json.put("code", 1);
        } else if (falg == 1) {

            json.put("msg", "成功");
            json.put("code", 1);
        }

        return json;
    }
}
