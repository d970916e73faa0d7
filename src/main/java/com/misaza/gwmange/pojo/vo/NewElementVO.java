/*
 * Holds two Strings; the fields start with capitals, but the accessors expose them as bean
 * properties stationAddr and dataContent.
 */
package com.misaza.gwmange.pojo.vo;

public class NewElementVO {
	private String StationAddr;
	private String DataContent;

	public String getStationAddr() {
		return StationAddr;
	}

	public void setStationAddr(String stationAddr) {
		StationAddr = stationAddr;
	}

	public String getDataContent() {
		return DataContent;
	}

	public void setDataContent(String dataContent) {
		DataContent = dataContent;
	}

}
