/*
 * MyBatis mapper for TBllSysparaset records, with the same insert, update and delete set as
 * TBllParamelseMapper plus a list query that takes no arguments.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.TBllSysparaset;

import java.util.List;

public interface TBllSysparasetMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(TBllSysparaset record);

    int insertSelective(TBllSysparaset record);

    TBllSysparaset selectByPrimaryKey();

    int updateByPrimaryKeySelective(TBllSysparaset record);

    int updateByPrimaryKey(TBllSysparaset record);

	/**
	 * MyBatis returns an empty list, not null, when no row matches.
	 */
	List<TBllSysparaset> selectByExample();
}
