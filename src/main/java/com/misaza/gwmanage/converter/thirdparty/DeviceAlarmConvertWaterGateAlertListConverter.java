/*
 * Turns device alarm records (DeviceAlarm) into text rows of WaterGateAlertList, putting "-"
 * wherever a source value is null or empty. String fields are copied as they are, while the alarm
 * time, a Date, is turned into text through the project's DateFormat helper. The list overload
 * repeats the same field mapping for each element and keeps the input order; the two methods share
 * no state.
 */
package com.misaza.gwmanage.converter.thirdparty;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmange.pojo.DeviceAlarm;
import com.misaza.gwmange.pojo.thirdparty.WaterGateAlertList;
import com.misaza.gwmange.util.DateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceAlarmConvertWaterGateAlertListConverter {

    /**
     * Maps one alarm. The station id becomes the gateGuid, the content becomes the alert
     * description, and the alarm type name becomes the alert type.
     */
    public static WaterGateAlertList convert(DeviceAlarm deviceAlarm) {
        WaterGateAlertList waterGateList = new WaterGateAlertList();

        String id = deviceAlarm.getId();
        if (StrUtil.isEmpty(id)) {
            waterGateList.setId("-");
        } else {
            waterGateList.setId(id);
        }
        String stationId = deviceAlarm.getStationId();
        if (StrUtil.isEmpty(stationId)) {
            waterGateList.setGateGuid("-");
        } else {
            waterGateList.setGateGuid(stationId);
        }
        String stationAlias = deviceAlarm.getStationAlias();
        if (StrUtil.isEmpty(stationAlias)) {
            waterGateList.setGateName("-");
        } else {
            waterGateList.setGateName(stationAlias);
        }
        // A new DateFormat is created on every call and is used only for the single formatting
        // call below.
        DateFormat df = new DateFormat();
        Date date = deviceAlarm.getAlarmTime();
        // The alarm time is an object, not a string, so it is tested for null directly instead of
        // with StrUtil.isEmpty; only a non-null Date is passed to the formatter.
        if (date == null) {
            waterGateList.setMonitorDate("-");
        } else {
            waterGateList.setMonitorDate(df.dateTimeToStrLong(date));
        }
        String content = deviceAlarm.getContent();
        if (StrUtil.isEmpty(content)) {
            waterGateList.setAlertDesc("-");
        } else {
            waterGateList.setAlertDesc(content);
        }
        String alarmTypeName = deviceAlarm.getAlarmTypeName();
        if (StrUtil.isEmpty(alarmTypeName)) {
            waterGateList.setAlertType("-");
        } else {
            waterGateList.setAlertType(alarmTypeName);
        }
        // The push-success value is passed through as text into alertResultStatus, with no
        // interpretation of what it contains.
        String push = deviceAlarm.getPushSuccess();
        if (StrUtil.isEmpty(push)) {
            waterGateList.setAlertResultStatus("-");
        } else {
            waterGateList.setAlertResultStatus(push);
        }

        return waterGateList;
    }

    /**
     * Same mapping as convert(DeviceAlarm), written out inline, so the two must be edited
     * together. An empty list yields an empty result, and a null list or null element throws a
     * NullPointerException.
     */
    public static List<WaterGateAlertList> convert(List<DeviceAlarm> deviceAlarms) {
        List<WaterGateAlertList> wgl = new ArrayList<>();
        for (DeviceAlarm rtuInfoGate : deviceAlarms) {
            WaterGateAlertList waterGateList = new WaterGateAlertList();

            String id = rtuInfoGate.getId();
            if (StrUtil.isEmpty(id)) {
                waterGateList.setId("-");
            } else {
                waterGateList.setId(id);
            }
            String stationId = rtuInfoGate.getStationId();
            if (StrUtil.isEmpty(stationId)) {
                waterGateList.setGateGuid("-");
            } else {
                waterGateList.setGateGuid(stationId);
            }
            String stationAlias = rtuInfoGate.getStationAlias();
            if (StrUtil.isEmpty(stationAlias)) {
                waterGateList.setGateName("-");
            } else {
                waterGateList.setGateName(stationAlias);
            }
            // Here a DateFormat is created once per element rather than once per call.
            DateFormat df = new DateFormat();
            Date date = rtuInfoGate.getAlarmTime();
            if (date == null) {
                waterGateList.setMonitorDate("-");
            } else {
                waterGateList.setMonitorDate(df.dateTimeToStrLong(date));
            }
            String content = rtuInfoGate.getContent();
            if (StrUtil.isEmpty(content)) {
                waterGateList.setAlertDesc("-");
            } else {
                waterGateList.setAlertDesc(content);
            }
            String alarmTypeName = rtuInfoGate.getAlarmTypeName();
            if (StrUtil.isEmpty(alarmTypeName)) {
                waterGateList.setAlertType("-");
            } else {
                waterGateList.setAlertType(alarmTypeName);
            }
            String push = rtuInfoGate.getPushSuccess();
            if (StrUtil.isEmpty(push)) {
                waterGateList.setAlertResultStatus("-");
            } else {
                waterGateList.setAlertResultStatus(push);
            }

            // Appending in loop order keeps each output row aligned with its source alarm.
            wgl.add(waterGateList);
        }
        return wgl;
    }
}
