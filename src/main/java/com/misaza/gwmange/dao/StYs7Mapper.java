/*
 * MyBatis mapper for StYs7 records. It offers add, update and remove by Integer id, full and paged
 * lists with totals (optionally scoped to a company), and lookups by station or video.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.StYs7;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StYs7Mapper {

    int removeStYs7Byid(Integer id);

    int addStYs7(StYs7 stYs7);

    /**
     * The single int page is not annotated, which MyBatis accepts for one parameter. countAllStYs7
     * provides the matching unfiltered total.
     */
    List<StYs7> listStYs7ByPage(int page);

    List<StYs7> listAllStYs7();

    int countAllStYs7();

    StYs7 getStYs7Byid(int id);

    StYs7 getStYs7ByStation(String stationId);

    int updateStYs7(StYs7 stYs7);
    
    /**
     * Paired with countAllStYs7CompanyId, which takes the same companyId. listAllStYs7CompanyId
     * returns the unpaged set.
     */
    List<StYs7> listStYs7ByPageCompanyId(@Param("page") int page,@Param("companyId") String companyId);

    int countAllStYs7CompanyId(@Param("companyId") String companyId);

    List<StYs7> listAllStYs7CompanyId(@Param("companyId") String companyId);

    StYs7 getStYs7ByVideo(String videoId);

    /**
     * The Java argument is named rtuAdd but is bound as stationId, so the statement must reference
     * stationId.
     */
    List<StYs7> getYsByStationId(@Param("stationId") String rtuAdd);
}
