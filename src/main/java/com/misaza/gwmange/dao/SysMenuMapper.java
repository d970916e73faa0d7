/*
 * MyBatis mapper for SysMenu. It has Integer-keyed CRUD plus two-level menu listings by rank and
 * system, or by parent code, each in one variant filtered by role and one not.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.SysMenu;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SysMenuMapper {
	
	int delete(Integer id);

	int insert(SysMenu sysMenu);
	
	SysMenu selectSysMenuById(Integer id);
	
	int update(SysMenu sysMenu);

	/**
	 * Same rank and system filters as listSysMenuOneAll, plus roleId. The int parameters are
	 * primitives and cannot be null.
	 */
	List<SysMenu> listSysMenuOne(@Param("moduleRank") int moduleRank,@Param("system") int system,@Param("roleId") String roleId);
	
	/**
	 * Role-filtered children of a parent code. listSysMenuTwoAll returns them without the role
	 * filter.
	 */
	List<SysMenu> listSysMenuTwo(@Param("parentCode") int parentCode,@Param("roleId") String roleId);
	
	List<SysMenu> listSysMenuOneAll(@Param("moduleRank") int moduleRank,@Param("system") int system);
	
	List<SysMenu> listSysMenuTwoAll(@Param("parentCode") int parentCode);
}
