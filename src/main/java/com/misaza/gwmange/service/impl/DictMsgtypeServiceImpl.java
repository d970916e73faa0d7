/*
 * Turns every message type from the mapper into a {data, value} JSON object, in mapper order, and
 * returns them as one JSONArray.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.DictMsgtypeMapper;
import com.misaza.gwmange.pojo.DictMsgtype;
import com.misaza.gwmange.service.DictMsgtypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictMsgtypeServiceImpl implements DictMsgtypeService {

	@Autowired
	DictMsgtypeMapper dictMsgtypeMapper;

	@Override
	public List<Object> listMsgtype() {
		JSONArray gateArray = new JSONArray();
		List<DictMsgtype> dictMsgtype = dictMsgtypeMapper.listMsgtype();
		for (DictMsgtype msgtype : dictMsgtype) {
			JSONObject job = new JSONObject();
			// data carries msgtp and value carries detial, the same data/value pair shape that the
			// other dictionary lists use.
			job.put("data", msgtype.getMsgtp());
			job.put("value", msgtype.getDetial());
			gateArray.add(job);
		}
		return gateArray;
	}

}
