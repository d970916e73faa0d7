/*
 * Declares data allocation operations: paged column names, element lists per id and station,
 * default values, and save and delete.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.util.ContextUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ParaDataallocationService {
    /**
     * Pages with an int page number but a String page size, so callers pass the size as text.
     */
    ContextUtil getColumnNames(int pageNum, String pageSize);
    List<Object> listElements(int id, String stationid);

    public JSONObject getDefaultValue(HttpServletRequest request);

    String ParaDataallocation(HttpServletRequest request);
    int ParaDataallocationDel(int id);
}
