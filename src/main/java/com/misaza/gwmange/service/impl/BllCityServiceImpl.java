/*
 * Returns the cities of the province named by the request's "provinceId" parameter, and both
 * methods use the same mapper query, selectCityAll. selectCityAll turns each city into a {data:
 * cityIndex, value: name} pair with a code flag, while listCityByProvince returns the entity list
 * unchanged under "citys".
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllCityMapper;
import com.misaza.gwmange.pojo.BllCity;
import com.misaza.gwmange.service.BllCityService;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service
public class BllCityServiceImpl implements BllCityService {
	@Resource
	BllCityMapper cityDao;
	@Override

	public JSONObject selectCityAll(HttpServletRequest request) {
		JSONObject json = new JSONObject();
		try {

			String provinceId = request.getParameter("provinceId");

			List<BllCity> selectCityAll = this.cityDao.selectCityAll(provinceId);
			JSONArray gateArray = new JSONArray();
			for(BllCity city:selectCityAll){
				JSONObject obj = new JSONObject();
				obj.put("data",city.getCityIndex());
				obj.put("value",city.getName());

				gateArray.add(obj);
			}
			// Code 1 is set only after every city has been converted, so any exception, including
			// one thrown by the mapper, leaves code 0 and no "selectCityAll" key.
			json.put("code", 1);
			json.put("selectCityAll", gateArray);

		} catch (Exception e) {
			e.printStackTrace();
			json.put("code", 0);
		}
		return json;
	}

	@Override
	public JSONObject listCityByProvince(HttpServletRequest req) {
		String id = req.getParameter("provinceId");
		// There is no try block here, so mapper exceptions reach the caller.
		List<BllCity> citys = this.cityDao.selectCityAll(id);
		JSONObject job = new JSONObject();
		job.put("citys", citys);
		return job;
	}

}
