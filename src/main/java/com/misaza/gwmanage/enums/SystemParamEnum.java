/*
 * Catalogues the system parameters as enum constants. Each constant pairs a one-byte identifier
 * with an option flag, a display name, a length, a type code, a BigDecimal base and a page code.
 * Identifiers run without gaps from 0x00 to 0x6D in declaration order, and getDataByiden maps a
 * received byte back to its constant by scanning values(). Every attribute sits in a public,
 * non-final field with a getter and setter, so each constant behaves as shared mutable state: a
 * change made through any setter or field is seen by every later reader in the same JVM.
 */
package com.misaza.gwmanage.enums;

import java.math.BigDecimal;

public enum SystemParamEnum {
    /**
     * Constructor arguments come in the order identifier, option flag, display name, length, type,
     * base, page. The name is third here even though the field block lists it after point, so the
     * fourth value of each entry is the length and the fifth is the type.
     */
    PROTOCOL_TYPE((byte) 0x00, true, "协议类型", 0x01, 1, new BigDecimal("1"),99),//选项
    RUN_MODE((byte) 0x01, false, "运行模式", 0x01, 1, new BigDecimal("1"),1),
    CALL_MODE((byte) 0x02, false, "召测模式", 0x01, 1, new BigDecimal("1"),1),
    RTU_TYPE((byte) 0x03, true, "站点类型", 0x01, 1, new BigDecimal("1"),1),//选项
    ADDR_MODE((byte) 0x04, false, "地址模式", 0x01, 1, new BigDecimal("1"),99),
    /**
     * ADDR is the only entry whose length is 0x08. Its type code 4 is shared only with
     * ADMINISTRATIVE_DIVISION_CODE.
     */
    ADDR((byte) 0x05, false, "测站地址", 0x08, 4, new BigDecimal("1"),1),
    ADMINISTRATIVE_DIVISION_CODE((byte) 0x06, false, "行政区划码", 0x04, 4, new BigDecimal("1"),99),
    PASSWORD((byte) 0x07, false, "通信密码", 0x02, 1, new BigDecimal("1"),1),
    CIPHER((byte) 0x08, false, "密码算法", 0x01, 1, new BigDecimal("1"),99),
    KEY((byte) 0x09, false, "密钥", 0x02, 1, new BigDecimal("1"),99),
    WORK_MODE((byte) 0x0A, false, "工作模式", 0x01, 1, new BigDecimal("1"),1),
    CENTRAL_ADDRESS_1((byte) 0x0B, false, "中心站地址1", 0x01, 1, new BigDecimal("1"),1),
    CENTRAL_ADDRESS_2((byte) 0x0C, false, "中心站地址2", 0x01, 1, new BigDecimal("1"),1),
    CENTRAL_ADDRESS_3((byte) 0x0D, false, "中心站地址3", 0x01, 1, new BigDecimal("1"),1),
    CENTRAL_ADDRESS_4((byte) 0x0E, false, "中心站地址4", 0x01, 1, new BigDecimal("1"),1),
    CENTRAL_ADDRESS_5((byte) 0x0F, false, "中心站地址5", 0x01, 1, new BigDecimal("1"),1),
    /**
     * Five-way groups for ports, line types and server address types step the identifier by one
     * per slot. For example, SERVER_PORT_1 at 0x10 plus slot offset 4 gives SERVER_PORT_5 at 0x14.
     */
    SERVER_PORT_1((byte) 0x10, false, "服务器端口1", 0x02, 1, new BigDecimal("1"),2),
    SERVER_PORT_2((byte) 0x11, false, "服务器端口2", 0x02, 1, new BigDecimal("1"),2),
    SERVER_PORT_3((byte) 0x12, false, "服务器端口3", 0x02, 1, new BigDecimal("1"),2),
    SERVER_PORT_4((byte) 0x13, false, "服务器端口4", 0x02, 1, new BigDecimal("1"),2),
    SERVER_PORT_5((byte) 0x14, false, "服务器端口5", 0x02, 1, new BigDecimal("1"),2),
    LINE_TYPE_1((byte) 0x15, false, "服务器连接类型1", 0x01, 1, new BigDecimal("1"),2),
    LINE_TYPE_2((byte) 0x16, false, "服务器连接类型2", 0x01, 1, new BigDecimal("1"),2),
    LINE_TYPE_3((byte) 0x17, false, "服务器连接类型3", 0x01, 1, new BigDecimal("1"),2),
    LINE_TYPE_4((byte) 0x18, false, "服务器连接类型4", 0x01, 1, new BigDecimal("1"),2),
    LINE_TYPE_5((byte) 0x19, false, "服务器连接类型5", 0x01, 1, new BigDecimal("1"),2),
    SERVER_ADDR_TYPE_1((byte) 0x1A, false, "服务器地址类型1", 0x01, 1, new BigDecimal("1"),2),
    SERVER_ADDR_TYPE_2((byte) 0x1B, false, "服务器地址类型2", 0x01, 1, new BigDecimal("1"),2),
    SERVER_ADDR_TYPE_3((byte) 0x1C, false, "服务器地址类型3", 0x01, 1, new BigDecimal("1"),2),
    SERVER_ADDR_TYPE_4((byte) 0x1D, false, "服务器地址类型4", 0x01, 1, new BigDecimal("1"),2),
    SERVER_ADDR_TYPE_5((byte) 0x1E, false, "服务器地址类型5", 0x01, 1, new BigDecimal("1"),2),
    /**
     * From 0x1F through 0x30, every entry pairs length 99 with type 3, a combination that no other
     * entry uses.
     */
    SERVER_ADDR_1((byte) 0x1F, false, "服务器地址1", 99, 3, new BigDecimal("1"),2),
    SERVER_ADDR_2((byte) 0x20, false, "服务器地址2", 99, 3, new BigDecimal("1"),2),
    SERVER_ADDR_3((byte) 0x21, false, "服务器地址3", 99, 3, new BigDecimal("1"),2),
    SERVER_ADDR_4((byte) 0x22, false, "服务器地址4", 99, 3, new BigDecimal("1"),2),
    SERVER_ADDR_5((byte) 0x23, false, "服务器地址5", 99, 3, new BigDecimal("1"),2),
    GPRS_APN((byte) 0x24, false, "GPRS APN", 99, 3, new BigDecimal("1"),99),
    GPRS_ACCOUNT((byte) 0x25, false, "GPRS 用户名", 99, 3, new BigDecimal("1"),99),
    GPRS_PASS((byte) 0x26, false, "GPRS 密码", 99, 3, new BigDecimal("1"),99),
    SERVER_SMS_NUMBER_1((byte) 0x27, false, "服务器短信号码1", 99, 3, new BigDecimal("1"),99),
    SERVER_SMS_NUMBER_2((byte) 0x28, false, "服务器短信号码2", 99, 3, new BigDecimal("1"),99),
    SERVER_SMS_NUMBER_3((byte) 0x29, false, "服务器短信号码3", 99, 3, new BigDecimal("1"),99),
    SERVER_SMS_NUMBER_4((byte) 0x2A, false, "服务器短信号码4", 99, 3, new BigDecimal("1"),99),
    SERVER_SMS_NUMBER_5((byte) 0x2B, false, "服务器短信号码5", 99, 3, new BigDecimal("1"),99),
    SERVER_BD_NUMBER_1((byte) 0x2C, false, "服务器北斗号码1", 99, 3, new BigDecimal("1"),99),
    SERVER_BD_NUMBER_2((byte) 0x2D, false, "服务器北斗号码2", 99, 3, new BigDecimal("1"),99),
    SERVER_BD_NUMBER_3((byte) 0x2E, false, "服务器北斗号码3", 99, 3, new BigDecimal("1"),99),
    SERVER_BD_NUMBER_4((byte) 0x2F, false, "服务器北斗号码4", 99, 3, new BigDecimal("1"),99),
    SERVER_BD_NUMBER_5((byte) 0x30, false, "服务器北斗号码5", 99, 3, new BigDecimal("1"),99),
    /**
     * The main and spare channel type entries are the only five-slot groups with includeOptions
     * set to true. All of them carry page 2.
     */
    MAIN_CHANNEL_TYPE_1((byte) 0x31, true, "服务器主信道类型1", 0x01, 1, new BigDecimal("1"),2),
    MAIN_CHANNEL_TYPE_2((byte) 0x32, true, "服务器主信道类型2", 0x01, 1, new BigDecimal("1"),2),
    MAIN_CHANNEL_TYPE_3((byte) 0x33, true, "服务器主信道类型3", 0x01, 1, new BigDecimal("1"),2),
    MAIN_CHANNEL_TYPE_4((byte) 0x34, true, "服务器主信道类型4", 0x01, 1, new BigDecimal("1"),2),
    MAIN_CHANNEL_TYPE_5((byte) 0x35, true, "服务器主信道类型5", 0x01, 1, new BigDecimal("1"),2),
    MAIN_SPARE_TYPE_1((byte) 0x36, true, "服务器备用信道类型1", 0x01, 1, new BigDecimal("1"),2),
    MAIN_SPARE_TYPE_2((byte) 0x37, true, "服务器备用信道类型2", 0x01, 1, new BigDecimal("1"),2),
    MAIN_SPARE_TYPE_3((byte) 0x38, true, "服务器备用信道类型3", 0x01, 1, new BigDecimal("1"),2),
    MAIN_SPARE_TYPE_4((byte) 0x39, true, "服务器备用信道类型4", 0x01, 1, new BigDecimal("1"),2),
    MAIN_SPARE_TYPE_5((byte) 0x3A, true, "服务器备用信道类型5", 0x01, 1, new BigDecimal("1"),2),
    /**
     * HEART_INTERVAL and the three entries after it are the only ones with base 60. Collection,
     * storage and hydrology send interval also share length 0x03, type 2 and page 3, the only
     * entries with page 3.
     */
    HEART_INTERVAL((byte) 0x3B, false, "心跳包间隔", 0x01, 1, new BigDecimal("60"),99),
    COLLECTION_INTERVAL((byte) 0x3C, false, "采集间隔", 0x03, 2, new BigDecimal("60"),3),
    STORAGE_INTERVAL((byte) 0x3D, false, "存储间隔", 0x03, 2, new BigDecimal("60"),3),
    SEND_INTERVAL_SW((byte) 0x3E, false, "定时报发送间隔(水文)", 0x03, 2, new BigDecimal("60"),3),
    /**
     * SEND_INTERVAL_SZY is the only entry with length 0x1E. Its base stays at 1, unlike the
     * neighbouring intervals.
     */
    SEND_INTERVAL_SZY((byte) 0x3F, false, "发报周期(水资源)", 0x1E, 1, new BigDecimal("1"),99),
    FACTORY_NUMBER((byte) 0x40, false, "（保留不用）设备出厂编号", 0x04, 1, new BigDecimal("1"),99),
    /**
     * Sixteen analog-limit entries cover 0x41 to 0x50, upper limits first and then lower limits,
     * eight channels each. All share length 0x06, type 2, base 1000 and page 99. Channel n's upper
     * limit is 0x40 + n and its lower limit 0x48 + n; for channel 3 that gives 0x43 and 0x4B.
     */
    UPPER_LIMIT_OF_ANALOG_QUANTITY_1((byte) 0x41, false, "模拟量通道1上限值", 0x06, 2, new BigDecimal("1000"),99),
    UPPER_LIMIT_OF_ANALOG_QUANTITY_2((byte) 0x42, false, "模拟量通道2上限值", 0x06, 2, new BigDecimal("1000"),99),
    UPPER_LIMIT_OF_ANALOG_QUANTITY_3((byte) 0x43, false, "模拟量通道3上限值", 0x06, 2, new BigDecimal("1000"),99),
    UPPER_LIMIT_OF_ANALOG_QUANTITY_4((byte) 0x44, false, "模拟量通道4上限值", 0x06, 2, new BigDecimal("1000"),99),
    UPPER_LIMIT_OF_ANALOG_QUANTITY_5((byte) 0x45, false, "模拟量通道5上限值", 0x06, 2, new BigDecimal("1000"),99),
    UPPER_LIMIT_OF_ANALOG_QUANTITY_6((byte) 0x46, false, "模拟量通道6上限值", 0x06, 2, new BigDecimal("1000"),99),
    UPPER_LIMIT_OF_ANALOG_QUANTITY_7((byte) 0x47, false, "模拟量通道7上限值", 0x06, 2, new BigDecimal("1000"),99),
    UPPER_LIMIT_OF_ANALOG_QUANTITY_8((byte) 0x48, false, "模拟量通道8上限值", 0x06, 2, new BigDecimal("1000"),99),
    LOWER_LIMIT_OF_ANALOG_QUANTITY_1((byte) 0x49, false, "模拟量通道1下限值", 0x06, 2, new BigDecimal("1000"),99),
    LOWER_LIMIT_OF_ANALOG_QUANTITY_2((byte) 0x4A, false, "模拟量通道2下限值", 0x06, 2, new BigDecimal("1000"),99),
    LOWER_LIMIT_OF_ANALOG_QUANTITY_3((byte) 0x4B, false, "模拟量通道3下限值", 0x06, 2, new BigDecimal("1000"),99),
    LOWER_LIMIT_OF_ANALOG_QUANTITY_4((byte) 0x4C, false, "模拟量通道4下限值", 0x06, 2, new BigDecimal("1000"),99),
    LOWER_LIMIT_OF_ANALOG_QUANTITY_5((byte) 0x4D, false, "模拟量通道5下限值", 0x06, 2, new BigDecimal("1000"),99),
    LOWER_LIMIT_OF_ANALOG_QUANTITY_6((byte) 0x4E, false, "模拟量通道6下限值", 0x06, 2, new BigDecimal("1000"),99),
    LOWER_LIMIT_OF_ANALOG_QUANTITY_7((byte) 0x4F, false, "模拟量通道7下限值", 0x06, 2, new BigDecimal("1000"),99),
    LOWER_LIMIT_OF_ANALOG_QUANTITY_8((byte) 0x50, false, "模拟量通道8下限值", 0x06, 2, new BigDecimal("1000"),99),
    SEND_INTERVAL_BD((byte) 0x51, false, "北斗发送间隔", 0x01, 1, new BigDecimal("1"),99),
    RESET_SEND_NUMBER((byte) 0x52, false, "北斗重发次数", 0x01, 1, new BigDecimal("1"),99),
    BD_TYPE((byte) 0x53, false, "北斗设备类型", 0x01, 1, new BigDecimal("1"),99),
    /**
     * Gate 1 occupies the thirteen identifiers 0x54 to 0x60. Gate 2 repeats the same layout at an
     * offset of 0x0D, so GATE_OPEN_HEIGHT_1 at 0x57 pairs with GATE_OPEN_HEIGHT_2 at 0x57 + 0x0D =
     * 0x64. Current, height and load entries use base 1000.
     */
    OVERRUN_CURRENT_VALUE_1((byte) 0x54, false, "1号闸门超限电流值", 0x03, 2, new BigDecimal("1000"),99),
    CLOSING_CURRENT_VALUE_1((byte) 0x55, false, "1号闸门关闸电流值", 0x03, 2, new BigDecimal("1000"),99),
    CONSTANT_CURRENT_VALUE_1((byte) 0x56, false, "1号闸门恒定电流值", 0x03, 2, new BigDecimal("1000"),99),
    GATE_OPEN_HEIGHT_1((byte) 0x57, false, "1号闸门高度", 0x03, 2, new BigDecimal("1000"),99),
    GATE_ACQUISITION_CONTROL_ENABLE_1((byte) 0x58, false, "1号闸门采集控制使能", 0x01, 1, new BigDecimal("1"),99),
    /**
     * The six sensor-model entries of each gate have includeOptions set to true, as marked by the
     * trailing comments, while the other gate entries have it set to false.
     */
    GATE_POSITION_METER_MODE_1((byte) 0x59, true, "1号闸门闸位计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    BEFORE_WATER_LEVEL_GAUGE_MODE_1((byte) 0x5A, true, "1号闸门闸前水位计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    AFTER_WATER_LEVEL_GAUGE_MODE_1((byte) 0x5B, true, "1号闸门闸后水位计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    CHANNEL_WATER_LEVEL_GAUGE_MODE_1((byte) 0x5C, true, "1号闸门渠道水位计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    GATE_FLOWMETER_MODE_1((byte) 0x5D, true, "1号闸门流量计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    GATE_LOAD_CELL_MODE_1((byte) 0x5E, true, "1号闸门荷重传感器型号", 0x01, 1, new BigDecimal("1"),99),//选项
    GATE_UPPER_LOAD_LIMIT_1((byte) 0x5F, false, "1号闸门荷重上限", 0x03, 2, new BigDecimal("1000"),99),
    GATE_LOWER_LOAD_LIMIT_1((byte) 0x60, false, "1号闸门荷重下限", 0x03, 2, new BigDecimal("1000"),99),
    /**
     * The gate 2 block keeps gate 1's argument values entry for entry; only the identifier and the
     * gate number in the name differ.
     */
    OVERRUN_CURRENT_VALUE_2((byte) 0x61, false, "2号闸门超限电流值", 0x03, 2, new BigDecimal("1000"),99),
    CLOSING_CURRENT_VALUE_2((byte) 0x62, false, "2号闸门关闸电流值", 0x03, 2, new BigDecimal("1000"),99),
    CONSTANT_CURRENT_VALUE_2((byte) 0x63, false, "2号闸门恒定电流值", 0x03, 2, new BigDecimal("1000"),99),
    GATE_OPEN_HEIGHT_2((byte) 0x64, false, "2号闸门高度", 0x03, 2, new BigDecimal("1000"),99),
    GATE_ACQUISITION_CONTROL_ENABLE_2((byte) 0x65, false, "2号闸门采集控制使能", 0x01, 1, new BigDecimal("1"),99),
    GATE_POSITION_METER_MODE_2((byte) 0x66, true, "2号闸门闸位计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    BEFORE_WATER_LEVEL_GAUGE_MODE_2((byte) 0x67, true, "2号闸门闸前水位计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    AFTER_WATER_LEVEL_GAUGE_MODE_2((byte) 0x68, true, "2号闸门闸后水位计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    CHANNEL_WATER_LEVEL_GAUGE_MODE_2((byte) 0x69, true, "2号闸门渠道水位计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    GATE_FLOWMETER_MODE_2((byte) 0x6A, true, "2号闸门流量计型号", 0x01, 1, new BigDecimal("1"),99),//选项
    GATE_LOAD_CELL_MODE_2((byte) 0x6B, true, "2号闸门荷重传感器型号", 0x01, 1, new BigDecimal("1"),99),//选项
    GATE_UPPER_LOAD_LIMIT_2((byte) 0x6C, false, "2号闸门荷重上限", 0x03, 2, new BigDecimal("1000"),99),
    GATE_LOWER_LOAD_LIMIT_2((byte) 0x6D, false, "2号闸门荷重下限", 0x03, 2, new BigDecimal("1000"),99);

    /**
     * These fields are public and not final, so callers can assign them directly without the
     * setters. Because an enum constant is a single instance per class loader, any such change
     * affects every holder of that constant.
     */
    public byte iden;
    public boolean includeOptions;//是否有选项
    public int length;
    public int type;//数据类型
    public BigDecimal point;//基数
    public String name;
    /**
     * page is exposed only as this public field. Unlike the other fields, it has no getter or
     * setter below.
     */
    public int page;//生效范围 //1.所有 2.选项对应生效 3.非选项对应生效 99:不使用

    /**
     * The constructor copies each argument into its field unchanged and does no range or null
     * checks, so the values listed above are exactly what the fields start with.
     */
    SystemParamEnum(byte iden, boolean includeOptions, String name, int length, int type, BigDecimal point, int page) {
        this.iden = iden;
        this.includeOptions = includeOptions;
        this.name = name;
        this.length = length;
        this.type = type;
        this.point = point;
        this.page = page;
    }

    /**
     * Walks values() in declaration order and returns the first constant whose iden equals the
     * argument, or null when none does. Both sides are bytes compared after promotion to int, so
     * signs match. As declared, identifiers are unique, so at most one constant matches. For
     * example, (byte) 0x3C yields COLLECTION_INTERVAL, while 0x6E or any negative byte yields
     * null. Callers must handle the null.
     */
    public static SystemParamEnum getDataByiden(byte iden) {
        for (SystemParamEnum spe : SystemParamEnum.values()) {
            if (spe.iden == iden) {
                return spe;
            }
        }
        return null;
    }

    public byte getIden() {
        return iden;
    }

    /**
     * Changing iden alters what getDataByiden finds for every caller. If two constants end up with
     * the same identifier, the one declared earlier wins the scan.
     */
    public void setIden(byte iden) {
        this.iden = iden;
    }

    public boolean isIncludeOptions() {
        return includeOptions;
    }

    /**
     * Writes the shared flag on the single enum instance, so every other reader of this constant
     * sees the new value.
     */
    public void setIncludeOptions(boolean includeOptions) {
        this.includeOptions = includeOptions;
    }

    public int getLength() {
        return length;
    }

    /**
     * Replaces the length for all users of this constant; nothing here checks the new value
     * against the type or other constants.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BigDecimal getPoint() {
        return point;
    }

    /**
     * The base is stored by reference without copying; BigDecimal is immutable, so the stored
     * value cannot change afterwards.
     */
    public void setPoint(BigDecimal point) {
        this.point = point;
    }

    public String getName() {
        return name;
    }

    /**
     * Renaming changes only the display name. Enum name(), valueOf() and identifier lookups are
     * unaffected.
     */
    public void setName(String name) {
        this.name = name;
    }
}
