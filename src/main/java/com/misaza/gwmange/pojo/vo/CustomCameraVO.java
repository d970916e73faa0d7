/*
 * Groups one CurrencyVO header with its own serial, a list of ParameterVO entries and a list of
 * strings. It is a plain bean, and the nested objects are kept by reference.
 */
package com.misaza.gwmange.pojo.vo;

import java.util.List;

public class CustomCameraVO {
    private CurrencyVO currency;

    /**
     * Independent of currency.getSerial(); nothing here keeps the two values the same.
     */
    private String serial;

    /**
     * Stored by reference and null until set; an empty list and a missing list are different
     * states.
     */
    private List<ParameterVO> parameterVO;

    private List<String> strList;

    public CurrencyVO getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyVO currency) {
        this.currency = currency;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public List<ParameterVO> getParameterVO() {
        return parameterVO;
    }

    public void setParameterVO(List<ParameterVO> parameterVO) {
        this.parameterVO = parameterVO;
    }

    public List<String> getStrList() {
        return strList;
    }

    public void setStrList(List<String> strList) {
        this.strList = strList;
    }
}
