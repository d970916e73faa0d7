/*
 * MyBatis mapper for TvValveInfo rows keyed by valveId, registered as Spring bean "TvValveDAO" so
 * services can inject it by that name. It offers CRUD plus list lookups by valve, site, station or
 * none.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.TvValveInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("TvValveDAO")
public interface TvValveInfoMapper {
	int deleteByPrimaryKey(@Param("valveId") java.lang.String valveId);

	int insert(TvValveInfo record);

	TvValveInfo selectByPrimaryKey(@Param("valveId") java.lang.String valveId);

	int update(TvValveInfo record);

	// 根据id查询
	List<TvValveInfo> selectTvValveInfoByValveId(@Param("valveId") String valveId);

	// 查询所有阀井
	List<TvValveInfo> selectTvValveInfo();

	List<TvValveInfo> selectTvValveInfoBySiteId(@Param("siteId") String siteId);

	List<TvValveInfo> selectTvValveInfoByStationId(@Param("stationId") String stationId);

}
