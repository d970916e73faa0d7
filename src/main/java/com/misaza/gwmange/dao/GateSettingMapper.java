/*
 * Declares MyBatis access to gate settings as the bean gateSettingDao: insert, feedback update, a
 * per-company list, a map-filtered list and latest-setting lookups per station.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.GateSetting;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("gateSettingDao")
public interface GateSettingMapper {

    /**
     * The single unannotated companyId is passed straight to the statement.
     */
    List<GateSetting> listSettingByBefore2Minute(String companyId);

    int updateGateBackByid(GateSetting gateSetting);

    int insertSetting(GateSetting setting);

    List<GateSetting> selectGateSetting(@Param("paramMap") Map<String,Object> map);

    /**
     * The statement reads the station address under the name RTU, not stationAddr.
     */
    public GateSetting selectGateSettingNew(@Param("RTU") String stationAddr);

    /**
     * Same RTU binding with an extra Date bound as date; one result or null.
     */
    public GateSetting selectGateSettingNew1(@Param("RTU") String stationAddr,@Param("date")  Date date);
}
