/*
 * Declares MyBatis inserts, a multi-key delete and a map-filtered read for the newer
 * sensor-parameter records, under the bean name bllSensorparameterNewMapper.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllSensorparameterNew;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("bllSensorparameterNewMapper")
public interface BllSensorparameterNewMapper {
	
	int deleteByPrimaryKey(@Param("stationAddr") String stationAddr, @Param("dataType") String dataType, @Param("paramList") List<String> paramList);
	
	int insert(BllSensorparameterNew bllSensorparameterNew);
	
	int insertSelective(BllSensorparameterNew bllSensorparameterNew);
	
	/**
	 * Filters arrive as one map read as paramMap entries; no matches gives an empty list, not
	 * null.
	 */
	List<BllSensorparameterNew> listParamData(@Param("paramMap") Map<String, Object> paramMap);
}
