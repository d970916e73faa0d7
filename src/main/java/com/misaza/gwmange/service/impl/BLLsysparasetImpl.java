/*
 * Spring service delegating delete, insert, select and update to TBllSysparasetMapper without
 * extra logic.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.TBllSysparasetMapper;
import com.misaza.gwmange.pojo.TBllSysparaset;
import com.misaza.gwmange.service.BLLsysparaset;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class BLLsysparasetImpl implements BLLsysparaset{

	@Resource
    TBllSysparasetMapper  dao;
	
	@Override
	public int deleteByPrimaryKey(Integer id) {
		return dao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TBllSysparaset record) {
		return dao.insert(record);
	}

	/**
	 * Unlike deleteByPrimaryKey, the select has no id argument, so the mapper query alone fixes
	 * which record is read.
	 */
	@Override
	public TBllSysparaset selectByPrimaryKey() {

		return dao.selectByPrimaryKey();
	}

	@Override
	public int updateByPrimaryKey(TBllSysparaset record) {
		return dao.updateByPrimaryKey(record);
	}
	
}
