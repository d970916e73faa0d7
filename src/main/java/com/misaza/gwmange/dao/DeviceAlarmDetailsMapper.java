/*
 * Declares generated-style MyBatis CRUD for alarm-detail records keyed by a String id, exposed as
 * dAlarmDetailsMapper.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DeviceAlarmDetails;

import org.springframework.stereotype.Repository;

@Repository("dAlarmDetailsMapper")
public interface DeviceAlarmDetailsMapper {
    int deleteByPrimaryKey(String id);

    int insert(DeviceAlarmDetails record);

    int insertSelective(DeviceAlarmDetails record);

    /**
     * Null when the id is not found.
     */
    DeviceAlarmDetails selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(DeviceAlarmDetails record);

    int updateByPrimaryKey(DeviceAlarmDetails record);
}
