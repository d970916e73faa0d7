/*
 * MyBatis mapper that counts online and offline stations, overall or per user, and lists RtuState
 * detection rows filtered by code, project and state.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.RtuState;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface RtuStateMapper {

	/**
	 * duration is passed as a String and used only by the statement. The int result is the count
	 * it selects.
	 */
	int countOffOnline(@Param("duration") String duration);

	/**
	 * The whole map is bound under "map", so the statement reads keys as map.key.
	 * countOffLineByUser uses the same binding.
	 */
	int countLineByUser(@Param("map") Map<String, Object> map);
	
	int countOffLineByUser(@Param("map") Map<String, Object> map);

	/**
	 * listRtuDetection and listRtuDetection1 share an identical signature but run separate
	 * statements, so callers choose by name.
	 */
	List<RtuState> listRtuDetection(@Param("code") String code, @Param("projectId") String projectId,
			@Param("rtuState") String rtuState);

	List<RtuState> listRtuDetection1(@Param("code") String code, @Param("projectId") String projectId,
			@Param("rtuState") String rtuState);
}
