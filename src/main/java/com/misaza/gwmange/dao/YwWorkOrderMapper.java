/*
 * MyBatis mapper for YwWorkOrder rows, with CRUD, lookups by name and id, listing by user code,
 * and a paged search. countlistWorkOrder and listWorkOrder take the same map bound as paramMap, so
 * their statements read entries as paramMap.key and one map can serve both the total and the page.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.YwWorkOrder;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface YwWorkOrderMapper {

	int deleteByPrimaryKey(Integer id);

	int insert(YwWorkOrder record);

	int insertSelective(YwWorkOrder record);

	YwWorkOrder selectWorkOrderByName(@Param("orderName") String orderName);

	int updateByPrimaryKeySelective(YwWorkOrder record);

	int updateByPrimaryKey(YwWorkOrder record);

	// 工单查询信息总条数
	int countlistWorkOrder(@Param("paramMap") Map<String, Object> paramMap);

	// 分页
	List<YwWorkOrder> listWorkOrder(@Param("paramMap") Map<String, Object> paramMap);

	// 工单编辑详情
	YwWorkOrder selectWorkOrderById(@Param("orderId") Integer orderId);
	
	//查询工单运行人员
	List<YwWorkOrder> selectoperational(@Param("userCode")String userCode);
}
