/*
 * Groups the data for one vertical flow measurement: measured velocities as text, altitude, water
 * level and depth, coefficients K, B and A, the meter type, a calculated and an actual total flow,
 * and a list of RadarCalcu entries. It only stores values; no method combines them.
 */
package com.misaza.gwmange.revdata.VO;

import com.misaza.gwmange.pojo.RadarCalcu;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 垂直流速 左右岸-流速-水深-流量
 */
public class VerticalVelocityVO {
    /**
     * 实测流速
     */
    private List<String> vertical = new ArrayList<>();
    private BigDecimal altitude; // 水位 == 河底标高
    private BigDecimal waterlevel; //水位 == 河底标高
    private BigDecimal waterDepth; // 水深
    /**
     * The three coefficients are held as supplied; nothing in this class applies them to the
     * velocities or the depth.
     */
    private BigDecimal coefficientK;
    private BigDecimal coefficientB;
    private BigDecimal coefficientA;
    /**
     * 流速计类型
     */
    private String status;

    /**
     * 计算流量
     */
    private BigDecimal sumFlow = BigDecimal.ZERO;
    /**
     * 实际流量
     */
    private BigDecimal actualSumFlow = BigDecimal.ZERO;
    /**
     * 巡测（雷达水深等）
     */
    private List<RadarCalcu> list = new ArrayList<>();

    public BigDecimal getAltitude() {
        return altitude;
    }

    public void setAltitude(BigDecimal altitude) {
        this.altitude = altitude;
    }

    /**
     * Returns the live list, so adding velocities through it fills this object; the list starts
     * empty rather than null unless setVertical is given null.
     */
    public List<String> getVertical() {
        return vertical;
    }

    public void setVertical(List<String> vertical) {
        this.vertical = vertical;
    }

    public BigDecimal getCoefficientK() {
        return coefficientK;

    }

    public void setCoefficientK(BigDecimal coefficientK) {
        this.coefficientK = coefficientK;
    }

    public BigDecimal getCoefficientB() {
        return coefficientB;
    }

    public void setCoefficientB(BigDecimal coefficientB) {
        this.coefficientB = coefficientB;
    }

    public BigDecimal getCoefficientA() {
        return coefficientA;
    }

    public void setCoefficientA(BigDecimal coefficientA) {
        this.coefficientA = coefficientA;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BigDecimal getSumFlow() {
        return sumFlow;
    }

    /**
     * sumFlow and actualSumFlow start at zero so running totals can add to them right away;
     * passing null here ends that guarantee.
     */
    public void setSumFlow(BigDecimal sumFlow) {
        this.sumFlow = sumFlow;
    }

    public BigDecimal getActualSumFlow() {
        return actualSumFlow;
    }

    public void setActualSumFlow(BigDecimal actualSumFlow) {
        this.actualSumFlow = actualSumFlow;
    }

    public List<RadarCalcu> getList() {
        return list;
    }

    /**
     * Replaces the list instead of copying it, so the caller and this object share one list.
     */
    public void setList(List<RadarCalcu> list) {
        this.list = list;
    }

    public BigDecimal getWaterlevel() {
        return waterlevel;
    }

    public void setWaterlevel(BigDecimal waterlevel) {
        this.waterlevel = waterlevel;
    }

    public BigDecimal getWaterDepth() {
        return waterDepth;
    }

    public void setWaterDepth(BigDecimal waterDepth) {
        this.waterDepth = waterDepth;
    }
}
