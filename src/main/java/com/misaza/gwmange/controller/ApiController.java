/*
 * REST endpoints under Api that take station or RTU ids from request parameters. They hand device
 * commands (valve control, video, image capture, pump and data transmission) to BllValveService
 * and answer with plain "ok" or "false" strings. Transmission requests are also recorded in the
 * static SocketDAOUtil.transmittingList, and replies are read back from
 * SocketDAOUtil.transmittingRevList, so the socket side and these handlers share those lists.
 * getDataPressure totals Listener.serverStateMap per system. The remaining endpoints pass straight
 * through to the timing task and the data query service.
 */
package com.misaza.gwmange.controller;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllValve;
import com.misaza.gwmange.pojo.CallBackClass;
import com.misaza.gwmange.pojo.TransmittingClass;
import com.misaza.gwmange.pojo.vo.DataPressureVO;
import com.misaza.gwmange.pojo.vo.ServerStateVO;
import com.misaza.gwmange.service.BllValveService;
import com.misaza.gwmange.service.DataQueryService;
import com.misaza.gwmange.service.impl.BllValveServiceImpl;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.timertask.ServerTimingTask;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("Api")
@RestController
public class ApiController {

    @Autowired
    BllValveService valveServvice;
    /**
     * GetFKControl calls listValveByStationid through this concrete bean rather than through
     * valveServvice.
     */
    @Autowired
    BllValveServiceImpl valveServiceImpl;
    @Autowired
    ServerTimingTask timingtask;
    @Autowired
    DataQueryService dataQueryService;

    @RequestMapping("FKControl")
    public String FKControl(HttpServletRequest req){

        String stationaddr = req.getParameter("stationaddr");
        String fkifList = req.getParameter("fkifList");

        // fkifList is comma-separated; a missing parameter makes split throw NullPointerException,
        // and an empty string yields a single empty entry.
        String[] fkifList1 = fkifList.split(",");
        List<String> fkList = new ArrayList<>();
        for (int i = 0; i < fkifList1.length; i++) {
            fkList.add(fkifList1[i]);
        }
        if(valveServvice.FkControl(stationaddr,fkList)){
            return "ok";
        }
        else
        {
            return "false";
        }
    }

    @RequestMapping("GetFKControl")
    public List<BllValve> GetFKControl(HttpServletRequest req){

        String stationaddr = req.getParameter("stationaddr");
        return valveServiceImpl.listValveByStationid(stationaddr);
    }
    @RequestMapping("OpenVideo")
    public String OpenVideo(HttpServletRequest req){

        String stationaddr = req.getParameter("stationaddr");
        // Both the single-camera and the multi-camera call always run, because each is evaluated
        // before the test; the answer is ok if either one succeeds.
        Boolean result = valveServvice.OpenVideo(stationaddr);
        //版本3多摄像头设备
        Boolean resultV3 = valveServvice.openVideoV3(stationaddr);
        if(result || resultV3){
            return "ok";
        }
        else
        {
            return "false";
        }
    }
    @RequestMapping("GetImage")
    public String GetImage(HttpServletRequest req){

        String stationaddr = req.getParameter("stationaddr");
        if(valveServvice.GetImage(stationaddr)){
            return "ok";
        }
        else
        {
            return "false";
        }
    }
    @RequestMapping("ControlPump")
    public String ControlPump(HttpServletRequest req){

        String stationaddr = req.getParameter("stationaddr");
        String PumpNo = req.getParameter("PumpNo");
        String onOffState = req.getParameter("onOffState");
        if(valveServvice.ControlPump(stationaddr,PumpNo,onOffState)){
            return "ok";
        }
        else
        {
            return "false";
        }
    }

    @RequestMapping("Transmitting")
    public String Transmitting(HttpServletRequest req){

        String rtuid = req.getParameter("rtuid");
        String data = req.getParameter("data");
        String timeout = req.getParameter("timeout");
        String callback = req.getParameter("callback");

        // Entries already queued for this rtuid are removed from the shared list before the new
        // request is added.
        for (int i = 0; i < SocketDAOUtil.transmittingList.size(); i++) {
            if(SocketDAOUtil.transmittingList.get(i).getRtuid().equals(rtuid)){
                SocketDAOUtil.transmittingList.remove(i);
            }
        }

        TransmittingClass tt = new TransmittingClass();
        tt.setCallback(callback);
        tt.setData(data);
        tt.setRtuid(rtuid);
        tt.setTimeout(timeout);
        // The request is queued before the send and stays queued whether or not Transmitting
        // succeeds.
        SocketDAOUtil.transmittingList.add(tt);

        if(valveServvice.Transmitting(data,timeout,callback,rtuid)){
            return "ok";
        }
        else
        {
            return "false";
        }
    }

