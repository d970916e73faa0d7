/*
 * Catalogues device parameters by a one-byte identifier, each entry giving its label, byte length,
 * integer-or-decimal type, scaling multiple and parameter page. Identifiers run from 0x00 to 0x44
 * in declaration order, so each constant's number is its identifier plus one. getDataByiden
 * resolves an identifier to its entry by scanning the constants, and the public fields and setters
 * read and change the same per-constant values.
 */
package com.misaza.gwmanage.enums;

import java.math.BigDecimal;

public enum  AttributeParamEnum {
    /**
     * Entries 0x00 to 0x23 form four blocks of nine settings, one block per water level gauge 1 to
     * 4, all on page 4; every entry from 0x24 on sits on page 5.
     */
    H01((byte)0x00,false,"水位1水位计安装高度",4,2, BigDecimal.valueOf(1000), 4),
    H02((byte)0x01,false,"水位1水位基址",4,2,BigDecimal.valueOf(1000), 4),
    H03((byte)0x02,false,"水位1修正值",3,2,BigDecimal.valueOf(1000), 4),
    H04((byte)0x03,false,"水位1加报值",4,2,BigDecimal.valueOf(1000), 4),
    H05((byte)0x04,false,"水位1上加报阈值",2,2,BigDecimal.valueOf(100), 4),
    H06((byte)0x05,false,"水位1下加报阈值",2,2,BigDecimal.valueOf(100), 4),
    H07((byte)0x06,false,"水位1上限值",4,2,BigDecimal.valueOf(1000), 4),
    H08((byte)0x07,false,"水位1下限值",4,2,BigDecimal.valueOf(1000), 4),
    H09((byte)0x08,false,"水位1类型",1,1, BigDecimal.valueOf(1), 4),
    H10((byte)0x09,false,"水位2水位计安装高度",4,2, BigDecimal.valueOf(1000), 4),
    H11((byte)0x0a,false,"水位2水位基址",4,2,BigDecimal.valueOf(1000), 4),
    H12((byte)0x0b,false,"水位2修正值",3,2,BigDecimal.valueOf(1000), 4),
    H13((byte)0x0c,false,"水位2加报值",4,2,BigDecimal.valueOf(1000), 4),
    H14((byte)0x0d,false,"水位2上加报阈值",2,2,BigDecimal.valueOf(100), 4),
    H15((byte)0x0e,false,"水位2下加报阈值",2,2,BigDecimal.valueOf(100), 4),
    H16((byte)0x0f,false,"水位2上限值",4,2,BigDecimal.valueOf(1000), 4),
    H17((byte)0x10,false,"水位2下限值",4,2,BigDecimal.valueOf(1000), 4),
    H18((byte)0x11,false,"水位2类型",1,1, BigDecimal.valueOf(1), 4),
    H19((byte)0x12,false,"水位3水位计安装高度",4,2, BigDecimal.valueOf(1000), 4),
    H20((byte)0x13,false,"水位3水位基址",4,2,BigDecimal.valueOf(1000), 4),
    H21((byte)0x14,false,"水位3修正值",3,2,BigDecimal.valueOf(1000), 4),
    H22((byte)0x15,false,"水位3加报值",2,2,BigDecimal.valueOf(100), 4),
    H23((byte)0x16,false,"水位3上加报阈值",2,2,BigDecimal.valueOf(100), 4),
    H24((byte)0x17,false,"水位3下加报阈值",2,2,BigDecimal.valueOf(100), 4),
    H25((byte)0x18,false,"水位3上限值",4,2,BigDecimal.valueOf(1000), 4),
    H26((byte)0x19,false,"水位3下限值",4,2,BigDecimal.valueOf(1000), 4),
    H27((byte)0x1A,false,"水位3类型",1,1, BigDecimal.valueOf(1), 4),
    H28((byte)0x1b,false,"水位4水位计安装高度",4,2, BigDecimal.valueOf(1000), 4),
    H29((byte)0x1c,false,"水位4水位基址",4,2,BigDecimal.valueOf(1000), 4),
    H30((byte)0x1d,false,"水位4修正值",3,2,BigDecimal.valueOf(1000), 4),
    H31((byte)0x1e,false,"水位4加报值",2,2,BigDecimal.valueOf(100), 4),
    H32((byte)0x1f,false,"水位4上加报阈值",2,2,BigDecimal.valueOf(100), 4),
    H33((byte)0x20,false,"水位4下加报阈值",2,2,BigDecimal.valueOf(100), 4),
    H34((byte)0x21,false,"水位4上限值",4,2,BigDecimal.valueOf(1000), 4),
    H35((byte)0x22,false,"水位4下限值",4,2,BigDecimal.valueOf(1000), 4),
    H36((byte)0x23,false,"水位4类型",1,1, BigDecimal.valueOf(1), 4),
    /**
     * Flow settings come in four blocks of four (instantaneous flow report threshold,
     * instantaneous flow upper limit, flow velocity report threshold, accumulated flow initial
     * value) for channels 1 to 4 at 0x24 to 0x33; the accumulated initial values are the only
     * 6-byte entries.
     */
    H37((byte)0x24,false,"瞬时流量1加报阈值",3,2,BigDecimal.valueOf(1000), 5),
    H38((byte)0x25,false,"瞬时流量1上限",3,2,BigDecimal.valueOf(1000), 5),
    H39((byte)0x26,false,"流速1加报阈值",3,2,BigDecimal.valueOf(1000), 5),
    H40((byte)0x27,false,"累计流量1初始值",6,2,BigDecimal.valueOf(1000), 5),
    H41((byte)0x28,false,"瞬时流量2加报阈值",3,2,BigDecimal.valueOf(1000), 5),
    H42((byte)0x29,false,"瞬时流量2上限",3,2,BigDecimal.valueOf(1000), 5),
    H43((byte)0x2a,false,"流速2加报阈值",3,2,BigDecimal.valueOf(1000), 5),
    H44((byte)0x2b,false,"累计流量2初始值",6,2,BigDecimal.valueOf(1000), 5),
    H45((byte)0x2c,false,"瞬时流量3加报阈值",3,2,BigDecimal.valueOf(1000), 5),
    H46((byte)0x2d,false,"瞬时流量3上限",3,2,BigDecimal.valueOf(1000), 5),
    H47((byte)0x2e,false,"流速3加报阈值",3,2,BigDecimal.valueOf(1000), 5),
    H48((byte)0x2f,false,"累计流量3初始值",6,2,BigDecimal.valueOf(1000), 5),
    H49((byte)0x30,false,"瞬时流量4加报阈值",3,2,BigDecimal.valueOf(1000), 5),
    H50((byte)0x31,false,"瞬时流量4上限",3,2,BigDecimal.valueOf(1000), 5),
    H51((byte)0x32,false,"流速4加报阈值",3,2,BigDecimal.valueOf(1000), 5),
    H52((byte)0x33,false,"累计流量4初始值",6,2,BigDecimal.valueOf(1000), 5),
    /**
     * Water pressure upper and lower limits for four channels take 0x34 to 0x3B; they keep a
     * 4-byte length but use multiple 100 rather than 1000.
     */
    H53((byte)0x34,false,"水压1上限",4,2,BigDecimal.valueOf(100), 5),
    H54((byte)0x35,false,"水压1下限",4,2,BigDecimal.valueOf(100), 5),
    H55((byte)0x36,false,"水压2上限",4,2,BigDecimal.valueOf(100), 5),
    H56((byte)0x37,false,"水压2下限",4,2,BigDecimal.valueOf(100), 5),
    H57((byte)0x38,false,"水压3上限",4,2,BigDecimal.valueOf(100), 5),
    H58((byte)0x39,false,"水压3下限",4,2,BigDecimal.valueOf(100), 5),
    H59((byte)0x3A,false,"水压4上限",4,2,BigDecimal.valueOf(100), 5),
    H60((byte)0x3B,false,"水压4下限",4,2,BigDecimal.valueOf(100), 5),
    /**
     * Gate position thresholds take 0x3C to 0x3F, followed by single air pressure, wind speed and
     * water temperature settings at 0x40 to 0x44; only the water temperature entries use multiple
     * 10.
     */
    H61((byte)0x3C,false,"闸位1加报阈值",2,2,BigDecimal.valueOf(100), 5),
    H62((byte)0x3D,false,"闸位2加报阈值",2,2,BigDecimal.valueOf(100), 5),
    H63((byte)0x3E,false,"闸位3加报阈值",2,2,BigDecimal.valueOf(100), 5),
    H64((byte)0x3F,false,"闸位4加报阈值",2,2,BigDecimal.valueOf(100), 5),
    H65((byte)0x40,false,"气压加报阈值",2,2,BigDecimal.valueOf(100), 5),
    H66((byte)0x41,false,"风速加报阈值",2,2,BigDecimal.valueOf(100), 5),
    H67((byte)0x42,false,"水温上限",2,2,BigDecimal.valueOf(10), 5),
    H68((byte)0x43,false,"水温下限",2,2,BigDecimal.valueOf(10), 5),
    H69((byte)0x44,false,"水温阈值",1,2,BigDecimal.valueOf(10), 5);

