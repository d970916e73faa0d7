/*
 * Pairs a list of bytes with a separate length. The constructor and setters store both as given,
 * so nothing keeps dataLength equal to dataList.size().
 */
package com.misaza.gwmange.pojo;

import java.util.List;

public class COMDataList {
    //数据长度
    private int dataLength;
    //数据集合
    private List<Byte> dataList;

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public List<Byte> getDataList() {
        return dataList;
    }

    public void setDataList(List<Byte> dataList) {
        this.dataList = dataList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up here.
     */
    public COMDataList(int dataLength, List<Byte> dataList) {
        this.dataLength = dataLength;
        this.dataList = dataList;
    }

    public COMDataList() {
    }

    @Override
    public String toString() {
        return "COMDataList [dataLength=" + dataLength + ", dataList=" + dataList + "]";
    }
}
