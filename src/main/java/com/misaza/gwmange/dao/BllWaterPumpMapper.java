/*
 * Declares MyBatis upsert-style writes and key lookup for water-pump records, exposed as
 * bllWaterPumpMapper.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllWaterPump;

import org.springframework.stereotype.Repository;

@Repository("bllWaterPumpMapper")
public interface BllWaterPumpMapper {

    /**
     * 更新水泵设备信息
     * @param bllWaterPump
     * @return
     */
    int replaceSelective(BllWaterPump bllWaterPump);

    /**
     * 根据编号获取水泵设备信息
     * @param id
     * @return
     */
    BllWaterPump selectByPrimaryKey(String id);
}
