/*
 * Each sweep turns the gate settings due at a cutoff two minutes before now into one or two sensor
 * parameters. It frames them with ParameterSetting, broadcasts the frame to the RTU's
 * identification through Listener, and writes the outcome back with updateGateBackByid. Non-stop
 * commands that were sent are registered in the shared StartTask.mapdate and StartTask.mapid maps,
 * keyed by the full RTU id. The second half of the sweep marks map entries older than 15 seconds
 * as OPERATION_ERROR and removes them. Pending entries therefore stay tracked across sweeps and
 * are shared with whatever else reads those maps.
 */
package com.misaza.gwmange.timertask;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.misaza.gwmanage.enums.GateState;
import com.misaza.gwmange.dao.BllSettingMapper;
import com.misaza.gwmange.dao.GateSettingMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.GateSetting;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.SensorParameter;
import com.misaza.gwmange.starttask.StartTask;
import com.misaza.gwmange.util.ParameterSetting;
import com.misaza.gwmange.util.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Each sweep sends the gate settings returned for a cutoff two minutes in the past, then expires
 * commands still waiting for a reply. A setting that throws is skipped; any other exception ends
 * the whole sweep.
 */
@Component
public class SuliceTimerTask{

    /**
     * Used both to fetch due settings and to store each outcome, including the timeout outcome.
     */
    @Autowired
    GateSettingMapper gateSettingDao;
    @Autowired
    RtuInfoMapper rtuInfoDao;
    @Autowired
    BllSettingMapper pcdao;

