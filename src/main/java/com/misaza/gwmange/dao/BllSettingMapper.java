/*
 * Declares MyBatis access to generic parameter settings kept per hardware id, exposed as the bean
 * pcdao. A setting is identified by hardware id, state, type and setting text together rather than
 * by a single key. Listing by state and version returns records to be re-checked, and the int
 * update marks them by id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllSetting;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("pcdao")
public interface BllSettingMapper {
    //添加通用的参数设置
    public int insertParameterCommon(BllSetting setting);
    /**
     * Matches on the same four values as getParameterCommonById; the int is how many rows went.
     */
    public int removeParameterCommon(@Param("hardwareid") String hardwareid, @Param("state") String state, @Param("type") String type, @Param("setting") String setting);
    /**
     * Returns one record or null when none matches; more than one match makes MyBatis throw
     * instead of picking one.
     */
    public BllSetting getParameterCommonById(@Param("hardwareid") String hardwareid,@Param("state") String state,@Param("type") String type,@Param("setting") String setting);
    /**
     * 修改
     * @return
     */
    int updateParameterCommon(BllSetting setting);

    /**
     * 查询出来已执行状态为已发送RTU下发过记录
     * @param hardwareid
     * @param state
     * @param version
     * @return
     */
    List<BllSetting> listParameterCommonByState(@Param("hardwareid") String hardwareid,@Param("state") String state,@Param("version") String version);

    /**
     * 更新已执行状态为已发送RTU下发过的记录
     * @param id
     * @return
     */
    int updateParameterCommon(int id);
}
