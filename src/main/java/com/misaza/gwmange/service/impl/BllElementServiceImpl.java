/*
 * Serves the measured-data pages of the web console: it reads request parameters and session
 * attributes, calls the MyBatis-style mappers for station, element and dictionary data, and
 * returns paged JSON (`rows` plus `total`), plain lists, an xlsx download or a plain-text hourly
 * report. The history methods share one flow: they first load the element columns a station has in
 * a time window through `selectDictElement`. They then turn them into a `max(case …)` pivot
 * fragment for a second query and read each pivoted column back by reflection through getters
 * named after the column position. The realtime lists page over stations first and then fetch each
 * station's latest elements one station at a time.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmanage.enums.MainColumn;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.DictElementMapper;
import com.misaza.gwmange.dao.DictMsgtypeMapper;
import com.misaza.gwmange.dao.RadarCalcuMapper;
import com.misaza.gwmange.dao.RtuGateMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllFlow;
import com.misaza.gwmange.pojo.DictMsgtype;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.vo.RadarAnapshotVO;
import com.misaza.gwmange.pojo.vo.RtuGateInfoVO;
import com.misaza.gwmange.service.BllElementService;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring singleton; all state is the injected mappers and helper service, so each call works only
 * on its own request data.
 */
@Service
public class BllElementServiceImpl implements BllElementService {
	@Autowired
	BllElementMapper bllElementMapper;
	@Autowired
	RtuInfoMapper rtuInfoMapper;
	@Autowired
	 DictMsgtypeMapper 	dictMsgtypeMapper;	
	@Autowired
	DictElementMapper dictElementMapper;	
	@Autowired
	RadarCalcuMapper radarCalcudao;
	/**
	 * Supplies `listElement()`, whose JSONObject entries map hex element keys to display names for
	 * `getBllElementimgitems`.
	 */
	@Resource
	DictElementServiceImpl diceleser;	
	@Autowired
	RtuGateMapper rtuGateMapper;
	/**
	 * Builds one page of the latest readings per station, with 10 stations per page. A station
	 * with no readings at its latest data time still gets one row holding only its address and
	 * alias, so `rows` can be longer than 10 while `total` counts stations.
	 */
	@Override
	public JSONObject listBllElement(HttpServletRequest request) {
		
		DateFormat df = new DateFormat();
		
		// A 1-based page becomes a row offset, for example page 3 gives (3-1)*10 = 20; page 0 or
		// less is passed through unchanged.
		int startPage = Integer.parseInt(request.getParameter("page")); //页码
		if(startPage > 0) {
			startPage = (startPage - 1) * 10;
		}
		HttpSession session = request.getSession();
		String code = (String)session.getAttribute("LOGIN_USER");
		Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
		String stationId = request.getParameter("stationId");
		String stationType = request.getParameter("stationType");
					
		List<RtuInfo> ri = null;
		int total = 0;
		Date now = new Date();
		// The lower bound of the station query window comes from `getCurrentHourse` with offset
		// -72 against the current time, and the upper bound is `now`.
		String tree = df.getCurrentHourse(df.dateTimeToStrLong(now), -72);
		Date thre=  df.stringToDateHMS(tree);		
		//系统用户查询所有的数据,否则只查询当前登录用户的数据
		if(IS_SYSTEM == 1) code = null;				
		//id不为空的话,根据站号和时间查询数据,否则,全部查询
		if(stationId != null && !"".equals(stationId)) {			
			// A specific station id takes priority: the station type and login code are both
			// passed as null, so neither one narrows the query.
			ri =rtuInfoMapper.listRtuInfoPage(startPage,10,null,null, stationId, null, thre, now);
			total = rtuInfoMapper.countRtuInfoGroup(null,null, stationId, null);
		}else {
			// Station type `qita` is routed to the `…NO` mapper variants, which take no station
			// type argument; any other type is passed on as a filter.
			if("qita".equals(stationType)) {
				ri =rtuInfoMapper.listRtuInfoPageNO(startPage,10,null,stationId, code, thre, now);
				total = rtuInfoMapper.countRtuInfoGroupNO(null,stationId, code);
			}else {
				ri =rtuInfoMapper.listRtuInfoPage(startPage,10,stationType,null, stationId, code, thre, now);
				total = rtuInfoMapper.countRtuInfoGroup(stationType,null, stationId, code);
			}					
		}
		List<BllElement> lb = new ArrayList<BllElement>();
		// For each station, its own latest `datatime` is used to fetch every element reported at
		// that moment.
		for (int i = 0; i < ri.size(); i++) {
			String stationAddr=ri.get(i).getStationId();//STATIONADDR
			Date data=ri.get(i).getDatatime();//DATATIME
			String stationname=ri.get(i).getStationAlias();//STATIONNAME
			List<BllElement> listBllElement1 = bllElementMapper.listBllElementNewByTime(stationAddr,data);  //查询实时数据
			if(listBllElement1.size()>0){
				for(int j = 0; j < listBllElement1.size(); j++) {
					BllElement bl = listBllElement1.get(j);
					// A null datatype is set to an empty string; the page therefore never sees a
					// null in that field.
					if(listBllElement1.get(j).getDatatype() == null || "".equals(listBllElement1.get(j).getDatatype())) {
						bl.setDatatype("");
					}
					
					bl.setStationaddr(stationAddr);
					bl.setStationAlias(stationname);
					lb.add(bl);
				}
			}else{
				// Placeholder row, so that a station with no element data still appears in the
				// list.
				BllElement bl=new BllElement();
				bl.setStationaddr(stationAddr);
				bl.setStationAlias(stationname);
				lb.add(bl);
			}
		}
		// Response shape shared by the paged methods here: `rows` is the list and `total` is the
		// count from the matching count query.
		JSONObject job = new JSONObject();
		job.put("rows", lb);
		job.put("total", total);
		return job;
	}
			
