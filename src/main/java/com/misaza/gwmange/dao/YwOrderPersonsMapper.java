/*
 * MyBatis mapper for YwOrderPersons rows. Besides CRUD, it lists entries by work order id, and its
 * delete also takes an order id bound as orderId.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.YwOrderPersons;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface YwOrderPersonsMapper {
	int deleteByPrimaryKey(@Param("orderId") Integer orderId);

	int insert(YwOrderPersons record);

	int insertSelective(YwOrderPersons record);

	YwOrderPersons selectByPrimaryKey(Integer id);

	int updateByPrimaryKeySelective(YwOrderPersons record);

	int updateByPrimaryKey(YwOrderPersons record);

	// 根据工单id
	List<YwOrderPersons> listOrderPerSonsByOrderId(@Param("orderId")Integer orderId);
}
