/*
 * Returns every ParaSum record through ParaSumMapper, with no processing of its own.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.ParaSumMapper;
import com.misaza.gwmange.pojo.ParaSum;
import com.misaza.gwmange.service.ParaSumService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParaSumServiceImpl implements ParaSumService {
	@Autowired
	ParaSumMapper paraSumMapper;
	
	@Override
	public List<ParaSum> listSum() {
		return paraSumMapper.listSum();
	}

}
