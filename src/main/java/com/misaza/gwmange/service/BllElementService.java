/*
 * Declares element data queries. Most read their filters from the HTTP request and return JSON;
 * one pair pages image items by explicit filters and counts them.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface BllElementService {
    JSONObject listBllElement(HttpServletRequest request);
    List<BllElement> allparameter2(HttpServletRequest request);
    /**
     * Returns one page: page and limit pick the slice, and the remaining filters are the same ones
     * getBllElementimgitemsCount takes, so a caller passes identical values to both to get a page
     * and its total.
     */
    JSONArray getBllElementimgitems(int page, int limit, String name, String startTime,
                                    String endTime, int element, String whti, String orderdata);
    int getBllElementimgitemsCount(String name, String startTime, String endTime,
                                   int element, String whti, String orderdata);
    JSONObject allparameter(HttpServletRequest request);
    JSONObject queryStationStatus(HttpServletRequest request);
    JSONObject GetWater(HttpServletRequest request);
    JSONObject GetFlow(HttpServletRequest request);
    /**
     * Takes the station and element ids directly rather than from a request, and wraps its answer
     * in HEROANJSONResult.
     */
    HEROANJSONResult getVerticalVelocity(Integer stationId,Integer elementId);
    JSONObject listBllElementRealtimeData(HttpServletRequest request);
    JSONObject listElementByElementid(HttpServletRequest request);
}
