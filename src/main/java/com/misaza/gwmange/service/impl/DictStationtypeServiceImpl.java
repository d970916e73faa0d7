/*
 * Builds station-type dictionaries and the station tree the page shows, grouped by station type.
 * The two tree methods read LOGIN_USER and IS_SYSTEM from the session. An IS_SYSTEM of 1 uses the
 * bllNewst and QTbllNewst queries; any other value uses queries that also take the login code.
 * Each type becomes a node with a "2type"-prefixed id that holds its stations with
 * "3type"-prefixed addresses, and a final "其他" node holds the stations from the QT queries.
 * accuracy formats a percentage string.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.DictStationtypeMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.pojo.DictStationtype;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.service.DictStationtypeService;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictStationtypeServiceImpl implements DictStationtypeService {

	@Autowired
	DictStationtypeMapper dictStationtypeMapper;

	@Autowired
	RtuInfoMapper bllNewstMapper;

	@Resource
	DictStationtypeMapper stattypedao;

	@Override
	public List<Object> Stationtype(HttpServletRequest request) {
		JSONArray gateArray = new JSONArray();
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		// IS_SYSTEM is unboxed in the comparisons below, so a session without it throws
		// NullPointerException.
		Integer IS_SYSTEM =   (Integer) session.getAttribute("IS_SYSTEM");
		List<DictStationtype> listStationtype = dictStationtypeMapper.listStationtype();
		for (int i = 0; i < listStationtype.size(); i++) {
			JSONObject job = new JSONObject();
			JSONArray gateArray1 = new JSONArray();
			String sttp = listStationtype.get(i).getSttp();
			int id = listStationtype.get(i).getId();
			// Type nodes carry a "2type" prefix and stations a "3type" prefix, which keeps the two
			// kinds of node apart in one tree; for example, id 5 becomes "2type5".
			job.put("sttp", "2type" + id);
			List<RtuInfo> bllNewst = null;
			if(IS_SYSTEM==1) {
			  bllNewst = bllNewstMapper.bllNewst(String.valueOf(id), sttp);
			}else {
			  // For non-system users the third argument is passed as null and the login code as
			  // the fourth.
			  bllNewst = bllNewstMapper.bllNewstCompanyId(String.valueOf(id), sttp,null,code);
			} 
			for (RtuInfo blNewst : bllNewst) {
				JSONObject job1 = new JSONObject();
				String stationAddr = blNewst.getStationAddr();
				job1.put("stationAddr", "3type" + stationAddr);
				String stationName = blNewst.getStationAlias();
				job1.put("stationName", stationName);
				String online = blNewst.getOnline();
				job1.put("online", online);
				gateArray1.add(job1);
			}
			job.put("station", gateArray1);
			String detail = listStationtype.get(i).getDetial();
			job.put("detail", detail);
			gateArray.add(job);
		}
		// After all typed groups, one fixed group with sttp "2typeqita" and detail "其他" is
		// appended as the last element, filled from the QT queries.
		JSONObject job = new JSONObject();
		JSONArray gateArray1 = new JSONArray();
		
		List<RtuInfo>  QTbllNewst =null;
		if(IS_SYSTEM==1) {
		QTbllNewst = bllNewstMapper.QTbllNewst();
			}else {
		QTbllNewst = bllNewstMapper.QTbllNewstCompanyId(null,code);
			}
		for (RtuInfo blNewst : QTbllNewst) {
			JSONObject job1 = new JSONObject();
			String stationAddr = blNewst.getStationAddr();
			job1.put("stationAddr", "3type" + stationAddr);
			String stationName = blNewst.getStationAlias();
			job1.put("stationName", stationName);
			String online = blNewst.getOnline();
			job1.put("online", online);
			gateArray1.add(job1);
		}
		job.put("station", gateArray1);
		job.put("sttp", "2typeqita");
		job.put("detail", "其他");
		gateArray.add(job);
		return gateArray;
	}

	/**
	 * 获取站点类型的基本数据
	 * @return 站点类型列表
	 */
	@Override
	public List<DictStationtype> getDicStationList() {
		return stattypedao.getDicStationList();
	}

	/**
	 * 计算 num 占 total 的百分比，最多保留 scale 位小数（四舍五入），不补0。
	 * 
	 * @param num:      需要处理的数据
	 * @param total:    总数
	 * @param scale     保留的小数点位数
	 * @return 带 "%" 的百分比字符串
	 */
	public String accuracy(double num, double total, int scale) {
		// NumberFormat.getInstance uses the default locale, so that locale's grouping and decimal
		// separators appear in the result.
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		// 可以设置精确几位小数
		df.setMaximumFractionDigits(scale);
		// 模式 例如四舍五入
		df.setRoundingMode(RoundingMode.HALF_UP);
		// For example, num 2, total 3, scale 1 gives 66.666..., which HALF_UP rounds to "66.7%";
		// num 1, total 4, scale 2 gives "25%" with no trailing zeros. A zero total makes a
		// non-finite double, which DecimalFormat prints with its infinity or NaN symbol.
		double accuracy_num = num / total * 100;
		return df.format(accuracy_num) + "%";
	}

	@Override
	public List<Object> listDictStationtype(HttpServletRequest request) {
		JSONArray gateArray = new JSONArray();
		List<DictStationtype> listStationtype = dictStationtypeMapper.listStationtype();
		for (int i = 0; i < listStationtype.size(); i++) {
			JSONObject job = new JSONObject();
			String detail = listStationtype.get(i).getDetial();
			int id = listStationtype.get(i).getId();
			// Unlike the tree methods, sttp here is the bare numeric id with no "2type" prefix.
			job.put("sttp", id);
			job.put("detail", detail);
			gateArray.add(job);
		}
		return gateArray;
	}

	/**
	 * 查询设备用于组树
	 * 
	 * @param request 请求
	 * @return 按站点类型分组的设备树
	 */
	@Override
	public List<Object> selectRtuByTypeTree(HttpServletRequest request) {
		JSONArray gateArray = new JSONArray();
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		Integer IS_SYSTEM =   (Integer) session.getAttribute("IS_SYSTEM");
		List<DictStationtype> listStationtype = dictStationtypeMapper.listStationtype();
		for (int i = 0; i < listStationtype.size(); i++) {
			JSONObject job = new JSONObject();
			JSONArray gateArray1 = new JSONArray();
			String sttp = listStationtype.get(i).getSttp();
			int id = listStationtype.get(i).getId();
			job.put("sttp", "2type" + id);
			List<RtuInfo> bllNewst = null;
			if(IS_SYSTEM==1) {
			  bllNewst = bllNewstMapper.bllNewst(String.valueOf(id), sttp);
			}else {
			  // Same shape as Stationtype; only the non-system queries differ,
			  // listRtuInfoByUserIdAndType here and QTlistRtuInfoByUserIdAndType below, both
			  // taking only the login code for the user.
			  bllNewst = bllNewstMapper.listRtuInfoByUserIdAndType(String.valueOf(id), sttp, code);
			} 
			for (RtuInfo blNewst : bllNewst) {
				JSONObject job1 = new JSONObject();
				String stationAddr = blNewst.getStationAddr();
				job1.put("stationAddr", "3type" + stationAddr);
				String stationName = blNewst.getStationAlias();
				job1.put("stationName", stationName);
				String online = blNewst.getOnline();
				job1.put("online", online);
				gateArray1.add(job1);
			}
			job.put("station", gateArray1);
			String detail = listStationtype.get(i).getDetial();
			job.put("detail", detail);
			gateArray.add(job);
		}
		JSONObject job = new JSONObject();
		JSONArray gateArray1 = new JSONArray();
		
		List<RtuInfo>  QTbllNewst =null;
		if(IS_SYSTEM==1) {
		QTbllNewst = bllNewstMapper.QTbllNewst();
			}else {
		QTbllNewst = bllNewstMapper.QTlistRtuInfoByUserIdAndType(code);
			}
		for (RtuInfo blNewst : QTbllNewst) {
			JSONObject job1 = new JSONObject();
			String stationAddr = blNewst.getStationAddr();
			job1.put("stationAddr", "3type" + stationAddr);
			String stationName = blNewst.getStationAlias();
			job1.put("stationName", stationName);
			String online = blNewst.getOnline();
			job1.put("online", online);
			gateArray1.add(job1);
		}
		job.put("station", gateArray1);
		job.put("sttp", "2typeqita");
		job.put("detail", "其他");
		// The other group is always the last element of the returned array.
		gateArray.add(job);
		return gateArray;
	}

}
