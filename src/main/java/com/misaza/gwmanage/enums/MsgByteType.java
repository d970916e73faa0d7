/*
 * Names the channel a message arrived over (SMS, BeiDou or network), keyed by an integer type.
 */
package com.misaza.gwmanage.enums;

public enum MsgByteType {

	DUANXIN(1,"短信"),
    BEIDOU(2,"北斗"),
    NETWORK(3,"网络"),
    ;
    public Integer type;
    public String name;

    MsgByteType(Integer type, String name){
        this.type = type;
        this.name = name;
    }

    /**
     * Any type that matches no constant, including null, falls back to NETWORK rather than null.
     */
    public static MsgByteType getByType(Integer type){
        for (MsgByteType typeEnum : MsgByteType.values()) {
            if(typeEnum.type == type){
                return typeEnum;
            }
        }
        return NETWORK;
    }

}
