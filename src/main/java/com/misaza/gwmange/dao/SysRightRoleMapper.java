/*
 * MyBatis mapper for SysRightRole links between rights and roles, with Integer-keyed CRUD and bulk
 * delete and list by role and system code.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.SysRightRole;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SysRightRoleMapper {
	
	int delete(Integer id);

	int insert(SysRightRole sysRightRole);
	
	SysRightRole selectSysRightRoleById(Integer id);
	
	int update(SysRightRole sysRightRole);

	/**
	 * Deletes every link matching the role and system-code pair. selectRightByRoleId reads the
	 * same pair.
	 */
	int delectByRoleId(@Param("roleId") String roleId,@Param("systemCode") int systemCode);

	List<SysRightRole> selectRightByRoleId(@Param("roleId") String roleId,@Param("systemCode") int systemCode);
	
}
