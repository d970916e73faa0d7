/*
 * Builds the element dictionary lists sent to the page as data/value JSON pairs, with colKey as
 * data and colName as value. listElement puts main columns first. ArbitrarilyParameter uses the
 * request's type to choose between a fixed id subset and the full list. The remaining methods
 * return mapper results unchanged.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmanage.enums.MainColumn;
import com.misaza.gwmange.dao.DictElementMapper;
import com.misaza.gwmange.pojo.DictElement;
import com.misaza.gwmange.service.DictElementService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictElementServiceImpl implements DictElementService {

	@Autowired
	DictElementMapper dictElementMapper;

	@Override
	public List<Object> listElement() {
		JSONArray gateArray = new JSONArray();
		List<DictElement> dictMsgtype = dictElementMapper.listElement();
		// 将主要数据类型放在前面
		List<String> isMainColumn = new ArrayList<>();
		// First pass: only codes whose MainColumn lookup is non-null with weight 0 are emitted, in
		// mapper order, and remembered in isMainColumn.
		for (DictElement element : dictMsgtype) {
			String code = element.getColKey();
			MainColumn mainColumn = MainColumn.getByValue(code);
			if (mainColumn != null && mainColumn.weight == 0) {
				isMainColumn.add(code);
				JSONObject obj = new JSONObject();
				obj.put("data", code);
				obj.put("value", element.getColName());
				gateArray.add(obj);
			}
		}

		// Second pass emits everything else in mapper order; for example, codes [x, m, y] where
		// only m is main come out as m, x, y. A main code that appears twice is emitted twice in
		// the first pass and skipped both times here.
		for (DictElement element : dictMsgtype) {
			String code = element.getColKey();
			if (isMainColumn.contains(code)) {
				continue;
			}

			JSONObject obj = new JSONObject();
			obj.put("data", code);
			obj.put("value", element.getColName());
			gateArray.add(obj);
		}
		return gateArray;
	}

	@Override
	public List<DictElement> listcolName(String colKey) {
		List<DictElement> dictElement = dictElementMapper.listcolName(colKey);
		return dictElement;
	}

	@Override
	public JSONArray ArbitrarilyParameter(HttpServletRequest req) {
		String type = req.getParameter("type");
		JSONArray ja = new JSONArray();
		// type.equals throws NullPointerException when the type parameter is absent; only the
		// exact string "2" selects the fixed id list, and any other value returns every element.
		if (type.equals("2")) {
			// 动力类参数
			int ids[] = { 35, 36, 132, 133, 134, 135, 136, 137, 138 };
			List<DictElement> elements = dictElementMapper.listDictElementById(ids);
			for (DictElement element : elements) {
				JSONObject job = new JSONObject();
				job.put("data", element.getColKey());
				job.put("value", element.getColName());
				ja.add(job);
			}
			return ja;
		}

		List<DictElement> dictMsgtype = dictElementMapper.listElement();
		for (DictElement element : dictMsgtype) {
			JSONObject job = new JSONObject();
			job.put("data", element.getColKey());
			job.put("value", element.getColName());
			ja.add(job);
		}
		return ja;
	}

	@Override
	public List<DictElement> listcol() {

		return dictElementMapper.listElement();
	}

}
