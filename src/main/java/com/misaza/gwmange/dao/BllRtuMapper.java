/*
 * MyBatis mapper, registered as rtuDao, for BllRtu terminals: insert, update and fetch by station
 * id, and list by company.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllRtu;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("rtuDao")
public interface BllRtuMapper {
	 int insertRTU(BllRtu record);
	 
	 int updateRtuBystationid(BllRtu bllRtu);
	 
	 BllRtu getRtuBystationid(String stationId);
	 
	 List<BllRtu> listRtuByCompany(String companyId);
}
