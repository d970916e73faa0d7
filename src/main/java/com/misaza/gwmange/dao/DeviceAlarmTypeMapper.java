/*
 * Declares generated-style MyBatis CRUD for alarm-type records keyed by a String id, exposed as
 * dAlarmTypeMapper.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DeviceAlarmType;

import org.springframework.stereotype.Repository;

@Repository("dAlarmTypeMapper")
public interface DeviceAlarmTypeMapper {
    int deleteByPrimaryKey(String id);

    int insert(DeviceAlarmType record);

    int insertSelective(DeviceAlarmType record);

    /**
     * Null when no type has this id.
     */
    DeviceAlarmType selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(DeviceAlarmType record);

    int updateByPrimaryKey(DeviceAlarmType record);
}
