/*
 * Maps bank codes 1 and 2 to left-bank and right-bank constants, with ERROR as the fallback for
 * anything else.
 */
package com.misaza.gwmanage.enums.thirdparty;

/**
 * 岸别
 */
public enum ShoreSeparation {
    LEFT_BANK(1,"左岸"),
    RIGHT_BANK(2,"右岸"),
    ERROR(0,"0");

    public int code;
    public String name;

    ShoreSeparation( int code ,String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Unknown codes return ERROR instead of throwing or returning null, and code 0 also maps to
     * ERROR.
     */
    public static ShoreSeparation getByCode(int code){
        for(ShoreSeparation shoreSeparation : ShoreSeparation.values()){
            if(shoreSeparation.code == code){
                return shoreSeparation;
            }
        }
        return ShoreSeparation.ERROR;
    }
}
