/*
 * Pairs each PTZ direction, zoom and focus command with a unique input id from 1 to 12 and a value
 * from 0 to 11 that follows declaration order.
 */
package com.misaza.gwmanage.enums;

/**
 * ptz枚举
 */
public enum HKPtzContro {
    UP(1,0), DOWN(8,1), LEFT(5,2), RIGHT(4,3), LEFT_UP(2,4), LEFT_DOWN(6,5), RIGHT_UP(3,6), RIGHT_DOWN(7,7), ENLARGE(9,8), NARROW(10,9), FOCAL_ADD(12,10), FOCAL_REDUCE(11,11);
;
    int id;
    int value;

    HKPtzContro(int id, int value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Matches on id rather than value; the ids are unique, so each id from 1 to 12 yields exactly
     * one constant, and anything else throws IllegalArgumentException.
     */
    public static HKPtzContro getByValue(int id){
        for (HKPtzContro typeEnum : HKPtzContro.values()) {
            if(typeEnum.id==id){
                return typeEnum;
            }
        }
        throw new IllegalArgumentException("No element matches " + id);
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
