/*
 * Declares gate operations driven by the HTTP request, from saving control settings and issuing
 * open, stop and reset commands to reading state, details and RTU images, all answered as JSON.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

public interface GateService {
    JSONObject saveGateControlInfo(HttpServletRequest request);
    JSONObject openGateMax(HttpServletRequest request);
    JSONObject urgentStopGate(HttpServletRequest request);
    JSONObject resetGate(HttpServletRequest request);
    JSONObject getGateOperationState(HttpServletRequest request);
    JSONObject getGateDeteils(HttpServletRequest request);
    JSONObject getRTUImage(HttpServletRequest request);
    JSONObject listGateRealTimeRevision(HttpServletRequest request);
    /**
     * This is the only method here that takes a gprsNum directly instead of a request.
     */
    JSONObject selectGateList(String gprsNum);
}
