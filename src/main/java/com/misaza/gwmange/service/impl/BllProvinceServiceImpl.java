/*
 * Loads every province and converts each into a {data, value} pair for a selection list.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllProvinceMapper;
import com.misaza.gwmange.pojo.BllProvince;
import com.misaza.gwmange.service.BllProvinceService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class BllProvinceServiceImpl implements BllProvinceService {
	@Resource
	BllProvinceMapper provinceDao;

	@Override
	public List<Object> selectProvinceAll() {
		List<BllProvince> selectProvinceAll = provinceDao.selectProvinceAll();
		JSONArray gateArray = new JSONArray(); 
		for (BllProvince province : selectProvinceAll) {
			JSONObject obj = new JSONObject(); 
			// "data" carries the province id and "value" its name, which is the reverse of the
			// data/value order in the message-record list.
			obj.put("data", province.getId());
			obj.put("value", province.getName());
			gateArray.add(obj);
		}
		return gateArray;
	}

}
