/*
 * Numbers the four gates 0 to 3 and attaches a display name to each.
 */
package com.misaza.gwmanage.enums;

/**
 * 闸门类型枚举
 */
public enum GateType {
    LEVEL1(0,"一号闸"),LEVEL2(1,"二号闸"),LEVEL3(2,"三号闸"),LEVEL4(3,"四号闸");
    int value;
    String name;

    GateType(int value, String name) {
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
     * Searches by value; any number outside 0 to 3 throws IllegalArgumentException, so callers
     * must validate input first.
     */
    public static GateType getByValue(int value){
        for (GateType typeEnum : GateType.values()) {
            if(typeEnum.value==value){
                return typeEnum;
            }
        }
        throw new IllegalArgumentException("No element matches " + value);
    }
}
