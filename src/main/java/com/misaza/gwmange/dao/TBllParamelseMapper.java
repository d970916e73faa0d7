/*
 * MyBatis mapper for TBllParamelse records, with insert, selective insert and update, delete by
 * integer id, and a select that takes no key.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.TBllParamelse;

public interface TBllParamelseMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(TBllParamelse record);

    int insertSelective(TBllParamelse record);

    TBllParamelse selectByPrimaryKey();

    int updateByPrimaryKeySelective(TBllParamelse record);

    int updateByPrimaryKey(TBllParamelse record);
}
