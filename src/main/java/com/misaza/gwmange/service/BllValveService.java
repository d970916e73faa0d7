/*
 * Declares valve records kept per station, plus commands addressed by RTU id. Each command reports
 * its outcome as a Boolean.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.BllValve;

import java.util.List;

public interface BllValveService {
    int removeValve(Integer id);
    int insertValve(BllValve valve);
    List<BllValve> listValveByStationid(String stationId);
    int updateValve(BllValve valve);
    /**
     * Sends a list of command strings to one RTU in a single call.
     */
    Boolean FkControl(String rtuId, List<String> command);
    Boolean OpenVideo(String rtuId);
    Boolean ControlPump(String rtuId,String client,String status);
    Boolean GetImage(String rtuId);
    /**
     * Module id, size and format are all passed as strings.
     */
    Boolean Transmitting(String rtuId,String moduleId,String size,String format);
    Boolean ReadTransmitting(String rtuId);

    Boolean openVideoV3(String rtuId);
}
