/*
 * Hands user-role writes straight to SysUserRoleMapper. Inserts use insertSelective, updates use
 * updateByPrimaryKeySelective, and deletes go by primary key using the given code string, each
 * returning the mapper's int result unchanged.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.SysUserRoleMapper;
import com.misaza.gwmange.pojo.SysUserRole;
import com.misaza.gwmange.service.SysUserRoleService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@SuppressWarnings("unused")
@Service
public class SysUserRoleServiceImpl implements SysUserRoleService {

	@Resource
	SysUserRoleMapper sysUserRoleDao;

	@Override
	public int insertSysUserRole(SysUserRole sur) {
		return sysUserRoleDao.insertSelective(sur);
	}

	@Override
	public int updateSysUserRole(SysUserRole sur) {
		return sysUserRoleDao.updateByPrimaryKeySelective(sur);
	}

	@Override
	public int delSysUserRole(String code) {
		return sysUserRoleDao.deleteByPrimaryKey(code);
	}
	
	
}
