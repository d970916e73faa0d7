/*
 * Declares MyBatis writes and a map-filtered read for sensor-parameter result records, with the
 * same delete and list shape as the newer parameter mapper.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllSensorparameterResult;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("bllSensorparameterResultMapper")
public interface BllSensorparameterResultMapper {

	int deleteByPrimaryKey(@Param("stationAddr") String stationAddr, @Param("dataType") String dataType, @Param("paramList") List<String> paramList);

	int insertSelective(BllSensorparameterResult bllSensorparameterResult);

	/**
	 * Filter values are read as paramMap entries; an empty list comes back when nothing matches.
	 */
	List<BllSensorparameterResult> listParamData(@Param("paramMap") Map<String, Object> paramMap);
}