    /**
     * Runs one sweep synchronously on the calling thread; how often sweeps happen is left to the
     * caller.
     */
    public void startRun(){
        readSuliceSetting suliceSetting = new readSuliceSetting();
        suliceSetting.run();
    }
    /**
     * An inner, non-static class, so run can reach the injected mappers of the enclosing bean.
     */
    public class readSuliceSetting {
        public void run() {
            try {
                Date date = DateUtil.date();
                // Example: at 10:05:30 the cutoff is 10:03:30, passed to the mapper as "yyyy-MM-dd
                // HH:mm:ss" text by formatDateTime.
                Date newDate = DateUtil.offset(date, DateField.MINUTE, -2);
                List<GateSetting> gateSttings = gateSettingDao.listSettingByBefore2Minute(DateUtil.formatDateTime(newDate));
                if (CollUtil.isNotEmpty(gateSttings)) {
                    for (GateSetting gateSetting : gateSttings) {
                        try {
                            String id = gateSetting.getRtu();
                            // This placeholder is always replaced by the lookup; if the lookup
                            // yields null, getIdentification throws at the broadcast and the catch
                            // skips this setting.
                            RtuInfo rtu = new RtuInfo();
                            // ids containing '#' carry a suffix after the 10-character station id
                            if (id.contains("#")) {
                                // Such an id must be at least 10 characters long, or substring throws
                                // and the setting is skipped.
                                rtu = rtuInfoDao.getRtuBystationid(id.substring(0,10));
                            } else {
                                rtu = rtuInfoDao.getRtuBystationid(id);
                            }
                            List<SensorParameter> senParas = new ArrayList<SensorParameter>();
                            SensorParameter senPara = new SensorParameter();
                            // A null urgent value throws here and skips the setting. An unmatched
                            // value leaves senParas empty, and that empty list is still framed and
                            // sent.
                            switch (gateSetting.getUrgent()) {
                                // "stop" and "reset" use the same key ff4e and differ only in the
                                // value, 01 versus 03.
                                case "stop":
                                    senPara.setFormat("N1");
                                    senPara.setDetial("急停与复位");
                                    senPara.setKey("ff4e");
                                    senPara.setvalue("01");
                                    senParas.add(senPara);
                                    break;
                                case "reset":
                                    senPara.setFormat("N1");
                                    senPara.setDetial("急停与复位");
                                    senPara.setKey("ff4e");
                                    senPara.setvalue("03");
                                    senParas.add(senPara);
                                    break;
                                case "nothing":
                                    senPara.setFormat("N1");
                                    senPara.setDetial("闸门控制方式");
                                    senPara.setKey("ff49");
                                    // Lower-casing makes the match case-insensitive, and the
                                    // checks run in order open, flow, water. A text containing
                                    // both "open" and "flow" takes the opening branch, and a text
                                    // matching none leaves senParas empty.
                                    String setting = gateSetting.getSetting().toLowerCase();
                                    if (setting.contains("open")) {
                                        senPara.setvalue("01");
                                        senParas.add(senPara);
                                        SensorParameter senPara2 = new SensorParameter();
                                        senPara2.setFormat("F3,2");
                                        senPara2.setDetial("闸位高度设置");
                                        senPara2.setKey("ff36");
                                        // A value without a dot is padded, so "5" becomes "5.00",
                                        // while "5.5" is sent unchanged. The padding is written
                                        // back into gateSetting, so the update below also stores
                                        // it.
                                        String[] num = gateSetting.getOpeningSetting().split("\\.");
                                        if (num.length == 1) {
                                            gateSetting.setOpeningSetting(gateSetting.getOpeningSetting() + ".00");
                                        }
                                        senPara2.setvalue(gateSetting.getOpeningSetting());
                                        senParas.add(senPara2);
                                    } else if (setting.contains("flow")) {
                                        senPara.setvalue("03");
                                        senParas.add(senPara);
                                        SensorParameter senPara2 = new SensorParameter();
                                        senPara2.setFormat("F3,2");
                                        senPara2.setDetial("闸门流量设置");
                                        senPara2.setKey("ff4b");
                                        String[] num = gateSetting.getFlowSetting().split("\\.");
                                        if (num.length == 1) {
                                            gateSetting.setFlowSetting(gateSetting.getFlowSetting() + ".00");
                                        }
                                        senPara2.setvalue(gateSetting.getFlowSetting());
                                        senParas.add(senPara2);
                                    } else if (setting.contains("water")) {
                                        senPara.setvalue("02");
                                        senParas.add(senPara);
                                        SensorParameter senPara2 = new SensorParameter();
                                        senPara2.setFormat("F3,2");
                                        senPara2.setDetial("闸门绝对水位设置");
                                        senPara2.setKey("ff4a");
                                        String[] num = gateSetting.getWaterSetting().split("\\.");
                                        if (num.length == 1) {
                                            gateSetting.setWaterSetting(gateSetting.getWaterSetting() + ".00");
                                        }
                                        senPara2.setvalue(gateSetting.getWaterSetting());
                                        senParas.add(senPara2);
                                    }
                                    break;
                            }
                            // The full id is framed here, including any '#' suffix, while the
                            // station lookup used only its first 10 characters.
                            byte[] msg = ParameterSetting.SetParameterReadSensor(gateSetting.getRtu(), senParas,"66");
                            int result = Listener.broadcast(msg, rtu.getIdentification());
                            // Only a return value of 1 counts as sent; any other value is stored
                            // as SEND_ERROR.
                            if (result == 1) {
                                // A sent stop is marked OPERATION_SUCCESS at once and never enters
                                // the timeout maps. Other commands are timestamped, and a later
                                // send to the same RTU overwrites the earlier entry.
                                if (!gateSetting.getUrgent().equals("stop")) {
                                    gateSetting.setExecuteBack(GateState.SEND_SUCCESS.getId() +"");
                                    Date DateNew = DateUtil.date();
                                    StartTask.mapdate.put(gateSetting.getRtu(), DateNew);
                                    StartTask.mapid.put(gateSetting.getRtu(), gateSetting.getId());
                                }else {
                                    gateSetting.setExecuteBack(GateState.OPERATION_SUCCESS.getId() +"");
                                }
                            } else {
                                gateSetting.setExecuteBack(GateState.SEND_ERROR.getId() +"");
                            }
                            gateSettingDao.updateGateBackByid(gateSetting);
                            // The frame is logged only after the update succeeds; an update
                            // failure skips the log line for this setting.
                            Utility.log("sendMsg", "【闸门下发报文】" + Utility.byteshstr(msg));
                        } catch (Exception e) {
                            // a failing setting is printed and the sweep goes on with the next one
                            e.printStackTrace();
                        }
                    }
                }
                // pending commands without a reply within 15 seconds are marked as failed
                Iterator<String> iter = StartTask.mapdate.keySet().iterator();
                while (iter.hasNext()) {

                    String key = iter.next();
                    Date value = StartTask.mapdate.get(key);
                    Date date2 = DateUtil.date();
                    // The whole-second difference must exceed 15. A command stamped 10:00:00 and
                    // checked at 10:00:15 is still pending and is only expired by a later sweep.
                    long betweenDay = DateUtil.between(value, date2, DateUnit.SECOND);
                    if (betweenDay>15){
                        // Only executeBack and rtu are filled in; the id stored in mapid for this
                        // key is not copied into the object passed to the update.
                        GateSetting setting = new GateSetting();
                        setting.setExecuteBack(GateState.OPERATION_ERROR.getId()+"");
                        setting.setRtu(key);
                        gateSettingDao.updateGateBackByid(setting);
                        StartTask.mapdate.remove(key);
                        StartTask.mapid.remove(key);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

}
