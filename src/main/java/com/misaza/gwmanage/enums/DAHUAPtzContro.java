/*
 * Pairs each PTZ direction, zoom or stop command with an input id and a value that runs from 0 to
 * 10 in declaration order.
 */
package com.misaza.gwmanage.enums;

/**
 * ptz枚举
 */
public enum DAHUAPtzContro {
    UP(1,0), DOWN(8,1), LEFT(5,2), RIGHT(4,3), LEFT_UP(2,4), LEFT_DOWN(6,5), RIGHT_UP(3,6), RIGHT_DOWN(7,7), ENLARGE(9,8), NARROW(10,9), STOP(10,10);
;
    int id;
    int value;

    DAHUAPtzContro(int id, int value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Matches on id, not value, in declaration order, so id 10 returns NARROW because it is
     * declared before STOP. Ids outside 1 to 10 throw IllegalArgumentException.
     */
    public static DAHUAPtzContro getByValue(int id){
        for (DAHUAPtzContro typeEnum : DAHUAPtzContro.values()) {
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
