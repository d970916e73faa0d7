/*
 * Declares DictElement lookups: all entries, entries for a given commobjecttypeid, and a
 * request-driven parameter query returned as a JSON array.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONArray;
import com.misaza.gwmange.pojo.DictElement;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface DictElementService {
        List<Object> listElement();
        List<DictElement> listcolName(String commobjecttypeid);
        JSONArray ArbitrarilyParameter(HttpServletRequest request);
        List<DictElement> listcol();
}
