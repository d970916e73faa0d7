package com.misaza.gwmange.pojo.vo;

import com.misaza.gwmange.pojo.BllElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a CurrencyVO, orgrecord text, a list of ValveVO and a list of BllElement.
 */
public class ValveGwVO {
    // 时间戳
    CurrencyVO currencyVO;
    // 履历信息
    String orgrecord;

    /**
     * Both lists start empty, so callers can add to them straight from the getters; currencyVO and
     * orgrecord stay null until set.
     */
    List<ValveVO> valveList = new ArrayList<>();

    List<BllElement> elementList = new ArrayList<>();

    public List<BllElement> getElementList() {
        return elementList;
    }

    public void setElementList(List<BllElement> elementList) {
        this.elementList = elementList;
    }

    public List<ValveVO> getValveList() {
        return valveList;
    }

    /**
     * Replaces the list with the caller's reference; passing null makes getValveList return null.
     */
    public void setValveList(List<ValveVO> valveList) {
        this.valveList = valveList;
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
}
