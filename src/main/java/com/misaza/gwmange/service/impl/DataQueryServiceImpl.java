/*
 * Serves real-time element and valve queries for one station over a time window computed from the
 * request's current time. The list queries return rows plus a total for paging. The status query
 * returns code 1 when matching rows exist and 0 otherwise. getRealData instead sends a read
 * command to the station through Listener.broadcast. The DateFormat and ParameterSetting instances
 * are fields of this singleton service, shared by all requests.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllValveMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllValve;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.service.DataQueryService;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.HEROANJSONResult;
import com.misaza.gwmange.util.ParameterSetting;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DataQueryServiceImpl implements DataQueryService {

	@Autowired
	BllElementMapper elementdao;
	@Autowired
	BllValveMapper valvedao;
	@Autowired
	RtuInfoMapper newstdao;
	DateFormat df = new DateFormat();

	@Override
	public JSONObject getRealTimeData(HttpServletRequest req) {
        //测站编号
		String stationAddr = req.getParameter("stationID");
        //当前时间
        String time = req.getParameter("currentTime");
        //要素名 ,号隔开
        String elements = req.getParameter("elements");
        //当前页码
		int page = Integer.parseInt(req.getParameter("page"));
		// Stays null when no elements parameter is given, and null is passed to the mappers as is.
		String[] elementList = null;
        //根据,分割所选要素
		if (elements != null) {
			elementList = elements.split(",");
		}
		List<BllElement> ele = null;
		int eletotal = 0;
        //分页页码
		if (page > 0) {
			// Page 2 becomes offset 15. A page of 0 or below is passed through unchanged.
			page = (page - 1) * 15;
		}
        /**
         * 分页获取指定测站的实时要素数据
         */
        ele = elementdao.getDataRealTimeByPage(stationAddr,
					df.stringToDateHMS(df.getCurrentTime(time, -1)), elementList, page);
        /**
         * 计算出获取数据总数（用于分页）
         */
        eletotal = elementdao.countDataRealTime(stationAddr,
					df.stringToDateHMS(df.getCurrentTime(time, -1)), elementList);
        /**
         * json返回请求数据、数据总条数
         */
        JSONObject job = new JSONObject();
        job.put("rows", ele);
        job.put("total", eletotal);
        return job;
	}

	@Override
	public JSONObject getRealTimeDataStatus(HttpServletRequest req) {
		String stationAddr = req.getParameter("stationID");
		// 要素
		String elements = req.getParameter("elements");
		// 当前日期
		String time = req.getParameter("currentTime");
		JSONObject job = new JSONObject();
		// An elements value of "0" or "1" selects the valve table. Only the first page (offset 0)
		// is checked for rows.
		if ("0".equals(elements) || "1".equals(elements)) {
			List<BllValve> valve = valvedao.listValveByStationidByNew(stationAddr,
					df.stringToDateHMS(df.getCurrentTime(time, -1)), 0);
			if (valve == null || valve.size() == 0) {
				job.put("code", 0);
			} else {
				job.put("code", 1);
			}
		} else {
			// Any other value is read as comma-separated element names.
			String[] elementList = elements == null ? null : elements.split(",");
			List<BllElement> ele = elementdao.getDataRealTime(stationAddr,
					df.stringToDateHMS(df.getCurrentTime(time, -1)), elementList);
			if (ele == null || ele.size() == 0) {
				job.put("code", 0);
			} else {
				job.put("code", 1);
			}
		}
		return job;
	}

	@Override
	public JSONObject getRealTimeValveData(HttpServletRequest req) {
		String stationAddr = req.getParameter("stationID");
		// 当前日期
		String time = req.getParameter("currentTime");
		// 要素
		req.getParameter("elements");
		// 当前页码
		int page = Integer.parseInt(req.getParameter("page"));
		if (page > 0) {
			page = (page - 1) * 15;
		}
		// The count and the page are built from the same station and window, so the total matches
		// what the pager pages through.
		int total = valvedao.countValveByStationidByNew(stationAddr,
				df.stringToDateHMS(df.getCurrentTime(time, -1)));
		List<BllValve> valve = valvedao.listValveByStationidByNew(stationAddr,
				df.stringToDateHMS(df.getCurrentTime(time, -1)), page);
		JSONObject job = new JSONObject();
		job.put("rows", valve);
		job.put("total", total);
		return job;
	}

	/**
	 * Shared frame builder used by getRealData for every request.
	 */
	ParameterSetting ps = new ParameterSetting();

	@Override
	public HEROANJSONResult getRealData(String stationid) {
		RtuInfo newst = newstdao.getRtuBystationid(stationid);
		// An unknown station yields an error message. A broadcast result other than 1 yields the
		// offline message.
		if (newst == null)
			return HEROANJSONResult.errorMsg("未找到设备");
		byte[] msg = ps.Readrealdata(stationid);
		int result = Listener.broadcast(msg, newst.getIdentification());
		if (result == 1) {
			return HEROANJSONResult.ok();
		}
		return HEROANJSONResult.errorMsg("设备已离线");
	}

}