    @RequestMapping("ReadTransmitting")
    public String ReadTransmitting(HttpServletRequest req){

        String rtuid = req.getParameter("rtuid");
        CallBackClass cbc = new CallBackClass();
        // Only the first matching reply is copied, and it stays in the list, so repeated reads
        // return the same data. With no match, the result is an object with no field set; rtustate
        // is 1 only on a hit.
        for (int i = 0; i < SocketDAOUtil.transmittingRevList.size(); i++) {
            if(SocketDAOUtil.transmittingRevList.get(i).getRtuid().equals(rtuid)){
                cbc.setRtuid(SocketDAOUtil.transmittingRevList.get(i).getRtuid());
                cbc.setRtustate("1");
                cbc.setBackdata(SocketDAOUtil.transmittingRevList.get(i).getData());
                break;
            }
        }
        JSONObject object = (JSONObject) JSONObject.toJSON(cbc);
        return object.toString();
    }


    @GetMapping("getDataPressure")
    public HEROANJSONResult getDataPressure(){
        // The map's monitor is held for the whole aggregation, which only excludes other code that
        // synchronizes on the same map.
        synchronized (Listener.serverStateMap){
            Integer hourMax = 0;
            Integer minuteMax = 0;
            Integer hourNum = 0;
            Integer minuteNum = 0;

            List<DataPressureVO> pressureVOList = new ArrayList<>();

            for(Integer key : Listener.serverStateMap.keySet()){
                ServerStateVO serverStateVO = Listener.serverStateMap.get(key);
                List<DateTime> hours = serverStateVO.getHours();
                List<DateTime> minutes = serverStateVO.getMinutes();

                hourMax += serverStateVO.getHourMax();
                minuteMax += serverStateVO.getMinuteMax();
                hourNum += hours.size();
                minuteNum += minutes.size();
                Boolean is = false;
                // Entries are grouped by getSystem(), which is stored as the port. For example,
                // two states of one system with hourMax 10 and 5 and with 3 and 2 hour stamps
                // merge into hourMax 15 and hourNum 5.
                for(DataPressureVO pressureVO : pressureVOList){
                    if(pressureVO.getPort() == serverStateVO.getSystem()){
                        pressureVO.setHourMax(pressureVO.getHourMax() + serverStateVO.getHourMax());
                        pressureVO.setMinuteMax(pressureVO.getMinuteMax() + serverStateVO.getMinuteMax());
                        pressureVO.setHourNum(pressureVO.getHourNum() + hours.size());
                        pressureVO.setMinuteNum(pressureVO.getMinuteNum() + minutes.size());
                        is = true;
                        break;
                    }
                }
                if(!is){
                    DataPressureVO pressureVO = new DataPressureVO(hours.size(),minutes.size(),serverStateVO.getHourMax(),serverStateVO.getMinuteMax());
                    pressureVO.setPort(serverStateVO.getSystem());
                    pressureVOList.add(pressureVO);
                }
            }
            // A final summary entry with port 1 carries the totals over every state and comes
            // after the per-system entries.
            DataPressureVO pressureVO = new DataPressureVO(hourNum,minuteNum,hourMax,minuteMax);
            pressureVO.setPort(1);
            pressureVOList.add(pressureVO);
            return HEROANJSONResult.ok(pressureVOList);
        }
    }

    @RequestMapping("sendServerLog")
    public JSONObject sendServerLog(){

        // Returns whatever ImmediatelySend builds, without wrapping it in a result object.
        return timingtask.ImmediatelySend();

    }

    /**
     * 获取站点的实时数据
     */
    @RequestMapping(value = "getRealData", method = RequestMethod.POST)
    public HEROANJSONResult getRealData(@RequestParam(value = "stationid") String stationid){
        // stationid is required by @RequestParam, so Spring rejects a request without it before
        // this method runs; a blank value returns an error result with an empty message.
        if (StrUtil.isBlank(stationid)){
            return HEROANJSONResult.errorMsg("");
        }
        return dataQueryService.getRealData(stationid);
    }
}
