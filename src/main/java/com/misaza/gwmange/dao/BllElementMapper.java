/*
 * MyBatis mapper, registered as bedao, for BllElement data: inserts, real-time and historical
 * queries by station, element type and time range, map-driven queries and date-based deletes. Many
 * queries come as a list method paired with a count method that takes the same filters minus the
 * paging argument, so a caller issues both to get a page and its total. Paging is passed either as
 * one page number or as startPage plus startRows, depending on the method. Each @Param name binds
 * its argument to the matching placeholder in the mapped statement. Time filters are Date in some
 * methods and String in others.
 */
package com.misaza.gwmange.dao;

import com.alibaba.fastjson.JSONArray;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.ElementRevdataRevision;
import com.misaza.gwmange.pojo.vo.NewElementVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * <p>Description: [数据查询]</p>
 */


@Repository("bedao")
public interface BllElementMapper {
	/**
	 * Each of the three insert methods takes a whole BllElement and returns the number of rows
	 * inserted.
	 */
	public int insertElement(BllElement element);	
	
	public int insertElement_hty(BllElement record);

	public int insertElement_new(BllElement record);
	
	/**
	 * No filter and no paging, so it returns every row the statement selects.
	 */
	public List<BllElement>listBllElementAll();
	
	/**
	 * @param stationAddr
	 * @param elements
	 * @param startPage
	 * @return
	 */
	public List<BllElement>listElementByElementid(@Param("stationAddr")String stationAddr,@Param("elements")String[] elements,@Param("startPage")int startPage);
	/**
	 * Count partner of listElementByElementid, with the same station and elements filters but no
	 * startPage.
	 */
	public int countElementByElementid(@Param("stationAddr")String stationAddr,@Param("elements")String[] elements);
	/**
	 * @param stationAddr
	 * @param elementType
	 * @return
	 */
	public List<BllElement> listBllElementByElementType(@Param("stationAddr")String stationAddr,@Param("elementType")String elementType);

	
	//监测站实时数据查询
	public int countlistBllElement(@Param("stationAddr")String stationAddr);
	/**
	 * Takes both an offset and a row count, unlike the methods here that take a single page
	 * argument.
	 */
	public List<BllElement> listBllElement(@Param("stationAddr")String stationAddr,@Param("startPage")int startPage,@Param("startRows")int startRows);
	/**
	 * Same station filter as listBllElement, but with no paging.
	 */
	public List<BllElement> listBllElementSAddr(@Param("stationAddr")String stationAddr);
	
	//遥测数据图像数据详情数据查询
	public List<BllElement> getBllElementimgitems(
			@Param("beginindex")int beginindex,
			@Param("endindex")int endindex,
			@Param("StationAddr")String StationAddr,
			@Param("begintime")String begintime,
			@Param("endtime")String endtime,
			@Param("timetype")int timetype,
			@Param("ElementType")String ElementType,
			@Param("elekey")String elekey);
	
	//监测站历史数据查询
	public List<BllElement> listBllElementByElementTypeAndId(@Param("StationAddr")String stationAddr,@Param("begintime")Date begintime ,@Param("endtime")Date endtime,@Param("ElementType")String ElementType,@Param("page")int page);
	//监测站历史数据查询（无分页）
	public List<BllElement> listBllElementByElementTypeAndId2(@Param("StationAddr")String stationAddr,@Param("begintime")Date begintime ,@Param("endtime")Date endtime,@Param("ElementType")String ElementType);
	/**
	 * Count partner of listBllElementByElementTypeAndId, with the same filters minus page.
	 */
	public int countBllElementByElementTypeAndId(@Param("StationAddr")String stationAddr,@Param("begintime")Date begintime ,@Param("endtime")Date endtime,@Param("ElementType")String ElementType);

	
	//遥测数据图像数据详情数据记录数查询
	public int getBllElementimgitemsCount(
			@Param("StationAddr")String StationAddr,
			@Param("begintime")String begintime,
			@Param("endtime")String endtime,
			@Param("timetype")int timetype,
			@Param("ElementType")String ElementType,
			@Param("elekey")String elekey);
	
	/**
	 * sum is bound as a plain int parameter that sets how many rows come back.
	 */
	public List<BllElement> listBllElement100(@Param("sum")int sum);//查询站实时数据 100条
	
