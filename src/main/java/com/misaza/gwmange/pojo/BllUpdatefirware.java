/*
 * Holds one station's firmware update state as a plain bean: discard flag, total packets and
 * current index, restart and error counts, success flag, update file and file name, and times kept
 * as Strings plus a lasttime Date. Accessors store values unchanged and do no range checks.
 */
package com.misaza.gwmange.pojo;

import java.util.Date;

public class BllUpdatefirware {
    private Integer id;
    private String stationId;
    private int isdiscard;
    /**
     * Primitive counters read 0 when never set; nothing here keeps pkindex below pktotal.
     */
    private int pktotal;
    private int pkindex;
    private String lastUpdateTime;
    private int restartCount;
    private String updateFile;
    private String createTime;
    private int success;
    private int errCount;
    /**
     * This Date is independent of the String lastUpdateTime; updating one leaves the other as it
     * was.
     */
    private Date lasttime;
    private String fileName;
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * The field isdiscard is exposed as the bean property discard through getDiscard and
     * setDiscard, not as isdiscard.
     */
    public int getDiscard() {
        return isdiscard;
    }

    public void setDiscard(int discard) {
        isdiscard = discard;
    }

    public int getPktotal() {
        return pktotal;
    }

    public void setPktotal(int pktotal) {
        this.pktotal = pktotal;
    }

    public int getPkindex() {
        return pkindex;
    }

    public void setPkindex(int pkindex) {
        this.pkindex = pkindex;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getRestartCount() {
        return restartCount;
    }

    public void setRestartCount(int restartCount) {
        this.restartCount = restartCount;
    }

    public String getUpdateFile() {
        return updateFile;
    }

    public void setUpdateFile(String updateFile) {
        this.updateFile = updateFile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getErrCount() {
        return errCount;
    }

    public void setErrCount(int errCount) {
        this.errCount = errCount;
    }

    public Date getLasttime() {
        return lasttime;
    }

    public void setLasttime(Date lasttime) {
        this.lasttime = lasttime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
