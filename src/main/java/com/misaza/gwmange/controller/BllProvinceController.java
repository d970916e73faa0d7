/*
 * Returns every province as a JSON object written directly to the response, with the list stored
 * under the key selectProvinceAll.
 */
package com.misaza.gwmange.controller;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.service.BllProvinceService;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class BllProvinceController {

	@Autowired
	private BllProvinceService provinceService;

	@RequestMapping({ "/selectProvinceAll" })
	public void selectProvinceAll(HttpServletRequest request, HttpServletResponse response) throws ParseException {
		// The encoding is set before getWriter, which fixes the writer's charset when it is
		// obtained.
		response.setCharacterEncoding("UTF-8");
		JSONObject json = new JSONObject();
		PrintWriter writer = null;
		try {
			writer = response.getWriter();
			// The full list comes from the service with no paging or filter from the request.
			List<Object> selectProvinceAll = provinceService.selectProvinceAll();
			json.put("selectProvinceAll", selectProvinceAll);
			writer.print(json);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Flushing and closing the writer ends the response after the JSON has been printed.
			writer.flush();
			writer.close();
		}
	}
}
