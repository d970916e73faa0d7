/*
 * Spring service that passes insert, select and update straight through to TBllParamelseMapper.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.TBllParamelseMapper;
import com.misaza.gwmange.pojo.TBllParamelse;
import com.misaza.gwmange.service.BLLparamelse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class BLLparamelseImpl implements BLLparamelse{

	@Resource
	TBllParamelseMapper dao;

	@Override
	public int insert(TBllParamelse record) {

		return  dao.insert(record);
	}

	/**
	 * The select takes no key, so which row comes back is decided entirely by the mapper's query.
	 */
	@Override
	public TBllParamelse selectByPrimaryKey() {

		return dao.selectByPrimaryKey();
	}
	
	@Override
	public int updateByPrimaryKey(TBllParamelse record) {
		
		return dao.updateByPrimaryKey(record);
	}
}
