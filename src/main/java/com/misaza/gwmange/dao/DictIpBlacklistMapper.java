/*
 * Declares generated-style MyBatis CRUD for IP blacklist entries plus a count by IP, exposed as
 * dictIpBlacklistMapper.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DictIpBlacklist;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("dictIpBlacklistMapper")
public interface DictIpBlacklistMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(DictIpBlacklist record);

    int insertSelective(DictIpBlacklist record);

    DictIpBlacklist selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(DictIpBlacklist record);

    int updateByPrimaryKey(DictIpBlacklist record);

    /**
     * A result of 0 means the IP has no entry; callers test for greater than zero.
     */
    int countDictIpBlacklistByIp(@Param("ip") String ip);
}
