/*
 * Holds one sensor-parameter setting frame: station address, receive time, function code,
 * central-station address, password, the raw frame text and a list of SensorParameter entries.
 * Several fields have two getter/setter pairs, one in lower camel case (getStationaddr) and one
 * all lower case after the prefix (getstationaddr). Both pairs read and write the same field, so
 * values set through one are seen through the other. sensorparameterList and orgrecord are public
 * and can also be changed without any accessor.
 */
package com.misaza.gwmange.pojo;

import java.util.ArrayList;
import java.util.List;

//传感器方案设置
public class DataSensorparameter {
    //采集地址
    private String stationaddr;
    //测报时间
    private String revtime;
    //功能码
    private String functioncode;
    //中心站地址
    private String centralStation;
    //密码
    private String stationPass;
    //要素参数集合
    public List<SensorParameter> sensorparameterList = new ArrayList<>();
    //仅接受一帧数据报文
    public String orgrecord;

    /**
     * Same field as getOrgrecord. Either spelling returns the one stored value.
     */
    public String getorgrecord() {
        return orgrecord;
    }
    //仅接受一帧数据报文
    public void setorgrecord(String orgrecord) {
        this.orgrecord = orgrecord;
    }
    //采集地址
    public String getstationaddr(){return stationaddr;}

    public String getStationaddr() {
        return stationaddr;
    }

    public void setStationaddr(String stationaddr) {
        this.stationaddr = stationaddr;
    }

    public String getRevtime() {
        return revtime;
    }

    public void setRevtime(String revtime) {
        this.revtime = revtime;
    }

    public String getFunctioncode() {
        return functioncode;
    }

    public void setFunctioncode(String functioncode) {
        this.functioncode = functioncode;
    }

    public String getCentralStation() {
        return centralStation;
    }

    public void setCentralStation(String centralStation) {
        this.centralStation = centralStation;
    }

    public String getStationPass() {
        return stationPass;
    }

    public void setStationPass(String stationPass) {
        this.stationPass = stationPass;
    }

    public List<SensorParameter> getSensorparameterList() {
        return sensorparameterList;
    }

    public void setSensorparameterList(List<SensorParameter> sensorparameterList) {
        this.sensorparameterList = sensorparameterList;
    }

    public String getOrgrecord() {
        return orgrecord;
    }

    public void setOrgrecord(String orgrecord) {
        this.orgrecord = orgrecord;
    }
    /**
     * Writes the same field as setStationaddr, so the last call through either spelling wins.
     */
    public void setstationaddr(String stationaddr) { this.stationaddr = stationaddr; }
    //中心站地址
    public String getcentralStation() { return centralStation; }

    public void setcentralStation(String centralStation) { this.centralStation = centralStation; }
    //接收时间

    public void setrevtime(String revtime) {  this.revtime = revtime; }

    public String getrevtime() { return revtime; }

    //密码
    public String getstationPass() { return stationPass; }

    public void setstationPass(String stationPass) { this.stationPass = stationPass; }
    //功能码
    public String getfunctioncode() { return functioncode; }

    public void setfunctioncode(String functioncode) { this.functioncode = functioncode; }


    /**
     * Prints the sensor list through the list's own toString, so each SensorParameter appears in
     * its own format.
     */
    @Override
    public String toString() {
        return "DataSensorparameter [stationaddr=" + stationaddr + ", revtime=" + revtime + ", functioncode="
                + functioncode + ", centralStation=" + centralStation + ", stationPass=" + stationPass
                + ", sensorparameterList=" + sensorparameterList + ", orgrecord=" + orgrecord + "]";
    }


}
