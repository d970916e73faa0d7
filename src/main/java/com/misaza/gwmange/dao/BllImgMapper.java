package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllImg;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 *@Description: <数据查询>
 */
@Repository("imgdao")
public interface BllImgMapper {
	/**
	 * Returns the insert count reported by MyBatis.
	 */
	int insertImg(BllImg img);
	
	/**
	 * 根据监测站编码图片查询
	 * @param station
	 * @param startTime
	 * @param endTime
	 * @param page
	 * @return 
	 */
	public List<BllImg>listImgBystation(@Param("station")String station,@Param("startTime")Date startTime,@Param("endTime")Date endTime,@Param("page")int page);
	/**
	 * 根据监测站编码图片查询条数
	 * @param station
	 * @param startTime
	 * @param endTime
	 * @return 
	 */
	public int countImgBystation(@Param("station")String station,@Param("startTime")Date startTime,@Param("endTime")Date endTime);
	
	/**
	 * Takes only a start time, with no end bound.
	 */
	public List<BllImg>getNewImg(@Param("station")String station,@Param("startTime")Date startTime);
	
	/**
	 * 根据监测站编码图片查询(按单位）
	 * @param companyId
	 * @param station
	 * @param startTime
	 * @param endTime
	 * @param page
	 * @return 
	 */
	public List<BllImg>listImgBystationCompanyId(@Param("companyId")String companyId,@Param("station")String station,@Param("startTime")Date startTime,@Param("endTime")Date endTime,@Param("page")int page);
	/**
	 * 根据监测站编码图片查询条数(按单位）
	 * @param companyId
	 * @param station
	 * @param startTime
	 * @param endTime
	 * @return 
	 */
	public int countImgBystationCompanyId(@Param("companyId")String companyId,@Param("station")String station,@Param("startTime")Date startTime,@Param("endTime")Date endTime);

	//实时图片
	/**
	 * 实时图片----->包括时间限制、水闸编码、项目ID
	 * @param startPage
	 * @param startRows
	 * @param code
	 * @param projectId
	 * @param stationId
	 * @return
	 */
	public List<BllImg> listRealTimeImg(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("code")String code,@Param("projectId")String projectId,@Param("stationId")String stationId);
	/**
	 * Count for listRealTimeImg, taking its code, projectId and stationId filters without paging.
	 */
	public int countlistRealTimeImg(@Param("code")String code,@Param("projectId")String projectId,@Param("stationId")String stationId);
	
	
	/**
	 * 实时图片----->针对查询项目ID
	 * @param startPage
	 * @param startRows
	 * @param code
	 * @param projectId
	 * @return
	 */
	public List<BllImg> listRealTimeImg1(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("code")String code,@Param("projectId")String projectId);
	/**
	 * Count for listRealTimeImg1 with the same code and projectId filters.
	 */
	public int countlistRealTimeImg1(@Param("code")String code,@Param("projectId")String projectId);

	/**
	 * @param stationId
	 * @param time
	 * @return
	 */
	public BllImg listRealTimeImgEvery(@Param("stationId")String stationId,@Param("time")Date time);
	
	/**
	 * The Java names espId and date are bound as stationId and time, and the SQL uses those names.
	 * order is passed as a String.
	 */
	public BllImg listImgRevisionOrder(@Param("stationId")String espId,@Param("time")Date date,@Param("order")String order);
	
	/**
	 * Deletes by Date cutoff and returns no row count.
	 */
	public void delImgdata (@Param("time")Date time);

}
