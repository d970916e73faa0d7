/*
 * Holds one received and decoded data-link frame for a station. Header values such as address,
 * times, function code, central-station address, password and station type are kept as Strings.
 * The decoded payload goes into one of several lists, chosen by caller: water-level element
 * parameters, BllValve records, TvValveInfo records, or GateNewVO records. Image data travels
 * either as a byte array or as a list of bytes, with sumpackages and indexpackage as text giving a
 * frame's place in a multi-frame image. Every list field is null until set, so readers must check
 * for null.
 */
package com.misaza.gwmange.pojo;

import com.misaza.gwmange.pojo.vo.GateNewVO;

import java.util.Arrays;
import java.util.List;

/**
 * @className DataElement.java
 * @Description 接收数据链路层对象
 */
public class DataElement {
    //采集地址
    private String stationaddr;
    //测报时间
    private String datatime;
    //接收时间
    private String sendtime;
    //功能码
    private String functioncode;
    //中心站地址
    private String centralStation;
    //密码
    private String stationPass;
    //测站类型
    private String stationtype;
    //仅接受一帧数据报文
    private String orgrecord;
    //一个记录中存在不同的图片
    private String sumpackages;
    //一张图片中的第几个报文
    private String indexpackage;
    //校验位
    private byte end;
    //消息标识符
    private Integer msgId;
    //byte数组图片
    private byte[] imageList;
    // 国网部表
    private List<Byte> sumimageList;
    //水位集合
    private List<ElementParameter> elementParameterList;
    //国网部单体含所有要素list
    private List<TvValveInfo> FKParameterListNew;

    /**
     * Gate records decoded from a frame. Like the other lists it is null until setGateNewVOList is
     * called.
     */
    private List<GateNewVO> gateNewVOList;

    //国网部表5-1，5-2，5-3
    private List<BllValve> FKParameterList;

    public List<BllValve> getFKParameterList() {
        return this.FKParameterList;
    }

    public void setFKParameterList(List<BllValve> fKParameterList) {
        this.FKParameterList = fKParameterList;
    }

    public List<TvValveInfo> getFKParameterListNew() {
        return this.FKParameterListNew;
    }

    public void setFKParameterListNew(List<TvValveInfo> fKParameterListNew) {
        this.FKParameterListNew = fKParameterListNew;
    }

    public List<Byte> getSumimageList() {
        return sumimageList;
    }

    public void setSumimageList(List<Byte> sumimageList) {
        this.sumimageList = sumimageList;
    }

    public String getIndexpackage() {
        return indexpackage;
    }

    public void setIndexpackage(String indexpackage) {
        this.indexpackage = indexpackage;
    }

    public String getStationaddr() {
        return stationaddr;
    }

    public void setStationaddr(String stationaddr) {
        this.stationaddr = stationaddr;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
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

    public String getStationtype() {
        return stationtype;
    }

    public void setStationtype(String stationtype) {
        this.stationtype = stationtype;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public String getOrgrecord() {
        return orgrecord;
    }

    public void setOrgrecord(String orgrecord) {
        this.orgrecord = orgrecord;
    }

    public String getSumpackages() {
        return sumpackages;
    }

    public void setSumpackages(String sumpackages) {
        this.sumpackages = sumpackages;
    }

    public byte getEnd() {
        return end;
    }

    public void setEnd(byte end) {
        this.end = end;
    }


    public byte[] getImageList() {
        return imageList;
    }

    public void setImageList(byte[] imageList) {
        this.imageList = imageList;
    }


    public List<ElementParameter> getElementParameterList() {
        return elementParameterList;
    }

    public void setElementParameterList(List<ElementParameter> elementParameterList) {
        this.elementParameterList = elementParameterList;
    }

    public List<GateNewVO> getGateNewVOList() {
        return gateNewVOList;
    }

    public void setGateNewVOList(List<GateNewVO> gateNewVOList) {
        this.gateNewVOList = gateNewVOList;
    }


    /**
     * imageList goes through Arrays.toString, so its byte values print rather than an array
     * reference. The lists print through their own toString, which for a null list is the text
     * null.
     */
    @Override
    public String toString() {
        return "DataElement [stationaddr=" + stationaddr + ", datatime=" + datatime + ", sendtime=" + sendtime
                + ", functioncode=" + functioncode + ", centralStation=" + centralStation + ", stationPass="
                + stationPass + ", stationtype=" + stationtype + ", orgrecord=" + orgrecord + ", sumpackages="
                + sumpackages + ", indexpackage=" + indexpackage + ", end=" + end + ", msgId=" + msgId
                + ", imageList=" + Arrays.toString(imageList) + ", sumimageList=" + sumimageList
                + ", elementParameterList=" + elementParameterList + ", FKParameterListNew=" + FKParameterListNew
                + ", FKParameterList=" + FKParameterList + "]";
    }


}
