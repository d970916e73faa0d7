/*
 * MyBatis mapper for BaseValue rows, registered as baseValueMapper, that inserts, fetches by id
 * and updates them.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BaseValue;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("baseValueMapper")
public interface BaseValueMapper {

	int insert(BaseValue baseValue);
	
	BaseValue getDataByRtuid(@Param("id")String id);
	
	int update(BaseValue baseValue);
}
