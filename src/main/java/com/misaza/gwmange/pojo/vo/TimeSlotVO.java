/*
 * Holds a CurrencyVO, an Integer stepCode, a text orgrecord and a list of BllElement. elementList
 * starts as an empty ArrayList, so getElementList returns an empty list rather than null until
 * setElementList replaces it.
 */
package com.misaza.gwmange.pojo.vo;

import com.misaza.gwmange.pojo.BllElement;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotVO {
    CurrencyVO currencyVO;
    Integer stepCode;

    // 历史记录
    String orgrecord;

    List<BllElement> elementList = new ArrayList<>();

    public List<BllElement> getElementList() {
        return elementList;
    }

    public void setElementList(List<BllElement> elementList) {
        this.elementList = elementList;
    }

    public CurrencyVO getCurrencyVO() {
        return currencyVO;
    }

    public void setCurrencyVO(CurrencyVO currencyVO) {
        this.currencyVO = currencyVO;
    }

    public String getOrgrecord() {
        return orgrecord;
    }

    public void setOrgrecord(String orgrecord) {
        this.orgrecord = orgrecord;
    }

    /**
     * stepCode is an Integer left null until set, so unboxing it to int before a set throws
     * NullPointerException.
     */
    public Integer getStepCode() {
        return stepCode;
    }

    public void setStepCode(Integer stepCode) {
        this.stepCode = stepCode;
    }
}
