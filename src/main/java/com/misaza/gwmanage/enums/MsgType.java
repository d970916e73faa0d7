/*
 * Maps the function-code byte of user-defined messages to a description and three flags;
 * getTypeByKey resolves a received byte to its type.
 */
package com.misaza.gwmanage.enums;

public enum MsgType {
	
	/**
	 * Flags: isreplay is true for the setup types, hasSerial for the four types 0xe1 to 0xe4, and
	 * isData only for CUSTOM_READ_DATA.
	 */
	CUSTOM_READ_CAMERA((byte) 0xe1,"属于用户自定义报文，用于读取摄像头参数",false,true,false),
	CUSTOM_SETUP((byte)0xeb,"属于用户自定义报文，用于设置命令",true,false,false),
	CUSTOM_SETUP_CAMERA((byte)0xe2,"属于用户自定义报文，用于设置摄像头参数",true,true,false),
	CUSTOM_READ_PARAM((byte)0xe3,"读取采集要素参数报",false,true,false),
	CUSTOM_SETUP_PARAM((byte)0xe4,"属于用户自定义报文，用于设置采集要素参数",true,true,false),
	CUSTOM_READ_RAIN_PARAM((byte)0xe5,"属于用户自定义报文，用于读取雨量参数",false,false,false),
	CUSTOM_SETUP_RAIN_PARAM((byte)0xe6,"属于用户自定义报文，用于设置雨量参数",true,false,false),
	CUSTOM_READ_SYSTEM_PARAM((byte)0xe7,"属于用户自定义报文，用于读取系统参数",false,false,false),
	CUSTOM_SETUP_SYSTEM_PARAM((byte)0xe8,"属于用户自定义报文，用于读取系统参数",true,false,false),
	CUSTOM_READ_PARAM_ATTRIBUTE((byte)0xe9,"属于用户自定义报文，用于读取要素属性参数",false,false,false),
	CUSTOM_SETUP_PARAM_ATTRIBUTE((byte)0xea,"属于用户自定义报文，用于设置要素属性参数",true,false,false),
	
	CUSTOM_READ_DATA((byte)0xed,"属于用户自定义报文，用于读取数据",false,false,true);
	
	public byte key;
	public String name;
	public boolean isreplay;
	public boolean hasSerial;
	public boolean isData;
	
	MsgType(byte key, String name,boolean isreplay,boolean hasSerial,boolean isData) {
        this.key = key;
        this.name = name;
        this.isreplay = isreplay;
        this.hasSerial = hasSerial;
        this.isData = isData;
    }
	
	/**
	 * Bytes compare as signed Java values, so the (byte) casts above matter: 0xe1 is stored as -31
	 * and matches a raw frame byte of 0xe1; an unknown byte returns null.
	 */
	public static MsgType getTypeByKey(byte key) {
        for (MsgType msgtype : MsgType.values()) {
            if (key == msgtype.key) {
                return msgtype;
            }
        }
        return null;
    }

}
