/*
 * MyBatis mapper for RtuGate rows. Deletes and lists are keyed by a String station id, while the
 * single-row select takes an Integer id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.RtuGate;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RtuGateMapper {
    /**
     * Deletes by stationId rather than by the Integer id used in selectByPrimaryKey. The int
     * result is the row count MyBatis reports.
     */
    int deleteByPrimaryKey(@Param("stationId") String stationId);

    int insert(RtuGate record);

    int insertSelective(RtuGate record);

    RtuGate selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(RtuGate record);

    int updateByPrimaryKey(RtuGate record);

    /**
     * Returns every gate row for one station. It is an empty list, not null, when none match.
     */
    List<RtuGate> selectRtuGateByStationId(@Param("stationId") String stationId);
}
