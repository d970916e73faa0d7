/*
 * MyBatis mapper for TUser, covering fetch by login name, the errorNum update by user id, and
 * password update; int results are affected row counts.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.TUser;

import org.apache.ibatis.annotations.Param;

public interface TUserMapper {

	TUser getUser(String loginName);

	int updateUserLoginTime(@Param(value = "errorNum") int errorNum, @Param(value = "id") int id);

	int updatepassword(TUser tUser);
}
