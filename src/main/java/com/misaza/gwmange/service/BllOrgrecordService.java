/*
 * Declares queries over BllOrgrecord records: paged lists by date range with a matching count,
 * single-record lookup by id, and JSON listings driven by the request.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.BllOrgrecord;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface BllOrgrecordService {
    /**
     * Pages with pageNum and pageSize, and getcountbytime takes a start and end time to give a
     * total.
     */
    List<BllOrgrecord> getBllOrgrecordItems(String date, String endDate, int pageNum, int pageSize);
    int getcountbytime(String startTime, String endTime);
    List<Object> listBllOrgrecord(HttpServletRequest request);
    String selectBllOrgrecord(int recordId);

    JSONObject listOrgrecord(HttpServletRequest request);

    JSONObject listOrgrecord2(HttpServletRequest request);

    /**
     * Takes its time range and station id directly instead of reading them from a request.
     */
    JSONObject combinationData(String startTime,String endTime,Integer stationId);
}
