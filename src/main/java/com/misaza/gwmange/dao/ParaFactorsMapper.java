/*
 * Declares MyBatis access to per-station factors as the bean paraFactorsDao. Ordinary factors are
 * keyed by station address and colKey. A parallel set of methods ending in flow handles flow
 * coefficients keyed by flowCalculation or colKeyJg.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.ParaFactors;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("paraFactorsDao")
public interface ParaFactorsMapper {

    int insertParaFactors(ParaFactors paf);

    int updateParaFactors(ParaFactors paf);

    /**
     * Single result for the station and column key; null when absent.
     */
    ParaFactors getlistParaFactorsColKey(@Param("stationAddr") String stationAddr,@Param("colKey") String colKey);

    List<ParaFactors> listParaFactorsAddr(@Param("stationAddr") String stationAddr);

    /**
     * Clears a station's factors by address; the int is the count removed.
     */
    int deleteStationAddr(@Param("stationAddr") String stationAddr);

    int delParaFactors(@Param("id") int id);

    List<ParaFactors> selectcolKey(@Param("stationAddr") String stationAddr,@Param("colKey") String colKey);
    //流量系数
    int updateParaFactorsflow(ParaFactors paf);

    int insertParaFactorsflow(ParaFactors paf);

    List<ParaFactors> listParaFactorsAddrflow(@Param("stationAddr") String stationAddr);

    /**
     * Here flowCalculation is a String, whereas ParaFactorsFlowMapper binds it as an int.
     */
    ParaFactors getlistParaFactorsflow(@Param("stationAddr") String stationAddr,@Param("flowCalculation") String flowCalculation);

    List<ParaFactors> selectcolKeyflow(@Param("stationAddr") String stationAddr,@Param("colKeyJg") String colKeyJg);

    /**
     * The Java parameter i is bound as id for the statement.
     */
    int delParaFactorsflow(@Param("id") int i);
}