    public byte getIden() {
        return iden;
    }
    /**
     * Enum constants are single shared instances, so a setter call changes the value for every
     * user of that constant for the rest of the run; changing iden also changes what getDataByiden
     * will match.
     */
    public void setIden(byte iden) {
        this.iden = iden;
    }
    public boolean isIncludeOptions() {
        return includeOptions;
    }
    public void setIncludeOptions(boolean includeOptions) {
        this.includeOptions = includeOptions;
    }
    public int getLength() {
        return length;
    }
    public void setLength(int length) {
        this.length = length;
    }
    /**
     * The type-1 entries are the four gauge type settings, each 1 byte with multiple 1; every
     * other entry is type 2.
     */
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    /**
     * Multiples in this table are 1, 10, 100 or 1000.
     */
    public BigDecimal getPoint() {
        return point;
    }
    public void setPoint(BigDecimal point) {
        this.point = point;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * 标识符
     */
    public byte iden;
    /**
     * 是否包含选项
     */
    public boolean includeOptions;
    /**
     * 字节长度
     */
    public int length;
    /**
     * 类型  1:整形，无小数点,2:浮点型，有小数点
     */
    public int type;
    /**
     * 小数换算倍数
     */
    public BigDecimal point;
    /**
     * 名称
     */
    public String name;
    /**
     * 参数页数
     */
    public int page;
    /**
     * Arguments follow the field order except that name comes third, ahead of length; every entry
     * passes includeOptions false and page 4 or 5, and page is reached only through its public
     * field since it has no getter or setter.
     */
    AttributeParamEnum(byte iden, boolean includeOptions, String name, int length, int type, BigDecimal point, int page){
        this.iden = iden;
        this.includeOptions = includeOptions;
        this.name = name;
        this.length = length;
        this.type = type;
        this.point = point;
        this.page = page;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose current iden equals
     * the argument, e.g. (byte)0x1A returns H27.
     */
    public static AttributeParamEnum getDataByiden(byte iden){
        for (AttributeParamEnum val : values()){
            if (val.iden == iden){
                return val;
            }
        }
        // With the table unchanged, an identifier outside 0x00 to 0x44, such as 0x45, yields null,
        // so callers must check the result before using it.
        return null;
    }
}
