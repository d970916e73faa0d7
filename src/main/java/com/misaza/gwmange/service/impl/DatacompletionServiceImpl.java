/*
 * Starts a back-fill of stored records over a requested time window, and counts how many records
 * such a window holds. Both public methods read startTime and endTime from the request. They take
 * the create time of the first ParaSum row as the earliest stored time, and pick the query window
 * from the sign of each time's difference against it. information also stores the match count in
 * the static lastid, replaces the shared Listener.map and Listener.sdataWriteFetch, starts the
 * fetch worker and hands the request to DataReadTime. amount only returns the count.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllOrgrecordMapper;
import com.misaza.gwmange.dao.ParaDataallocationMapper;
import com.misaza.gwmange.dao.ParaDatabaseMapper;
import com.misaza.gwmange.dao.ParaErrorMapper;
import com.misaza.gwmange.dao.ParaSumMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.ParaSum;
import com.misaza.gwmange.service.DatacompletionService;
import com.misaza.gwmange.util.DataReadTime;
import com.misaza.gwmange.util.DataWriteFetch;
import com.misaza.gwmange.util.DateFormat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DatacompletionServiceImpl implements DatacompletionService {

	private static final Logger logger = LoggerFactory.getLogger(DatacompletionServiceImpl.class);
	@Autowired
	ParaDatabaseMapper paraDatabaseMapper;

	@Autowired
	ParaDataallocationMapper paraDataallocationMapper;

	@Autowired
	ParaSumMapper paraSumMapper;

	@Autowired
	BllElementMapper bllElementMapper;

	@Autowired
	private ParaSumMapper psdao;

	@Autowired
	BllOrgrecordMapper bllOrgrecordMapper;

	PreparedStatement pStemt = null;
	ResultSet rs = null;
	// 数据库操作
	Connection conn = null;
	Statement stat = null;// 调用SQL语句
	List<Map<Integer, String>> listString = new ArrayList<>();

	@Autowired
	private BllOrgrecordMapper bodao;

	@Autowired
	private ParaErrorMapper pedao;

	/**
	 * 存放数据库的id位置，假设从0开始
	 */
	public static int lastid = 0;

	public static int size = 0;
	
	@Override
	public String information(HttpServletRequest request) {

		// Any nonzero Listener.state makes the call return the stop-service message before any
		// parameter is read or any shared state is touched.
		if (Listener.state != 0) {
			return "需要停止服务";
		}

		String startTime = request.getParameter("startTime");
		String endTime = request.getParameter("endTime");
        
		Listener.sdataWriteFetch.setDataWriteFetch(true);

		// 得到页面可区分哪个数据库，写入判断数据库
		int tn = Integer.parseInt(request.getParameter("databasename"));
		// 天数设置为0，表示无数据；
		DataReadTime.num = 0;
		// 查看历史数据中最早的时间
		List<ParaSum> Sum = psdao.listSum();
		// Only the first row returned by listSum is used; an empty result makes get(0) throw
		// IndexOutOfBoundsException, so at least one summary row must exist.
		Date cr = Sum.get(0).getCreateTime();
		DateFormat df = new DateFormat();
		// 最早的时间
		String time = df.dateTimeToStrLong(cr);
		// 结束时间跟现实原有的时间的时间差
		int timeE = df.timeDifferenceHH(time, endTime);
		// 开始事件跟现实原有的时间的时间差
		int timeS = df.timeDifferenceHH(time, startTime);
		// 装取数据库查询的内容
		List<BllOrgrecord> listBllOrgrecord = null;
		// 如果时间差大于等于0，说明自己读取历史数据是重复读，所以不允许当前的时间应该添加比现实原有的时间要小.
		if (timeE <= 0) {
			// The test here is timeE <= 0, so a zero difference also ends here, returning "0"
			// without starting anything; amount uses < 0 for the same test.
			logger.error("此时间段数据已经补全！！");
			return "0";
		} else {
			// 如何存入数据库时间为空的数据的话，开始时间为历史数据中最早的时间
			if (timeS < 0) {
				// A start before the earliest time (timeS < 0) is clamped: the query runs from the
				// earliest time to endTime instead of from startTime.
				listBllOrgrecord = bodao.listBllOrgrecordTime(time, endTime);
			} else {
				// 如果数据库时间不为空的数据的话，它的时间不允许当前的时间应该添加比现实原有的时间要大
				listBllOrgrecord = bodao.listBllOrgrecordTime(startTime, endTime);
			}
		}
		// 判断是否获取到数据
		if (listBllOrgrecord.size() > 0) {
			// lastid is static, so every caller shares it and it keeps the count from the most
			// recent call; both branches give the list size, 0 for an empty list.
			lastid = listBllOrgrecord.size();
		} else {
			lastid = 0;
		}
		// 初始化队列map
		Listener.map = new HashMap<>();
		// Each run replaces the shared Listener fields with a fresh map and DataWriteFetch, and
		// the number parsed from databasename is set on the new instance before start() is called.
		Listener.sdataWriteFetch = new DataWriteFetch();
		Listener.sdataWriteFetch.setDatabasename(tn);
		// 启动进入数据库线程
		Listener.sdataWriteFetch.start();
		// 区分查询与进入数据库
		DataReadTime dataReadTime = new DataReadTime();
		// The request reaches DataReadTime only after the new worker has been started.
		dataReadTime.informationselect(request);

		// The return value is a fixed message; the outcome of the fill-in is not reported to the
		// caller.
		return "查看日志文件testgateway.log";
	}

	/**
	 * Counts the matching records without starting any thread. A negative timeE returns 0 and a
	 * negative timeS queries from the earliest stored time.
	 */
	@Override
	public int amount(HttpServletRequest request) {
		String startTime = request.getParameter("startTime");
		String endTime = request.getParameter("endTime");
		// 查看历史数据中最早的时间
		List<ParaSum> Sum = psdao.listSum();
		// As in information, an empty listSum result makes get(0) throw.
		Date cr = Sum.get(0).getCreateTime();
		DateFormat df = new DateFormat();
		// 最早的时间
		String time = df.dateTimeToStrLong(cr);
		// 结束时间跟现实原有的时间的时间差
		int timeE = df.timeDifferenceHH(time, endTime);
		// 开始事件跟现实原有的时间的时间差
		int timeS = df.timeDifferenceHH(time, startTime);
		// 装取数据库查询的内容
		List<BllOrgrecord> listBllOrgrecord = null;
		// 如果时间差大于等于0，说明自己读取历史数据是重复读，所以不允许当前的时间应该添加比现实原有的时间要小.
		if (timeE < 0) {
			logger.error("此时间段数据已经补全！！");
			return 0;
		} else {
			// 如何存入数据库时间为空的数据的话，开始时间为历史数据中最早的时间
			if (timeS < 0) {
				listBllOrgrecord = bodao.listBllOrgrecordTime(time, endTime);
			} else {
				// 如果数据库时间不为空的数据的话，它的时间不允许当前的时间应该添加比现实原有的时间要大
				listBllOrgrecord = bodao.listBllOrgrecordTime(startTime, endTime);
			}
		}
		// 判断是否获取到数据
		if (listBllOrgrecord.size() > 0) {
			// Example: a startTime before the earliest time and an endTime after it give timeS < 0
			// and timeE > 0, so the count covers the earliest time through endTime.
			return listBllOrgrecord.size();
		} else {
			return 0;
		}
	}
}
