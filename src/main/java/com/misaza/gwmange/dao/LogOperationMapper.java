/*
 * Declares generated-style MyBatis CRUD for operation-log records keyed by an Integer id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.LogOperation;

public interface LogOperationMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(LogOperation record);

    int insertSelective(LogOperation record);

    LogOperation selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(LogOperation record);

    int updateByPrimaryKey(LogOperation record);
}
