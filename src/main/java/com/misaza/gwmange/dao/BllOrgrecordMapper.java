/*
 * MyBatis mapper, registered as bodao, for BllOrgrecord alarm records. It covers lookups by id,
 * time range, station and message type, inserts, and date-based deletes. Paged lists come with
 * count methods that take the same filters minus the page argument.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllOrgrecord;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 *@Description: <告警信息监测>
 */

@Repository("bodao")
public interface BllOrgrecordMapper {
	/**
	 * Looks up one record by its Integer primary key.
	 */
	BllOrgrecord selectByPrimaryKey(Integer id);
	
	/**
	 * Returns a single record, so the statement must yield at most one row.
	 */
	public BllOrgrecord getDescMsg();
	
	public List<BllOrgrecord> selectBllOrgrecordItems();
	
	/**
	 * beginindex and endindex bound the row range, and the times are Strings.
	 */
	public List<BllOrgrecord> getBllOrgrecordItems(@Param("begintime")String begintime,@Param("endtime")String endtime,@Param("beginindex")int beginindex,@Param("endindex")int endindex);
	
	/**
	 * Count partner of getBllOrgrecordItems, with the same time strings and no index range.
	 */
	public int getcountbytime(@Param("begintime")String begintime,@Param("endtime")String endtime);
	
	/**
	 * Returns the number of rows inserted.
	 */
	public int insetOrgrecord(BllOrgrecord orgrecord);
	
	/**
	 * 查询最后一个报警信息
	 * @param stationId
	 * @return
	 */
	public List<BllOrgrecord> getLastTimeMsg(String stationId);
	
	/**
	 * 查询所有报警信息
	 * @return
	 */
	public List<BllOrgrecord> listBllOrgrecord();	

	/**
	 * 查找是否已经存在告警信息
	 * @param stationid
	 * @param starttime
	 * @param msgType
	 * @return
	 */
	public List<BllOrgrecord> getMsgByidAndType(@Param("stationid")String stationid,@Param("starttime")Date starttime,@Param("msgType")String msgType);
		
	/******
	 * Description: <监测站告警信息查看(分页）>
	 */
	public List<BllOrgrecord> listBllOrgrecordBystation(@Param("stationid")String stationid,@Param("starttime")Date starttime,@Param("endtime")Date endtime,@Param("msgtype")String msgtype,@Param("page")int page);
	/**
	 * Unpaged form of listBllOrgrecordBystation, with the same four filters.
	 */
	public List<BllOrgrecord> listBllOrgrecordBystation2(@Param("stationid")String stationid,@Param("starttime")Date starttime,@Param("endtime")Date endtime,@Param("msgtype")String msgtype);

	
	/**
	 * 查询某监测站历史故障告警（按故障位查询）
	 * @param stationid,starttime,endtime,msgtype
	 * @return
	 */
	public int countBllOrgrecord(@Param("stationid")String stationid,@Param("starttime")Date starttime,@Param("endtime")Date endtime,@Param("msgtype")String msgtype);
	
	/**
	 * Takes the same endDate string as deletebo30, so the rows can be read before they are
	 * deleted.
	 */
	public List<BllOrgrecord> listbo30(@Param("endDate")String endDate);
	/**
	 * Returns nothing, so no count of removed rows is available.
	 */
	public void deletebo30(@Param("endDate")String endDate);
	
	public List<BllOrgrecord> listBllOrgrecordTime(@Param("begintime")String begintime,@Param("endtime")String endtime);//根据时间段来查报警信息
	
	/**
	 * Same time range as listBllOrgrecordTime, plus sum to limit the number of rows.
	 */
	public List<BllOrgrecord> listBllOrgrecordTime100(@Param("begintime")String begintime,@Param("endtime")String endtime,@Param("sum")int sum);//根据时间段来查报警信息
	
	/**
	 * Pairs the sum limit with an endDate string rather than a range.
	 */
	public List<BllOrgrecord> listBllOrgrecordSum(@Param("sum")int sum,@Param("endDate")String endDate);
	
	/**
	 * Takes an int id and returns a list rather than a single record.
	 */
	public List<BllOrgrecord> listBllOrgrecordId(@Param("id")int id);
	
	/**
	 * Same arguments as listBllOrgrecordTime.
	 */
	public List<BllOrgrecord> listBllOrgrecord1(@Param("begintime")String begintime,@Param("endtime")String endtime);//根据时间段来查报警信息
	
	
	
	//按公司查询站的告警信息
	public List<BllOrgrecord> listBllOrgrecordBystationCompanyId(@Param("stationid")String stationid,@Param("starttime")Date starttime,@Param("endtime")Date endtime,@Param("msgtype")String msgtype,@Param("page")int page);
	/**
	 * Count partner of listBllOrgrecordBystationCompanyId, with the same filters minus page.
	 */
	public int countBllOrgrecordCompanyId(@Param("stationid")String stationid,@Param("starttime")Date starttime,@Param("endtime")Date endtime,@Param("msgtype")String msgtype);
	/**
	 * Unpaged query that, unlike the paged one, also takes companyId.
	 */
	public List<BllOrgrecord> listBllOrgrecordBystation2CompanyId(@Param("stationid")String stationid,@Param("starttime")Date starttime,@Param("endtime")Date endtime,@Param("msgtype")String msgtype,@Param("companyId")String companyId);
	
	/**
	 * Deletes by a Date cutoff and returns nothing.
	 */
	public void delhtydata (@Param("time")Date time);
}
