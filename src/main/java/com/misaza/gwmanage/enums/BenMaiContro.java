/*
 * Pairs each movement, zoom and focal action with two codes, id and value; getByValue finds a
 * constant by its id, not by its value.
 */
package com.misaza.gwmanage.enums;

public enum BenMaiContro {
    UP(1,4),DOWN(8,3),LEFT(5,1),RIGHT(4,2),ENLARGE(9,5),NARROW(10,6),FOCAL_ADD(12,17),FOCAL_REDUCE(11,18);
    int id;
    int value;
    BenMaiContro(int id,int value){
        this.id = id;
        this.value = value;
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
    public static BenMaiContro getByValue(int id) {
        for(BenMaiContro typeEnum : values()) {
            if(typeEnum.id == id) {
                return typeEnum;
            }
        }
        // Unknown ids throw instead of returning null; for example id 2 matches no constant.
        throw new IllegalArgumentException("No element matches " + id);
    }
}
