/*
 * MyBatis mapper for UserRtu rows, registered as Spring bean "userRtuDao", offering selective
 * insert plus list and delete by user id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.UserRtu;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("userRtuDao")
public interface UserRtuMapper {
	int deleteByPrimaryKey(@Param("userId") String userId);

	int insertSelective(UserRtu record);

	// 查询
	List<UserRtu> selecUserRtu(@Param("userId") String userId);

}
