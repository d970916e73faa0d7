package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllGate;
import com.misaza.gwmange.pojo.Gate;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean named gateDao.
 */
@Repository("gateDao")
public interface BllGateMapper {
	/**
	 * 插入水闸基本信息
	 * @param BllGate gate
	 * @return int
	 */
	public int insertGate(BllGate gate);
	
	
	/**
	 * 根据站标识码查询
	 * @param stationId
	 * @return
	 */
	public BllGate selectGateBystationIid(String stationId);
	
	/**
	 * 根据rtu更新水闸表数据
	 */
	public int updateGateById(BllGate gate);
	
	/**
	 * 更新最大开闸控制值maxOpen
	 * @param gate
	 */
	public int updateGateOpenMax(BllGate gate);
	/**
	 * 根据终端获取最大开度值
	 * @param RTU
	 * @return
	 */
	public String selectMax(@Param("RTU")String RTU);
	
	
	
	/**
	 * 根据RTU物理地址查询实时开度高程
	 * @param RTU
	 * @return
	 */
	public BllGate selectActualTime(@Param("RTU")String RTU);
	/**
	 * @param RTU
	 * @return
	 */
	public BllGate selectActualTime1(@Param("RTU")String RTU);
	
	
	
	/**
	 * 根据水闸终端查询水闸信息
	 * @param rtu
	 * @return
	 */
	public List<BllGate> listBllGateByRtu(@Param("RTU")String[] rtu);
	
	/**
	 * 根据终端获取已查询数据
	 * @param RTU
	 * @param date
	 * @return
	 */
	public BllGate selectBllGate(@Param("RTU")String RTU,@Param("date")String date);
	
	/**
	 * 启闭机实时数据--->包括时间限制、水闸编码、项目ID
	 * @param startPage
	 * @param startRows
	 * @return
	 */
	public List<Gate> listGateRealTime(@Param("startPage")int startPage,@Param("startRows")int startRows);
	/**
	 * Count for listGateRealTime. Each count below pairs with the list above it and must keep the
	 * same filters so paging totals agree.
	 */
	public int countlistGateRealTime();
		
	/**
	 * 启闭机实时数据--->针对查询水工程
	 * @param startPage
	 * @param startRows
	 * @param code
	 * @return
	 */
	public List<Gate> listGateRealTimeCode(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("code")String code);
	/**
	 * Same code filter as listGateRealTimeCode.
	 */
	public int countlistGateRealTimeCode(@Param("code")String code);

	/**
	 * 启闭机实时数据--->针对查询项目ID
	 * @param startPage
	 * @param startRows
	 * @param projectId
	 * @return
	 */
	public List<Gate> listGateRealTimeProjectId(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("projectId")String projectId);
	/**
	 * Same projectId filter as listGateRealTimeProjectId.
	 */
	public int countlistGateRealTimeProjectId(@Param("projectId")String projectId);

	/**
	 * 启闭机实时数据--->针对项目ID和水工程查询--->	监测界面
	 * @param startPage
	 * @param startRows
	 * @param code
	 * @param projectId
	 * @return
	 */
	public List<Gate> listGateRealTimeProjectId1(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("code")String code,@Param("projectId")String projectId);
	/**
	 * Same code and projectId filters as listGateRealTimeProjectId1.
	 */
	public int countlistGateRealTimeProjectId1(@Param("code")String code,@Param("projectId")String projectId);

	
	/**
	 * 启闭机实时数据--->针对单个闸站信息查询
	 * @param startPage
	 * @param startRows
	 * @param stationId
	 * @return
	 */
	public List<Gate> listGateRealTimeStationId(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("stationId")String stationId);
	/**
	 * Same stationId filter as listGateRealTimeStationId.
	 */
	public int countlistGateRealTimeStationId(@Param("stationId")String stationId);
	
	/**
	 * @param stationId
	 * @param time
	 * @return
	 */
	public Gate listGateRealTimeEvery(@Param("stationId")String stationId,@Param("time")Date time);
	
	/**
	 * 启闭机实时数据------>>监测界面下的数据显示
	 * @param startPage
	 * @param startRows
	 * @return
	 */
	public List<Gate> listGateRealTimeDetails(@Param("startPage")int startPage,@Param("startRows")int startRows);
	/**
	 * The Details variants repeat the listGateRealTime filter sets with startPage and startRows
	 * but have no count of their own.
	 */
	public List<Gate> listGateRealTimeDetailsCode(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("code")String code);
	public List<Gate> listGateRealTimeDetailsProjectId(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("projectId")String projectId);
	public List<Gate> listGateRealTimeDetailsProjectId1(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("code")String code,@Param("projectId")String projectId);
	public List<Gate> listGateRealTimeDetailsStationId(@Param("startPage")int startPage,@Param("startRows")int startRows,@Param("stationId")String stationId);

	
	/**
	 * Deletes by Date cutoff and returns no row count.
	 */
	public void delhtydata (@Param("time")Date time);

}
