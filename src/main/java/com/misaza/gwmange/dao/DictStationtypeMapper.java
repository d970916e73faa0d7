/*
 * Declares generated-style MyBatis CRUD for station-type dictionary records plus three listing
 * calls.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DictStationtype;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DictStationtypeMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(DictStationtype record);

    int insertSelective(DictStationtype record);

    /**
     * Here the key is bound explicitly as id and may be null.
     */
    DictStationtype selectByPrimaryKey(@Param("id") Integer id);

    int updateByPrimaryKeySelective(DictStationtype record);

    int updateByPrimaryKey(DictStationtype record);

    public List<DictStationtype> getDicStationList();

    public List<DictStationtype> listStationtype();

    /**
     * Takes id as a String, unlike the Integer used by selectByPrimaryKey.
     */
    public List<DictStationtype> listStation(@Param("id") String id);
}
