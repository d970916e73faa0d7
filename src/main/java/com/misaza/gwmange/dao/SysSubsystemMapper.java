/*
 * MyBatis mapper for SysSubsystem with Integer-keyed insert, select, update and delete and an
 * unfiltered list of all subsystems.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.SysSubsystem;

import java.util.List;

public interface SysSubsystemMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(SysSubsystem record);

    int insertSelective(SysSubsystem record);

    SysSubsystem selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(SysSubsystem record);

    int updateByPrimaryKey(SysSubsystem record);

    /**
     * Takes no arguments, so the statement alone decides which rows are returned.
     */
    List<SysSubsystem> selectSysSubsystem();
    
}
