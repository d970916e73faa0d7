/*
 * Reads the integer databasename request parameter and passes it to the mapper's selectdatabase,
 * ignoring the result; a non-numeric value throws NumberFormatException.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.dao.ParaDatabaseMapper;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public class DataWriteTime{
	@Autowired
	private ParaDatabaseMapper pdbdao = (ParaDatabaseMapper) ApplicationContextUtil.getBean("pdbdao");
	private void informationinsert(HttpServletRequest request) {

		int databasename = Integer.parseInt(request.getParameter("databasename"));
		
		pdbdao.selectdatabase(databasename);
		
	}

}
