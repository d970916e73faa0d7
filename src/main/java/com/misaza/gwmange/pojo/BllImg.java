/*
 * Carries one image record as a plain mutable bean: a station code and alias, three timestamps,
 * the stored relative path and file name, the id of the raw message it came from, and the image
 * content as Base64 text. Every field starts null and is read and written only through its getter
 * and setter pair, which is the shape that Jackson serialization and Spring request binding work
 * with.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Image record (table t_bll_img).
 */
public class BllImg {
    private Integer id;
    private String stationid; // 测站编码
    private String stationAlias; // 测站名称
    /**
     * The three Date fields share one pair of annotations: Spring parses bound request text in the
     * yyyy-MM-dd HH:mm:ss pattern, and Jackson writes the same pattern in GMT+8, so an instant at
     * 00:30 UTC appears in JSON with the clock time 08:30.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date datatime; // 数据时间
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date sendtime; // 发送时间
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime; // 创建时间
    private String imgUrl; // 图片相对路径
    private String imgName; // 图片名称
    /**
     * Boxed Integer, so a record with no source message stays null instead of 0.
     */
    private Integer msgId; // 原始报文ID
    private String base64; // 图片Base64

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }

    public Date getDatatime() {
        return datatime;
    }

    public void setDatatime(Date datatime) {
        this.datatime = datatime;
    }

    public Date getSendtime() {
        return sendtime;
    }

    public void setSendtime(Date sendtime) {
        this.sendtime = sendtime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
