/*
 * MyBatis mapper, registered as cityDao, that lists the cities of one province by its code.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllCity;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("cityDao")
public interface BllCityMapper {
	/**
	 * 根据省编号查市所有名称和编号
	 * @param provinceCode
	 * @return
	 */
	public List<BllCity> selectCityAll(String provinceCode);
	
}
