/*
 * MyBatis mapper for User rows, registered as Spring bean "userDao". Alongside CRUD, it provides
 * lookups by code, user id, phone and name, and a login query that reads its map entries as
 * paramMap.key. It also has a paged list whose count method takes the same id and code filters.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.User;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("userDao")
public interface UserMapper {
	int deleteByPrimaryKey(@Param("code") String code);

	int insert(User record);

	int insertSelective(User record);

	User selectByPrimaryKey(String id);

	int updateByPrimaryKeySelective(User record);

	int updateByPrimaryKey(User record);

	List<User> listUser(@Param("code") String code);

	List<User> selectUser(@Param("userId") String userId);

	// 分页查询
	List<User> listUserInfo(@Param("id") String id, @Param("code") String code, @Param("startPage") int startPage,
			@Param("startRows") int startRows);

	// 查询总条数
	int countlistUserInfo(@Param("id") String id, @Param("code") String code);

	/**
	 * A single-object return makes MyBatis yield null for no row and throw if the statement
	 * returns more than one.
	 */
	User selectPhone(@Param("phone") String phone);

	// 登录
	User userLogin(@Param("paramMap") Map<String, Object> paramMap);

	// 根据用户名查询用户
	User selectUserVOByUserName(@Param("name") String name, @Param("code") String code);

	/**
	 * Takes the same name and code arguments as selectUserVOByUserName; the mapped statement
	 * decides which column name is matched against.
	 */
	User selectUserVOByUserPhone(@Param("name") String name, @Param("code") String code);
}
