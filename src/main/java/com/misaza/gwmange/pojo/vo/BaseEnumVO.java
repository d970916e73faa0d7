/*
 * Holds the description of one protocol element: a name, a length, a type code, an includeOptions
 * flag and a BigDecimal point. The plain getters and setters are what property copying relies on.
 * Apart from point and name, each field is a primitive, so an unset field reads as false or 0
 * rather than null.
 */
package com.misaza.gwmange.pojo.vo;

import java.math.BigDecimal;

/**
 * The element description of the custom-protocol enums (CameraElementEnum...), copied in by
 * BeanUtils, so the names and types match their getters.
 */
public class BaseEnumVO {
    private boolean includeOptions;

    private String name;

    private int length;

    private int type;

    /**
     * The only numeric field that can be null; length and type default to 0 instead.
     */
    private BigDecimal point;

    /**
     * JavaBeans introspection also accepts a get prefix for a primitive boolean, so this is still
     * found as the includeOptions property.
     */
    public boolean getIncludeOptions() {
        return includeOptions;
    }

    public void setIncludeOptions(boolean includeOptions) {
        this.includeOptions = includeOptions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }
}
