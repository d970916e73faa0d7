/*
 * MyBatis mapper for SysRole with String-keyed insert, update and delete, filtered and paged role
 * lists with a count, and a lookup by role name.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.SysRole;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SysRoleMapper {

	int delete(String id);
	
	int insert(SysRole sysRole);
	
	int update(SysRole sysRole);
	
	/**
	 * subsystemId is a boxed Integer, so it may be passed as null.
	 */
	List<SysRole> selectSysRole(@Param("id") String id, @Param("subsystemId")  Integer subsystemId);
	
	/**
	 * Paired with countlistSysRole, which takes the same id filter without the paging ints.
	 */
	List<SysRole> listSysRole(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("id") String id);
	
	int countlistSysRole(@Param("id") String id);

	/**
	 * Single role by name: null when none matches, an exception if several share the name.
	 */
	SysRole selectSysRoleByName(@Param("roleName") String roleName);
}