	//查询图片数据,同时查出要素名称和报文类型名称
	@Override
	public JSONArray getBllElementimgitems( int begindex, int endindex, String StationAddr, String begintime,
			String endtime,int timetype,String elementType,String elekey) {
		// Turns each picture-data record into a JSONObject with formatted times, and adds
		// `elementname` and `datatypename` looked up by hex code. An empty or null result returns
		// an empty array.
		JSONArray jsa=new JSONArray();
		List<BllElement> list = bllElementMapper.getBllElementimgitems(begindex,endindex, StationAddr, begintime, endtime,timetype,elementType,elekey);
		if(!CollectionUtils.isEmpty(list)) {
			// One formatter is created per call and used only inside this loop, so it is not
			// shared between threads.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			List<Object> dicele=diceleser.listElement();
			List<DictMsgtype> msgtyplist = dictMsgtypeMapper.listMsgtype();
			for (BllElement e: list) {
				JSONObject jso=new JSONObject();
				jso.put("reporttimestr", sdf.format(e.getReporttime()));
				jso.put("datatimestrstr", sdf.format(e.getDatatime()));
				jso.put("recvtimestr", sdf.format(e.getRecvtime()));
				jso.put("id",e.getId());
				jso.put("stationaddr",e.getStationaddr());
				jso.put("orgrecordid", e.getOrgrecordid());
				jso.put("datatype", e.getDatatype());
				jso.put("elementtype", e.getElementtype());
				jso.put("datacontent", e.getDatacontent());
				// Element type and datatype must be decimal integer strings. For example,
				// elementtype "39" becomes key "0x27". Each dictionary object that contains the
				// key overwrites `elementname`, so the last match wins, and a miss leaves the key
				// absent.
				for (Object obj : dicele) {	
					JSONObject oj=(JSONObject) obj; 
					String keystr=inthex(Integer.parseInt(e.getElementtype()));
					if(oj.containsKey(keystr)) {
					jso.put("elementname", oj.getString(keystr));
					}
				}
				// The message-type dictionary is matched on the same hex form of the datatype; as
				// with element names, the last matching entry sets `datatypename`.
				for (DictMsgtype dictMsgtype : msgtyplist) {
					String keyh=inthex(Integer.parseInt(e.getDatatype()));
					if(keyh.equals(dictMsgtype.getMsgtp())) {
						jso.put("datatypename", dictMsgtype.getDetial());
					}
					}		
				jsa.add(jso);
			}	
		return jsa;
		}
		return jsa;
	}
	/**
	 * Builds lowercase hex by repeated division by 16 and then reverses the digits. For example,
	 * 39 gives remainder 7, then 2, which reverses to "27", so the result is "0x27". For n = 0 the
	 * loop never runs and the result is just "0x". Input is expected to be positive.
	 */
	public  String inthex(int n){// 十进制转16进制
	    StringBuffer s = new StringBuffer();
	        char []b = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
	    while(n != 0){
	    s = s.append(b[n%16]);
	    n = n/16;
	   }
	    String a = s.reverse().toString();
	    return "0x"+a;
	    
	    }
	//图片的总量
	@Override
	public int getBllElementimgitemsCount(String StationAddr, String begintime, String endtime,int timetype,String elementType,String elekey) {
		// Count query for the same filters as `getBllElementimgitems`, used as the total for its
		// paging.
		int  ret = bllElementMapper.getBllElementimgitemsCount(StationAddr, begintime, endtime,timetype,elementType,elekey);
		return ret;
	}
	/**
	 * 根据要素来查询数据
	 * */
	@Override
	public JSONObject listElementByElementid(HttpServletRequest request) {

		String[] elements; //要素
		String element = request.getParameter("elements");
		String stationID = request.getParameter("stationID");
		// Here the page size is 15, and only page 0 is left as is; page 2 gives offset 15.
		int page = Integer.parseInt(request.getParameter("page")); //页码
		if(page != 0) {
			page = (page -1)*15;
		}
		// `elements` is a comma-separated list of element ids, passed as an array to both the page
		// query and the count query.
		elements = element.split(",");
		List<BllElement> listelement = bllElementMapper.listElementByElementid(stationID, elements, page);
		int listelementNumber = bllElementMapper.countElementByElementid(stationID, elements);
		JSONObject job = new JSONObject();
		job.put("rows", listelement);
		job.put("total", listelementNumber);
		return job;
	}
	/**
	 * 根据要素来查询数据
	 * */
	@Override
	public JSONObject allparameter(HttpServletRequest req) {
		// Pages 15 rows of one element type for one station between two dates, and appends the
		// gate name to the alias for type-4 stations.
		DateFormat df = new DateFormat();
		String Stationid = req.getParameter("station");
		String type = req.getParameter("parameter");
		int page = Integer.parseInt(req.getParameter("page"));	
		String time = req.getParameter("startTime");//开始时间
		String etime = req.getParameter("endTime");//结束时间
		Date startTime;
		// An empty start date falls back to `getDayDate(-1, 0)`; otherwise the whole start day
		// counts from 00:00:00. An empty end date falls back to `getDayDate()`; otherwise the end
		// day runs through 23:59:59.
		if(time.equals("")){startTime=df.getDayDate(-1, 0);}else{
			startTime=df.stringToDateHH(time+" 00:00:00");
		}		
		Date endTime;
		if(etime.equals("")){endTime=df.getDayDate();}else {
			endTime=df.stringToDateHH(etime+" 23:59:59");
		}	
		if(page > 0) {
			page = (page -1)*15;
		}
		int total = 0;
		HttpSession session = req.getSession();
		String code = (String)session.getAttribute("LOGIN_USER");
		String companyId = (String)session.getAttribute("companyid");						
		List<BllElement> orgrecords = bllElementMapper.listBllElementByElementTypeAndId(Stationid, startTime, endTime, type, page);
		total = bllElementMapper.countBllElementByElementTypeAndId(Stationid, startTime, endTime, type);
		List<BllElement> o=new ArrayList<BllElement>();
		// `b` is the same object as `bl`, so the alias is changed on the mapper's result objects
		// in place. For example, alias "A" with gate "G1" becomes "A:G1"; otherwise the alias is
		// set to itself.
		for (BllElement bl : orgrecords) {
			BllElement b=bl;
			if("4".equals(bl.getStationType()) && StrUtil.isNotBlank(bl.getGateName())) {
				b.setStationAlias(bl.getStationAlias()+":"+bl.getGateName());
			}else {
				b.setStationAlias(bl.getStationAlias());
			}	
			o.add(b);
		}
		JSONObject job = new JSONObject();
		job.put("rows", o);
		job.put("total", total);
		return job;
	}
	/**
	 * 根据要素来查询数据,没有分页
	 * */
	@Override
	public List<BllElement> allparameter2(HttpServletRequest req) {
		// Unpaged form of `allparameter` with the same date defaults and alias rule, returning the
		// bare list.
		DateFormat df = new DateFormat();
		String Stationid = req.getParameter("station");
		String type = req.getParameter("parameter");
		String time = req.getParameter("startTime");//开始时间
		String etime = req.getParameter("endTime");//结束时间
		Date startTime;
		// Unlike `allparameter`, a missing parameter is treated the same as an empty one here.
		if(time != null && !time.equals("")){
			startTime=df.stringToDateHH(time+" 00:00:00");
		}else{
			startTime=df.getDayDate(-1, 0);
		}		
		Date endTime;
		if(etime != null && !etime.equals("")){
			endTime=df.stringToDateHH(etime+" 23:59:59");
		}else {
			endTime=df.getDayDate();
		}	
		
		HttpSession session = req.getSession();
		String code = (String)session.getAttribute("LOGIN_USER");
		String companyId = (String)session.getAttribute("companyid");						
		List<BllElement> orgrecords = bllElementMapper.listBllElementByElementTypeAndId2(Stationid, startTime, endTime, type);
						
		List<BllElement> o=new ArrayList<BllElement>();
		for (BllElement bl : orgrecords) {
			BllElement b=bl;
			if("4".equals(bl.getStationType()) && StrUtil.isNotBlank(bl.getGateName())) {
				b.setStationAlias(bl.getStationAlias()+":"+bl.getGateName());
			}else {
				b.setStationAlias(bl.getStationAlias());
			}	
			o.add(b);
		}
		return o;
	}
	/**
	 * 查询测站的状态(需要分页)
	 * */
	@Override
	public JSONObject queryStationStatus(HttpServletRequest request) {
		// Pages station status rows, 15 per page, over all stations for system users or only the
		// session's company otherwise.
		int page = Integer.parseInt(request.getParameter("page")); //页码
		if(page > 0){
			page = (page -1) * 15;
		}
		HttpSession session = request.getSession();
		String code = (String)session.getAttribute("LOGIN_USER");
		String companyId = (String)session.getAttribute("companyid");
		Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
		
		List<BllElement> elements = null;
		int elementNum = 0;
		// The count is the size of a full list returned by the count query, not a scalar count.
		if(IS_SYSTEM == 1) {
			elements = bllElementMapper.listStationStatus(page);
			elementNum = bllElementMapper.countlistStationStatus().size();
		}else {
			elements = bllElementMapper.listStationStatusCompanyId(page, companyId);
			elementNum = bllElementMapper.countlistStationStatusCompanyId(companyId).size();
		}
		// Left-pads each status string with '0' to 32 characters; `0 + result` is string
		// concatenation. For example, "101" gets 29 zeros in front. A string of 32 or more
		// characters is left unchanged because the loop count is then zero or negative.
		for(int i = 0; i < elements.size(); i++) {
			String result = elements.get(i).getDatacontent();
			int length = 32 - result.length();
			for(int j = 0; j < length; j++) {
				result = 0 + result;
			}
			elements.get(i).setDatacontent(result);
		}
		JSONObject job = new JSONObject();
		job.put("rows", elements);
		job.put("total", elementNum);
		return job;
	}
	/**
	 * 查询要素的列
	 * */
	public List<Object> selectDictElement(HttpServletRequest req) {
		// Returns the column definitions (`data` is the column position, `value` is the display
		// name) for the element columns a station has in the date window.
		DateFormat df = new DateFormat();
		String Stationid = req.getParameter("station");
		String time = req.getParameter("startTime");//开始时间
		String etime = req.getParameter("endTime");//结束时间
		Date startTime;
		if(time.equals("")){startTime=df.getDayDate(-1, 0);}else{
			startTime=df.stringToDateHH(time+" 00:00:00");
		}		
		Date endTime;
		if(etime.equals("")){endTime=df.getDayDate();}else {
			endTime=df.stringToDateHH(etime+" 23:59:59");
		}	
		List<BllElement> elements = bllElementMapper.selectDictElement(Stationid, startTime, endTime);
		JSONArray gateArray = new JSONArray();
		// When special-treatment flag 2 is on, columns known to `MainColumn` come first, ordered
		// by weight from 1 to 14. The remaining columns follow in query order. For example,
		// weights 3 and 1 come out as 1, then 3, and then the unknown columns.
		if (Listener.specialtreatmentMap.get(2) !=null && Listener.specialtreatmentMap.get(2)) {
			List<String> isMainColumn = new ArrayList<String>();
			// Only weights 1 to 14 are picked up; a `MainColumn` with any other weight is not
			// added here and is appended later as a non-main column.
			for (int num = 1; num < 15; num++) {
				for (BllElement element : elements) {
					String code = element.getColPosition();
					MainColumn column = MainColumn.getByValue(code);
					if (column != null) {
						if (column.weight == num) {
							isMainColumn.add(code);
							JSONObject obj = new JSONObject();
							obj.put("data", element.getColPosition());
							obj.put("value", element.getColName());
							gateArray.add(obj);
						}
					}
				}
			}
			// Second pass: every column position not placed by weight keeps the order the mapper
			// returned.
			for (BllElement element : elements) {
				String code = element.getColPosition();
				if (!isMainColumn.contains(code)) {
					JSONObject obj = new JSONObject();
					obj.put("data", code);
					obj.put("value", element.getColName());
					gateArray.add(obj);
				}
			}
			return gateArray;
		}else {
			// Without the flag, columns keep the mapper's order.
			for (BllElement element : elements) {
				JSONObject obj = new JSONObject();
				obj.put("data", element.getColPosition());
				obj.put("value", element.getColName());
				gateArray.add(obj);
			}
			return gateArray;
		}
		

	}
	/**
	 * 查询要素的数据
	 * */
	public JSONObject listhistorydate(HttpServletRequest req) {
		// Pages pivoted history rows (15 per page). There is one JSON object per record, with
		// fixed station and time fields and one key per element column found in the window.
		DateFormat df = new DateFormat();
		JSONObject job = new JSONObject();
		
		String Stationid = req.getParameter("station");
		int page = Integer.parseInt(req.getParameter("page"));
		String time = req.getParameter("startTime");//开始时间
		String etime = req.getParameter("endTime");//结束时间
		Date startTime;
		if(time.equals("")){startTime=df.getDayDate(-1, 0);}else{
			startTime=df.stringToDateHH(time+" 00:00:00");
		}		
		Date endTime;
		if(etime.equals("")){endTime=df.getDayDate();}else {
			endTime=df.stringToDateHH(etime+" 23:59:59");
		}	
		
		if(page > 0) {
			page = (page -1)*15;
		}

		// The element columns present in the window drive both the SQL pivot fragment and the
		// reflective reads below, so they must come from the same station and dates as the data
		// query.
		List<BllElement> elements = bllElementMapper.selectDictElement(Stationid,startTime,endTime);
		String sql = "";
		JSONArray gateArray = new JSONArray();
		// Each column adds `,max(case when elementtype='<type>' THEN DataContent else '' END) as
		// <colPosition>`, so the query returns one row per record with one column per element
		// type, empty where that type is absent.
		if(elements.size()>0){
			for (BllElement element : elements) {		
				String colPosition = element.getColPosition();
				String elementtype = element.getElementtype();
				sql += ",max(case  when elementtype='"+elementtype+"' THEN DataContent else '' END) as "+colPosition;			
			}
			// Column aliases in the fragment are column positions, which must match properties of
			// `BllElement` for the getters below to find values.
			List<BllElement> list = bllElementMapper.listhistorydate(Stationid,startTime,endTime,page,sql);
			for (int i = 0; i < list.size(); i++) {
				 JSONObject obj = new JSONObject();
				 obj.put("stationaddr",list.get(i).getStationaddr());
				 obj.put("id",list.get(i).getOrgrecordid());
				 if("4".equals(list.get(i).getStationType()) && StrUtil.isNotBlank(list.get(i).getGateName())) {
					 obj.put("stationAlias", list.get(i).getStationAlias()+":"+list.get(i).getGateName());
				 }else {
					 obj.put("stationAlias", list.get(i).getStationAlias());
				 }				 
				 obj.put("reporttime",df.dateTimeToStrLong(list.get(i).getReporttime()));
				 obj.put("recvtime",df.dateTimeToStrLong(list.get(i).getRecvtime()));
				 obj.put("datatime",df.dateTimeToStrLong(list.get(i).getDatatime()));
			 Object value="";	
			 BllElement ele=list.get(i);
			for (BllElement companyInfo : elements) {
				String colPosition = companyInfo.getColPosition();	
			    // Getter name is "get" plus the upper-cased position; for example, position "d3"
			    // calls `getD3`. If the getter lookup or call fails, the stack trace is printed
			    // and that key is left out of the row object.
			    String getter = "get" + colPosition.toUpperCase();
				try {
					Method method = ele.getClass().getMethod(getter);
					value = method.invoke(ele);
					obj.put(companyInfo.getColPosition(),value);		
				} catch ( IllegalAccessException | NoSuchMethodException | SecurityException  |  InvocationTargetException
						|  IllegalArgumentException e) {
					e.printStackTrace();
				}	
			}
				gateArray.add(obj);
			}
			// The total uses the same pivot fragment, so it counts the same grouped rows as the
			// page query.
			int total = bllElementMapper.countlisthistorydate(Stationid,startTime,endTime,sql);
			job.put("rows", gateArray);
			job.put("total", total);	
			return job;
		}	
		// With no element columns in the window, no data query runs and the result is an empty
		// page with total 0.
		job.put("rows", gateArray);
		job.put("total", 0);	
		return job;
	}
	
