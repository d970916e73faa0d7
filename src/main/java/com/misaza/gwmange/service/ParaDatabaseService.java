/*
 * Declares ParaDatabase operations: listings, counts, and adds, changes and deletes, with the
 * writes reading their fields from the HTTP request.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.ParaDatabase;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ParaDatabaseService {

    List<Object> listdatabase();
    List<String> listParaDatabase(Integer gprsNum);
    int addParameters(HttpServletRequest request);
    int delDatabase(int id);
    List<ParaDatabase> listParameters(int id);
    int countDarabase();
    /**
     * Narrows its count by commequip, station and device id, all passed as strings.
     */
    int selectdataCount(String commequipid,String stationid,String deviceid);

    List<Integer> Intdatabase();
    int modifyParameters(HttpServletRequest request);
    int addStationCoding(HttpServletRequest request);
}
