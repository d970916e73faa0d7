/*
 * MyBatis mapper for YwOrderRegister rows, with CRUD by integer id and a list lookup by orderId
 * that can return several register entries for one order.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.YwOrderRegister;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface YwOrderRegisterMapper {
	int deleteByPrimaryKey(Integer id);

	int insert(YwOrderRegister record);

	int insertSelective(YwOrderRegister record);

	List<YwOrderRegister> selectOrderRegisterByOrderId(@Param("orderId") Integer orderId);

	int updateByPrimaryKeySelective(YwOrderRegister record);

	int updateByPrimaryKey(YwOrderRegister record);
}