	//显示在电子地图上的实时数据
	public List<BllElement> listStationStatus(@Param("page")int page);
	//显示在电子地图上的实时数据条数
	public List<BllElement> countlistStationStatus();
	/**
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public List<BllElement> listlistBllElementTime(@Param("startTime")String startTime,@Param("endTime")String endTime);

	
	/**
	 * The station filter is the only argument, bound under the name stationAddr.
	 */
	public List<BllElement> selectDatatime(@Param("stationAddr")String stationAddr);

	/**
	 * time is a String here, unlike the Date-typed range queries.
	 */
	public List<BllElement> selectElement(@Param("stationAddr")String stationAddr,@Param("time")String time);

	/**
	 * Unpaged member of a trio that shares the stationAddr, begintime and elements filters.
	 */
	public List<BllElement> getDataRealTime(@Param("stationAddr")String stationAddr,@Param("begintime")Date begintime,@Param("elements")String[] elements);
	/**
	 * Paged member of the trio; page is the only extra argument.
	 */
	public List<BllElement> getDataRealTimeByPage(@Param("stationAddr")String stationAddr,@Param("begintime")Date begintime,@Param("elements")String[] elements,@Param("page")int page);
	/**
	 * Count member of the trio, with no paging argument.
	 */
	public int countDataRealTime(@Param("stationAddr")String stationAddr,@Param("begintime")Date begintime,@Param("elements")String[] elements);
	
	
	/**
	 * Takes the same endDate string as deletebe30, so the rows can be read before they are
	 * deleted.
	 */
	public List<BllElement> listbe30(@Param("endDate")String endDate);
	/**
	 * Returns nothing, so the caller cannot tell how many rows were removed.
	 */
	public void deletebe30(@Param("endDate")String endDate);
	
	//按要素类型删除监测站数据
	public void removeDataByType(@Param("stationAddr")String stationAddr,@Param("elementType")String elementType);

	/**
	 * Filters by an int record id together with an element type string.
	 */
	public List<BllElement> listOrgrecordId(@Param("orgrecordid")int orgrecordid,@Param("elementtype")String elementtype);
	
	/**
	 * 查询是否存在要素值
	 * @param stationAddr,starttime,endtime
	 * @return
	 */
	public List<BllElement> selectDictElement(@Param("StationAddr")String stationAddr,@Param("starttime")Date starttime,@Param("endtime")Date endtime);

	/**
	 * 历史数据查询
	 * @param stationAddr,starttime,endtime,page,SQL
	 * @return
	 */
	public List<BllElement> listhistorydate(@Param("StationAddr")String stationAddr,@Param("starttime")Date starttime ,@Param("endtime")Date endtime,@Param("page")int page,@Param("SQL")String SQL);
	/**
	 * Count partner of listhistorydate; it takes the same SQL string and time range but no page.
	 */
	public int countlisthistorydate(@Param("StationAddr")String stationAddr, @Param("starttime")Date starttime,@Param("endtime") Date endtime,@Param("SQL")String SQL);

	
	/**
	 * Same arguments as countlisthistorydate, returning the rows themselves with no paging.
	 */
	public List<BllElement> excelhistoryData (@Param("StationAddr")String stationAddr, @Param("starttime")Date starttime ,@Param("endtime")Date endtime,@Param("SQL")String SQL);

	/**
	 * Filters by station type, company and station id together.
	 */
	public List<BllElement> listBllElementNewCompanyId(@Param("stationType")String stationType,@Param("companyId")String companyId,@Param("stationId")String stationId);//查询站实时数据
	//显示在电子地图上的实时数据
	public List<BllElement> listStationStatusCompanyId(@Param("page")int page,@Param("companyId")String companyId);
	//显示在电子地图上的实时数据条数
	public JSONArray countlistStationStatusCompanyId(@Param("companyId")String companyId);
	//按公司查询站和时间
	public List<BllElement> listBllElementByElementTypeAndIdCompanyId(@Param("companyId")String companyId,@Param("StationAddr")String stationAddr,@Param("begintime")Date begintime ,@Param("endtime")Date endtime,@Param("ElementType")String ElementType,@Param("page")int page,@Param("stationType")String stationType);
	/**
	 * Count partner of listBllElementByElementTypeAndIdCompanyId, with the same filters minus
	 * page.
	 */
	public int countBllElementByElementTypeAndIdCompanyId(@Param("companyId")String companyId,@Param("StationAddr")String stationAddr,@Param("begintime")Date begintime ,@Param("endtime")Date endtime,@Param("ElementType")String ElementType,@Param("stationType")String stationType);

	/**
	 * Takes the same endDate string as deletebe7, so the rows can be read before they are deleted.
	 */
	public List<BllElement> listbe7(@Param("endDate")String endDate);
	/**
	 * Returns nothing, like deletebe30.
	 */
	public void deletebe7(@Param("endDate")String endDate);
	/*********************报表*****************************/
	
