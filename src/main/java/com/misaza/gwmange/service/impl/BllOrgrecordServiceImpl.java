/*
 * Turns stored raw-message records from the DAO into display data: formatted time strings,
 * one-line text summaries, readable message-type and station names, and merged element series.
 * Request-driven methods read their filters from HTTP parameters or the session. When the start or
 * end date is empty they fall back to defaults from DateFormat. Otherwise a date-only start gets "
 * 00:00:00" and a date-only end gets " 23:59:59". Paged methods turn a 1-based page into a row
 * offset of 15 rows per page before calling the mappers.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmanage.enums.MsgByteType;
import com.misaza.gwmanage.enums.SL651Code;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllOrgrecordMapper;
import com.misaza.gwmange.dao.BllRtuMapper;
import com.misaza.gwmange.dao.DictMsgtypeMapper;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.BllRtu;
import com.misaza.gwmange.service.BllOrgrecordService;
import com.misaza.gwmange.util.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class BllOrgrecordServiceImpl implements BllOrgrecordService {
	@Resource
	BllOrgrecordMapper dao;
	@Autowired
	DictMsgtypeMapper dictMsgtypeMapper;
	@Autowired
	BllRtuMapper rtuDAO;
	@Autowired
	BllElementMapper bllElementMapper;

	@Override
	public List<BllOrgrecord> getBllOrgrecordItems(String begintime,
			String endtime, int pageindex, int pagesize) {
		// The mapper gets a row offset, so pageindex is zero-based: pageindex 2 with pagesize 20
		// starts at row 40.
		List<BllOrgrecord> list = dao.getBllOrgrecordItems(begintime, endtime,
				pageindex * pagesize, pagesize);
		// A null or empty result is returned unchanged, so no formatter is created.
		if (CollectionUtils.isEmpty(list)) {
			return list;
		} else {
			// The formatter is made per call rather than kept on the shared service bean, because
			// SimpleDateFormat is not thread-safe.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			for (BllOrgrecord bllOrgrecord : list) {
				// Copies the Date fields into string fields in the pattern above, so the view gets
				// ready-made text.
				bllOrgrecord.setRecvdatetime(sdf.format(bllOrgrecord
						.getRecvtime()));
				bllOrgrecord.setReportdatetime(sdf.format(bllOrgrecord
						.getReporttime()));
			}
			return list;
		}
	}

	@Override
	public int getcountbytime(String begintime, String endtime) {
		int ret = dao.getcountbytime(begintime, endtime);
		return ret;
	}

	@Override
	public List<Object> listBllOrgrecord(HttpServletRequest request) {
		JSONArray gateArray = new JSONArray();
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		List<BllOrgrecord> listBllOrgrecord = null;
		listBllOrgrecord = dao.listBllOrgrecord();
		// Each record becomes one JSON object: "data" holds a text line and "value" holds the
		// record id.
		for (BllOrgrecord bllOrgrecord : listBllOrgrecord) {
			JSONObject job = new JSONObject();
			String stationaddr = bllOrgrecord.getStationaddr();
			Integer id = bllOrgrecord.getId();
			String recvtime = bllOrgrecord.getRecvdatetime();
			String reporttime = bllOrgrecord.getReportdatetime();
			bllOrgrecord.getOrgdatabytes();
			String opertypeid = bllOrgrecord.getOpertypeid();
			String se = bllOrgrecord.getSend();
			String send = "";
			// The send flag "1" gives the received text and "0" the sent text. Any other value
			// leaves the direction blank in the line.
			if ("1".equals(se)) {
				send = "接收到";
			} else if ("0".equals(se)) {
				send = "发送";
			}
			String detial = "";
			// Runs one dictionary lookup per record to get the description of the message type.
			detial = dictMsgtypeMapper.selectdetial(opertypeid);
			int sumpacket = bllOrgrecord.getSumpacket();
			int indexpacket = bllOrgrecord.getIndexpacket();
			// The line starts with the receive time and ">", then direction and type detail
			// separated by tabs. After that come station address, report time and "total/current"
			// packet counts, each ending in ";".
			String baowen = recvtime + ">\t" + send + "\t" + detial
					+ "\t测站地址:" + stationaddr + ";发报时间:" + reporttime
					+ ";总包数/当前包数:" + sumpacket + "/" + indexpacket + ";";
			job.put("data", baowen);
			job.put("value", id);
			gateArray.add(job);
		}
		return gateArray;
	}

	@Override
	public String selectBllOrgrecord(int id) {
		// Looks the record up by primary key and returns only its raw data string.
		BllOrgrecord key = dao.selectByPrimaryKey(id);
		key.getOrgdatabytes();
		return key.getOrgdatabytes();
	}

	@Override
	public JSONObject listOrgrecord(HttpServletRequest req) {
		DateFormat df = new DateFormat();
		String Stationid = req.getParameter("station");
		int page = Integer.parseInt(req.getParameter("page"));
		String time = req.getParameter("startTime");
		String msgType = req.getParameter("msgType");
		String etime = req.getParameter("endTime");
		Date startTime;
		// Filling the end date to 23:59:59 makes the whole end day part of the range.
		if (time.equals(""))
			startTime = df.getDayDate(-1, 0);
		else
			startTime = df
					.stringToDateHH(time + " 00:00:00");
		Date endTime;
		if (etime.equals(""))
			endTime = df.getDayDate();
		else
			endTime = df
					.stringToDateHH(etime + " 23:59:59");
		// Page 3 becomes offset 30. A page of 0 or below is passed through unchanged, so 0 also
		// starts at the first row.
		if (page > 0) {
			page = (page - 1) * 15;
		}
		List<BllOrgrecord> orgrecords = null;
		int total = 0;
		orgrecords = dao.listBllOrgrecordBystation(Stationid, startTime,
				endTime, msgType, page);
		for (BllOrgrecord bllOrgrecord : orgrecords) {
			// The numeric source code is replaced by the name that MsgByteType.getByType resolves
			// for it.
			bllOrgrecord.setSourceName(MsgByteType.getByType(
					bllOrgrecord.getSource()).name);
		}
		// The total uses the same filters without the offset, so the pager sees every matching
		// row.
		total = dao.countBllOrgrecord(Stationid, startTime, endTime, msgType);
		String msgtype = "";
		String msgName = "";
		String rtuID = "";
		String rtuname = "";
		// msgtype and rtuID hold the last key that was looked up. A record whose type or station
		// equals the previous one reuses the cached name with no new query, so only adjacent
		// repeats are saved. Because the cache starts as "", a first record with an empty type
		// keeps an empty name.
		for (int i = 0; i < orgrecords.size(); i++) {
			BllOrgrecord orgrecord = orgrecords.get(i);
			if (!orgrecord.getOpertypeid().equals(msgtype)) {
				msgtype = orgrecord.getOpertypeid();
				msgName = dictMsgtypeMapper.selectdetial(msgtype);
			}
			// The id field is overwritten with the readable name. The cache compares against
			// msgtype, not this field, so the overwrite does not affect later lookups.
			orgrecord.setOpertypeid(msgName);
			if (!orgrecord.getStationaddr().equals(rtuID)) {
				rtuID = orgrecord.getStationaddr();
				BllRtu rtu = rtuDAO.getRtuBystationid(rtuID);
				rtuname = rtu.getStationAlias();
			}
			orgrecord.setStationAlias(rtuname);
		}
		JSONObject job = new JSONObject();
		job.put("rows", orgrecords);
		job.put("total", total);
		return job;
	}

	@Override
	public JSONObject listOrgrecord2(HttpServletRequest req) {
		DateFormat df = new DateFormat();
		String Stationid = req.getParameter("station");
		String time = req.getParameter("startTime");
		String etime = req.getParameter("endTime");
		String msgtype = req.getParameter("msgType");

		Date startTime;
		if (time == null || time.equals(""))
			startTime = df.getDayDate(-1, 0);
		else
			startTime = df
					.stringToDateHH(time + " 00:00:00");
		Date endTime;
		if (etime == null || etime.equals(""))
			endTime = df.getDayDate();
		else
			endTime = df
					.stringToDateHH(etime + " 23:59:59");
		HttpSession session = req.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
		List<BllOrgrecord> orgrecords = null;
		// A session flag of 1 queries across all companies. Any other value limits rows to the
		// session's "companyid". There is no paging here.
		if (IS_SYSTEM == 1) {
			orgrecords = dao.listBllOrgrecordBystation2(Stationid, startTime,
					endTime, msgtype);
		} else {
			orgrecords = dao.listBllOrgrecordBystation2CompanyId(Stationid,
					startTime, endTime, msgtype, (String) session.getAttribute("companyid"));
		}
		JSONObject job = new JSONObject();
		job.put("rows", orgrecords);
		return job;
	}

	@Override
	public JSONObject combinationData(String begintime, String etime,
			Integer page) {
		DateFormat df = new DateFormat();
		Date startTime;
		if (begintime == null || begintime.equals(""))
			startTime = df.getDayDate(-1, 0);
		else
			startTime = df
					.stringToDateHH(begintime + " 00:00:00");
		Date endTime;
		if (etime == null || etime.equals(""))
			endTime = df.getDayDate();
		else
			endTime = df
					.stringToDateHH(etime + " 23:59:59");
		// Same 15-row offset as listOrgrecord, applied to all three series below.
		if (page > 0) {
			page = (page - 1) * 15;
		}
		// 水位数据
		List<BllElement> elementWaterLevel = bllElementMapper
				.listBllElementByElementTypeAndId("0000000003", startTime,
						endTime, SL651Code.WATER_LEVEL_Z.getCode(), page);
		// 左侧流速
		List<BllElement> elementLeft = bllElementMapper
				.listBllElementByElementTypeAndId("0000000001", startTime,
						endTime, SL651Code.VJ.getCode(), page);
		// 右侧流速
		List<BllElement> elementRight = bllElementMapper
				.listBllElementByElementTypeAndId("0000000002", startTime,
						endTime, SL651Code.VJ.getCode(), page);
		// The total comes from the first left-speed series, not from the water-level series that
		// sets the row count.
		int total = bllElementMapper.countBllElementByElementTypeAndId(
				"0000000001", startTime, endTime, SL651Code.VJ.getCode());
		int size = elementWaterLevel.size();
		JSONArray rows = new JSONArray();
		// Rows are driven by the water-level list, and left and right values are paired with it by
		// list position, not by time. With 15 water rows and 10 left rows, rows 10 to 14 keep left
		// "0.00".
		for (int i = 0; i < size; i++) {
			String waterLevel = "0.00";
			String dataLeft = "0.00";
			String dataRight = "0.00";
			Date date = elementWaterLevel.get(i).getDatatime();
			JSONObject json = new JSONObject();
			waterLevel = elementWaterLevel.get(i).getDatacontent();
			if (elementLeft.size() > i)
				dataLeft = elementLeft.get(i).getDatacontent();
			if (elementRight.size() > i)
				dataRight = elementRight.get(i).getDatacontent();
			// Id and name are constants. The area and flow fields are always empty strings.
			json.put("id", "0000000003");
			json.put("name", "七步水位");
			json.put("time", date);
			json.put("waterlevel", waterLevel);
			json.put("left", dataLeft);
			json.put("right", dataRight);
			json.put("allArea", "");
			json.put("flow", "");
			json.put("acutlflow", "");
			rows.add(json);
		}
		JSONObject json = new JSONObject();
		json.put("total", total);
		json.put("rows", rows);
		return json;
	}

}
