/*
 * Returns all operation types from the mapper as a JSONArray, in mapper order.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.misaza.gwmange.dao.DictOpertypeMapper;
import com.misaza.gwmange.pojo.DictOpertype;
import com.misaza.gwmange.service.DictOpertypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictOpertypeServiceImpl implements DictOpertypeService {

	@Autowired
	private DictOpertypeMapper opertypedao;

	@Override
	public JSONArray listAllOperType() {
		List<DictOpertype> opertypes = opertypedao.listAllOperType();
		JSONArray ja = new JSONArray();
		for (DictOpertype dictOpertype : opertypes) {
			// Entities are added as they are, not mapped to data/value pairs, so fastjson
			// serializes each one's bean properties.
			ja.add(dictOpertype);
		}
		return ja;
	}

}
