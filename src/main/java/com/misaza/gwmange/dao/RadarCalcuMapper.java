/*
 * MyBatis mapper, bean "radarCalcuDAO", that inserts RadarCalcu records and reads one snapshot
 * view object through a map of Integer parameters.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.RadarCalcu;
import com.misaza.gwmange.pojo.vo.RadarAnapshotVO;

import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("radarCalcuDAO")
public interface RadarCalcuMapper {
    int insert(RadarCalcu record);
    /**
     * The whole map is bound as "paramMap", so the statement reads entries as paramMap.someKey. A
     * missing key gives null there.
     */
    RadarAnapshotVO getRadarAnapshotByElementId(@Param("paramMap") Map<String,Integer> paramMap);
}
