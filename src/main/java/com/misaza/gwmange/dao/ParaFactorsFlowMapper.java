/*
 * Declares two MyBatis reads of flow-factor records by station address, exposed as
 * paraFactorsFlowDao.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.ParaFactorsFlow;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("paraFactorsFlowDao")
public interface ParaFactorsFlowMapper {
    List<ParaFactorsFlow> listParaFactorsAddrflow(@Param("stationAddr") String stationAddr);

    /**
     * flowCalculation is an int here, so it cannot be null; one record or null.
     */
    ParaFactorsFlow getParaFactorsFlow(@Param("stationAddr") String stationAddr,@Param("flowCalculation") int flowCalculation);
}
