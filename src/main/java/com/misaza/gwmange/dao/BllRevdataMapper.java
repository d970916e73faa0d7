/*
 * MyBatis mapper, registered as brddao, for BllRevdata rows. It inserts rows, fetches or deletes
 * them by Integer id, and removes them by hardware and parameter id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllRevdata;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("brddao")
public interface BllRevdataMapper {
	/**
	 * Returns the number of rows deleted for the given id.
	 */
	int deleteByPrimaryKey(Integer id);
	
	int insertRevdata(BllRevdata record);


	BllRevdata selectByPrimaryKey(Integer id);
	/**
	 * 删除当前监测站的表
	 * @param hardwareid,parameterid
	 * @return 
	 */
	int removeRevdataByElementIdAndStationId(@Param("hardwareid")String hardwareid,@Param("parameterid")String parameterid);
}
