/*
 * Contract pairing getters for start and timing message DTOs with send methods taking a server URL
 * and an endpoint URL; only the timing send returns JSON.
 */
package com.misaza.monitor.business;

import com.alibaba.fastjson.JSONObject;
import com.misaza.monitor.business.dto.StartMsgDTO;
import com.misaza.monitor.business.dto.TimingMsgDTO;

public interface MonitorPCApi {

    public StartMsgDTO getStartMsg();

    public TimingMsgDTO getTimingMsg();

    public void sendStartMsg(String sendServerUrl,String sendStartUrl);

    public JSONObject sendTiming(String sendServerUrl,String sendTimingUrl,String registerId);

}