	/*配置下载的文件信息*/
	public  void setReportHeader(HttpServletResponse response, String reportName) {
	    response.setCharacterEncoding("UTF-8");
	    response.setContentType("application/vnd.ms-excel");
	    response.setHeader("content-disposition", "attachment;filename=" +reportName);
	}
	/**
	 * Every cell is written as a string with the shared centered style.
	 */
	private XSSFCell createCell(XSSFRow row, int cellIndex, String cellValue, XSSFCellStyle cellStyle) {
		XSSFCell cell = row.createCell(cellIndex);
		cell.setCellType(XSSFCell.CELL_TYPE_STRING);
		cell.setCellValue(cellValue);
		cell.setCellStyle(cellStyle);
		return cell;
	}
	/**
	 * Streams an xlsx of the same pivoted history as `listhistorydate`, unpaged, named after the
	 * station id.
	 */
	public void excelhistoryData(HttpServletRequest req, HttpServletResponse response) throws IOException {
		
		DateFormat df = new DateFormat();
		String Stationid = req.getParameter("station");
		String time = req.getParameter("startTime");//开始时间
		String etime = req.getParameter("endTime");//结束时间
		Date startTime;
		if(time.equals("")){startTime=df.getDayDate(-1, 0);}else{
			startTime=df.stringToDateHH(time+" 00:00:00");
		}		
		Date endTime;
		if(etime.equals("")){endTime=df.getDayDate();}else {
			endTime=df.stringToDateHH(etime+" 23:59:59");
		}
		
		String totName = Stationid + ".xlsx";
		setReportHeader(response, totName);
		OutputStream fOut = null;			
		XSSFWorkbook workbook = new XSSFWorkbook();
		XSSFCellStyle cellStyle = workbook.createCellStyle();
		
		cellStyle.setAlignment(XSSFCellStyle.ALIGN_CENTER); // 居中
		XSSFSheet sheet = workbook.createSheet();						
		// Header row is sheet row 1, so row 0 stays empty. Fixed columns 0–4 hold address, name,
		// receive time, send time and data time.
		XSSFRow secondRow = sheet.createRow(1);	
		createCell(secondRow, 0, "测站地址", cellStyle) ;
        createCell(secondRow, 1, "测站名称", cellStyle);	
        createCell(secondRow, 2, "接收时间", cellStyle);
        createCell(secondRow, 3, "发送时间", cellStyle);
        createCell(secondRow, 4, "数据时间", cellStyle);
        // Element columns start at index 5, in the order `selectDictElement` returned them, and
        // the data rows below use the same order.
        int j = 5;
				List<BllElement> elements = bllElementMapper.selectDictElement(Stationid,startTime,endTime);
				String sql = "";
				if(elements.size()>0){
					for (BllElement companyInfo : elements) {	
						String colName = companyInfo.getColName();
						createCell(secondRow, j++, colName, cellStyle);						
						String colPosition = companyInfo.getColPosition();
						String elementtype = companyInfo.getElementtype();
						// Same pivot fragment as in `listhistorydate`; if the station has no
						// element columns it stays empty and the query gets only the fixed
						// columns.
						sql += ",max(case  when elementtype='"+elementtype+"' THEN DataContent else '' END) as "+colPosition;			
					}
				}				
				int n = 0;
               // Data rows start at sheet row 2, directly under the header.
               List<BllElement> selecTime = bllElementMapper.excelhistoryData(Stationid,startTime,endTime,sql);			
               for (n=0;n < selecTime.size(); n++)
           	{
              	XSSFRow startRow = sheet.createRow(n+2);
           		int o = 0;   
           		createCell(startRow, o++, selecTime.get(n).getStationaddr(), cellStyle);
           		if("4".equals(selecTime.get(n).getStationType()) && StrUtil.isNotBlank(selecTime.get(n).getGateName())) {
           			createCell(startRow, o++, selecTime.get(n).getStationAlias()+":"+selecTime.get(n).getGateName(), cellStyle);
           		}else {
           			createCell(startRow, o++, selecTime.get(n).getStationAlias(), cellStyle);
           		}	           		
	        	createCell(startRow, o++, df.dateTimeToStrLong(selecTime.get(n).getRecvtime()), cellStyle);
	        	createCell(startRow, o++, df.dateTimeToStrLong(selecTime.get(n).getReporttime()), cellStyle);
	        	createCell(startRow, o++, df.dateTimeToStrLong(selecTime.get(n).getDatatime()), cellStyle);
				BllElement ele = selecTime.get(n);
				// Each value is read by reflection from a getter named after the column position
				// and written as a string. On a lookup or call failure the stack trace is printed
				// and no cell is created, and `o` is not advanced for that column.
				for (BllElement companyInfo : elements) {			
					String colPosition = companyInfo.getColPosition();
					String getter = "get" + colPosition.toUpperCase();
					try {		
	                        if(ele != null){		                        	
	                        	Method method = ele.getClass().getMethod(getter);
	                            Object value = method.invoke(ele);
	                            createCell(startRow, o++, (String) value, cellStyle); 
	                        }else {
	                        	createCell(startRow, o++, "", cellStyle); 
	                        }						
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					}
					
				}
				
				
           	}
		// The workbook is written only after every row is built; the stream and the workbook are
		// then closed.
		fOut = response.getOutputStream();		
		workbook.write(fOut);
		fOut.flush();
		fOut.close();
		workbook.close();
	}
	
