/*
 * Passes the listing of ParaError records straight through from ParaErrorMapper, with no
 * filtering.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.ParaErrorMapper;
import com.misaza.gwmange.pojo.ParaError;
import com.misaza.gwmange.service.ParaErrorService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParaErrorServiceImpl implements ParaErrorService {

	@Autowired
	ParaErrorMapper paraErrorMapper;

	/**
	 * Returns whatever list the mapper produces, unchanged.
	 */
	@Override
	public List<ParaError> listParaError() {
		return paraErrorMapper.listParaError();
	}

}
