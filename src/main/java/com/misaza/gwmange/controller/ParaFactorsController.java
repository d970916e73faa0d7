/*
 * Serves HTTP endpoints that save, query and delete parameter-factor records and the
 * flow-calculation settings of a station, returning JSON strings or lists written as the response
 * body. Every endpoint reads its inputs from request parameters, with the station keyed by the
 * "address" parameter. Storage goes to ParaFactorsService, plus RtuInfoService for station
 * records. Save endpoints pick insert or update by first looking up an existing record, and report
 * the outcome in a JSON object with "message" and "status". The combined flow endpoint writes the
 * flow factor first and the station record second, as separate service calls.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.ParaFactors;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.service.ParaFactorsService;
import com.misaza.gwmange.service.RtuInfoService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ParaFactorsController {
	@Autowired
	ParaFactorsService paraFactorsService;
	@Resource
	RtuInfoService rtuInfoService;
	
	//设置流量参数因子及站点信息
		@RequestMapping("listParaFactorsflow")
		@ResponseBody
		public String listParaFactorsflow(HttpServletRequest request) {
			String colKey = request.getParameter("colKey");
			String colKeyJg = request.getParameter("colKeyJg");
			String eqyatiom = request.getParameter("eqyatiom");
			// stationAddr and address both come from the same "address" parameter; the first feeds
			// the flow factor and the second the station record, so both steps refer to the same
			// station.
			String stationAddr = request.getParameter("address");
			String xiugaiid = request.getParameter("xiugaiid");
			String address = request.getParameter("address");
			String codeid = request.getParameter("codeid");
			String statname = request.getParameter("statname");
			String statType = request.getParameter("statType");
			String phone = request.getParameter("phone");
			String password = request.getParameter("password");
			String flowInterval = request.getParameter("flowInterval");
			String flowCalculation = request.getParameter("flowCalculation");
			String latitude = request.getParameter("latitude");
			String longitude = request.getParameter("longitude");
			String id = request.getParameter("id");
			// Both id and xiugaiid must be present integers: a missing or non-numeric value makes
			// Integer.parseInt throw before anything is saved, even though xiugaiId is later
			// overwritten by the lookup result.
			int Id = Integer.parseInt(id);
			int xiugaiId = Integer.parseInt(xiugaiid);
			ParaFactors nt = new ParaFactors();
			nt.setColKey(colKey);
			nt.setEqyatiom(eqyatiom);
			nt.setStationAddr(stationAddr);
			nt.setColKeyJg(colKeyJg);
			nt.setFlowCalculation(flowCalculation);

			JSONObject json = new JSONObject();
			// The existing flow factor is found by station address and flow-calculation value. If
			// found, it is updated in place with the new fields under flag 1; otherwise the
			// freshly built object is inserted under flag 0, so the submitted xiugaiid never
			// reaches the service.
			ParaFactors ptold = paraFactorsService.getlistParaFactorsflow(stationAddr,flowCalculation);
			if (ptold != null) {//原来有数据
				xiugaiId = 1;

				ptold.setColKey(nt.getColKey());
				ptold.setEqyatiom(nt.getEqyatiom());
				ptold.setStationAddr(nt.getStationAddr());
				ptold.setColKeyJg(nt.getColKeyJg());
				ptold.setFlowCalculation(nt.getFlowCalculation());
				boolean retp = paraFactorsService.setlistParaFactorsflow(ptold, xiugaiId);
				if (retp) {
					json.put("message", "保存成功");
					json.put("status", true);
				} else {
					json.put("message", "保存失败");
					json.put("status", false);
				}
				
			} else {
				xiugaiId = 0;
				boolean retp = paraFactorsService.setlistParaFactorsflow(nt, xiugaiId);
				if (retp) {
					json.put("message", "保存成功");
					json.put("status", true);
				} else {
					json.put("message", "保存失败");
					json.put("status", false);
				}
			}
			// The flow result is captured here because the station-record branch below overwrites
			// message and status; for example, a failed flow save followed by a successful station
			// save first becomes status true and is then reset to false by the final check.
			boolean flowSaved = json.getBooleanValue("status");
			RtuInfo bnt = new RtuInfo();
			bnt.setPassword(password);
			bnt.setStationAddr(address);
			// The station id is set to the address, which is also the key the update branch uses
			// to find the existing station.
			bnt.setStationId(address);
			bnt.setStationAlias(statname);
			bnt.setStationRtuno(codeid);
			bnt.setStationType(statType);
			bnt.setFlowinterval(flowInterval);
			bnt.setFlowcalculation(flowCalculation);
			bnt.setPhone(phone);
			bnt.setId(Id);
			bnt.setLatitude(latitude);
			bnt.setLongitude(longitude);
			bnt.setUpdateTime(new Date());
			// An id of 0 means a new station and is refused with the already-exists message when a
			// station with this address is present; any other id updates the station found by that
			// address, keeping the submitted id.
			if(Id == 0) {
			RtuInfo address11 = rtuInfoService.getBllNewstByaddress(address);
			if(address11!=null) {
			    json.put("message", "已存在");

			    json.put("status", false);
			}else {
				boolean ret = rtuInfoService.setNewst(bnt);
				if(ret) {
				    json.put("message", "保存成功");
				    json.put("status", true);
				}else {
				    json.put("message", "保存失败");
				    json.put("status", false);
				}
			}
			}else {
			RtuInfo ntold = rtuInfoService.getRtuBystationid(bnt.getStationId());
			if(ntold == null) {
				json.put("message", "保存失败,修改的不存在");
				json.put("status", false);
				}else {
					// Submitted fields are copied onto the loaded record rather than saving bnt
					// directly, so fields of the loaded record not set here keep their loaded
					// values when it is passed to setNewst.
					ntold.setPassword(bnt.getPassword());
					ntold.setStationAddr(bnt.getStationAddr());
					ntold.setStationId(bnt.getStationId());   
					ntold.setStationAlias(bnt.getStationAlias());
					ntold.setStationRtuno(bnt.getStationRtuno());
					ntold.setStationType(bnt.getStationType());
					ntold.setFlowinterval(bnt.getFlowinterval());
					ntold.setFlowcalculation(bnt.getFlowcalculation());
					ntold.setPhone(bnt.getPhone());
					ntold.setId(Id);
					ntold.setLatitude(latitude);
					ntold.setLongitude(longitude);
					ntold.setUpdateTime(new Date());
					boolean ret = rtuInfoService.setNewst(ntold);
					if(ret) {
				    json.put("message", "保存成功");
				    json.put("status", true);
					}else {
					    json.put("message", "保存失败");
					    json.put("status", false);
					}
				}
				}
			// The final status is true only when both the flow factor and the station record were
			// saved; a flow failure overrides whatever the station step reported.
			if (!flowSaved) {
				json.put("message", "保存失败");
				json.put("status", false);
			}
			
			return json.toString();
			
		}
		//设置参数因子
		@RequestMapping("listParaFactors")
		@ResponseBody
		public String setNewstdata(HttpServletRequest request) {
			String colKey = request.getParameter("colKey");
			String colKeyJg = request.getParameter("colKeyJg");
			String eqyatiom = request.getParameter("eqyatiom");
			String stationAddr = request.getParameter("address");
			String id = request.getParameter("id");
			// Id 0 inserts and any other value updates. Both cases look the factor up by station
			// address and colKey, so that pair acts as the identifying key, and Id itself goes to
			// the service as the mode argument.
			int Id = Integer.parseInt(id);
			ParaFactors nt = new ParaFactors();
			nt.setColKey(colKey);
			nt.setEqyatiom(eqyatiom);
			nt.setStationAddr(stationAddr);
			nt.setColKeyJg(colKeyJg);

			JSONObject json = new JSONObject();
			if(Id == 0) {
			ParaFactors address11 = paraFactorsService.getlistParaFactorsColKey(stationAddr,colKey);
			if(address11!=null) {
			    json.put("message", "已存在");

			    json.put("status", false);
			}else {
				boolean ret = paraFactorsService.setlistParaFactors(nt, Id);
				if(ret) {
				    json.put("message", "保存成功");
				    json.put("status", true);
				}else {
				    json.put("message", "保存失败");
				    json.put("status", false);
				}
			}
			}else {
			ParaFactors ntold = paraFactorsService.getlistParaFactorsColKey(stationAddr,colKey);
			if(ntold == null) {
				json.put("message", "保存失败,修改的不存在");
				json.put("status", false);
				}else {
					// colKey and stationAddr are rewritten with the same values that were used to
					// find this record, so only eqyatiom and colKeyJg actually change.
					ntold.setColKey(nt.getColKey());
					ntold.setEqyatiom(nt.getEqyatiom());
					ntold.setStationAddr(nt.getStationAddr()); 
					ntold.setColKeyJg(nt.getColKeyJg());
					boolean ret = paraFactorsService.setlistParaFactors(ntold, Id);
					if(ret) {
				    json.put("message", "保存成功");
				    json.put("status", true);
					}else {
					    json.put("message", "保存失败");
					    json.put("status", false);
					}
				}
				}
			
			return json.toString();
			
		}
	//根据stationAddr 查询参数因子
		@RequestMapping("listParaFactorsAddr")
		@ResponseBody
		public List<ParaFactors> listParaFactorsAddr(HttpServletRequest request) {
			String stationAddr = request.getParameter("address");
			List<ParaFactors> listBllNewstId = paraFactorsService.listParaFactorsAddr(stationAddr);
			return listBllNewstId;
		}
		//根据stationAddr 查询流量计算参数
		@RequestMapping("listParaFactorsAddrflow")
		@ResponseBody
		public List<ParaFactors> listParaFactorsAddrflow(HttpServletRequest request) {
			String stationAddr = request.getParameter("address");
			List<ParaFactors> listBllNewstId = paraFactorsService.listParaFactorsAddrflow(stationAddr);
			return listBllNewstId;
		}

			@ResponseBody
			@RequestMapping("delParaFactors")
			public String delParaFactors(HttpServletRequest request) {
				// The service reads its own parameters from the request and returns a count; zero
				// or less gives the failure message, and unlike the save endpoints no status field
				// is included.
				int dec = paraFactorsService.delParaFactors(request);
				JSONObject json = new JSONObject();
				if (dec > 0) {
					json.put("message", "删除成功");
				} else {
					json.put("message", "删除失败");
				}
				return json.toString();
			}
			//根据stationAddr和colKey查询参数因子
			     @RequestMapping("selectcolKeyYS") 
			     @ResponseBody 
			     public List<ParaFactors> selectcolKeyYS(HttpServletRequest
			    		 request) { 
			    	 String stationAddr = request.getParameter("address");
			    	 String colKey = request.getParameter("colKey");
			    	 List<ParaFactors> selectcolKey =
			    			 paraFactorsService.selectcolKey(stationAddr, colKey); 
			    	 return selectcolKey;
			     }

	//根据stationAddr和colKeyJg查询流量参数
		@RequestMapping("selectcolKey")
		@ResponseBody
		public List<ParaFactors> selectcolKey(HttpServletRequest request) {
			String stationAddr = request.getParameter("address");
			String colKeyJg = request.getParameter("colKeyJg");
			// This endpoint filters by colKeyJg through selectcolKeyflow, while selectcolKeyYS is
			// the one that filters by colKey.
			List<ParaFactors> selectcolKey = paraFactorsService.selectcolKeyflow(stationAddr, colKeyJg);
			return selectcolKey;
		}

			@ResponseBody
			@RequestMapping("delcolKey")
			public String delcolKey(HttpServletRequest request) {
				// Uses the same count-based reply as delParaFactors, delegated to the service's
				// colKey deletion.
				int dec = paraFactorsService.delcolKey(request);
				JSONObject json = new JSONObject();
				if (dec > 0) {
					json.put("message", "删除成功");
				} else {
					json.put("message", "删除失败");
				}
				return json.toString();
			}
			//查询流量计算参数，不存在时返回colKey为"false"的对象
			@RequestMapping("getlistParaFactorsflow")
			@ResponseBody
				public ParaFactors getlistParaFactorsflow(HttpServletRequest request) {
				String stationAddr = request.getParameter("address");
				String flowCalculation = request.getParameter("flowCalculation");
				ParaFactors ptold = paraFactorsService.getlistParaFactorsflow(stationAddr,flowCalculation);
				if (ptold != null) {
					return ptold;
				}else {
					ParaFactors defaultParaFactors = new ParaFactors();
					defaultParaFactors.setColKey("false");
					return defaultParaFactors;
				}

				}
		
}