	/**
	 * Builds a text report: header lines, then one line per hour with twelve 5-minute values
	 * separated by tabs, ending with an `<END>` line.
	 */
	public StringBuilder txthistoryData(String stationId,Date time,Date etime) {	
		StringBuilder sb = new StringBuilder();
		sb.append("站号："+stationId+"\r\n");
		sb.append("编码器类型：GRAY\r\n");
		sb.append("基准高程=0000.00 m\r\n");
		sb.append("<START>\r\n");		
		DateFormat df = new DateFormat();
		// `spellDates` yields the hours between the two dates; the loop stops at the first hour
		// whose time difference from the current hour is positive.
		List<Date> findDates = df.spellDates(time, etime);//循环小时
		for (Date fd :findDates) {
			   
			  String sta = df.dateTimeToStrLongH(fd);
			  int min = df.timeDifferenceHH(df.dateTimeToStrLongH(new Date())+":00:00", sta+":00:00");
			  if(min > 0){//如果查询的时间大于当前时间，跳出循环。
				  break;
			  }else {
				  	Date startTime;
					// `time` and `etime` are Dates, so `equals("")` is false and the bounds are
					// always the hour's :00:00 to :59:59.
					if(time.equals("")){startTime=df.getDayDate(-1, 0);}else{
						startTime=df.stringToDateHMS(sta+":00:00");
					}		
					Date endTime;
					if(etime.equals("")){endTime=df.getDayDate();}else {
						endTime=df.stringToDateHMS(sta+":59:59");
					}
					   // The hour's records are expected in data-time order, because the first 12
					   // rows or the first row's minute are used as they come.
					   List<BllElement> selecTime = bllElementMapper.txthistoryData(stationId,startTime,endTime);	
					   String str = "";
					   int size = selecTime.size();
					   // With 12 or more records, the first 12 values are taken as they are, each
					   // followed by a tab.
					   if(size >= 12){
						   for (int i = 0; i < 12; i++) {
							str = str + selecTime.get(i).getDatacontent()+"\t";
						}
					   }else if(size > 0){
						   String s00 = null;//00分钟的数据
						   String s05 = null;//05分钟的数据
						   String s10 = null;//10分钟的数据
						   String s15 = null;//15分钟的数据
						   String s20 = null;//20分钟的数据
						   String s25 = null;//25分钟的数据
						   String s30 = null;//30分钟的数据
						   String s35 = null;//35分钟的数据
						   String s40 = null;//40分钟的数据
						   String s45 = null;//45分钟的数据
						   String s50 = null;//50分钟的数据
						   String s55 = null;//55分钟的数据
						   // With 1–11 records, each value goes into a 5-minute slot by the last
						   // two digits of its minute. The 00 slot is taken only from the first
						   // record, and any other minute is ignored.
						   String tim = df.dateTimeToStrLongMin(selecTime.get(0).getDatatime());//时间
						   String strh0 = tim.substring(tim.length() - 2, tim.length());//截取最后2个字符
						   String strv0 = selecTime.get(0).getDatacontent();//值
						   // A later record with the same minute replaces an earlier one in that
						   // slot.
						   for (int i = 0; i < size; i++) {
							   if("00".equals(strh0)){s00=strv0;}						   
							   String timi = df.dateTimeToStrLongMin(selecTime.get(i).getDatatime());//时间
							   String strhi =timi.substring(timi.length() - 2, timi.length());//截取最后2个字符
							   String strvi = selecTime.get(i).getDatacontent();//值
							   if("05".equals(strhi)){s05=strvi;}else 
								   if("10".equals(strhi)){s10=strvi;}else
									   if("15".equals(strhi)){s15=strvi;}else
										   if("20".equals(strhi)){s20=strvi;}else
											   if("25".equals(strhi)){s25=strvi;}else
												   if("30".equals(strhi)){s30=strvi;}else
													   if("35".equals(strhi)){s35=strvi;}else
														   if("40".equals(strhi)){s40=strvi;}else
															   if("45".equals(strhi)){s45=strvi;}else
																   if("50".equals(strhi)){s50=strvi;}else
																	   if("55".equals(strhi)){s55=strvi;}	   
						   }
						   // If slot 55 is empty, the latest filled slot is copied into every slot
						   // after it. After one such copy slot 55 is set, so the remaining passes
						   // of the 10-pass loop change nothing.
						   for (int i = 0; i < 10; i++) {
							   	if("".equals(s55) || s55 == null){
							   		if(!"".equals(s50) && s50 != null){
							   			s55=s50;
							   		}else if(!"".equals(s45) && s45 != null){
							   			s50=s45;
							   			s55=s45;
							   		}else if(!"".equals(s40) && s40 != null){
							   			s45=s40;
							   			s50=s40;
							   			s55=s40;
							   		}else if(!"".equals(s35) && s35 != null){
							   			s40=s35;
							   			s45=s35;
							   			s50=s35;
							   			s55=s35;
							   		}else if(!"".equals(s30) && s30 != null){
							   			s35=s30;
							   			s40=s30;
							   			s45=s30;
							   			s50=s30;
							   			s55=s30;
							   		}else if(!"".equals(s25) && s25 != null){
							   			s30=s25;
							   			s35=s25;
							   			s40=s25;
							   			s45=s25;
							   			s50=s25;
							   			s55=s25;
							   		}else if(!"".equals(s20) && s20 != null){
							   			s25=s20;
							   			s30=s20;
							   			s35=s20;
							   			s40=s20;
							   			s45=s20;
							   			s50=s20;
							   			s55=s20;
							   		}else if(!"".equals(s15) && s15 != null){
							   			s20=s15;
							   			s25=s15;
							   			s30=s15;
							   			s35=s15;
							   			s40=s15;
							   			s45=s15;
							   			s50=s15;
							   			s55=s15;
							   		}else if(!"".equals(s10) && s10 != null){
							   			s15=s10;
							   			s20=s10;
							   			s25=s10;
							   			s30=s10;
							   			s35=s10;
							   			s40=s10;
							   			s45=s10;
							   			s50=s10;
							   			s55=s10;
							   		}else if(!"".equals(s05) && s05 != null){
							   			s10=s05;
							   			s15=s05;
							   			s20=s05;
							   			s25=s05;
							   			s30=s05;
							   			s35=s05;
							   			s40=s05;
							   			s45=s05;
							   			s50=s05;
							   			s55=s05;
							   		}else if(!"".equals(s00) && s00 != null){
							   			s05=s00;
							   			s10=s00;
							   			s15=s00;
							   			s20=s00;
							   			s25=s00;
							   			s30=s00;
							   			s35=s00;
							   			s40=s00;
							   			s45=s00;
							   			s50=s00;
							   			s55=s00;
							   		}
							   	}								   
							}					   
				   // Forward fill: each still-empty slot takes the slot before it. For example,
				   // values at :00 = 1.2 and :20 = 1.5 give 1.2 for :00–:15 and 1.5 for :20–:55.
				   if("".equals(s05) || s05 == null){s05=s00;}
				   if("".equals(s10) || s10 == null){s10=s05;}
				   if("".equals(s15) || s15 == null){s15=s10;}
				   if("".equals(s20) || s20 == null){s20=s15;}
				   if("".equals(s25) || s25 == null){s25=s20;}
				   if("".equals(s30) || s30 == null){s30=s25;}
				   if("".equals(s35) || s35 == null){s35=s30;}
				   if("".equals(s40) || s40 == null){s40=s35;}
				   if("".equals(s45) || s45 == null){s45=s40;}
				   if("".equals(s50) || s50 == null){s50=s45;}
				   if("".equals(s55) || s55 == null){s55=s50;}
				   // Slots are joined with tabs in minute order; slots still null at this point
				   // print as the text "null".
				   str = str + s00+"\t"+s05+"\t"+s10+"\t"+s15+"\t"+s20+"\t"+s25+"\t"+s30+"\t"+s35+"\t"+s40+"\t"+s45+"\t"+s50+"\t"+s55;
				   }else {
					   // Hours with no records produce no line at all.
					   continue;
				   }
				   // Each line begins with the hour from `dateTimeToStrLongM`, followed by the
				   // tab-separated values.
				   sb.append(df.dateTimeToStrLongM(fd)+"\t"+str+"\r\n");
				  
			  }
			}			 		
		// The closing marker is appended after the hour loop ends.
		sb.append("<END>\r\n");	
		return sb;
	}
	/**
	 * Returns water-level readings (element `0X39`) for one station between the given times,
	 * always with code 1.
	 */
	@Override
	public JSONObject GetWater(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		DateFormat df = new DateFormat();
		String stationId = request.getParameter("stationaddr");//测站地址
		String time = request.getParameter("begintime");//开始时间
		String etime = request.getParameter("endtime");//结束时间
		// `begintime` and `endtime` are parsed as full date-time strings by `stringToDateHH`, with
		// no day-boundary defaults as in the history methods.
		Date startTime = df.stringToDateHH(time);
		Date endTime = df.stringToDateHH(etime);
		List<BllElement> orgrecords =bllElementMapper.listBllElementBy0X39(stationId,startTime,endTime,"0X39");  
		JSONArray gateArray = new JSONArray();								
		for (int i = 0; i < orgrecords.size(); i++) {			
			  JSONObject obj = new JSONObject();
			  obj.put("StationAddr", orgrecords.get(i).getStationaddr());
			  obj.put("StationAlias", orgrecords.get(i).getStationAlias());
			  obj.put("Water", orgrecords.get(i).getDatacontent());
			  obj.put("DataTime", df.dateTimeToStrLong(orgrecords.get(i).getDatatime()));
			  gateArray.add(obj);
			}
		job.put("code", 1);
		job.put("msg", gateArray);
		return job;
	}
	
