/*
 * Holds one valve's readings and control state together with the station and site it belongs to,
 * as a mutable bean that is filled and read through its getters and setters. The setters for
 * valveId, channel, signalQuality, batteryVoltage and onState trim surrounding whitespace and pass
 * null through unchanged. The setters for the other fields store their argument as given. toString
 * joins every field into one bracketed line.
 */
package com.misaza.gwmange.pojo;

import java.util.Date;

public class TvValveInfo {
    private String valveId;

    private String channel;

    private String stationId;

    private String signalQuality;
    
    /**
     * Unlike signalQuality, this field is stored untrimmed by its setter.
     */
    private String signal;
    
    private String batteryVoltage;

    private String onState;
    
    /**
     * Both Date fields keep the reference passed in, so the caller and this bean share one mutable
     * object and a later change to it shows here.
     */
    private Date commandTime;

    private Date dataTime;

    private String stationAddr;

    private String stationAlias;

    private String siteId;

    private String siteAlias;

    public String getValveId() {
        return valveId;
    }

    public void setValveId(String valveId) {
        // Trims leading and trailing whitespace, so " V01 " is stored as "V01"; null stays null
        // instead of throwing.
        this.valveId = valveId == null ? null : valveId.trim();
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel == null ? null : channel.trim();
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        // Stored exactly as given, so surrounding spaces survive here, unlike in valveId and
        // channel.
        this.stationId = stationId;
    }

    public String getSignalQuality() {
        return signalQuality;
    }

    public void setSignalQuality(String signalQuality) {
        this.signalQuality = signalQuality == null ? null : signalQuality.trim();
    }

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage == null ? null : batteryVoltage.trim();
    }

    public String getOnState() {
        return onState;
    }

    public void setOnState(String onState) {
        this.onState = onState == null ? null : onState.trim();
    }

    public Date getCommandTime() {
		return commandTime;
	}

	public void setCommandTime(Date commandTime) {
		this.commandTime = commandTime;
	}

	public Date getDataTime() {
        return dataTime;
    }

    public void setDataTime(Date dataTime) {
        this.dataTime = dataTime;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteAlias() {
        return siteAlias;
    }

    public void setSiteAlias(String siteAlias) {
        this.siteAlias = siteAlias;
    }

	public String getSignal() {
		return signal;
	}

	public void setSignal(String signal) {
		this.signal = signal;
	}

	@Override
	public String toString() {
		// Prints null fields as the text null, and lists signal right after signalQuality.
		return "TvValveInfo [valveId=" + valveId + ", channel=" + channel + ", stationId=" + stationId
				+ ", signalQuality=" + signalQuality + ", signal=" + signal + ", batteryVoltage=" + batteryVoltage
				+ ", onState=" + onState + ", commandTime=" + commandTime + ", dataTime=" + dataTime + ", stationAddr="
				+ stationAddr + ", stationAlias=" + stationAlias + ", siteId=" + siteId + ", siteAlias=" + siteAlias
				+ "]";
	}
	
	
	
}
