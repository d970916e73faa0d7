/*
 * Declares MyBatis access to per-station update messages under the bean name bumgdao, including
 * age-based listing and deletion by String or Date cutoff.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllUpdateMsg;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("bumgdao")
public interface BllUpdateMsgMapper {
    public int insertUpdateMsg(BllUpdateMsg msg);
    /**
     * Single lookup by station id: null when absent, and MyBatis throws if several rows match.
     */
    public BllUpdateMsg getUpdateMsg(String stationid);
    /**
     * pkindex is an Integer, so a null can reach the statement.
     */
    public int updateMsg(@Param("stationid") String stationid, @Param("msg") String msg, @Param("pkindex") Integer pkindex);
    //查询截止日期前的记录
    public List<BllUpdateMsg> listbumg30(@Param("endDate") String endDate);
    //删除日志
    public void deletebumg30(@Param("endDate") String endDate);

    /**
     * Returns void, so the caller cannot tell whether anything was removed.
     */
    void remove(String stationid);
    //删指定时间前的历史记录
    void delhtydata(@Param("time") Date time);
}
