/*
 * Maps numeric video device type ids to enum constants that carry a display name; getByValue turns
 * a stored id back into its constant.
 */
package com.misaza.gwmanage.enums;

public enum VideoType {
    HIKVISION(2,"海康威视"),DAHUA(1,"大华"),BENMAI(3,"奔迈科技"),CLOUD_SEE(4,"奔迈科技");
    public final int id;
    public final String name;

    VideoType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    /**
     * Scans every constant for a matching id; an id outside 1 to 4 throws IllegalArgumentException
     * instead of returning null.
     */
    public static VideoType getByValue(int value) {
        for (VideoType typeEnum : VideoType.values()) {
            if (typeEnum.id == value) {
                return typeEnum;
            }
        }
        throw new IllegalArgumentException("No element matches " + value);
    }
}
