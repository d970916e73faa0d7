/*
 * Maps the numeric control-mode setting 0 to 3 to a constant with a display name.
 */
package com.misaza.gwmanage.enums;

/**
 * 控制方式设置
 */
public enum ControlType {

    LEVEL1(0,"一控一"),LEVEL2(1,"一控二"),LEVEL3(2,"一控三"),LEVEL4(3,"一控四");
    int value;
    String name;

    ControlType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear search on value; anything outside 0 to 3 throws IllegalArgumentException rather than
     * returning null.
     */
    public static ControlType getByValue(int value){
        for (ControlType typeEnum : ControlType.values()) {
            if(typeEnum.value==value){
                return typeEnum;
            }
        }
        throw new IllegalArgumentException("No element matches " + value);
    }
}
