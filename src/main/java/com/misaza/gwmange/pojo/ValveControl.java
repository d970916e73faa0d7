/*
 * Carries a station id, a valve id and three status strings as a plain bean, with no trimming,
 * defaults or checks in any setter.
 */
package com.misaza.gwmange.pojo;

public class ValveControl {
	String stationId;
	String valveId;

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getValveId() {
		return valveId;
	}

	public String getValveStatus() {
		return valveStatus;
	}

	public void setValveStatus(String valveStatus) {
		this.valveStatus = valveStatus;
	}

	public void setValveId(String valveId) {
		this.valveId = valveId;
	}

	public String getValveStatus1() {
		return valveStatus1;
	}

	public void setValveStatus1(String valveStatus1) {
		this.valveStatus1 = valveStatus1;
	}

	public String getValveStatus2() {
		return valveStatus2;
	}

	public void setValveStatus2(String valveStatus2) {
		this.valveStatus2 = valveStatus2;
	}

	/**
	 * These fields are declared after the accessors and, like stationId and valveId, are
	 * package-private, so other classes in this package can read and write them directly.
	 */
	String valveStatus;
	String valveStatus1;
	String valveStatus2;

}
