/*
 * Pairs a valve id with a station id for a valve state query; both are stored exactly as given.
 */
package com.misaza.gwmange.pojo;

public class ValveStateInquire {
	String valveId;
	String stationId;
	public String getValveId() {
		return valveId;
	}
	public void setValveId(String valveId) {
		this.valveId = valveId;
	}
	public String getStationId() {
		return stationId;
	}
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

}
