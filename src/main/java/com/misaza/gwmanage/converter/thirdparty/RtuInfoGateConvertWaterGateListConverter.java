/*
 * Turns gate station records (RtuInfoGate) into WaterGateList rows in which every field is text
 * and missing values are shown as "-". Most fields are plain string copies tested with
 * StrUtil.isEmpty. The flow values are turned into text through String.valueOf and then checked
 * for the literal "null". The integer pore count is turned into a decimal string, and the
 * shore-separation code is resolved to a display name through the ShoreSeparation enum. The list
 * overload repeats the whole mapping for each element in input order, and neither method keeps
 * state.
 */
package com.misaza.gwmanage.converter.thirdparty;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmanage.enums.thirdparty.ShoreSeparation;
import com.misaza.gwmange.pojo.RtuInfoGate;
import com.misaza.gwmange.pojo.thirdparty.WaterGateList;

import java.util.ArrayList;
import java.util.List;

public class RtuInfoGateConvertWaterGateListConverter {

    /**
     * Maps one station record; a null argument throws at the first getter.
     */
    public static WaterGateList convert(RtuInfoGate rtuInfoGate){
        WaterGateList waterGateList = new WaterGateList();

        // The station id fills two output fields, id and siteNo, and both get "-" together when it
        // is missing, so they always hold the same value.
        String stationId = rtuInfoGate.getStationId();
        if (StrUtil.isEmpty(stationId)) {
            waterGateList.setId("-");
            waterGateList.setSiteNo("-");
        } else {
            waterGateList.setId(stationId);
            waterGateList.setSiteNo(stationId);
        }
        // The station address is stored as the output's code; the station alias, checked next, is
        // stored as its name.
        String stationAddr = rtuInfoGate.getStationAddr();
        if (StrUtil.isEmpty(stationAddr)) {
            waterGateList.setCode("-");
        } else {
            waterGateList.setCode(stationAddr);
        }
        String stationAlias = rtuInfoGate.getStationAlias();
        if (StrUtil.isEmpty(stationAlias)) {
            waterGateList.setName("-");
        } else {
            waterGateList.setName(stationAlias);
        }
        String waterGateType = rtuInfoGate.getWaterGateType();
        if (StrUtil.isEmpty(waterGateType)) {
            waterGateList.setWaterGateType("-");
        } else {
            waterGateList.setWaterGateType(waterGateType);
        }
        // String.valueOf turns a null object into the four-letter text "null", which is why that
        // literal is checked: a missing flow becomes "-" rather than the word "null".
        String passFlow = String.valueOf(rtuInfoGate.getPassFlow());
        if (passFlow == null || "".equals(passFlow) || "null".equals(passFlow)) {
            waterGateList.setPassFlow("-");
        } else {
            // Appending to a new StringBuilder gives back the same text, so a flow whose text is
            // "12.5" is stored as "12.5".
            waterGateList.setPassFlow(new StringBuilder().append(passFlow).toString());
        }
        String maxPassFlow = String.valueOf(rtuInfoGate.getMaxPassFlow());
        if (maxPassFlow == null || "".equals(maxPassFlow) || "null".equals(maxPassFlow)) {
            waterGateList.setMaxPassFlow("-");
        } else {
            waterGateList.setMaxPassFlow(new StringBuilder().append(maxPassFlow).toString());
        }
        // The pore count is a nullable Integer, so it is tested for null, and a value such as 4 is
        // stored as "4".
        Integer gatePoreNum = rtuInfoGate.getGatePoreNum();
        if (gatePoreNum == null) {
            waterGateList.setGatePoreNum("-");
        } else {
            waterGateList.setGatePoreNum(gatePoreNum.toString());
        }
        String maxHeight = rtuInfoGate.getMaxHeight();
        if (StrUtil.isEmpty(maxHeight)) {
            waterGateList.setMaxHeight("-");
        } else {
            waterGateList.setMaxHeight(maxHeight);
        }
        // A non-null code is not stored as a number; it is looked up with
        // ShoreSeparation.getByCode, and the name field of the result is written out.
        Integer shoreSeparation = rtuInfoGate.getShoreSeparation();
        if (shoreSeparation == null) {
            waterGateList.setShoreSeparation("-");
        } else {
            waterGateList.setShoreSeparation(ShoreSeparation.getByCode(shoreSeparation).name);
        }
        // Coordinate, longitude and latitude are three independent string copies; none is derived
        // from another, so a record may hold a coordinate while longitude shows "-".
        String coordinate = rtuInfoGate.getCoordinate();
        if (StrUtil.isEmpty(coordinate)) {
            waterGateList.setCoordinate("-");
        } else {
            waterGateList.setCoordinate(coordinate);
        }
        String longitude = rtuInfoGate.getLongitude();
        if (StrUtil.isEmpty(longitude)) {
            waterGateList.setLongitude("-");
        } else {
            waterGateList.setLongitude(longitude);
        }
        String latitude = rtuInfoGate.getLatitude();
        if (StrUtil.isEmpty(latitude)) {
            waterGateList.setLatitude("-");
        } else {
            waterGateList.setLatitude(latitude);
        }
        // The channel name from the source goes into the output's canalName.
        String channelName = rtuInfoGate.getChannelName();
        if (StrUtil.isEmpty(channelName)) {
            waterGateList.setCanalName("-");
        } else {
            waterGateList.setCanalName(channelName);
        }
        String directOpening = rtuInfoGate.getDirectOpening();
        if (StrUtil.isEmpty(directOpening)) {
            waterGateList.setDirectOpening("-");
        } else {
            waterGateList.setDirectOpening(directOpening);
        }
        // The company alias fills gldw, and the project alias below fills gkzx; each falls back to
        // "-" on its own.
        String companyAlias = rtuInfoGate.getCompanyAlias();
        if (StrUtil.isEmpty(companyAlias)) {
            waterGateList.setGldw("-");
        } else {
            waterGateList.setGldw(companyAlias);
        }
        String projectAlias = rtuInfoGate.getProjectAlias();
        if (StrUtil.isEmpty(projectAlias)) {
            waterGateList.setGkzx("-");
        } else {
            waterGateList.setGkzx(projectAlias);
        }

        return waterGateList;
    }

