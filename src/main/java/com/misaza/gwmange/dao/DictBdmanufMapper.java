/*
 * Declares generated-style MyBatis CRUD for dictionary records of this type, keyed by an Integer
 * id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DictBdmanuf;

public interface DictBdmanufMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(DictBdmanuf record);

    int insertSelective(DictBdmanuf record);

    DictBdmanuf selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(DictBdmanuf record);

    int updateByPrimaryKey(DictBdmanuf record);
}
