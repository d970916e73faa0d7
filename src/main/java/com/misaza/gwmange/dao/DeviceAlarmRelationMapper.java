/*
 * Declares generated-style MyBatis CRUD for alarm-relation records keyed by a String id, exposed
 * as dAlarmRelationMapper.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DeviceAlarmRelation;

import org.springframework.stereotype.Repository;

@Repository("dAlarmRelationMapper")
public interface DeviceAlarmRelationMapper {
    int deleteByPrimaryKey(String id);

    int insert(DeviceAlarmRelation record);

    int insertSelective(DeviceAlarmRelation record);

    /**
     * Null when no relation has this id.
     */
    DeviceAlarmRelation selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(DeviceAlarmRelation record);

    int updateByPrimaryKey(DeviceAlarmRelation record);
}
