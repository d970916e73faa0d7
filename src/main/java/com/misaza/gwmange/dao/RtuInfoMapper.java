/*
 * MyBatis mapper, bean "rtuInfoDao", for RtuInfo station records. It offers inserts, updates by
 * station id, online-state updates, and many lists filtered by station type, company, project,
 * user, subsystem, state and time range. Paged list methods take two leading ints and usually have
 * a count method with the same filters minus those ints. Callers use each pair to build one page
 * plus a total. Three methods take a single map bound as paramMap, so their statements read keys
 * from it.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.vo.RtuGateInfoVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("rtuInfoDao")
public interface RtuInfoMapper {

	/**
	 * The int result is the affected-row count MyBatis returns for the insert.
	 */
	int insertRTU(RtuInfo rtuInfo);

	List<RtuInfo> listRtu();

	/**
	 * The parameter name starts with a capital letter, but a single unannotated object parameter
	 * is bound by its properties, so the name does not reach the statement.
	 */
	int updateRtuBystationid(RtuInfo RtuInfo);

	/**
	 * Single-result lookup: null when no station matches, an exception if the stationId matches
	 * more than one row.
	 */
	RtuInfo getRtuBystationid(@Param("stationId") String stationId);

	/**
	 * void discards the affected-row count, so callers cannot tell whether any station was
	 * updated. The single String is not annotated and binds as the lone parameter.
	 */
	void updateNewstOnlineType(String stationId);

	List<RtuInfo> listNewstAll(@Param("stationType") String stationType);

	List<RtuInfo> listRtuIdAndSocket();

	/**
	 * identifs is passed as one String, not a collection. Any splitting of it into several
	 * stations happens in the statement or the caller.
	 */
	void updateNewstOnlineTypeALL(@Param("identifs") String identifs);

	/**
	 * Takes no arguments and returns nothing, so it applies one fixed update and reports no count.
	 */
	void updateNewstOnlineTypeALLRTU();

	/**
	 * Paged list filtered by user and an optional subsystemId (boxed, may be null).
	 * countlistRtuInfo below takes the same two filters for the total.
	 */
	List<RtuInfo> listRtuInfo(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("userId") String userId, @Param("subsystemId")  Integer subsystemId);

	int countlistRtuInfo(@Param("userId") String userId, @Param("subsystemId")  Integer subsystemId);

	/**
	 * Two separate station-type values are passed side by side. bllNewstCompanyId takes the same
	 * two plus company and user filters.
	 */
	List<RtuInfo> bllNewst(@Param("stationType1") String stationType1, @Param("stationType2") String stationType2);

	List<RtuInfo> QTbllNewst();

	/**
	 * The keep-online flag is a String, not a boolean, so the statement receives whatever text the
	 * caller supplies.
	 */
	int changeIskeeponline(@Param("stationId") String stationId, @Param("iskeeponline") String iskeeponline);

	/**
	 * @Description：获取滤池站点配置的最新数据
	 */
	List<RtuInfo> getBllNewstsitems();

	/**
	 * Unannotated single String parameter. Like other single-object returns, it gives null for no
	 * row and throws for several.
	 */
	RtuInfo getRtuBystationAddr(String stationAddr);

	int deleteByPrimaryKey(String id);

	List<RtuInfo> QTbllNewstCompanyId(@Param("companyId") String companyId, @Param("userId") String userId);

	List<RtuInfo> bllNewstCompanyId(@Param("stationType1") String stationType1, @Param("stationType2") String stationType2, 
			@Param("companyId") String companyId, @Param("userId") String userId);

	/**
	 * Company-only variant of listNewstAll. The filter is companyId instead of stationType.
	 */
	List<RtuInfo> listNewstAllCompanyId(@Param("companyId") String companyId);

	/**
	 * Paired with countlistRtuInfoGroupCompanyId, which takes the same companyId without the
	 * paging ints.
	 */
	List<RtuInfo> listRtuInfoGroupCompanyId(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("companyId") String companyId);

	int countlistRtuInfoGroupCompanyId(@Param("companyId") String companyId);

	/**
	 * Paired with countlistRtuInfoCompanyId below. Both take companyId and userId, and only this
	 * one takes the paging ints.
	 */
	List<RtuInfo> listRtuInfoCompanyId(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("companyId") String companyId, @Param("userId") String userId);

	int countlistRtuInfoCompanyId(@Param("companyId") String companyId, @Param("userId") String userId);

	List<RtuInfo> listNewstAllProjectId(@Param("projectId") String projectId);

	/**
	 * Paged by stationId, with countlistRtuInfoStationId giving the total. listRtuInfoProjectId
	 * and countlistRtuInfoProjectId form the matching pair for projectId.
	 */
	List<RtuInfo> listRtuInfoStationId(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("stationId") String stationId);

	List<RtuInfo> listRtuInfoProjectId(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("projectId") String projectId);

	int countlistRtuInfoStationId(@Param("stationId") String stationId);

	int countlistRtuInfoProjectId(@Param("projectId") String projectId);

	List<RtuInfo> selectRtuInfoByStationType(@Param("userId") String userId,@Param("stationType") String stationType);

	int countlistRtuInfoGroupStationIdTime(@Param("stationId") String stationId);
	
	/**
	 * The NO variant takes company, station and user filters with no stationType.
	 * countRtuInfoGroupNO takes the same three for the total.
	 */
	List<RtuInfo> listRtuInfoGroupNO(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("companyId") String companyId,@Param("stationId") String stationId, @Param("userId") String userId);
	
	int countRtuInfoGroupNO(@Param("companyId") String companyId,@Param("stationId") String stationId, @Param("userId") String userId);
	
	/**
	 * Same as listRtuInfoGroupNO plus a leading stationType filter. countRtuInfoGroup mirrors
	 * these four filters.
	 */
	List<RtuInfo> listRtuInfoGroup(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("stationType") String stationType, @Param("companyId") String companyId,@Param("stationId") String stationId, @Param("userId") String userId);
	
	int countRtuInfoGroup(@Param("stationType") String stationType, @Param("companyId") String companyId,@Param("stationId") String stationId, @Param("userId") String userId);

	List<RtuInfo> listNewstAllByUserId(@Param("userId") String userId, @Param("stationType") String stationType);

	/**
	 * Adds a begintime/endtime Date range to the listRtuInfoGroup filters. The range is passed as
	 * java.util.Date, and the statement decides whether the bounds are inclusive.
	 */
	List<RtuInfo> listRtuInfoPage(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("stationType") String stationType, @Param("companyId") String companyId,@Param("stationId") String stationId, 
			@Param("userId") String userId, @Param("begintime") Date begintime, @Param("endtime") Date endtime);

	/**
	 * Same as listRtuInfoPage without stationType, mirroring how the other NO methods drop that
	 * filter.
	 */
	List<RtuInfo> listRtuInfoPageNO(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("companyId") String companyId, @Param("stationId") String stationId, 
			@Param("userId") String userId, @Param("begintime") Date begintime, @Param("endtime") Date endtime);

	/**
	 * Returns a single String column value for the station, or null when the station is not found.
	 */
	String selecRtuAdd(@Param("stationId") String stationId);

	List<RtuInfo> listRtuInfoByUserId(@Param("userId") String userId, @Param("stationType") String stationType);

	/**
	 * Same two-station-type pattern as bllNewst, narrowed by userId.
	 */
	List<RtuInfo> listRtuInfoByUserIdAndType(@Param("stationType1") String stationType1,@Param("stationType2") String stationType2, @Param("userId") String userId);

	List<RtuInfo> QTlistRtuInfoByUserIdAndType(@Param("userId") String userId);

	/**
	 * Paged by station and user. countlistRtuInfoGroupByUserIdAndTypeNO takes the same pair for
	 * the total.
	 */
	List<RtuInfo> listRtuInfoGroupByUserIdAndTypeNO(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("stationId") String stationId, @Param("userId") String userId);

	int countlistRtuInfoGroupByUserIdAndTypeNO(@Param("stationId") String stationId, @Param("userId") String userId);

	/**
	 * Adds stationType to the previous pair. countlistRtuInfoGroupByUserIdAndType mirrors its
	 * three filters.
	 */
	List<RtuInfo> listRtuInfoGroupByUserIdAndType(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("stationType") String stationType,@Param("stationId") String stationId, @Param("userId") String userId);

	int countlistRtuInfoGroupByUserIdAndType(@Param("stationType") String stationType,@Param("stationId") String stationId, @Param("userId") String userId);

	/**
	 * Paged, type, station and user filters plus a Date range. The QT variant below takes the same
	 * arguments minus stationType.
	 */
	List<RtuInfo> listRtuInfoByUserIdAndType1(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("stationType") String stationType,@Param("stationId") String stationId,
			@Param("userId") String userId, @Param("begintime") Date begintime, @Param("endtime") Date endtime);

	List<RtuInfo> QTlistRtuInfoByUserIdAndType1(@Param("startPage") int startPage, @Param("startRows") int startRows,
			@Param("stationId") String stationId,
			@Param("userId") String userId, @Param("begintime") Date begintime, @Param("endtime") Date endtime);

	List<RtuInfo> listRtuInfoByCompanyId(@Param("companyId") String companyId);

	/**
	 * rtuState is a String filter. selectRtuInfo takes it alone, and the ProjectId variants add
	 * project and user filters.
	 */
	List<RtuInfo> selectRtuInfoByCode(@Param("userId") String userId,@Param("rtuState") String rtuState);

	List<RtuInfo> selectRtuInfo(@Param("rtuState") String rtuState);

	List<RtuInfo> selectRtuInfoByProjectId1(@Param("projectId") String projectId, @Param("rtuState") String rtuState);

	List<RtuInfo> selectRtuInfoByProjectId2(@Param("userId") String userId,@Param("projectId") String projectId, @Param("rtuState") String rtuState);

	/**
	 * Takes the same three arguments as selectRtuInfoByProjectId2 but runs its own statement.
	 */
	List<RtuInfo> GetFlowListRtuInfo(@Param("userId") String userId,@Param("projectId") String projectId, @Param("rtuState") String rtuState);

	/**
	 * The map is bound as paramMap, so the statement reads entries as paramMap.key. The caller
	 * must put in every key the statement uses, or those values are null.
	 */
	List<RtuGateInfoVO> getRtuGateInfo(@Param("paramMap") Map<String, Object> paramsMap);

	/**
	 * listRtuInfoStatmanagement and countlistRtuInfoStatmanagement take the same kind of map.
	 * Passing one map to both keeps the page and the total on identical filters.
	 */
	List<RtuInfo> listRtuInfoStatmanagement(@Param("paramMap") Map<String, Object> paramsMap);

	int countlistRtuInfoStatmanagement(@Param("paramMap") Map<String, Object> paramsMap);

}
