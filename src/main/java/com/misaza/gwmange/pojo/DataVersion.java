/*
 * Holds a version-setting frame: station address, receive time, function code, central-station
 * address, password, the raw frame text, and two version strings. Accessors use lower case after
 * get/set (getfatherversion, setstationaddr). orgrecord, fatherversion and childversion are
 * public, so code can also read and write them directly.
 */
package com.misaza.gwmange.pojo;

//版本号设置
public class DataVersion {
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
    //仅接受一帧数据报文
    public String orgrecord;
    //固件版本号
    public String fatherversion;
    //软件版本号
    public String childversion;
    //固件版本号
    public void setfatherversion(String fatherversion){this.fatherversion = fatherversion;}
    //固件版本号
    public String getfatherversion(){return fatherversion;}
    //软件版本号
    public void setchildversion(String childversion){this.childversion = childversion;}
    //软件版本号
    public String getchildversion(){return childversion;}
    //仅接受一帧数据报文
    public String getorgrecord() {
        return orgrecord;
    }

    /**
     * Only setter for orgrecord here. There is no getOrgrecord or setOrgrecord spelling as in
     * DataSensorparameter.
     */
    public void setorgrecord(String orgrecord) {
        this.orgrecord = orgrecord;
    }
    //采集地址
    public String getstationaddr() { return stationaddr; }

    public void setstationaddr(String stationaddr) { this.stationaddr = stationaddr; }
    //中心站地址
    public String getcentralStation() { return centralStation; }

    public void setcentralStation(String centralStation) { this.centralStation = centralStation; }
    //接收时间

    public String getrevtime() { return revtime; }

    public void setrevtime(String revtime) {  this.revtime = revtime; }
    //密码
    public String getstationPass() { return stationPass; }

    public void setstationPass(String stationPass) { this.stationPass = stationPass;}
    //功能码
    public String getfunctioncode() { return functioncode; }

    public void setfunctioncode(String functioncode) {  this.functioncode = functioncode; }
}
