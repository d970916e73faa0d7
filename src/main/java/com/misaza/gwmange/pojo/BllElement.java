/*
 * Serves two shapes of data. One is a single decoded element: station, three times, type, value,
 * source message and its dictionary column. The other is a pivoted row, where each column d1..d353
 * holds one element's value as text. A query column named d57 lands in d57 through setD57, and
 * readers pick a column by colPosition. The three time fields parse request text and print JSON in
 * one fixed layout.
 */
package com.misaza.gwmange.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * One decoded element of a message (tables t_bll_element, t_bll_element_new, t_bll_element_hty).
 * The pivot queries (history, export, third-party) name their columns after the element
 * dictionary's colPosition ("d1".."d353"), read back with getD1..getD353 ("get" + colPosition
 * upper-cased, by reflection); colPosition and colName carry the dictionary row itself.
 */
public class BllElement {
    private String id;
    private String stationaddr; // 测站地址
    private String stationAlias; // 测站名称
    private String stationType; // 测站类型
    private String gateName; // 闸门名称
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date recvtime; // 接收时间
    /**
     * It uses the same formats as recvtime; a null value stays null both when bound and when
     * printed.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date reporttime; // 发送时间
    /**
     * datatime is formatted like the other two times, so all three print in the same layout and
     * zone.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date datatime; // 数据时间
    private String datatype; // 报文类型
    private String elementtype; // 要素标识
    /**
     * The value is kept as text, so numbers keep their original digits and nothing is rounded or
     * converted here.
     */
    private String datacontent; // 要素值
    /**
     * Integer, so an element with no source message id stays null rather than 0.
     */
    private Integer orgrecordid; // 原始报文ID
    /**
     * Only d1..d353 exist below, so a colPosition outside that range has no field or accessor.
     */
    private String colPosition; // 列位置
    private String colName; // 要素名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStationaddr() {
        return stationaddr;
    }

    public void setStationaddr(String stationaddr) {
        this.stationaddr = stationaddr;
    }

    public String getStationAlias() {
        return stationAlias;
    }

    public void setStationAlias(String stationAlias) {
        this.stationAlias = stationAlias;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getGateName() {
        return gateName;
    }

    public void setGateName(String gateName) {
        this.gateName = gateName;
    }

    /**
     * Returns the stored Date object itself, so a caller that modifies it changes this element
     * too.
     */
    public Date getRecvtime() {
        return recvtime;
    }

    public void setRecvtime(Date recvtime) {
        this.recvtime = recvtime;
    }

    public Date getReporttime() {
        return reporttime;
    }

    public void setReporttime(Date reporttime) {
        this.reporttime = reporttime;
    }

    public Date getDatatime() {
        return datatime;
    }

    public void setDatatime(Date datatime) {
        this.datatime = datatime;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getElementtype() {
        return elementtype;
    }

    public void setElementtype(String elementtype) {
        this.elementtype = elementtype;
    }

    public String getDatacontent() {
        return datacontent;
    }

    public void setDatacontent(String datacontent) {
        this.datacontent = datacontent;
    }

    public Integer getOrgrecordid() {
        return orgrecordid;
    }

    public void setOrgrecordid(Integer orgrecordid) {
        this.orgrecordid = orgrecordid;
    }

    public String getColPosition() {
        return colPosition;
    }

    public void setColPosition(String colPosition) {
        this.colPosition = colPosition;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    // 要素列 d1..d353
    private String d1;
    /**
     * Each dN is one pivot column. A row fills only the columns whose colPosition appears in its
     * query, and the rest stay null.
     */
    private String d2;
    private String d3;
    private String d4;
    private String d5;
    private String d6;
    private String d7;
    private String d8;
    private String d9;
    private String d10;
    private String d11;
    private String d12;
    private String d13;
    private String d14;
    private String d15;
    private String d16;
    private String d17;
    private String d18;
    private String d19;
    private String d20;
    private String d21;
    private String d22;
    private String d23;
    private String d24;
    private String d25;
    private String d26;
    private String d27;
    private String d28;
    private String d29;
    private String d30;
    private String d31;
    private String d32;
    private String d33;
    private String d34;
    private String d35;
    private String d36;
    private String d37;
    private String d38;
    private String d39;
    private String d40;
    private String d41;
    private String d42;
    private String d43;
    private String d44;
    private String d45;
    private String d46;
    private String d47;
    private String d48;
    private String d49;
    private String d50;
    /**
     * The number in a column name matters only for matching colPosition; nearby columns need not
     * hold related elements.
     */
    private String d51;
    private String d52;
    private String d53;
    private String d54;
    private String d55;
    private String d56;
    private String d57;
    private String d58;
    private String d59;
    private String d60;
    private String d61;
    private String d62;
    private String d63;
    private String d64;
    private String d65;
    private String d66;
    private String d67;
    private String d68;
    private String d69;
    private String d70;
    private String d71;
    private String d72;
    private String d73;
    private String d74;
    private String d75;
    private String d76;
    private String d77;
    private String d78;
    private String d79;
    private String d80;
    private String d81;
    private String d82;
    private String d83;
    private String d84;
    private String d85;
    private String d86;
    private String d87;
    private String d88;
    private String d89;
    private String d90;
    private String d91;
    private String d92;
    private String d93;
    private String d94;
    private String d95;
    private String d96;
    private String d97;
    private String d98;
    private String d99;
    /**
     * Column names have no zero padding, so colPosition "d100" maps here; "d0100" would map to
     * nothing.
     */
    private String d100;
    private String d101;
    private String d102;
    private String d103;
    private String d104;
    private String d105;
    private String d106;
    private String d107;
    private String d108;
    private String d109;
    private String d110;
    private String d111;
    private String d112;
    private String d113;
    private String d114;
    private String d115;
    private String d116;
    private String d117;
    private String d118;
    private String d119;
    private String d120;
    private String d121;
    private String d122;
    private String d123;
    private String d124;
    private String d125;
    private String d126;
    private String d127;
    private String d128;
    private String d129;
    private String d130;
    private String d131;
    private String d132;
    private String d133;
    private String d134;
    private String d135;
    private String d136;
    private String d137;
    private String d138;
    private String d139;
    private String d140;
    private String d141;
    private String d142;
    private String d143;
    private String d144;
    private String d145;
    private String d146;
    private String d147;
    private String d148;
    private String d149;
    private String d150;
    private String d151;
    private String d152;
    private String d153;
    private String d154;
    private String d155;
    private String d156;
    private String d157;
    private String d158;
    private String d159;
    private String d160;
    private String d161;
    private String d162;
    private String d163;
    private String d164;
    private String d165;
    private String d166;
    private String d167;
    private String d168;
    private String d169;
    private String d170;
    private String d171;
    private String d172;
    private String d173;
    private String d174;
    private String d175;
    private String d176;
    private String d177;
    private String d178;
    private String d179;
    private String d180;
    private String d181;
    private String d182;
    private String d183;
    private String d184;
    private String d185;
    private String d186;
    private String d187;
    private String d188;
    private String d189;
    private String d190;
    private String d191;
    private String d192;
    private String d193;
    private String d194;
    private String d195;
    private String d196;
    private String d197;
    private String d198;
    private String d199;
    /**
     * All columns are String even for numeric elements, so sorting or summing them means parsing
     * the text first.
     */
    private String d200;
    private String d201;
    private String d202;
    private String d203;
    private String d204;
    private String d205;
    private String d206;
    private String d207;
    private String d208;
    private String d209;
    private String d210;
    private String d211;
    private String d212;
    private String d213;
    private String d214;
    private String d215;
    private String d216;
    private String d217;
    private String d218;
    private String d219;
    private String d220;
    private String d221;
    private String d222;
    private String d223;
    private String d224;
    private String d225;
    private String d226;
    private String d227;
    private String d228;
    private String d229;
    private String d230;
    private String d231;
    private String d232;
    private String d233;
    private String d234;
    private String d235;
    private String d236;
    private String d237;
    private String d238;
    private String d239;
    private String d240;
    private String d241;
    private String d242;
    private String d243;
    private String d244;
    private String d245;
    private String d246;
    private String d247;
    private String d248;
    private String d249;
    private String d250;
    private String d251;
    private String d252;
    private String d253;
    private String d254;
    private String d255;
    private String d256;
    private String d257;
    private String d258;
    private String d259;
    private String d260;
    private String d261;
    private String d262;
    private String d263;
    private String d264;
    private String d265;
    private String d266;
    private String d267;
    private String d268;
    private String d269;
    private String d270;
    private String d271;
    private String d272;
    private String d273;
    private String d274;
    private String d275;
    private String d276;
    private String d277;
    private String d278;
    private String d279;
    private String d280;
    private String d281;
    private String d282;
    private String d283;
    private String d284;
    private String d285;
    private String d286;
    private String d287;
    private String d288;
    private String d289;
    private String d290;
    private String d291;
    private String d292;
    private String d293;
    private String d294;
    private String d295;
    private String d296;
    private String d297;
    private String d298;
    private String d299;
    /**
     * The fields are declared after the named accessors; declaration order has no effect on
     * mapping or reflection.
     */
    private String d300;
    private String d301;
    private String d302;
    private String d303;
    private String d304;
    private String d305;
    private String d306;
    private String d307;
    private String d308;
    private String d309;
    private String d310;
    private String d311;
    private String d312;
    private String d313;
    private String d314;
    private String d315;
    private String d316;
    private String d317;
    private String d318;
    private String d319;
    private String d320;
    private String d321;
    private String d322;
    private String d323;
    private String d324;
    private String d325;
    private String d326;
    private String d327;
    private String d328;
    private String d329;
    private String d330;
    private String d331;
    private String d332;
    private String d333;
    private String d334;
    private String d335;
    private String d336;
    private String d337;
    private String d338;
    private String d339;
    private String d340;
    private String d341;
    private String d342;
    private String d343;
    private String d344;
    private String d345;
    private String d346;
    private String d347;
    private String d348;
    private String d349;
    private String d350;
    private String d351;
    private String d352;
    /**
     * This is the last column. Adding d354 takes a field plus getD354 and setD354 in this same
     * pattern; without the getter, the reflective read has nothing to call.
     */
    private String d353;

    /**
     * The reflective read builds this name by upper-casing colPosition: "d1" becomes "D1", giving
     * getD1. A padded "d01" would look for getD01, which does not exist.
     */
    public String getD1() { return d1; }
    /**
     * The setter name lets a result column d1 map onto property d1 by name.
     */
    public void setD1(String d1) { this.d1 = d1; }
    public String getD2() { return d2; }
    public void setD2(String d2) { this.d2 = d2; }
    public String getD3() { return d3; }
    public void setD3(String d3) { this.d3 = d3; }
    public String getD4() { return d4; }
    public void setD4(String d4) { this.d4 = d4; }
    public String getD5() { return d5; }
    public void setD5(String d5) { this.d5 = d5; }
    public String getD6() { return d6; }
    public void setD6(String d6) { this.d6 = d6; }
    public String getD7() { return d7; }
    public void setD7(String d7) { this.d7 = d7; }
    public String getD8() { return d8; }
    public void setD8(String d8) { this.d8 = d8; }
    public String getD9() { return d9; }
    public void setD9(String d9) { this.d9 = d9; }
    public String getD10() { return d10; }
    public void setD10(String d10) { this.d10 = d10; }
    public String getD11() { return d11; }
    public void setD11(String d11) { this.d11 = d11; }
    public String getD12() { return d12; }
    public void setD12(String d12) { this.d12 = d12; }
    public String getD13() { return d13; }
    public void setD13(String d13) { this.d13 = d13; }
    public String getD14() { return d14; }
    public void setD14(String d14) { this.d14 = d14; }
    public String getD15() { return d15; }
    public void setD15(String d15) { this.d15 = d15; }
    public String getD16() { return d16; }
    public void setD16(String d16) { this.d16 = d16; }
    public String getD17() { return d17; }
    public void setD17(String d17) { this.d17 = d17; }
    public String getD18() { return d18; }
    public void setD18(String d18) { this.d18 = d18; }
    public String getD19() { return d19; }
    public void setD19(String d19) { this.d19 = d19; }
    public String getD20() { return d20; }
    public void setD20(String d20) { this.d20 = d20; }
    public String getD21() { return d21; }
    public void setD21(String d21) { this.d21 = d21; }
    public String getD22() { return d22; }
    public void setD22(String d22) { this.d22 = d22; }
    public String getD23() { return d23; }
    public void setD23(String d23) { this.d23 = d23; }
    public String getD24() { return d24; }
    public void setD24(String d24) { this.d24 = d24; }
    public String getD25() { return d25; }
    public void setD25(String d25) { this.d25 = d25; }
    public String getD26() { return d26; }
    public void setD26(String d26) { this.d26 = d26; }
    public String getD27() { return d27; }
    public void setD27(String d27) { this.d27 = d27; }
    public String getD28() { return d28; }
    public void setD28(String d28) { this.d28 = d28; }
    public String getD29() { return d29; }
    public void setD29(String d29) { this.d29 = d29; }
    public String getD30() { return d30; }
    public void setD30(String d30) { this.d30 = d30; }
    public String getD31() { return d31; }
    public void setD31(String d31) { this.d31 = d31; }
    public String getD32() { return d32; }
    public void setD32(String d32) { this.d32 = d32; }
    public String getD33() { return d33; }
    public void setD33(String d33) { this.d33 = d33; }
    public String getD34() { return d34; }
    public void setD34(String d34) { this.d34 = d34; }
    public String getD35() { return d35; }
    public void setD35(String d35) { this.d35 = d35; }
    public String getD36() { return d36; }
    public void setD36(String d36) { this.d36 = d36; }
    public String getD37() { return d37; }
    public void setD37(String d37) { this.d37 = d37; }
    public String getD38() { return d38; }
    public void setD38(String d38) { this.d38 = d38; }
    public String getD39() { return d39; }
    public void setD39(String d39) { this.d39 = d39; }
    public String getD40() { return d40; }
    public void setD40(String d40) { this.d40 = d40; }
    public String getD41() { return d41; }
    public void setD41(String d41) { this.d41 = d41; }
    public String getD42() { return d42; }
    public void setD42(String d42) { this.d42 = d42; }
    public String getD43() { return d43; }
    public void setD43(String d43) { this.d43 = d43; }
    public String getD44() { return d44; }
    public void setD44(String d44) { this.d44 = d44; }
    public String getD45() { return d45; }
    public void setD45(String d45) { this.d45 = d45; }
    public String getD46() { return d46; }
    public void setD46(String d46) { this.d46 = d46; }
    public String getD47() { return d47; }
    public void setD47(String d47) { this.d47 = d47; }
    public String getD48() { return d48; }
    public void setD48(String d48) { this.d48 = d48; }
    public String getD49() { return d49; }
    public void setD49(String d49) { this.d49 = d49; }
    public String getD50() { return d50; }
    public void setD50(String d50) { this.d50 = d50; }
    /**
     * For JSON, getD51 yields the property name "d51", so output keys match the query column
     * names.
     */
    public String getD51() { return d51; }
    public void setD51(String d51) { this.d51 = d51; }
    public String getD52() { return d52; }
    public void setD52(String d52) { this.d52 = d52; }
    public String getD53() { return d53; }
    public void setD53(String d53) { this.d53 = d53; }
    public String getD54() { return d54; }
    public void setD54(String d54) { this.d54 = d54; }
    public String getD55() { return d55; }
    public void setD55(String d55) { this.d55 = d55; }
    public String getD56() { return d56; }
    public void setD56(String d56) { this.d56 = d56; }
    public String getD57() { return d57; }
    public void setD57(String d57) { this.d57 = d57; }
    public String getD58() { return d58; }
    public void setD58(String d58) { this.d58 = d58; }
    public String getD59() { return d59; }
    public void setD59(String d59) { this.d59 = d59; }
    public String getD60() { return d60; }
    public void setD60(String d60) { this.d60 = d60; }
    public String getD61() { return d61; }
    public void setD61(String d61) { this.d61 = d61; }
    public String getD62() { return d62; }
    public void setD62(String d62) { this.d62 = d62; }
    public String getD63() { return d63; }
    public void setD63(String d63) { this.d63 = d63; }
    public String getD64() { return d64; }
    public void setD64(String d64) { this.d64 = d64; }
    public String getD65() { return d65; }
    public void setD65(String d65) { this.d65 = d65; }
    public String getD66() { return d66; }
    public void setD66(String d66) { this.d66 = d66; }
    public String getD67() { return d67; }
    public void setD67(String d67) { this.d67 = d67; }
    public String getD68() { return d68; }
    public void setD68(String d68) { this.d68 = d68; }
    public String getD69() { return d69; }
    public void setD69(String d69) { this.d69 = d69; }
    public String getD70() { return d70; }
    public void setD70(String d70) { this.d70 = d70; }
    public String getD71() { return d71; }
    public void setD71(String d71) { this.d71 = d71; }
    public String getD72() { return d72; }
    public void setD72(String d72) { this.d72 = d72; }
    public String getD73() { return d73; }
    public void setD73(String d73) { this.d73 = d73; }
    public String getD74() { return d74; }
    public void setD74(String d74) { this.d74 = d74; }
    public String getD75() { return d75; }
    public void setD75(String d75) { this.d75 = d75; }
    public String getD76() { return d76; }
    public void setD76(String d76) { this.d76 = d76; }
    public String getD77() { return d77; }
    public void setD77(String d77) { this.d77 = d77; }
    public String getD78() { return d78; }
    public void setD78(String d78) { this.d78 = d78; }
    public String getD79() { return d79; }
    public void setD79(String d79) { this.d79 = d79; }
    public String getD80() { return d80; }
    public void setD80(String d80) { this.d80 = d80; }
    public String getD81() { return d81; }
    public void setD81(String d81) { this.d81 = d81; }
    public String getD82() { return d82; }
    public void setD82(String d82) { this.d82 = d82; }
    public String getD83() { return d83; }
    public void setD83(String d83) { this.d83 = d83; }
    public String getD84() { return d84; }
    public void setD84(String d84) { this.d84 = d84; }
    public String getD85() { return d85; }
    public void setD85(String d85) { this.d85 = d85; }
    public String getD86() { return d86; }
    public void setD86(String d86) { this.d86 = d86; }
    public String getD87() { return d87; }
    public void setD87(String d87) { this.d87 = d87; }
    public String getD88() { return d88; }
    public void setD88(String d88) { this.d88 = d88; }
    public String getD89() { return d89; }
    public void setD89(String d89) { this.d89 = d89; }
    public String getD90() { return d90; }
    public void setD90(String d90) { this.d90 = d90; }
    public String getD91() { return d91; }
    public void setD91(String d91) { this.d91 = d91; }
    public String getD92() { return d92; }
    public void setD92(String d92) { this.d92 = d92; }
    public String getD93() { return d93; }
    public void setD93(String d93) { this.d93 = d93; }
    public String getD94() { return d94; }
    public void setD94(String d94) { this.d94 = d94; }
    public String getD95() { return d95; }
    public void setD95(String d95) { this.d95 = d95; }
    public String getD96() { return d96; }
    public void setD96(String d96) { this.d96 = d96; }
    public String getD97() { return d97; }
    public void setD97(String d97) { this.d97 = d97; }
    public String getD98() { return d98; }
    public void setD98(String d98) { this.d98 = d98; }
    public String getD99() { return d99; }
    public void setD99(String d99) { this.d99 = d99; }
    /**
     * getD100 follows the same pattern: colPosition "d100" upper-cases to "D100".
     */
    public String getD100() { return d100; }
    public void setD100(String d100) { this.d100 = d100; }
    public String getD101() { return d101; }
    public void setD101(String d101) { this.d101 = d101; }
    public String getD102() { return d102; }
    public void setD102(String d102) { this.d102 = d102; }
    public String getD103() { return d103; }
    public void setD103(String d103) { this.d103 = d103; }
    public String getD104() { return d104; }
    public void setD104(String d104) { this.d104 = d104; }
    public String getD105() { return d105; }
    public void setD105(String d105) { this.d105 = d105; }
    public String getD106() { return d106; }
    public void setD106(String d106) { this.d106 = d106; }
    public String getD107() { return d107; }
    public void setD107(String d107) { this.d107 = d107; }
    public String getD108() { return d108; }
    public void setD108(String d108) { this.d108 = d108; }
    public String getD109() { return d109; }
    public void setD109(String d109) { this.d109 = d109; }
    public String getD110() { return d110; }
    public void setD110(String d110) { this.d110 = d110; }
    public String getD111() { return d111; }
    public void setD111(String d111) { this.d111 = d111; }
    public String getD112() { return d112; }
    public void setD112(String d112) { this.d112 = d112; }
    public String getD113() { return d113; }
    public void setD113(String d113) { this.d113 = d113; }
    public String getD114() { return d114; }
    public void setD114(String d114) { this.d114 = d114; }
    public String getD115() { return d115; }
    public void setD115(String d115) { this.d115 = d115; }
    public String getD116() { return d116; }
    public void setD116(String d116) { this.d116 = d116; }
    public String getD117() { return d117; }
    public void setD117(String d117) { this.d117 = d117; }
    public String getD118() { return d118; }
    public void setD118(String d118) { this.d118 = d118; }
    public String getD119() { return d119; }
    public void setD119(String d119) { this.d119 = d119; }
    public String getD120() { return d120; }
    public void setD120(String d120) { this.d120 = d120; }
    public String getD121() { return d121; }
    public void setD121(String d121) { this.d121 = d121; }
    public String getD122() { return d122; }
    public void setD122(String d122) { this.d122 = d122; }
    public String getD123() { return d123; }
    public void setD123(String d123) { this.d123 = d123; }
    public String getD124() { return d124; }
    public void setD124(String d124) { this.d124 = d124; }
    public String getD125() { return d125; }
    public void setD125(String d125) { this.d125 = d125; }
    public String getD126() { return d126; }
    public void setD126(String d126) { this.d126 = d126; }
    public String getD127() { return d127; }
    public void setD127(String d127) { this.d127 = d127; }
    public String getD128() { return d128; }
    public void setD128(String d128) { this.d128 = d128; }
    public String getD129() { return d129; }
    public void setD129(String d129) { this.d129 = d129; }
    public String getD130() { return d130; }
    public void setD130(String d130) { this.d130 = d130; }
    public String getD131() { return d131; }
    public void setD131(String d131) { this.d131 = d131; }
    public String getD132() { return d132; }
    public void setD132(String d132) { this.d132 = d132; }
    public String getD133() { return d133; }
    public void setD133(String d133) { this.d133 = d133; }
    public String getD134() { return d134; }
    public void setD134(String d134) { this.d134 = d134; }
    public String getD135() { return d135; }
    public void setD135(String d135) { this.d135 = d135; }
    public String getD136() { return d136; }
    public void setD136(String d136) { this.d136 = d136; }
    public String getD137() { return d137; }
    public void setD137(String d137) { this.d137 = d137; }
    public String getD138() { return d138; }
    public void setD138(String d138) { this.d138 = d138; }
    public String getD139() { return d139; }
    public void setD139(String d139) { this.d139 = d139; }
    public String getD140() { return d140; }
    public void setD140(String d140) { this.d140 = d140; }
    public String getD141() { return d141; }
    public void setD141(String d141) { this.d141 = d141; }
    public String getD142() { return d142; }
    public void setD142(String d142) { this.d142 = d142; }
    public String getD143() { return d143; }
    public void setD143(String d143) { this.d143 = d143; }
    public String getD144() { return d144; }
    public void setD144(String d144) { this.d144 = d144; }
    public String getD145() { return d145; }
    public void setD145(String d145) { this.d145 = d145; }
    public String getD146() { return d146; }
    public void setD146(String d146) { this.d146 = d146; }
    public String getD147() { return d147; }
    public void setD147(String d147) { this.d147 = d147; }
    public String getD148() { return d148; }
    public void setD148(String d148) { this.d148 = d148; }
    public String getD149() { return d149; }
    public void setD149(String d149) { this.d149 = d149; }
    public String getD150() { return d150; }
    public void setD150(String d150) { this.d150 = d150; }
    public String getD151() { return d151; }
    public void setD151(String d151) { this.d151 = d151; }
    public String getD152() { return d152; }
    public void setD152(String d152) { this.d152 = d152; }
    public String getD153() { return d153; }
    public void setD153(String d153) { this.d153 = d153; }
    public String getD154() { return d154; }
    public void setD154(String d154) { this.d154 = d154; }
    public String getD155() { return d155; }
    public void setD155(String d155) { this.d155 = d155; }
    public String getD156() { return d156; }
    public void setD156(String d156) { this.d156 = d156; }
    public String getD157() { return d157; }
    public void setD157(String d157) { this.d157 = d157; }
    public String getD158() { return d158; }
    public void setD158(String d158) { this.d158 = d158; }
    public String getD159() { return d159; }
    public void setD159(String d159) { this.d159 = d159; }
    public String getD160() { return d160; }
    public void setD160(String d160) { this.d160 = d160; }
    public String getD161() { return d161; }
    public void setD161(String d161) { this.d161 = d161; }
    public String getD162() { return d162; }
    public void setD162(String d162) { this.d162 = d162; }
    public String getD163() { return d163; }
    public void setD163(String d163) { this.d163 = d163; }
    public String getD164() { return d164; }
    public void setD164(String d164) { this.d164 = d164; }
    public String getD165() { return d165; }
    public void setD165(String d165) { this.d165 = d165; }
    public String getD166() { return d166; }
    public void setD166(String d166) { this.d166 = d166; }
    public String getD167() { return d167; }
    public void setD167(String d167) { this.d167 = d167; }
    public String getD168() { return d168; }
    public void setD168(String d168) { this.d168 = d168; }
    public String getD169() { return d169; }
    public void setD169(String d169) { this.d169 = d169; }
    public String getD170() { return d170; }
    public void setD170(String d170) { this.d170 = d170; }
    public String getD171() { return d171; }
    public void setD171(String d171) { this.d171 = d171; }
    public String getD172() { return d172; }
    public void setD172(String d172) { this.d172 = d172; }
    public String getD173() { return d173; }
    public void setD173(String d173) { this.d173 = d173; }
    public String getD174() { return d174; }
    public void setD174(String d174) { this.d174 = d174; }
    public String getD175() { return d175; }
    public void setD175(String d175) { this.d175 = d175; }
    public String getD176() { return d176; }
    public void setD176(String d176) { this.d176 = d176; }
    public String getD177() { return d177; }
    public void setD177(String d177) { this.d177 = d177; }
    public String getD178() { return d178; }
    public void setD178(String d178) { this.d178 = d178; }
    public String getD179() { return d179; }
    public void setD179(String d179) { this.d179 = d179; }
    public String getD180() { return d180; }
    public void setD180(String d180) { this.d180 = d180; }
    public String getD181() { return d181; }
    public void setD181(String d181) { this.d181 = d181; }
    public String getD182() { return d182; }
    public void setD182(String d182) { this.d182 = d182; }
    public String getD183() { return d183; }
    public void setD183(String d183) { this.d183 = d183; }
    public String getD184() { return d184; }
    public void setD184(String d184) { this.d184 = d184; }
    public String getD185() { return d185; }
    public void setD185(String d185) { this.d185 = d185; }
    public String getD186() { return d186; }
    public void setD186(String d186) { this.d186 = d186; }
    public String getD187() { return d187; }
    public void setD187(String d187) { this.d187 = d187; }
    public String getD188() { return d188; }
    public void setD188(String d188) { this.d188 = d188; }
    public String getD189() { return d189; }
    public void setD189(String d189) { this.d189 = d189; }
    public String getD190() { return d190; }
    public void setD190(String d190) { this.d190 = d190; }
    public String getD191() { return d191; }
    public void setD191(String d191) { this.d191 = d191; }
    public String getD192() { return d192; }
    public void setD192(String d192) { this.d192 = d192; }
    public String getD193() { return d193; }
    public void setD193(String d193) { this.d193 = d193; }
    public String getD194() { return d194; }
    public void setD194(String d194) { this.d194 = d194; }
    public String getD195() { return d195; }
    public void setD195(String d195) { this.d195 = d195; }
    public String getD196() { return d196; }
    public void setD196(String d196) { this.d196 = d196; }
    public String getD197() { return d197; }
    public void setD197(String d197) { this.d197 = d197; }
    public String getD198() { return d198; }
    public void setD198(String d198) { this.d198 = d198; }
    public String getD199() { return d199; }
    public void setD199(String d199) { this.d199 = d199; }
    /**
     * A column missing from a query leaves its field null, so getD200 returns null rather than an
     * empty string.
     */
    public String getD200() { return d200; }
    public void setD200(String d200) { this.d200 = d200; }
    public String getD201() { return d201; }
    public void setD201(String d201) { this.d201 = d201; }
    public String getD202() { return d202; }
    public void setD202(String d202) { this.d202 = d202; }
    public String getD203() { return d203; }
    public void setD203(String d203) { this.d203 = d203; }
    public String getD204() { return d204; }
    public void setD204(String d204) { this.d204 = d204; }
    public String getD205() { return d205; }
    public void setD205(String d205) { this.d205 = d205; }
    public String getD206() { return d206; }
    public void setD206(String d206) { this.d206 = d206; }
    public String getD207() { return d207; }
    public void setD207(String d207) { this.d207 = d207; }
    public String getD208() { return d208; }
    public void setD208(String d208) { this.d208 = d208; }
    public String getD209() { return d209; }
    public void setD209(String d209) { this.d209 = d209; }
    public String getD210() { return d210; }
    public void setD210(String d210) { this.d210 = d210; }
    public String getD211() { return d211; }
    public void setD211(String d211) { this.d211 = d211; }
    public String getD212() { return d212; }
    public void setD212(String d212) { this.d212 = d212; }
    public String getD213() { return d213; }
    public void setD213(String d213) { this.d213 = d213; }
    public String getD214() { return d214; }
    public void setD214(String d214) { this.d214 = d214; }
    public String getD215() { return d215; }
    public void setD215(String d215) { this.d215 = d215; }
    public String getD216() { return d216; }
    public void setD216(String d216) { this.d216 = d216; }
    public String getD217() { return d217; }
    public void setD217(String d217) { this.d217 = d217; }
    public String getD218() { return d218; }
    public void setD218(String d218) { this.d218 = d218; }
    public String getD219() { return d219; }
    public void setD219(String d219) { this.d219 = d219; }
    public String getD220() { return d220; }
    public void setD220(String d220) { this.d220 = d220; }
    public String getD221() { return d221; }
    public void setD221(String d221) { this.d221 = d221; }
    public String getD222() { return d222; }
    public void setD222(String d222) { this.d222 = d222; }
    public String getD223() { return d223; }
    public void setD223(String d223) { this.d223 = d223; }
    public String getD224() { return d224; }
    public void setD224(String d224) { this.d224 = d224; }
    public String getD225() { return d225; }
    public void setD225(String d225) { this.d225 = d225; }
    public String getD226() { return d226; }
    public void setD226(String d226) { this.d226 = d226; }
    public String getD227() { return d227; }
    public void setD227(String d227) { this.d227 = d227; }
    public String getD228() { return d228; }
    public void setD228(String d228) { this.d228 = d228; }
    public String getD229() { return d229; }
    public void setD229(String d229) { this.d229 = d229; }
    public String getD230() { return d230; }
    public void setD230(String d230) { this.d230 = d230; }
    public String getD231() { return d231; }
    public void setD231(String d231) { this.d231 = d231; }
    public String getD232() { return d232; }
    public void setD232(String d232) { this.d232 = d232; }
    public String getD233() { return d233; }
    public void setD233(String d233) { this.d233 = d233; }
    public String getD234() { return d234; }
    public void setD234(String d234) { this.d234 = d234; }
    public String getD235() { return d235; }
    public void setD235(String d235) { this.d235 = d235; }
    public String getD236() { return d236; }
    public void setD236(String d236) { this.d236 = d236; }
    public String getD237() { return d237; }
    public void setD237(String d237) { this.d237 = d237; }
    public String getD238() { return d238; }
    public void setD238(String d238) { this.d238 = d238; }
    public String getD239() { return d239; }
    public void setD239(String d239) { this.d239 = d239; }
    public String getD240() { return d240; }
    public void setD240(String d240) { this.d240 = d240; }
    public String getD241() { return d241; }
    public void setD241(String d241) { this.d241 = d241; }
    public String getD242() { return d242; }
    public void setD242(String d242) { this.d242 = d242; }
    public String getD243() { return d243; }
    public void setD243(String d243) { this.d243 = d243; }
    public String getD244() { return d244; }
    public void setD244(String d244) { this.d244 = d244; }
    public String getD245() { return d245; }
    public void setD245(String d245) { this.d245 = d245; }
    public String getD246() { return d246; }
    public void setD246(String d246) { this.d246 = d246; }
    public String getD247() { return d247; }
    public void setD247(String d247) { this.d247 = d247; }
    public String getD248() { return d248; }
    public void setD248(String d248) { this.d248 = d248; }
    public String getD249() { return d249; }
    public void setD249(String d249) { this.d249 = d249; }
    public String getD250() { return d250; }
    public void setD250(String d250) { this.d250 = d250; }
    public String getD251() { return d251; }
    public void setD251(String d251) { this.d251 = d251; }
    public String getD252() { return d252; }
    public void setD252(String d252) { this.d252 = d252; }
    public String getD253() { return d253; }
    public void setD253(String d253) { this.d253 = d253; }
    public String getD254() { return d254; }
    public void setD254(String d254) { this.d254 = d254; }
    public String getD255() { return d255; }
    public void setD255(String d255) { this.d255 = d255; }
    public String getD256() { return d256; }
    public void setD256(String d256) { this.d256 = d256; }
    public String getD257() { return d257; }
    public void setD257(String d257) { this.d257 = d257; }
    public String getD258() { return d258; }
    public void setD258(String d258) { this.d258 = d258; }
    public String getD259() { return d259; }
    public void setD259(String d259) { this.d259 = d259; }
    public String getD260() { return d260; }
    public void setD260(String d260) { this.d260 = d260; }
    public String getD261() { return d261; }
    public void setD261(String d261) { this.d261 = d261; }
    public String getD262() { return d262; }
    public void setD262(String d262) { this.d262 = d262; }
    public String getD263() { return d263; }
    public void setD263(String d263) { this.d263 = d263; }
    public String getD264() { return d264; }
    public void setD264(String d264) { this.d264 = d264; }
    public String getD265() { return d265; }
    public void setD265(String d265) { this.d265 = d265; }
    public String getD266() { return d266; }
    public void setD266(String d266) { this.d266 = d266; }
    public String getD267() { return d267; }
    public void setD267(String d267) { this.d267 = d267; }
    public String getD268() { return d268; }
    public void setD268(String d268) { this.d268 = d268; }
    public String getD269() { return d269; }
    public void setD269(String d269) { this.d269 = d269; }
    public String getD270() { return d270; }
    public void setD270(String d270) { this.d270 = d270; }
    public String getD271() { return d271; }
    public void setD271(String d271) { this.d271 = d271; }
    public String getD272() { return d272; }
    public void setD272(String d272) { this.d272 = d272; }
    public String getD273() { return d273; }
    public void setD273(String d273) { this.d273 = d273; }
    public String getD274() { return d274; }
    public void setD274(String d274) { this.d274 = d274; }
    public String getD275() { return d275; }
    public void setD275(String d275) { this.d275 = d275; }
    public String getD276() { return d276; }
    public void setD276(String d276) { this.d276 = d276; }
    public String getD277() { return d277; }
    public void setD277(String d277) { this.d277 = d277; }
    public String getD278() { return d278; }
    public void setD278(String d278) { this.d278 = d278; }
    public String getD279() { return d279; }
    public void setD279(String d279) { this.d279 = d279; }
    public String getD280() { return d280; }
    public void setD280(String d280) { this.d280 = d280; }
    public String getD281() { return d281; }
    public void setD281(String d281) { this.d281 = d281; }
    public String getD282() { return d282; }
    public void setD282(String d282) { this.d282 = d282; }
    public String getD283() { return d283; }
    public void setD283(String d283) { this.d283 = d283; }
    public String getD284() { return d284; }
    public void setD284(String d284) { this.d284 = d284; }
    public String getD285() { return d285; }
    public void setD285(String d285) { this.d285 = d285; }
    public String getD286() { return d286; }
    public void setD286(String d286) { this.d286 = d286; }
    public String getD287() { return d287; }
    public void setD287(String d287) { this.d287 = d287; }
    public String getD288() { return d288; }
    public void setD288(String d288) { this.d288 = d288; }
    public String getD289() { return d289; }
    public void setD289(String d289) { this.d289 = d289; }
    public String getD290() { return d290; }
    public void setD290(String d290) { this.d290 = d290; }
    public String getD291() { return d291; }
    public void setD291(String d291) { this.d291 = d291; }
    public String getD292() { return d292; }
    public void setD292(String d292) { this.d292 = d292; }
    public String getD293() { return d293; }
    public void setD293(String d293) { this.d293 = d293; }
    public String getD294() { return d294; }
    public void setD294(String d294) { this.d294 = d294; }
    public String getD295() { return d295; }
    public void setD295(String d295) { this.d295 = d295; }
    public String getD296() { return d296; }
    public void setD296(String d296) { this.d296 = d296; }
    public String getD297() { return d297; }
    public void setD297(String d297) { this.d297 = d297; }
    public String getD298() { return d298; }
    public void setD298(String d298) { this.d298 = d298; }
    public String getD299() { return d299; }
    public void setD299(String d299) { this.d299 = d299; }
    /**
     * The setters store the text as given, without trimming or checks.
     */
    public String getD300() { return d300; }
    public void setD300(String d300) { this.d300 = d300; }
    public String getD301() { return d301; }
    public void setD301(String d301) { this.d301 = d301; }
    public String getD302() { return d302; }
    public void setD302(String d302) { this.d302 = d302; }
    public String getD303() { return d303; }
    public void setD303(String d303) { this.d303 = d303; }
    public String getD304() { return d304; }
    public void setD304(String d304) { this.d304 = d304; }
    public String getD305() { return d305; }
    public void setD305(String d305) { this.d305 = d305; }
    public String getD306() { return d306; }
    public void setD306(String d306) { this.d306 = d306; }
    public String getD307() { return d307; }
    public void setD307(String d307) { this.d307 = d307; }
    public String getD308() { return d308; }
    public void setD308(String d308) { this.d308 = d308; }
    public String getD309() { return d309; }
    public void setD309(String d309) { this.d309 = d309; }
    public String getD310() { return d310; }
    public void setD310(String d310) { this.d310 = d310; }
    public String getD311() { return d311; }
    public void setD311(String d311) { this.d311 = d311; }
    public String getD312() { return d312; }
    public void setD312(String d312) { this.d312 = d312; }
    public String getD313() { return d313; }
    public void setD313(String d313) { this.d313 = d313; }
    public String getD314() { return d314; }
    public void setD314(String d314) { this.d314 = d314; }
    public String getD315() { return d315; }
    public void setD315(String d315) { this.d315 = d315; }
    public String getD316() { return d316; }
    public void setD316(String d316) { this.d316 = d316; }
    public String getD317() { return d317; }
    public void setD317(String d317) { this.d317 = d317; }
    public String getD318() { return d318; }
    public void setD318(String d318) { this.d318 = d318; }
    public String getD319() { return d319; }
    public void setD319(String d319) { this.d319 = d319; }
    public String getD320() { return d320; }
    public void setD320(String d320) { this.d320 = d320; }
    public String getD321() { return d321; }
    public void setD321(String d321) { this.d321 = d321; }
    public String getD322() { return d322; }
    public void setD322(String d322) { this.d322 = d322; }
    public String getD323() { return d323; }
    public void setD323(String d323) { this.d323 = d323; }
    public String getD324() { return d324; }
    public void setD324(String d324) { this.d324 = d324; }
    public String getD325() { return d325; }
    public void setD325(String d325) { this.d325 = d325; }
    public String getD326() { return d326; }
    public void setD326(String d326) { this.d326 = d326; }
    public String getD327() { return d327; }
    public void setD327(String d327) { this.d327 = d327; }
    public String getD328() { return d328; }
    public void setD328(String d328) { this.d328 = d328; }
    public String getD329() { return d329; }
    public void setD329(String d329) { this.d329 = d329; }
    public String getD330() { return d330; }
    public void setD330(String d330) { this.d330 = d330; }
    public String getD331() { return d331; }
    public void setD331(String d331) { this.d331 = d331; }
    public String getD332() { return d332; }
    public void setD332(String d332) { this.d332 = d332; }
    public String getD333() { return d333; }
    public void setD333(String d333) { this.d333 = d333; }
    public String getD334() { return d334; }
    public void setD334(String d334) { this.d334 = d334; }
    public String getD335() { return d335; }
    public void setD335(String d335) { this.d335 = d335; }
    public String getD336() { return d336; }
    public void setD336(String d336) { this.d336 = d336; }
    public String getD337() { return d337; }
    public void setD337(String d337) { this.d337 = d337; }
    public String getD338() { return d338; }
    public void setD338(String d338) { this.d338 = d338; }
    public String getD339() { return d339; }
    public void setD339(String d339) { this.d339 = d339; }
    public String getD340() { return d340; }
    public void setD340(String d340) { this.d340 = d340; }
    public String getD341() { return d341; }
    public void setD341(String d341) { this.d341 = d341; }
    public String getD342() { return d342; }
    public void setD342(String d342) { this.d342 = d342; }
    public String getD343() { return d343; }
    public void setD343(String d343) { this.d343 = d343; }
    public String getD344() { return d344; }
    public void setD344(String d344) { this.d344 = d344; }
    public String getD345() { return d345; }
    public void setD345(String d345) { this.d345 = d345; }
    public String getD346() { return d346; }
    public void setD346(String d346) { this.d346 = d346; }
    public String getD347() { return d347; }
    public void setD347(String d347) { this.d347 = d347; }
    public String getD348() { return d348; }
    public void setD348(String d348) { this.d348 = d348; }
    public String getD349() { return d349; }
    public void setD349(String d349) { this.d349 = d349; }
    public String getD350() { return d350; }
    public void setD350(String d350) { this.d350 = d350; }
    public String getD351() { return d351; }
    public void setD351(String d351) { this.d351 = d351; }
    public String getD352() { return d352; }
    public void setD352(String d352) { this.d352 = d352; }
    /**
     * getD353 is the highest getter, so colPosition "d353" is the largest one that resolves.
     */
    public String getD353() { return d353; }
    public void setD353(String d353) { this.d353 = d353; }
}
