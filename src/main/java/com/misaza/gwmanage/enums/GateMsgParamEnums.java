/*
 * Associates each gate message parameter name with an integer value; each code string equals the
 * name of its constant.
 */
package com.misaza.gwmanage.enums;

public enum GateMsgParamEnums {
    voltage("voltage",0x22),
    electricCurrent("electricCurrent",0x38),
    temp("temp",0x4E),
    position("position",910),
    load("load",1112),
    state("state",1314),
    limit("limit",0x0F),
    controlCommand("controlCommand",0x10),
    controlState("controlState",0x11),
    runState("runState",0x12);

    GateMsgParamEnums(String code, int value) {
        this.code = code;
        this.value = value;
    }

    public String code;
    public int value;

    /**
     * Case-sensitive linear search over the code strings that returns null for an unknown or null
     * code rather than throwing.
     */
    public static GateMsgParamEnums getValueByCode(String code){
        for (GateMsgParamEnums gateMsgParamEnums : GateMsgParamEnums.values()) {
            if(gateMsgParamEnums.code.equals(code)){
                return gateMsgParamEnums;
            }
        }
        return null;
    }
}
