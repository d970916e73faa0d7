/*
 * Declares station type lookups: getDicStationList returns typed DictStationtype records, while
 * the other three build untyped lists from the HTTP request.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.DictStationtype;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface DictStationtypeService {
    List<DictStationtype> getDicStationList();
    List<Object> Stationtype(HttpServletRequest request);
    List<Object> listDictStationtype(HttpServletRequest request);
    List<Object> selectRtuByTypeTree(HttpServletRequest request);
}
