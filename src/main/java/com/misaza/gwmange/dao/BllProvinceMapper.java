/*
 * MyBatis mapper, registered as provinceDao, that lists all provinces and looks up one name by
 * code.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllProvince;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("provinceDao")
public interface BllProvinceMapper {
	public List<BllProvince> selectProvinceAll();
	
	public String selectProvinceName(String provinceCode);
}
