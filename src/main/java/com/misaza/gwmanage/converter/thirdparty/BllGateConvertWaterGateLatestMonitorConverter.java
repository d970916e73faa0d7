/*
 * Turns a gate monitoring record (BllGate) into the flat, all-text row
 * WaterGateLatestMonitorDataList that this third-party converter package emits. Nine string fields
 * are copied one for one. Any field that is null or empty is written as "-", so every field of the
 * output is set. The list overload applies the same mapping to each element in turn and keeps the
 * input order. Both methods are static and share no state, so they can be called in any order.
 */
package com.misaza.gwmanage.converter.thirdparty;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmange.pojo.BllGate;
import com.misaza.gwmange.pojo.thirdparty.WaterGateLatestMonitorDataList;

import java.util.ArrayList;
import java.util.List;

public class BllGateConvertWaterGateLatestMonitorConverter {

    /**
     * Builds a fresh output object for one record. A null bllGate throws a NullPointerException at
     * the first getter, before anything is set.
     */
    public static WaterGateLatestMonitorDataList convert(BllGate bllGate){
        WaterGateLatestMonitorDataList waterGateList = new WaterGateLatestMonitorDataList();;

        // Each block below follows the same rule: StrUtil.isEmpty is true for null and for "", and
        // either case becomes "-". A whitespace-only value such as " " is not empty under this
        // test, so it is copied through unchanged.
        String id = bllGate.getId();
        if (StrUtil.isEmpty(id)) {
            waterGateList.setId("-");
        } else {
            waterGateList.setId(id);
        }
        // The rtu value is stored under the output's gateGuid, so consumers see the RTU identifier
        // as the gate key.
        String rtu = bllGate.getRtu();
        if (StrUtil.isEmpty(rtu)) {
            waterGateList.setGateGuid("-");
        } else {
            waterGateList.setGateGuid(rtu);
        }
        String stationAlias = bllGate.getStationAlias();
        if (StrUtil.isEmpty(stationAlias)) {
            waterGateList.setGateName("-");
        } else {
            waterGateList.setGateName(stationAlias);
        }
        // The date stays as whatever string the source holds; it is neither parsed nor reformatted
        // here. An input of "2020-01-01 08:00" would come out exactly as written.
        String date = bllGate.getDate();
        if (StrUtil.isEmpty(date)) {
            waterGateList.setMonitorDate("-");
        } else {
            waterGateList.setMonitorDate(date);
        }
        String currentTraffic = bllGate.getCurrentTraffic();
        if (StrUtil.isEmpty(currentTraffic)) {
            waterGateList.setGateFlow("-");
        } else {
            waterGateList.setGateFlow(currentTraffic);
        }
        String waterVolume = bllGate.getWaterVolume();
        if (StrUtil.isEmpty(waterVolume)) {
            waterGateList.setWaterVolume("-");
        } else {
            waterGateList.setWaterVolume(waterVolume);
        }
        // The source getter's spelling (getGateBeforWater) must be kept as it is, because it has
        // to match the accessor on BllGate.
        String gateBeforWater = bllGate.getGateBeforWater();
        if (StrUtil.isEmpty(gateBeforWater)) {
            waterGateList.setGateBeforeDepth("-");
        } else {
            waterGateList.setGateBeforeDepth(gateBeforWater);
        }
        String gateAfterWater = bllGate.getGateAfterWater();
        if (StrUtil.isEmpty(gateAfterWater)) {
            waterGateList.setGateAfterDepth("-");
        } else {
            waterGateList.setGateAfterDepth(gateAfterWater);
        }
        String gateOpening = bllGate.getGateOpening();
        if (StrUtil.isEmpty(gateOpening)) {
            waterGateList.setGateOpenPos("-");
        } else {
            waterGateList.setGateOpenPos(gateOpening);
        }
        return waterGateList;
    }

    /**
     * Repeats the single-record mapping inline rather than calling convert(BllGate), so a field
     * added or renamed must be changed in both methods. An empty input list gives an empty
     * ArrayList, and a null list throws when the loop starts.
     */
    public static List<WaterGateLatestMonitorDataList> convert(List<BllGate> bllGateList){
        List<WaterGateLatestMonitorDataList> wgl = new ArrayList<>();
        for (BllGate bllGate : bllGateList){
            WaterGateLatestMonitorDataList waterGateList = new WaterGateLatestMonitorDataList();

            // A null element in the list throws here, and the rows already built are lost because
            // nothing has been returned yet.
            String id = bllGate.getId();
            if (StrUtil.isEmpty(id)) {
                waterGateList.setId("-");
            } else {
                waterGateList.setId(id);
            }
            String rtu = bllGate.getRtu();
            if (StrUtil.isEmpty(rtu)) {
                waterGateList.setGateGuid("-");
            } else {
                waterGateList.setGateGuid(rtu);
            }
            String stationAlias = bllGate.getStationAlias();
            if (StrUtil.isEmpty(stationAlias)) {
                waterGateList.setGateName("-");
            } else {
                waterGateList.setGateName(stationAlias);
            }
            String date = bllGate.getDate();
            if (StrUtil.isEmpty(date)) {
                waterGateList.setMonitorDate("-");
            } else {
                waterGateList.setMonitorDate(date);
            }
            String currentTraffic = bllGate.getCurrentTraffic();
            if (StrUtil.isEmpty(currentTraffic)) {
                waterGateList.setGateFlow("-");
            } else {
                waterGateList.setGateFlow(currentTraffic);
            }
            String waterVolume = bllGate.getWaterVolume();
            if (StrUtil.isEmpty(waterVolume)) {
                waterGateList.setWaterVolume("-");
            } else {
                waterGateList.setWaterVolume(waterVolume);
            }
            String gateBeforWater = bllGate.getGateBeforWater();
            if (StrUtil.isEmpty(gateBeforWater)) {
                waterGateList.setGateBeforeDepth("-");
            } else {
                waterGateList.setGateBeforeDepth(gateBeforWater);
            }
            String gateAfterWater = bllGate.getGateAfterWater();
            if (StrUtil.isEmpty(gateAfterWater)) {
                waterGateList.setGateAfterDepth("-");
            } else {
                waterGateList.setGateAfterDepth(gateAfterWater);
            }
            String gateOpening = bllGate.getGateOpening();
            if (StrUtil.isEmpty(gateOpening)) {
                waterGateList.setGateOpenPos("-");
            } else {
                waterGateList.setGateOpenPos(gateOpening);
            }

            // Rows are appended in input order, so index i of the result corresponds to index i of
            // bllGateList.
            wgl.add(waterGateList);
        }
        return wgl;
    }
}
