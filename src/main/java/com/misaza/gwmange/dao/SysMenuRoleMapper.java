/*
 * MyBatis mapper for SysMenuRole links between menus and roles, with Integer-keyed CRUD and bulk
 * delete and list by role and system code.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.SysMenuRole;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SysMenuRoleMapper {
	
	int delete(Integer id);

	int insert(SysMenuRole sysMenuRole);
	
	SysMenuRole selectSysMenuRoleById(Integer id);
	
	int update(SysMenuRole sysMenuRole);

	/**
	 * Removes by the role and system-code pair, and selectMenuByRoleId reads by that same pair.
	 * The int result is the number of rows deleted.
	 */
	int delectByRoleId(@Param("roleId") String roleId,@Param("systemCode") int systemCode);
		
	List<SysMenuRole> selectMenuByRoleId(@Param("roleId") String roleId,@Param("systemCode") int systemCode);

}