    /**
     * Inline copy of the single-record mapping. Any change to a field, its fallback or the
     * ShoreSeparation lookup has to be made in both methods.
     */
    public static List<WaterGateList> convert(List<RtuInfoGate> rtuInfoGates){
        List<WaterGateList> wgl = new ArrayList<>();
        // An empty input list returns an empty list, while a null list or a null element throws a
        // NullPointerException partway through.
        for (RtuInfoGate rtuInfoGate : rtuInfoGates){
            WaterGateList waterGateList = new WaterGateList();

            String stationId = rtuInfoGate.getStationId();
            if (StrUtil.isEmpty(stationId)) {
                waterGateList.setId("-");
                waterGateList.setSiteNo("-");
            } else {
                waterGateList.setId(stationId);
                waterGateList.setSiteNo(stationId);
            }
            String stationAddr = rtuInfoGate.getStationAddr();
            if (StrUtil.isEmpty(stationAddr)) {
                waterGateList.setCode("-");
            } else {
                waterGateList.setCode(stationAddr);
            }
            String stationAlias = rtuInfoGate.getStationAlias();
            if (StrUtil.isEmpty(stationAlias)) {
                waterGateList.setName("-");
            } else {
                waterGateList.setName(stationAlias);
            }
            String waterGateType = rtuInfoGate.getWaterGateType();
            if (StrUtil.isEmpty(waterGateType)) {
                waterGateList.setWaterGateType("-");
            } else {
                waterGateList.setWaterGateType(waterGateType);
            }
            // As in the single-record method, a null flow shows up as the text "null" after
            // String.valueOf and is caught by the literal check.
            String passFlow = String.valueOf(rtuInfoGate.getPassFlow());
            if (passFlow == null || "".equals(passFlow) || "null".equals(passFlow)) {
                waterGateList.setPassFlow("-");
            } else {
                waterGateList.setPassFlow(new StringBuilder().append(passFlow).toString());
            }
            String maxPassFlow = String.valueOf(rtuInfoGate.getMaxPassFlow());
            if (maxPassFlow == null || "".equals(maxPassFlow) || "null".equals(maxPassFlow)) {
                waterGateList.setMaxPassFlow("-");
            } else {
                waterGateList.setMaxPassFlow(new StringBuilder().append(maxPassFlow).toString());
            }
            Integer gatePoreNum = rtuInfoGate.getGatePoreNum();
            if (gatePoreNum == null) {
                waterGateList.setGatePoreNum("-");
            } else {
                waterGateList.setGatePoreNum(gatePoreNum.toString());
            }
            String maxHeight = rtuInfoGate.getMaxHeight();
            if (StrUtil.isEmpty(maxHeight)) {
                waterGateList.setMaxHeight("-");
            } else {
                waterGateList.setMaxHeight(maxHeight);
            }
            Integer shoreSeparation = rtuInfoGate.getShoreSeparation();
            if (shoreSeparation == null) {
                waterGateList.setShoreSeparation("-");
            } else {
                // The enum lookup runs once for every non-null code, so each element with a code
                // goes through getByCode.
                waterGateList.setShoreSeparation(ShoreSeparation.getByCode(shoreSeparation).name);
            }
            String coordinate = rtuInfoGate.getCoordinate();
            if (StrUtil.isEmpty(coordinate)) {
                waterGateList.setCoordinate("-");
            } else {
                waterGateList.setCoordinate(coordinate);
            }
            String longitude = rtuInfoGate.getLongitude();
            if (StrUtil.isEmpty(longitude)) {
                waterGateList.setLongitude("-");
            } else {
                waterGateList.setLongitude(longitude);
            }
            String latitude = rtuInfoGate.getLatitude();
            if (StrUtil.isEmpty(latitude)) {
                waterGateList.setLatitude("-");
            } else {
                waterGateList.setLatitude(latitude);
            }
            String channelName = rtuInfoGate.getChannelName();
            if (StrUtil.isEmpty(channelName)) {
                waterGateList.setCanalName("-");
            } else {
                waterGateList.setCanalName(channelName);
            }
            String directOpening = rtuInfoGate.getDirectOpening();
            if (StrUtil.isEmpty(directOpening)) {
                waterGateList.setDirectOpening("-");
            } else {
                waterGateList.setDirectOpening(directOpening);
            }
            String companyAlias = rtuInfoGate.getCompanyAlias();
            if (StrUtil.isEmpty(companyAlias)) {
                waterGateList.setGldw("-");
            } else {
                waterGateList.setGldw(companyAlias);
            }
            String projectAlias = rtuInfoGate.getProjectAlias();
            if (StrUtil.isEmpty(projectAlias)) {
                waterGateList.setGkzx("-");
            } else {
                waterGateList.setGkzx(projectAlias);
            }

            // Rows are added in iteration order, so the result lines up index by index with
            // rtuInfoGates.
            wgl.add(waterGateList);
        }
        return wgl;
    }
}
