/*
 * Holds one parameter as a code, a name and a value, together with a list of NewElementVO entries.
 * It is a plain bean with no logic.
 */
package com.misaza.gwmange.pojo.vo;

import java.util.List;

public class ParamNewVO {
    /**
     * Text; nothing here checks that the code is unique within the list.
     */
    private String code;

    private String name;

    private String value;

    /**
     * The accessors keep this exact spelling, so bound and JSON properties are named elemengVOList
     * too.
     */
    private List<NewElementVO> elemengVOList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<NewElementVO> getElemengVOList() {
        return elemengVOList;
    }

    public void setElemengVOList(List<NewElementVO> elemengVOList) {
        this.elemengVOList = elemengVOList;
    }
}
