/*
 * Serves dictionary element lists as JSON: one filtered by the colKey request parameter, one
 * unfiltered. Both return exactly what DictElementService supplies.
 */
package com.misaza.gwmange.controller;

import com.misaza.gwmange.pojo.DictElement;
import com.misaza.gwmange.service.DictElementService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class DictElementController {

	@Autowired
	DictElementService dictElementService;

	@RequestMapping("listcolName")
	@ResponseBody
	public List<DictElement> selectcolName(String colKey) {
		// colKey is null when the parameter is absent, and the service receives it as is.
		List<DictElement> Stationtype = dictElementService.listcolName(colKey);
		return Stationtype;
	}

	@RequestMapping("listcol")
	@ResponseBody
	public List<DictElement> listcol() {
		List<DictElement> Stationtype = dictElementService.listcol();
		return Stationtype;
	}
}
