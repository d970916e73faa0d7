/*
 * MyBatis mapper for SysSubSystemUser rows linking users to subsystems, with Integer-keyed CRUD
 * plus delete and list by user code.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.SysSubSystemUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SysSubSystemUserMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(SysSubSystemUser record);

    int insertSelective(SysSubSystemUser record);

    /**
     * Deletes by user code rather than by row id. The result is the count of rows removed.
     */
    int deleteByUser(@Param("code") String code);

    SysSubSystemUser selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(SysSubSystemUser record);

    int updateByPrimaryKey(SysSubSystemUser record);

    /**
     * Lists every subsystem row for the user code, or an empty list when there are none.
     */
    List<SysSubSystemUser> listUserSubSystem(@Param("code") String code);

}
