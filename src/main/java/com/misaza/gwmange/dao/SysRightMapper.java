/*
 * MyBatis mapper for SysRight entries with Integer-keyed CRUD and a list by system code.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.SysRight;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SysRightMapper {
	
	int delete(Integer id);

	int insert(SysRight sysRight);
	
	SysRight selectSysRightById(Integer id);	
	
	int update(SysRight sysRight);
	
	/**
	 * systemCode is a primitive int, so callers must always supply a value.
	 */
	List<SysRight> listSysRightBySystemCode(@Param("systemCode") int systemCode);
}
