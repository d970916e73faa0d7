/*
 * Declares MyBatis CRUD for device alarms keyed by String id, plus two map-filtered reads, exposed
 * as dAlarmMapper.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DeviceAlarm;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("dAlarmMapper")
public interface DeviceAlarmMapper {
    int deleteByPrimaryKey(String id);

    int insertSelective(DeviceAlarm record);

    DeviceAlarm selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(DeviceAlarm record);

    /**
     * Despite the name this returns one alarm: null on no match, and MyBatis throws if the filters
     * match several.
     */
    DeviceAlarm listAlarm(@Param("paramMap") Map<String, Object> paramMap);

    /**
     * Same paramMap binding, but returns every match as a list.
     */
    List<DeviceAlarm> selectDeviceAlarm(@Param("paramMap") Map<String, Object> paramMap);
}
