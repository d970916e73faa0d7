/*
 * Declares generated-style MyBatis CRUD for station-status dictionary records keyed by an Integer
 * id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DictStationstatus;

public interface DictStationstatusMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(DictStationstatus record);

    int insertSelective(DictStationstatus record);

    DictStationstatus selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(DictStationstatus record);

    int updateByPrimaryKey(DictStationstatus record);
}
