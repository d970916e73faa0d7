/*
 * MyBatis mapper for UserProject records, registered as Spring bean "userProjectDao". Records are
 * listed by user id, and delete also takes a user id rather than a record id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.UserProject;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("userProjectDao")
public interface UserProjectMapper {
	int deleteByPrimaryKey(@Param("userId") String userId);

	int insert(UserProject record);

	int insertSelective(UserProject record);

	UserProject selectByPrimaryKey(String id);

	int updateByPrimaryKeySelective(UserProject record);

	int updateByPrimaryKey(UserProject record);

	// 查询
	List<UserProject> selecUserProject(@Param("userId") String userId);

}