	/**
	 * Collects, for every gate of a station, the flow and rain rows in the window plus a list of
	 * element headers. The headers are found from the elements at each gate's record in the
	 * window. Code 1 is returned only if at least one of the six known element types was found;
	 * otherwise code 0 is returned with no rows.
	 */
	@Override
	public JSONObject GetFlow(HttpServletRequest request) {
		JSONObject job = new JSONObject();
		DateFormat df = new DateFormat();
		String stationId = request.getParameter("stationaddr");//测站地址
		String time = request.getParameter("begintime");//开始时间
		String etime = request.getParameter("endtime");//结束时间
		Date startTime = df.stringToDateHH(time);
		Date endTime = df.stringToDateHH(etime);
		JSONArray gateArray = new JSONArray();	
		// Null station type and code leave only the station id as a filter for the gate list.
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("stationType", null);
		map.put("stationId", stationId);
		map.put("code", null);
		List<RtuGateInfoVO> ll = rtuInfoMapper.getRtuGateInfo(map);
		boolean flag = false;
		List<BllFlow> bf = new ArrayList<BllFlow>();
		// `stationId` is reassigned to each gate id, so every later query in the loop is per gate.
		for (RtuGateInfoVO rg1:ll) {
			stationId = rg1.getGateId();	
			// One record in the window picks a data time; all elements at that time decide which
			// headers appear.
			BllElement orgrecord =bllElementMapper.listBllElementByLLTime1(stationId,startTime,endTime);
			if(orgrecord != null){
				List<BllElement> orgrecords =bllElementMapper.listBllElementByLLTime2(stationId, orgrecord.getDatatime());
				for (BllElement bllElement : orgrecords) {
					String datacontent = bllElement.getElementtype();
					// `bf` is shared across gates, so each element header is added once for the
					// whole station.
					if(containsElement(bf, datacontent)) {
						continue;
					}
					BllFlow b = new BllFlow();
					if("0X27".equals(datacontent)) {
						flag = true;
						b.setTitle("瞬时流量");
						b.setElement("0X27");
						bf.add(b);
					}else if("0XFF04".equals(datacontent)){
						flag = true;
						b.setTitle("累积流量");
						b.setElement("0XFF04");
						bf.add(b);
					}else if("0X39".equals(datacontent)){
						flag = true;
						b.setTitle("水位");
						b.setElement("0X39");
						bf.add(b);
					}else if("0X26".equals(datacontent)){						
						flag = true;
						b.setTitle("累计雨量");
						b.setElement("0X26");
						bf.add(b);
					}else if("0X22".equals(datacontent)){						
						flag = true;
						b.setTitle("5min雨量");
						b.setElement("0X22");
						bf.add(b);
					}else if("0X20".equals(datacontent)){						
						flag = true;
						b.setTitle("当前雨量");
						b.setElement("0X20");
						bf.add(b);
					}
				}
			}

		// Rows come back with fixed pivot columns. `getD3`, `getD18`, `getD23`, `getD26`, `getD27`
		// and `getD17` are read as the level, flow and rain values named in the keys.
		List<BllElement> orgrecords =bllElementMapper.listBllElementByLLTime(stationId,startTime,endTime);

		// The mapper can return a list whose first entry is null; that case adds no rows for this
		// gate.
		if(orgrecords.size() > 0 && orgrecords.get(0) != null){
		for (int i = 0; i < orgrecords.size(); i++) {			
			  JSONObject obj = new JSONObject();
			  obj.put("StationAddr", orgrecords.get(i).getStationaddr());
			  // Alias in these rows is always "stationAlias:gateName" from the gate info, whatever
			  // the station type.
			  obj.put("StationAlias", rg1.getStationAlias()+":"+rg1.getGateName());
			  obj.put("RiverLevel0X39", orgrecords.get(i).getD3());
			  obj.put("Flow0X27", orgrecords.get(i).getD18());
			  obj.put("Flow0XFF04", orgrecords.get(i).getD23());
			  obj.put("Rainfall0X26", orgrecords.get(i).getD26());
			  obj.put("Rainfall0X20", orgrecords.get(i).getD27());
			  obj.put("Rainfall0X22", orgrecords.get(i).getD17());
			  obj.put("DataTime", df.dateTimeToStrLong(orgrecords.get(i).getDatatime()));
			  gateArray.add(obj);
			}}else {
			}
		}
		// Rows collected above are dropped when no known element header was found.
		if(flag) {
			job.put("code", 1);
			job.put("msg", gateArray);
			job.put("data", bf);
		}else {
			job.put("code", 0);
		}
		return job;
	}
	
