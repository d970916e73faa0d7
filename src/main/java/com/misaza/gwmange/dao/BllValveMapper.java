/*
 * Declares MyBatis access to valve records under the bean name valveDao, with plain CRUD plus a
 * paged list and count filtered by station and time.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllValve;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("valveDao")
public interface BllValveMapper {
    /**
     * Integer id, so null is passed through to the statement.
     */
    int removeValve(Integer id);
    int insertValve(BllValve bllValve);
    List<BllValve> listValveByStationid(String stationId);
    int updateValve(BllValve bllValve);
    /**
     * page is a primitive int; countValveByStationidByNew takes the same station and curreTime to
     * give the paging total.
     */
    List<BllValve> listValveByStationidByNew(@Param("station") String station,@Param("curreTime") Date curreTime,@Param("page") int page);
    int countValveByStationidByNew(@Param("station") String station,@Param("curreTime") Date curreTime);
}
