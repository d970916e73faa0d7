/*
 * Enumerates gate command and operation states by ids 0 to 5, each with a message text.
 */
package com.misaza.gwmanage.enums;

/**
 * 命令状态，0-发送错误，1-发送成功
 */
public enum GateState {
    SEND_ERROR(0,"当前闸门不在线"),SEND_SUCCESS(1,"指令发送成功"),OPERATION_ERROR(2,"闸门无操作"),OPERATION_SUCCESS(3,"闸门正在执行操作")
    ,OPERATION_OVER(4,"操作执行完毕"),OPERATION_ABNORMAL(5,"操作异常"),;
    int id;
    String value;

    GateState(int id, String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for any id outside 0 to 5.
     */
    public static GateState getByValue(int id){
        for (GateState typeEnum : GateState.values()) {
            if(typeEnum.id==id){
                return typeEnum;
            }
        }
        throw new IllegalArgumentException("No element matches " + id);
    }

    public int getId() {
        return id;
    }

    /**
     * The setters change the shared constant, so a new id or text is seen everywhere and also
     * changes what getByValue matches.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