	/**
	 * Linear scan by element code; entries with a null element never match.
	 */
	private boolean containsElement(List<BllFlow> bf, String element) {
		for (BllFlow f : bf) {
			if (f.getElement() != null && f.getElement().equals(element)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Looks up a radar snapshot by the requested and actual element ids passed as map keys
	 * `element` and `actualElement`. If the lookup returns null, an error result with an empty
	 * message is returned.
	 */
	@Override
	public HEROANJSONResult getVerticalVelocity(Integer elementId,Integer actualElementId) {
		Map<String,Integer> map= new HashMap<String,Integer>();
		map.put("element", elementId);
		map.put("actualElement", actualElementId);
		RadarAnapshotVO result = radarCalcudao.getRadarAnapshotByElementId(map);
		if(result != null) {
			return HEROANJSONResult.ok(result);
		}else {
			return HEROANJSONResult.errorMsg("");
		}
	}
	/**
	 * Same paging and placeholder-row scheme as `listBllElement`. The difference is that
	 * non-system users are filtered by login code through user-based mapper queries. Type-4
	 * stations also get the gate name appended to their alias.
	 */
	@Override
	public JSONObject listBllElementRealtimeData(HttpServletRequest request) {
		
		DateFormat df = new DateFormat();
		
		int startPage = Integer.parseInt(request.getParameter("page")); //页码
		if(startPage > 0) {
			startPage = (startPage - 1) * 10;
		}
		HttpSession session = request.getSession();
		String code = (String)session.getAttribute("LOGIN_USER");
		Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
		String stationId = request.getParameter("stationId");
		String stationType = request.getParameter("stationType");
					
		List<RtuInfo> ri = null;
		int total = 0;
		Date now = new Date();
		String tree = df.getCurrentHourse(df.dateTimeToStrLong(now), -72);
		Date thre=  df.stringToDateHMS(tree);	
		//id不为空的话,根据站号和时间查询数据,否则,全部查询
		if(stationId != null && !"".equals(stationId)) {			
			// With a station id, the query ignores the user and the station type, as in
			// `listBllElement`.
			ri =rtuInfoMapper.listRtuInfoPage(startPage,10,null,null, stationId, null, thre, now);
			total = rtuInfoMapper.countRtuInfoGroup(null,null, stationId, null);
		//系统用户查询所有的数据,否则按当前登录用户查询
		}else {
			// Only system users have the login code cleared; the other users go through the
			// `…ByUserIdAndType…` queries below.
			if(IS_SYSTEM == 1) {
				code = null;
				if("qita".equals(stationType)) {
					ri =rtuInfoMapper.listRtuInfoPageNO(startPage,10,null,stationId, code, thre, now);
					total = rtuInfoMapper.countRtuInfoGroupNO(null,stationId, code);
				}else {
					ri =rtuInfoMapper.listRtuInfoPage(startPage,10,stationType,null, stationId, code, thre, now);
					total = rtuInfoMapper.countRtuInfoGroup(stationType,null, stationId, code);
				}
			}else {
				if("qita".equals(stationType)) {
					ri = rtuInfoMapper.QTlistRtuInfoByUserIdAndType1(startPage, 10, stationId,code, thre, now);
					total = rtuInfoMapper.countlistRtuInfoGroupByUserIdAndTypeNO(stationId,code);
				}else {
					ri = rtuInfoMapper.listRtuInfoByUserIdAndType1(startPage, 10,stationType, stationId,code,thre, now);
					total = rtuInfoMapper.countlistRtuInfoGroupByUserIdAndType(stationType,stationId,code);
				}
			}			
		}
		
		List<BllElement> lb = new ArrayList<BllElement>();
		// Latest data is fetched by the row's gate id, but each output row carries the row's
		// station address.
		for (int i = 0; i < ri.size(); i++) {
			String stationAddr=ri.get(i).getGateId();//STATIONADDR
			Date data=ri.get(i).getDatatime();//DATATIME
			String stationname=ri.get(i).getStationAlias();//STATIONNAME
			List<BllElement> listBllElement1 = bllElementMapper.listBllElementNewByTime(stationAddr,data);  //查询实时数据
			if(listBllElement1.size()>0){
				for(int j = 0; j < listBllElement1.size(); j++) {
					BllElement bl = listBllElement1.get(j);
					if(listBllElement1.get(j).getDatatype() == null || "".equals(listBllElement1.get(j).getDatatype())) {
						bl.setDatatype("");
					}
					
					bl.setStationaddr(ri.get(i).getStationAddr());
					if("4".equals(ri.get(i).getStationType()) && StrUtil.isNotBlank(ri.get(i).getGateName())) {
						bl.setStationAlias(stationname+":"+ri.get(i).getGateName());
					}else {
						bl.setStationAlias(stationname);
					}	
					lb.add(bl);
				}
			}else{
				BllElement bl=new BllElement();
				bl.setStationaddr(ri.get(i).getStationAddr());
				if("4".equals(ri.get(i).getStationType()) && StrUtil.isNotBlank(ri.get(i).getGateName())) {
					bl.setStationAlias(stationname+":"+ri.get(i).getGateName());
				}else {
					bl.setStationAlias(stationname);
				}				
				lb.add(bl);
			}
		}
		// As in `listBllElement`, `rows` can hold several elements per station, while `total`
		// comes from the station count query.
		JSONObject job = new JSONObject();
		job.put("rows", lb);
		job.put("total", total);
		return job;
	}		
}
