/*
 * MyBatis mapper for BllRemotecontrol records, which it removes, inserts and fetches by station id
 * and hardware id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllRemotecontrol;

public interface BllRemotecontrolMapper {
	int removeRemotecontrol(String stationId, String stationHardwareId);
	
	int insertBRemotecontrol(BllRemotecontrol record);
	
	BllRemotecontrol getBllRemotecontrol(String stationId, String stationHardwareId);
	
}
