/*
 * Declares MyBatis access to firmware-update records per station, as the bean bupfiledao. Paged
 * reads come in pairs: each list method has a count method taking the same filters minus page, so
 * a page view needs both calls with identical filter values. Station-level flag updates,
 * single-record lookups and age-based deletions complete the set.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllUpdatefirware;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("bupfiledao")
public interface BllUpdatefirwareMapper {
    public int insertUpdatefirware(BllUpdatefirware bup);
    /**
     * Here version is a String, while removeUpdatefirwareVersion takes it as an int.
     */
    public List<BllUpdatefirware> listUpdatefirware(@Param("stationId") String stationId, @Param("version") String version);
    public int updateFirwareForVersionBystationid(@Param("stationId") String stationId);
    public int updateFirwareForSuccessBystationid(@Param("stationId") String stationId);
    /**
     * Unannotated int argument; it cannot be null.
     */
    public int removeUpdatefirwareVersion(int version);
    int updateFirmwareupdateModel(BllUpdatefirware bllUpdatefirware);

    /**
     * Single-record lookups return null when nothing matches and make MyBatis throw when several
     * do.
     */
    BllUpdatefirware getUpdatefileStation(String stationid);

    BllUpdatefirware getUpdatefileNotOver(String stationid);

    /**
     * The key is passed as a String here.
     */
    BllUpdatefirware getUpdatefileStationBypkindex(String pkindex);

    /**
     * strs is bound as an array; pair with countUpdatefirwareById using the same strs to get the
     * total for paging.
     */
    List<BllUpdatefirware> listUpdatefirwareById(@Param("strs") String[] strs, @Param("page") int page);

    int countUpdatefirwareById(@Param("strs") String[] strs);
    //查询截止日期前的记录
    public List<BllUpdatefirware> listbupfile30(@Param("endDate") String endDate);
    //删日志
    public void deletebupfile30(@Param("endDate") String endDate);

    //终端升级
    List<BllUpdatefirware> listUpdatefirwareByCompanyId(@Param("strs") String[] strs, @Param("page") int page, @Param("companyId") String companyId);
    /**
     * Count partner of listUpdatefirwareByCompanyId; pass the same strs and companyId so the total
     * matches the pages.
     */
    int countUpdatefirwareByIdCompanyId(@Param("strs") String[] strs, @Param("companyId") String companyId);
    //删指定时间前的历史记录
    void delhtydata(@Param("time") Date time);

}
