/*
 * MyBatis mapper, bean "sysUserRoleDao", for SysUserRole records with insert, update and select by
 * String id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.SysUserRole;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository(value = "sysUserRoleDao")
public interface SysUserRoleMapper {
    int deleteByPrimaryKey(@Param("userId") String userId);

    int insert(SysUserRole record);

    int insertSelective(SysUserRole record);

    SysUserRole selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SysUserRole record);

    int updateByPrimaryKey(SysUserRole record);

}
