/*
 * MyBatis mapper, bean "alarmQueryMapper", for StAlarmQuery alarm records. It has Integer-keyed
 * CRUD, paged alarm tables filtered by code, project and a Date range, and counts by code, type,
 * user or those same filters.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.StAlarmQuery;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("alarmQueryMapper")
public interface StAlarmQueryMapper {

    int delete(Integer id);

    int insert(StAlarmQuery alarmQuery);
    
    /**
     * Unlike delete, the id is annotated, so the statement reads it as id. No match returns null.
     */
    StAlarmQuery selectByPrimaryKey(@Param("id") Integer id);
    
    int update(StAlarmQuery alarmQuery);

    /**
     * alarmInquireTable and alarmInquireTable1 share the same six arguments and differ only in
     * which statement runs. countalarmInquireTable1 and countalarmInquireTableA take the four
     * filters without paging.
     */
    List<StAlarmQuery> alarmInquireTable(@Param("startPage") int startPage, @Param("startRows") int startRows,
    		@Param("code") String code, @Param("projectId") String projectId,
    		@Param("starttime") Date starttime, @Param("endtime")Date endtime);
    
    List<StAlarmQuery> alarmInquireTable1(@Param("startPage") int startPage, @Param("startRows") int startRows,
            @Param("code") String code, @Param("projectId") String projectId,
            @Param("starttime") Date starttime, @Param("endtime")Date endtime);

	/**
	 * Filters on code alone, so with a project or time range set, its total can differ from the
	 * rows of the paged tables.
	 */
	int countalarmInquireTable(@Param("code") String code);

	/**
	 * Single alarm for a station and a boxed Integer type, which may be null. Several matches make
	 * MyBatis throw.
	 */
	StAlarmQuery getAlarmQuery(@Param("stationId") String stationId,@Param("type") Integer type);
	
	/**
	 * The raw List is bound as paramsList, and its element type is not checked, so the statement
	 * must handle whatever the caller adds.
	 */
	int countByType(@Param("paramsList") List paramsList);
	
	/**
	 * The map is bound as "map", so the statement reads entries as map.key.
	 */
	int countByTypeAndUser(@Param("map") Map<String, Object> map);

	int countalarmInquireTable1(@Param("code") String code,
			@Param("projectId")  String projectId, @Param("starttime") Date starttime,
			@Param("endtime") Date endtime);

	int countalarmInquireTableA(@Param("code") String code, @Param("projectId") String projectId,
			@Param("starttime") Date starttime, @Param("endtime") Date endtime);

}
