/*
 * Declares MyBatis operations on sensor-parameter records, exposed as the Spring bean bspdao. Each
 * method runs the mapped statement of the same name, and each @Param name is the key that
 * statement reads. Cutoffs arrive as a String for the calls ending in 30 but as a java.util.Date
 * for delhtydata, so the format of the text cutoff is up to the caller.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllSensorparameter;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("bspdao")
public interface BllSensorparameterMapper {

    /**
     * The single unannotated argument is passed whole, so the statement reads its properties
     * directly; the int is the affected-row count MyBatis reports.
     */
    public int insert(BllSensorparameter bss);
    //查询截止日期前的记录
    public List<BllSensorparameter> listbsp30(@Param("endDate") String endDate);
    //删日志
    public void deletebsp30(@Param("endDate") String endDate);
    //获取固定元素类型工作参数的最近数据
    public List<BllSensorparameter> listBllElementByElementType(@Param("stationAddr") String stationAddr,@Param("elementType") String elementType);
    //获取固定元素类型工作参数的启动时间后的数据
    public List<BllSensorparameter> listBllElementByElementTypeAndTime(@Param("stationAddr")String stationAddr, @Param("elementType")String elementType, @Param("startTime") Date startTime);
    //删指定时间前的历史记录
    void delhtydata(@Param("time") Date time);
}
