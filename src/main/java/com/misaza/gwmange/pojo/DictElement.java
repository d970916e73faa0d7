package com.misaza.gwmange.pojo;

/**
 * Element dictionary: colKey is the element key ("0X39"), colPosition the pivot column of
 * BllElement ("d3"), format its data format.
 */
public class DictElement {
    private Integer id;
    private String colKey; // 要素标识
    private String colName; // 要素名称
    private String colPosition; // 列位置
    private String format; // 数据格式

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getColKey() {
        return colKey;
    }

    public void setColKey(String colKey) {
        this.colKey = colKey;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getColPosition() {
        return colPosition;
    }

    public void setColPosition(String colPosition) {
        this.colPosition = colPosition;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
