/*
 * Carries one station's state value and the time it was reported, with reportTime moving as
 * "yyyy-MM-dd HH:mm:ss" text both in request parameters and in JSON.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;
import org.springframework.format.annotation.DateTimeFormat;

import java.util.Date;

public class RtuState {
    private String rtuName;

    private Integer state;

    /**
     * JSON output writes this instant in GMT+8 whatever the server's zone is, so 16:00 UTC appears
     * as 00:00:00 of the next day.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date reportTime;

    public String getRtuName() {
        return rtuName;
    }

    public void setRtuName(String rtuName) {
        this.rtuName = rtuName;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Date getReportTime() {
        return reportTime;
    }

    public void setReportTime(Date reportTime) {
        this.reportTime = reportTime;
    }
}
