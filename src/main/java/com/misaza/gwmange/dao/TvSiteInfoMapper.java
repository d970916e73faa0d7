/*
 * MyBatis mapper for TvSiteInfo rows, keyed by a string siteId. Besides single-row CRUD, it offers
 * paged list queries filtered by siteId, valveId, stationId or nothing. Each paged query is paired
 * with a count method that takes the same filter, so a caller can fetch one page and the matching
 * total with the same arguments. Each @Param name binds its argument to the placeholder of that
 * name in the mapped statement.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.TvSiteInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TvSiteInfoMapper {
	int deleteByPrimaryKey(String siteId);

	int insert(TvSiteInfo record);

	int insertSelective(TvSiteInfo record);

	TvSiteInfo selectByPrimaryKey(@Param("siteId") String siteId);

	int updateByPrimaryKeySelective(TvSiteInfo record);

	int updateByPrimaryKey(TvSiteInfo record);

	List<TvSiteInfo> selectTvSiteInfo(@Param("stationId") String stationId);

	// 根据id分页查询
	List<TvSiteInfo> listTvSiteInfoSiteId(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("siteId") String siteId);

	// 查询id的总条数
	int countllistTvSiteInfoSiteId(@Param("siteId") String siteId);

	// 根据id分页查询
	List<TvSiteInfo> listTvSiteInfoValveId(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("valveId") String valveId);

	// 查询id的总条数
	int countlistTvSiteInfoValveId(@Param("valveId") String valveId);

	/**
	 * Unfiltered paging; countlistTvSiteInfo gives the total for the same unfiltered set.
	 */
	List<TvSiteInfo> listTvSiteInfo(@Param("startPage") int startPage, @Param("startRows") int startRows);

	int countlistTvSiteInfo();

	List<TvSiteInfo> listTvSiteInfoStationId(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("stationId") String stationId);

	/**
	 * Takes the same stationId filter as listTvSiteInfoStationId, so the total lines up with those
	 * pages.
	 */
	int countlistTvSiteInfoStationId(@Param("stationId") String stationId);

	List<TvSiteInfo> selectTvValveInfoByStationId(@Param("stationId") String stationId);

	int updateByValveId(TvSiteInfo record);

}
