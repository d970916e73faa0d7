/*
 * Declares sending and updating remote parameters for a device identified by its gprsNum.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;

public interface BllRemotecontrolService {
    JSONObject sendRemoteParameter(String gprsNum, String ziduanclassstr);
    JSONObject UpdateRemoteParameter(String gprsNum, String beizhu);
}