	public List<BllElement> listBllElementNew2(@Param("stationType")String stationType,@Param("stationId")String stationId);
	/**
	 * Unlike listBllElementNewCompanyId, this method takes no stationType.
	 */
	public List<BllElement> listBllElementNewCompanyIdNO(@Param("companyId")String companyId,@Param("stationId")String stationId);
	
//根据单位和站的类型找到站
	public List<BllElement> listBllElementNew(@Param("stationType")String stationType,@Param("companyId")String companyId,@Param("stationId")String stationId,@Param("userId")String userId);
	/**
	 * Unlike listBllElementNew, this method takes no stationType.
	 */
	public List<BllElement> listBllElementNewNO(@Param("companyId")String companyId,@Param("stationId")String stationId,@Param("userId")String userId);
	/**
	 * The Date argument is bound under the placeholder name data, not date.
	 */
	public List<BllElement> listBllElementNewByTime(@Param("stationId")String stationId,@Param("data")Date date);

	//历史数据查询
	public List<BllElement> txthistoryData (@Param("StationAddr")String stationAddr, @Param("begintime")Date begintime ,@Param("endtime")Date endtime);

	//闸位历史数据查询
	public List<BllElement> listBllElementBy0X39(@Param("stationId")String stationId,@Param("begintime")Date begintime,@Param("endtime")Date endtime,@Param("ElementType")String ElementType);
	/**
	 * Same station and element type as listBllElementBy0X39, but with no time range.
	 */
	public List<BllElement> listBllElementBy0X39All(@Param("stationId")String stationId,@Param("ElementType")String ElementType);
	
	//查询点位越限报警
	public List<BllElement> listBllElementAlarmBy0X39(@Param("userId")String userId,@Param("ElementType")String ElementType);
	
	
	//按Map中的条件查询
	public List<BllElement> listBllElementByMap(@Param("dataMap") Map<String, Object> dataMap);
	
	//水闸流量查询
	public List<BllElement> listBllElementByLLTime(@Param("stationId")String stationId,@Param("begintime")Date begintime,@Param("endtime")Date endtime);
	
	/**
	 * Takes only the station id, with no time range unlike listBllElementByLLTime.
	 */
	public List<BllElement> listBllElementByll(@Param("stationId")String stationId);
	/**get new element by type
	 *from element table
	 * @param paramsMap
	 * @return
	 */
	NewElementVO getNewElementBYType(@Param("paramsMap") Map<String, Object> paramsMap);
	
	/**
	 * 根据时间查询流量数据
	 * @param stationId,time
	 * @return
	 */
	public List<BllElement> listBllElementByLLTime2(@Param("stationId")String stationId,@Param("time")Date time);
	/**
	 * Returns a single BllElement, so MyBatis throws TooManyResultsException if the statement
	 * yields more than one row.
	 */
	public BllElement listBllElementByLLTime1(@Param("stationId")String stationId,@Param("begintime")Date begintime,@Param("endtime")Date endtime);
	/**
	 * Takes the station and type as separate arguments, where getNewElementBYType takes a map.
	 */
	NewElementVO getNewElement(@Param("stationId")String stationId,@Param("type")String type);
	
	/**
	 * Returns a single row, and time is passed as a String.
	 */
	public BllElement selectbllElementnew (@Param("stationId")String stationId, @Param("time")String time);
	
	/**
	 * 历史过闸流量  from element table
	 * @param dataMap
	 * @return
	 */
	List<BllElement> waterGateHistoryRecordList(@Param("dataMap") Map<String, Object> dataMap);
	/**
	 * 实时过闸流量
	 * @param stationId
	 * @param starttime
	 * @param endtime
	 * @return
	 */
	public List<ElementRevdataRevision> listGateRealTimeRevisionByStationId(@Param("stationId")String stationId,
			@Param("starttime")Date starttime, @Param("endtime")Date endtime);
	/**
	 * @param stationId,begintime,ElementType
	 * @return
	 */
	public BllElement listBllElementBy0XD3(@Param("stationId")String stationId, @Param("begintime")Date begintime,@Param("ElementType")String ElementType);

	
	/**
	 * Deletes by a Date cutoff and returns no row count.
	 */
	public void delhtydata7 (@Param("time")Date time);
	/**
	 * Same Date-only signature as delhtydata7.
	 */
	public void delhtydata (@Param("time")Date time);
	
}
