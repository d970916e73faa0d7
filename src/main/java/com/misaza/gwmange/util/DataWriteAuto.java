/*
 * Looks up the pdbdao mapper bean when created and offers a private method that lists databases
 * through it.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.dao.ParaDatabaseMapper;

import org.springframework.beans.factory.annotation.Autowired;

public class DataWriteAuto {
	@Autowired
	private ParaDatabaseMapper pdbdao = (ParaDatabaseMapper) ApplicationContextUtil.getBean("pdbdao");
	
	private void informationinsert() {
   	 pdbdao.listdatabase();
	}
	
}
