/*
 * Passes subsystem-user records straight to SysSubSystemUserMapper. insertSelective inserts one
 * record and deleteByUser deletes by a user code, and each returns the mapper's int result
 * unchanged.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.SysSubSystemUserMapper;
import com.misaza.gwmange.pojo.SysSubSystemUser;
import com.misaza.gwmange.service.SysSubSystemUserService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@SuppressWarnings("unused")
@Service
public class SysSubSystemUserServiceImpl implements SysSubSystemUserService {

	@Resource
	SysSubSystemUserMapper sysSubSystemUserMapper;

	@Override
	public int insertSelective(SysSubSystemUser ssu) {
		return sysSubSystemUserMapper.insertSelective(ssu);
	}

	@Override
	public int deleteByUser(String code) {
		return sysSubSystemUserMapper.deleteByUser(code);
	}
}
