package com.misaza.gwmange.util;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.misaza.gwmanage.enums.Element;
import com.misaza.gwmanage.enums.MsgType;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllValve;
import com.misaza.gwmange.pojo.BllWaterPump;
import com.misaza.gwmange.pojo.DataElement;
import com.misaza.gwmange.pojo.DataSensorparameter;
import com.misaza.gwmange.pojo.DataVersion;
import com.misaza.gwmange.pojo.DictElement;
import com.misaza.gwmange.pojo.DictSensorparameter;
import com.misaza.gwmange.pojo.ElementParameter;
import com.misaza.gwmange.pojo.M2u;
import com.misaza.gwmange.pojo.SensorParameter;
import com.misaza.gwmange.pojo.vo.CallConfirmationVO;
import com.misaza.gwmange.pojo.vo.CurrencyVO;
import com.misaza.gwmange.pojo.vo.TimeSlotVO;
import com.misaza.gwmange.pojo.vo.ValveGwVO;
import com.misaza.gwmange.pojo.vo.ValveVO;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SL651-2014（HEX 与 ASCII）、SZY206 及自定义协议的报文编解码。
 * 无状态：解析器总是从报文第 0 字节读起（先 rewind），组包器返回带 CRC 的整帧。
 * 下行命令的报文头取 RtuBaseUtil.setMessageHeader（中心站 5A、密码 007B）。
 * 要素的长度和小数位取报文中的数据定义字节（高 5 位字节数，低 3 位小数位）。
 */
public class ParameterSetting {

    // ************************************************ 解析

    /**
     * SL651 上行报文头：7E7E 中心站 测站(5) 密码(2) 功能码 上下行标识及长度(2) STX/SYN [包序号(3)] 流水号(2) 发报时间(6)
     */
    private static final class Frame {
        String centre, station, pass, fc, serial, sendtime, obs, type, org;
        int end; // 正文结束位置（结束符所在下标）
    }

    private static String hex(ByteBuffer b, int n) {
        byte[] bs = new byte[n];
        b.get(bs);
        return Utility.bytes2str(bs);
    }

    private static Frame frame(ByteBuffer b) {
        b.rewind();
        Frame f = new Frame();
        f.org = hex(b, b.remaining());
        b.rewind();
        b.get();
        b.get();
        f.centre = Utility.byte2str(b.get());
        f.station = hex(b, 5);
        f.pass = hex(b, 2);
        f.fc = Utility.byte2str(b.get());
        int len = ((b.get() & 0x0F) << 8) | (b.get() & 0xFF);
        if (b.get() == 0x16) {
            // 多包传输：长度含 3 字节包总数及序号
            hex(b, 3);
            len -= 3;
        }
        f.end = Math.min(b.position() + len, b.limit() - 3);
        f.serial = hex(b, 2);
        f.sendtime = hex(b, 6);
        return f;
    }

    /**
     * 逐个读取要素：{标识符(无0X), 小数位, 数据, 观测时间}。
     * F0F0 观测时间，F1F1 测站地址（typed 时其后若非 F0F0 则为 1 字节测站分类码），FFxx 为两字节标识符。
     */
    private static List<Object[]> elements(ByteBuffer b, Frame f, boolean typed) {
        List<Object[]> list = new ArrayList<>();
        while (b.position() + 2 <= f.end) {
            int id = b.get() & 0xFF;
            if ((id == 0xF0 || id == 0xF1) && (b.get(b.position()) & 0xFF) == id) {
                b.get();
                if (id == 0xF0) {
                    f.obs = hex(b, 5);
                } else {
                    f.station = hex(b, 5);
                    if (typed && b.position() + 2 <= f.end && (b.get(b.position()) & 0xFF) != 0xF0) {
                        f.type = Utility.byte2str(b.get());
                    }
                }
                continue;
            }
            String key = id == 0xFF ? "FF" + Utility.byte2str(b.get()) : Utility.byte2str((byte) id);
            int def = b.get() & 0xFF;
            int len = def >> 3;
            if (b.position() + len > f.end) {
                break;
            }
            byte[] data = new byte[len];
            b.get(data);
            list.add(new Object[] { key, def & 0x07, data, f.obs });
        }
        return list;
    }

    /**
     * BCD 数值按小数位成文本，首字节 FF 为负值；含非数字（如 FF 无效值）或 45 状态要素返回原十六进制
     */
    private static String value(String key, int dec, byte[] data) {
        String s = Utility.bytes2str(data);
        boolean neg = data.length > 1 && data[0] == (byte) 0xFF;
        String digits = neg ? s.substring(2) : s;
        if ("45".equals(key) || !digits.matches("\\d+")) {
            return s;
        }
        BigDecimal v = new BigDecimal(new BigInteger(digits), dec);
        return (neg ? v.negate() : v).toPlainString();
    }

    private static Date time(String t) {
        return t == null ? null : Utility.date2date(t);
    }

    private static ElementParameter ep(String key, String value, List<DictElement> des, Date dataTime) {
        ElementParameter ep = new ElementParameter();
        ep.setColKey(key);
        ep.setvalue(value);
        ep.setDataTime(dataTime);
        if (des != null) {
            for (DictElement d : des) {
                if (StrUtil.removePrefixIgnoreCase(key, "0X").equalsIgnoreCase(StrUtil.removePrefixIgnoreCase(d.getColKey(), "0X"))) {
                    ep.setDid(String.valueOf(d.getId()));
                    break;
                }
            }
        }
        return ep;
    }

    private static DataElement dataElement(Frame f) {
        DataElement de = new DataElement();
        de.setOrgrecord(f.org);
        de.setCentralStation(f.centre);
        de.setStationaddr(f.station);
        de.setStationPass(f.pass);
        de.setFunctioncode(f.fc);
        de.setSendtime(f.sendtime);
        return de;
    }

    /**
     * SL651 HEX 数据报（32/33/34/37/38...）。F4 为 12 个 5 分钟雨量（0.1mm），F5~FC 为 12 个 5 分钟相对水位（0.01m），
     * 展开为带时间的要素，无效值（FF）跳过。isTimeInterval 为 true 时每个要素都带观测时间，否则只有与首个观测时间不同的要素带。
     */
    public static DataElement Getrealdata(ByteBuffer byteBuffer, List<DictElement> des, boolean isTimeInterval) {
        Frame f = frame(byteBuffer);
        List<Object[]> list = elements(byteBuffer, f, true);
        DataElement de = dataElement(f);
        String first = list.isEmpty() || list.get(0)[3] == null ? f.obs : (String) list.get(0)[3];
        de.setDatatime(first == null ? f.sendtime.substring(0, 10) : first);
        de.setStationaddr(f.station);
        de.setStationtype(f.type);
        List<ElementParameter> eps = new ArrayList<>();
        for (Object[] e : list) {
            String key = (String) e[0];
            byte[] data = (byte[]) e[2];
            String obs = e[3] == null ? de.getDatatime() : (String) e[3];
            int k = key.length() == 2 ? Integer.parseInt(key, 16) : 0;
            if (k >= 0xF4 && k <= 0xFC) {
                int step = k == 0xF4 ? 1 : 2;
                for (int i = 0; i + step <= data.length; i += step) {
                    int raw = step == 1 ? data[i] & 0xFF : ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
                    if (raw == (step == 1 ? 0xFF : 0xFFFF)) {
                        continue;
                    }
                    Date t = DateUtil.offset(time(obs), DateField.MINUTE, 5 * (i / step + 1) - 60);
                    eps.add(ep(key, new BigDecimal(BigInteger.valueOf(raw), step).toPlainString(), des, t));
                }
                continue;
            }
            Date t = isTimeInterval || !obs.equals(de.getDatatime()) ? time(obs) : null;
            eps.add(ep(key, value(key, (Integer) e[1], data), des, t));
        }
        de.setElementParameterList(eps);
        return de;
    }

    /**
     * SL651 ASCII 报文（已去掉 SOH、STX、ETX，末尾 4 位 CRC）：中心站(2) 测站(10) 密码(4) 功能码(2) 标识及长度(4)
     * 正文为空格分隔的 流水号 发报时间 ST 测站 分类码 TT 观测时间 标识符 值 ...，要素标识符即 colKey（如 Z、PJ）。
     */
    public static DataElement GetASCIIrealdata(String orgrecord, List<DictElement> des) {
        DataElement de = new DataElement();
        de.setOrgrecord(orgrecord);
        de.setCentralStation(orgrecord.substring(0, 2));
        de.setStationaddr(orgrecord.substring(2, 12));
        de.setStationPass(orgrecord.substring(12, 16));
        de.setFunctioncode(orgrecord.substring(16, 18));
        int len = Integer.parseInt(orgrecord.substring(19, 22), 16);
        String[] t = orgrecord.substring(22, Math.min(22 + len, orgrecord.length() - 4)).trim().split("\\s+");
        int i = 1;
        if (t[0].length() >= 16) {
            de.setSendtime(t[0].substring(4, 16));
        } else {
            de.setSendtime(t[i++]);
        }
        String obs = null;
        List<ElementParameter> eps = new ArrayList<>();
        for (; i + 1 < t.length; i++) {
            if ("ST".equals(t[i])) {
                de.setStationaddr(t[++i]);
                if (i + 1 < t.length) {
                    de.setStationtype(Utility.getAscHEX(t[++i]));
                }
            } else if ("TT".equals(t[i])) {
                obs = t[++i];
                if (de.getDatatime() == null) {
                    de.setDatatime(obs);
                }
            } else {
                eps.add(ep(t[i], t[++i], des, obs == null || obs.equals(de.getDatatime()) ? null : time(obs)));
            }
        }
        if (de.getDatatime() == null) {
            de.setDatatime(de.getSendtime().substring(0, 10));
        }
        de.setElementParameterList(eps);
        return de;
    }

    /**
     * SZY206 报文：68 L 68 C [DIVS] A(5) AFN 数据 CS 16。key 为控制域功能码（十进制文本），
     * 数据为若干测点值加 4 字节报警/状态，值按 SL651 要素存为 0X 标识。
     */
    public static DataElement GetrealdataSzy(ByteBuffer byteBuffer, List<DictElement> des, String key, String stationaddr) {
        byteBuffer.rewind();
        byte[] all = new byte[byteBuffer.remaining()];
        byteBuffer.get(all);
        int p = (all[3] & 0x40) != 0 ? 10 : 9;
        DataElement de = new DataElement();
        de.setOrgrecord(Utility.bytes2str(all));
        de.setStationaddr(stationaddr);
        de.setFunctioncode(Utility.byte2str(all[p]));
        de.setSendtime(DateUtil.format(new Date(), "yyMMddHHmmss"));
        de.setDatatime(de.getSendtime().substring(0, 10));
        // {要素, 字节数, 小数位}
        String[][] types = { {}, { "0X26", "3", "1" }, { "0X39", "4", "3" }, { "0X27", "5", "3", "0XFF04", "5", "0" },
                { "0X37", "3", "3" }, { "0X09", "3", "2" }, {}, {}, {}, { "0X03", "2", "1" }, {}, { "0X10", "2", "1" },
                { "0X06", "3", "1" } };
        int k = Integer.parseInt(key);
        String[] type = k < types.length ? types[k] : new String[0];
        int start = p + 1, stop = all.length - 2 - 4;
        List<ElementParameter> eps = new ArrayList<>();
        int size = 0;
        for (int j = 1; j < type.length; j += 3) {
            size += Integer.parseInt(type[j]);
        }
        while (size > 0 && start + size <= stop) {
            for (int j = 0; j < type.length; j += 3) {
                int n = Integer.parseInt(type[j + 1]);
                byte[] d = new byte[n];
                System.arraycopy(all, start, d, 0, n);
                start += n;
                // 高字节在后，最高位半字节为 F 时为负
                byte[] r = new byte[n];
                for (int x = 0; x < n; x++) {
                    r[x] = d[n - 1 - x];
                }
                boolean neg = (r[0] & 0xF0) == 0xF0 && !Utility.bytes2str(r).matches("F+");
                if (neg) {
                    r[0] &= 0x0F;
                }
                String v = value(type[j], Integer.parseInt(type[j + 2]), r);
                eps.add(ep(type[j], neg ? "-" + v : v, des, null));
            }
        }
        if (stop >= p + 1) {
            byte[] st = new byte[4];
            System.arraycopy(all, stop, st, 0, 4);
            eps.add(ep("0X45", Utility.bytes2str(st), des, null));
        }
        de.setElementParameterList(eps);
        return de;
    }

    private static DataSensorparameter sensorHead(Frame f) {
        DataSensorparameter dsp = new DataSensorparameter();
        dsp.setOrgrecord(f.org);
        dsp.setCentralStation(f.centre);
        dsp.setStationPass(f.pass);
        dsp.setFunctioncode(f.fc);
        dsp.setRevtime(f.sendtime);
        dsp.setStationaddr(f.station);
        return dsp;
    }

    /**
     * 参数报（40~43）：流水号 发报时间 F1F1 测站 参数(标识符 数据定义 数据)...。
     * 字典格式以 A 开头按 ASCII，N/F 或带小数位按 BCD 数值，其余为十六进制原文。
     */
    public static DataSensorparameter readParameterSensor(ByteBuffer byteBuffer, List<DictSensorparameter> des) {
        Frame f = frame(byteBuffer);
        List<Object[]> list = elements(byteBuffer, f, false);
        DataSensorparameter dsp = sensorHead(f);
        for (Object[] e : list) {
            String key = (String) e[0];
            byte[] data = (byte[]) e[2];
            SensorParameter sp = new SensorParameter();
            sp.setKey(key);
            String fmt = "";
            if (des != null) {
                for (DictSensorparameter d : des) {
                    if (("0X" + key).equalsIgnoreCase(d.getKeyvalue())) {
                        fmt = StrUtil.nullToEmpty(d.getFormat()).toUpperCase();
                        sp.setFormat(d.getFormat());
                        sp.setDetial(d.getDetial());
                        break;
                    }
                }
            }
            int dec = (Integer) e[1];
            if (fmt.startsWith("A")) {
                sp.setvalue(Utility.bytesToAscii(data));
            } else if (fmt.startsWith("N") || fmt.startsWith("F") || dec > 0) {
                sp.setvalue(value(key, dec, data));
            } else {
                sp.setvalue(Utility.bytes2str(data));
            }
            dsp.getSensorparameterList().add(sp);
        }
        return dsp;
    }

    /**
     * 透传回复（EF）：流水号 发报时间 [F1F1 测站] 透传数据，数据以十六进制文本放在唯一的参数中
     */
    public static DataSensorparameter readTransmitting(ByteBuffer byteBuffer, List<DictSensorparameter> des) {
        Frame f = frame(byteBuffer);
        if (byteBuffer.position() + 7 <= f.end && byteBuffer.getShort(byteBuffer.position()) == (short) 0xF1F1) {
            hex(byteBuffer, 2);
            f.station = hex(byteBuffer, 5);
        }
        DataSensorparameter dsp = sensorHead(f);
        SensorParameter sp = new SensorParameter();
        sp.setKey(f.fc);
        sp.setvalue(hex(byteBuffer, f.end - byteBuffer.position()));
        dsp.getSensorparameterList().add(sp);
        return dsp;
    }

    /**
     * 版本报（45）：流水号 发报时间 F1F1 测站 版本长度 版本(ASCII) [长度 版本]，依次为固件版本和软件版本
     */
    public static DataVersion readParameterSensor(ByteBuffer byteBuffer) {
        Frame f = frame(byteBuffer);
        if (byteBuffer.position() + 7 <= f.end && byteBuffer.getShort(byteBuffer.position()) == (short) 0xF1F1) {
            hex(byteBuffer, 2);
            f.station = hex(byteBuffer, 5);
        }
        DataVersion dv = new DataVersion();
        dv.setorgrecord(f.org);
        dv.setstationaddr(f.station);
        dv.setcentralStation(f.centre);
        dv.setstationPass(f.pass);
        dv.setfunctioncode(f.fc);
        dv.setrevtime(f.sendtime);
        String[] ver = { "", "" };
        for (int i = 0; i < 2 && byteBuffer.position() < f.end; i++) {
            byte[] v = new byte[Math.min(byteBuffer.get() & 0xFF, f.end - byteBuffer.position())];
            byteBuffer.get(v);
            ver[i] = Utility.bytesToAscii(v);
        }
        dv.setfatherversion(ver[0]);
        dv.setchildversion(ver[1]);
        return dv;
    }

    /**
     * 升级应答（E0）：SYN 帧的包序号（低 12 位）为已收到的包号，STX 帧取流水号
     */
    public static M2u analysisUpateMsg(ByteBuffer byteBuffer) {
        byteBuffer.rewind();
        M2u m2u = new M2u();
        byteBuffer.getShort();
        m2u.setHead_centerAddress(byteBuffer.get());
        byte[] station = new byte[5];
        byteBuffer.get(station);
        m2u.setH_station(station);
        m2u.setHstand(Utility.bytes2str(station));
        byte[] pass = new byte[2];
        byteBuffer.get(pass);
        m2u.setHead_password(pass);
        byteBuffer.get();
        byteBuffer.getShort();
        Integer frames = null;
        if (byteBuffer.get() == 0x16) {
            byte[] pk = new byte[3];
            byteBuffer.get(pk);
            frames = Integer.parseInt(Utility.bytes2str(pk).substring(3), 16);
        }
        byte[] serial = new byte[2];
        byteBuffer.get(serial);
        m2u.setSerialNum(serial);
        m2u.setSerialNum_HEX(Utility.bytes2str(serial));
        m2u.setFrames(frames == null ? Integer.parseInt(m2u.getSerialNum_HEX(), 16) : frames);
        return m2u;
    }

    /**
     * 水泵状态（4C）：流水号 发报时间 [F1F1 测站] 水泵个数 状态字节（第一个字节为 1~8 号泵，低位在前）。
     * pump 为状态字节倒序的十六进制，即数值的最低位是 1 号泵。
     */
    public static BllWaterPump analysisWaterPump(ByteBuffer byteBuffer) {
        Frame f = frame(byteBuffer);
        if (byteBuffer.position() + 7 <= f.end && byteBuffer.getShort(byteBuffer.position()) == (short) 0xF1F1) {
            hex(byteBuffer, 2);
            f.station = hex(byteBuffer, 5);
        }
        BllWaterPump pump = new BllWaterPump();
        pump.setId(f.station);
        pump.setCreateTime(time(f.sendtime));
        String states = "";
        if (byteBuffer.position() < f.end) {
            int n = Math.min(((byteBuffer.get() & 0xFF) + 7) / 8, f.end - byteBuffer.position());
            for (int i = 0; i < n; i++) {
                states = Utility.byte2str(byteBuffer.get()) + states;
            }
        }
        pump.setPump(states.isEmpty() ? "00" : states);
        return pump;
    }

    /**
     * 均匀时段报（31）：F1F1 测站 分类码 F0F0 首个数据时间 04 18 时间步长(日时分 BCD) 要素标识符 数据定义 数据1 数据2 ...
     */
    public static TimeSlotVO analyticTimeInterval(ByteBuffer byteBuffer, String markNum) {
        Frame f = frame(byteBuffer);
        byteBuffer.rewind();
        CurrencyVO currency = RtuBaseUtil.currencyMessageHeaderNew(byteBuffer);
        TimeSlotVO vo = new TimeSlotVO();
        vo.setOrgrecord(f.org);
        vo.setCurrencyVO(currency);
        int step = 0;
        while (byteBuffer.position() + 2 <= f.end) {
            int id = byteBuffer.get() & 0xFF;
            if (id == 0xF1 || id == 0xF0) {
                byteBuffer.get();
                if (id == 0xF1) {
                    currency.setStationAddr(hex(byteBuffer, 5));
                    currency.setType(Utility.byte2str(byteBuffer.get()));
                } else {
                    currency.setDataTime(time(hex(byteBuffer, 5)));
                }
                continue;
            }
            String key = id == 0xFF ? "FF" + Utility.byte2str(byteBuffer.get()) : Utility.byte2str((byte) id);
            int def = byteBuffer.get() & 0xFF;
            if (id == 0x04) {
                String dhm = hex(byteBuffer, def >> 3);
                step = Integer.parseInt(dhm.substring(0, 2)) * 1440 + Integer.parseInt(dhm.substring(2, 4)) * 60
                        + Integer.parseInt(dhm.substring(4, 6));
                continue;
            }
            int len = Math.max(def >> 3, 1);
            Date t = currency.getDataTime() == null ? currency.getReportTime() : currency.getDataTime();
            for (int i = 0; byteBuffer.position() + len <= f.end; i++) {
                byte[] data = new byte[len];
                byteBuffer.get(data);
                BllElement el = new BllElement();
                el.setStationaddr(currency.getStationAddr());
                el.setElementtype(key);
                el.setDatacontent(value(key, def & 0x07, data));
                el.setDatatime(DateUtil.offset(t, DateField.MINUTE, step * i));
                el.setReporttime(currency.getReportTime());
                el.setDatatype(markNum);
                vo.getElementList().add(el);
            }
        }
        vo.setStepCode(step);
        return vo;
    }

    /**
     * 自定义设置回复（EB）：流水号 发报时间 结果数据（十六进制文本）
     */
    public static CallConfirmationVO callConfirmation(ByteBuffer byteBuffer) {
        Frame f = frame(byteBuffer);
        CallConfirmationVO vo = new CallConfirmationVO();
        vo.setStationAddr(f.station);
        vo.setReportTime(time(f.sendtime));
        vo.setData(hex(byteBuffer, f.end - byteBuffer.position()));
        return vo;
    }

    /**
     * 阀控器报文（3A/4D/52）：要素 38 电压、FF03 信号强度、FF47 阀门状态（十六进制）构成一条 BllValve
     */
    public static DataElement readFKParameter(ByteBuffer byteBuffer) {
        Frame f = frame(byteBuffer);
        List<Object[]> list = elements(byteBuffer, f, true);
        DataElement de = dataElement(f);
        de.setStationaddr(f.station);
        BllValve valve = new BllValve();
        valve.setStationid(f.station);
        valve.setDatatime(time(f.obs == null ? f.sendtime : f.obs));
        for (Object[] e : list) {
            String key = (String) e[0];
            String v = value(key, (Integer) e[1], (byte[]) e[2]);
            if (Element.SIGNAL.code.equals(key)) {
                valve.setVoltage(v);
            } else if (Element.TEMP.code.equals(key)) {
                valve.setSingle(v);
            } else if (Element.VALVE.code.equals(key)) {
                valve.setState(Utility.bytes2str((byte[]) e[2]));
            }
        }
        List<BllValve> valves = new ArrayList<>();
        valves.add(valve);
        de.setFKParameterList(valves);
        return de;
    }

    /**
     * 阀门网关报（71）：F1F1 测站 分类码 F0F0 观测时间，普通要素存为 BllElement，
     * FF47 每 9 字节一个阀门：地址(4 HEX，转为 10 位十进制，即 tv_valve_info 的编号) 状态(1 HEX) 电压(2 BCD 两位小数) 发送信号(1) 接收信号(1)
     */
    public static ValveGwVO readFKParameterNew(ByteBuffer byteBuffer) {
        Frame f = frame(byteBuffer);
        List<Object[]> list = elements(byteBuffer, f, true);
        byteBuffer.rewind();
        CurrencyVO currency = RtuBaseUtil.currencyMessageHeaderNew(byteBuffer);
        currency.setStationAddr(f.station);
        currency.setType(f.type);
        currency.setDataTime(time(f.obs == null ? f.sendtime : f.obs));
        ValveGwVO vo = new ValveGwVO();
        vo.setOrgrecord(f.org);
        vo.setCurrencyVO(currency);
        for (Object[] e : list) {
            String key = (String) e[0];
            byte[] data = (byte[]) e[2];
            if (Element.VALVE.code.equals(key)) {
                for (int i = 0; i + 9 <= data.length; i += 9) {
                    ValveVO v = new ValveVO();
                    v.setValveAddr(StrUtil.padPre(String.valueOf(Long.parseLong(Utility.bytes2str(new byte[] { data[i], data[i + 1], data[i + 2], data[i + 3] }), 16)), 10, '0'));
                    v.setValveState(Utility.byte2str(data[i + 4]));
                    v.setVoltage(value(key, 2, new byte[] { data[i + 5], data[i + 6] }));
                    v.setSignalSend(String.valueOf(data[i + 7] & 0xFF));
                    v.setSignalRecv(String.valueOf(data[i + 8] & 0xFF));
                    vo.getValveList().add(v);
                }
                continue;
            }
            BllElement el = new BllElement();
            el.setStationaddr(f.station);
            el.setElementtype("0X" + key);
            el.setDatacontent(value(key, (Integer) e[1], data));
            el.setDatatime(currency.getDataTime());
            el.setReporttime(currency.getReportTime());
            el.setDatatype(f.fc);
            vo.getElementList().add(el);
        }
        return vo;
    }

    // ************************************************ 组包

    /**
     * 补上长度（上下行标识 8 + 12 位长度）、起始符、正文、结束符与 CRC
     */
    private static byte[] seal(List<Byte> lbs, List<Byte> body, int start, int end) {
        int len = body.size();
        lbs.set(11, (byte) (0x80 | (len >> 8)));
        lbs.add((byte) len);
        lbs.add((byte) start);
        lbs.addAll(body);
        lbs.add((byte) end);
        byte[] bs = Utility.listToBytes(lbs);
        Utility.listAdd(lbs, Utility.Crc16_modbus(bs, 0, bs.length));
        return Utility.listToBytes(lbs);
    }

    /**
     * 下行命令：流水号 发报时间 + data，结束符 ENQ
     */
    private static byte[] cmd(String stationaddr, int fc, List<Byte> data) {
        List<Byte> body = RtuBaseUtil.setStructureHeader();
        body.addAll(data);
        return seal(RtuBaseUtil.setMessageHeader(stationaddr.substring(0, 10), (byte) fc), body, 0x02, 0x05);
    }

    /**
     * 格式 "N1"/"F3,2"：字母后为位数，逗号后为小数位，BCD 按位数取整字节
     */
    private static int def(String format) {
        String[] p = format.substring(1).replaceAll("[^0-9,]", "").split(",");
        int digits = p[0].isEmpty() ? 0 : Integer.parseInt(p[0]);
        int dec = p.length > 1 ? Integer.parseInt(p[1]) : 0;
        return ((digits + 1) / 2) << 3 | dec;
    }

    /**
     * 参数：标识符 数据定义 数据。N/F 为 BCD（负值首字节 FF），A 为 ASCII，其余按十六进制文本；无值时数据定义为 00
     */
    private static void param(List<Byte> body, String key, String format, String value) {
        Utility.listAdd(body, Utility.str2bytes(StrUtil.removePrefixIgnoreCase(key, "0X")));
        byte[] data;
        int dec = 0;
        String fmt = StrUtil.nullToEmpty(format).toUpperCase();
        if (StrUtil.isBlank(value)) {
            data = new byte[0];
        } else if (fmt.startsWith("N") || fmt.startsWith("F")) {
            int d = def(fmt);
            dec = d & 0x07;
            BigDecimal v = new BigDecimal(value.trim()).setScale(dec, RoundingMode.HALF_UP);
            String digits = v.unscaledValue().abs().toString();
            digits = StrUtil.padPre(digits, Math.max(d >> 3, (digits.length() + 1) / 2) * 2, '0');
            data = Utility.str2bytes((v.signum() < 0 ? "FF" : "") + digits);
        } else if (fmt.startsWith("A") || !value.matches("([0-9A-Fa-f]{2})+")) {
            data = value.getBytes(StandardCharsets.US_ASCII);
        } else {
            data = Utility.str2bytes(value);
        }
        body.add((byte) (data.length << 3 | dec));
        Utility.listAdd(body, data);
    }

    /**
     * 参数正文：F1F1 测站地址，"addr#NN" 的闸门序号 NN 非 0 时先加 FFD5 序号参数
     */
    private static List<Byte> paramHead(String stationaddr) {
        List<Byte> body = new ArrayList<>();
        Utility.listBytesAddHexstring(body, "F1F1" + stationaddr.substring(0, 10));
        String[] p = stationaddr.split("#");
        if (p.length > 1 && Integer.parseInt(p[1]) != 0) {
            param(body, "FFD5", "N2", p[1]);
        }
        return body;
    }

    /**
     * 4 字节阀门地址（十进制地址转十六进制）
     */
    private static void valveAddr(List<Byte> body, String valve) {
        Utility.listBytesAddHexstring(body, StrUtil.padPre(Long.toHexString(Long.parseLong(valve.trim())), 8, '0'));
    }

    /**
     * 回复测站上行报文（EOT 结束），流水号 0000，发报时间为当前时间
     */
    public static byte[] ReplyMessage(byte[] stationaddr, byte[] pass, byte functioncode) {
        List<Byte> lbs = RtuBaseUtil.setMessageHeader(Utility.bytes2str(stationaddr), functioncode);
        lbs.set(8, pass[0]);
        lbs.set(9, pass[1]);
        return seal(lbs, RtuBaseUtil.setStructureHeader(), 0x02, 0x04);
    }

    /**
     * 多包（图片）确认：SYN 后 3 字节包总数(置 0)及序号，正文为包序号；末包（ETX）回 EOT，其余回 ACK
     */
    public static byte[] ReplyImageMessage(byte[] stationaddr, String indexpackage, byte end, byte markNum) {
        List<Byte> lbs = RtuBaseUtil.setMessageHeader(Utility.bytes2str(stationaddr), markNum);
        List<Byte> body = new ArrayList<>();
        Utility.listBytesAddHexstring(body, StrUtil.padPre(indexpackage, 6, '0'));
        return seal(lbs, body, 0x16, end == 0x03 ? 0x04 : 0x06);
    }

    private static byte[] ascii(String head, String body, char end) {
        String text = "\u0001" + head + "8" + String.format("%03X", body.length()) + "\u0002" + body + end;
        byte[] bs = text.getBytes(StandardCharsets.US_ASCII);
        return (text + Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length))).getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * ASCII 回复：SOH 测站 中心站 密码 功能码 8+长度 STX 流水号 发报时间 EOT CRC(4 位)
     */
    public static byte[] ReplyASCIIMessage(String stationaddr, String center, String pd, String code, String flownum) {
        return ascii(stationaddr + center + pd + code, flownum + DateUtil.format(new Date(), "yyMMddHHmmss"), '\u0004');
    }

    private static byte[] szy(byte[] stationaddr3, byte[] stationaddr2, int c, String divs, byte afn) {
        List<Byte> user = new ArrayList<>();
        user.add((byte) c);
        if (StrUtil.isNotBlank(divs)) {
            user.add(Utility.str2byte(divs));
        }
        Utility.listAdd(user, stationaddr3);
        Utility.listAdd(user, stationaddr2);
        user.add(afn);
        byte[] u = Utility.listToBytes(user);
        List<Byte> lbs = new ArrayList<>();
        lbs.add((byte) 0x68);
        lbs.add((byte) u.length);
        lbs.add((byte) 0x68);
        Utility.listAdd(lbs, u);
        lbs.add(Utility.Crc_8(u, u.length));
        lbs.add((byte) 0x16);
        return Utility.listToBytes(lbs);
    }

    /**
     * SZY206 确认：控制域去掉 DIR、DIV 位，地址与 AFN 原样返回
     */
    public static byte[] ReplyMessageSzy(byte[] stationaddr3, byte[] stationaddr2, byte[] datacode, byte[] dataafn) {
        return szy(stationaddr3, stationaddr2, datacode[0] & 0x3F, null, dataafn[0]);
    }

    /**
     * SZY206 图片分包确认：带 DIV 位与所确认的分包序号
     */
    public static byte[] ReplyImageMessageSzy(byte[] stationaddr3, byte[] stationaddr2, byte[] datacode, byte[] dataafn, String divsstr) {
        return szy(stationaddr3, stationaddr2, (datacode[0] & 0x3F) | (StrUtil.isBlank(divsstr) ? 0 : 0x40), divsstr, dataafn[0]);
    }

    /**
     * 自定义设置命令（EB）："addr#NN" 闸门序号 NN，正文 闸门序号 命令码 [00 04 数值(4 字节 BCD，两位小数)]。
     * 13 全开 14 全关 15 急停 16 开到开度 17 复位 18 水位设定 19 流量设定，0x00 设备复位。
     */
    public static byte[] customSetUpMsg(String id, byte code) {
        return customSetUpMsg(id, code, null);
    }

    public static byte[] customSetUpMsg(String id, byte code, String value) {
        String[] p = id.split("#");
        List<Byte> lbs = RtuBaseUtil.setMessageHeader(p[0], MsgType.CUSTOM_SETUP.key);
        List<Byte> body = RtuBaseUtil.setStructureHeader();
        body.add((byte) (p.length > 1 ? Integer.parseInt(p[1]) : 0));
        body.add(code);
        if (StrUtil.isNotBlank(value)) {
            BigInteger v = new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).unscaledValue();
            Utility.listBytesAddHexstring(body, "0004" + StrUtil.padPre(v.toString(), 8, '0'));
        }
        return RtuBaseUtil.setMessageEnd(lbs, body);
    }

    /**
     * 参数设置（msgtype 十进制功能码，64 基本配置、66 运行参数）
     */
    public static byte[] SetParameterReadSensor(String stationaddr, List<SensorParameter> list, String msgtype) {
        List<Byte> body = paramHead(stationaddr);
        for (SensorParameter sp : list) {
            param(body, sp.getKey(), sp.getFormat(), sp.getvalue());
        }
        return cmd(stationaddr, Integer.parseInt(msgtype), body);
    }

    /**
     * 参数读取（msgtype 十进制功能码，65 基本配置、67 运行参数），每个参数标识符后数据定义为 00
     */
    public static byte[] sendParameterReadSensor(String stationaddr, List<DictSensorparameter> list, String msgtype) {
        List<Byte> body = paramHead(stationaddr);
        for (DictSensorparameter d : list) {
            param(body, d.getKeyvalue(), null, null);
        }
        return cmd(stationaddr, Integer.parseInt(msgtype), body);
    }

    /**
     * 查询阀控器开关状态（3A，要素 FF47）
     */
    public static byte[] GetFKOpenClose(String stationaddr) {
        List<Byte> body = new ArrayList<>();
        param(body, Element.VALVE.code, null, null);
        return cmd(stationaddr, 0x3A, body);
    }

    /**
     * 查询指定阀门（3A，每个阀门一个 FF47 要素，4 字节地址）
     */
    public static byte[] GetSingleFKOpenClose(String stationaddr, List<String> valves) {
        return valves(stationaddr, 0x3A, valves);
    }

    private static byte[] valves(String stationaddr, int fc, List<String> valves) {
        List<Byte> body = new ArrayList<>();
        for (String v : valves) {
            Utility.listBytesAddHexstring(body, Element.VALVE.code + "20");
            valveAddr(body, v);
        }
        return cmd(stationaddr, fc, body);
    }

    /**
     * V3 设备召测当前数据（自定义 ED 读数据）
     */
    public static byte[] ReadPowerdata(String stationaddr) {
        return RtuReadUtil.customReadData(stationaddr.substring(0, 10));
    }

    /**
     * 水泵开关（4C）：水泵个数 状态字节（states[0] 为 1~8 号泵，低位在前）
     */
    public static byte[] packWaterPump(String stationaddr, byte[] states) {
        List<Byte> body = new ArrayList<>();
        body.add((byte) (states.length * 8));
        Utility.listAdd(body, states);
        return cmd(stationaddr, 0x4C, body);
    }

    /**
     * 阀门设置（71）：每项 10 位十六进制（阀门地址 4 字节 + 设置 1 字节）为一个 FF47 要素
     */
    public static byte[] setValveByteMsg(String stationaddr, List<String> valves) {
        List<Byte> body = new ArrayList<>();
        for (String v : valves) {
            Utility.listBytesAddHexstring(body, Element.VALVE.code + "28" + v);
        }
        return cmd(stationaddr, 0x71, body);
    }

    /**
     * 阀控器控制（4D）：每项为 十进制阀控器地址 + 两位动作码（阀门2、阀门1），一个 FF47 要素（地址 4 字节 + 动作 1 字节）
     */
    public byte[] ControlFK(String stationaddr, List<String> valves) {
        List<Byte> body = new ArrayList<>();
        for (String v : valves) {
            Utility.listBytesAddHexstring(body, Element.VALVE.code + "28");
            valveAddr(body, v.substring(0, v.length() - 2));
            body.add(Utility.str2byte(v.substring(v.length() - 2)));
        }
        return cmd(stationaddr, 0x4D, body);
    }

    /**
     * 阀控器注册（52）
     */
    public byte[] RegisterFK(String stationaddr, List<String> valves) {
        return valves(stationaddr, 0x52, valves);
    }

    /**
     * 打开视频：继电器 FF4C 置 1
     */
    public byte[] OpenVideo(String stationaddr) {
        return ControlRelay(stationaddr, "FF4C", "1");
    }

    /**
     * 召测图片（36）
     */
    public byte[] GetImage(String stationaddr) {
        return ReadImagedata(stationaddr);
    }

    /**
     * 召测实时数据（37）
     */
    public byte[] Readrealdata(String stationaddr) {
        return cmd(stationaddr, 0x37, new ArrayList<>());
    }

    /**
     * 召测阀控器电压、温度、信号（3A，要素 38、FF02、FF03 按 Element 格式给出数据定义）
     */
    public byte[] GetFKVoltageSignal(String stationaddr) {
        List<Byte> body = new ArrayList<>();
        for (Element e : new Element[] { Element.SIGNAL, Element.VOLTAGE, Element.TEMP }) {
            Utility.listAdd(body, Utility.str2bytes(e.code));
            body.add((byte) def(e.foramt));
        }
        return cmd(stationaddr, 0x3A, body);
    }

    /**
     * ASCII 召测实时数据（37），中心站 5A 密码 007B，ENQ 结束
     */
    public byte[] CallASCIIData(String stationaddr) {
        return ascii(stationaddr.substring(0, 10) + "5A007B37", "0000" + DateUtil.format(new Date(), "yyMMddHHmmss"), '\u0005');
    }

    /**
     * 召测版本（45）
     */
    public byte[] sendVersionRead(String stationaddr) {
        return cmd(stationaddr, 0x45, new ArrayList<>());
    }

    /**
     * 召测图片（36）
     */
    public byte[] ReadImagedata(String stationaddr) {
        return cmd(stationaddr, 0x36, new ArrayList<>());
    }

    /**
     * 单个水泵开关：PumpNo 从 1 起，state "1" 开 "0" 关，以 packWaterPump 下发（其余泵为关）
     */
    public byte[] ControlPump(String stationaddr, String PumpNo, String state) {
        int no = Integer.parseInt(PumpNo) - 1;
        byte[] states = new byte[no / 8 + 1];
        if ("1".equals(state)) {
            states[no / 8] = (byte) (1 << (no % 8));
        }
        return packWaterPump(stationaddr, states);
    }

    /**
     * 继电器开关：运行参数设置（42），参数 key 一字节 BCD
     */
    public byte[] ControlRelay(String stationaddr, String key, String state) {
        List<Byte> body = paramHead(stationaddr);
        param(body, key, "N2", state);
        return cmd(stationaddr, 0x42, body);
    }

    /**
     * 透传（EF）：超时秒数（1 字节）+ 透传数据（十六进制文本），callback 由调用方保存
     */
    public byte[] Transmitting(String data, String timeout, String callback, String rtuid) {
        List<Byte> body = new ArrayList<>();
        body.add((byte) (StrUtil.isBlank(timeout) ? 0 : Integer.parseInt(timeout.trim())));
        Utility.listBytesAddHexstring(body, data);
        return cmd(rtuid, 0xEF, body);
    }

    /**
     * 召测时段数据（38）：起止时间(yyMMddHH) 04 18 时间步长(日时分) 要素标识符 00。
     * 时间取文本中的数字（yyyyMMddHH...），stepCode 为 6 位日时分或分钟数。
     */
    public byte[] ReadTimedata(String stationaddr, String startTime, String endTime, String stepCode, String elements) {
        List<Byte> body = new ArrayList<>();
        Utility.listBytesAddHexstring(body, startTime.replaceAll("\\D", "").substring(2, 10));
        Utility.listBytesAddHexstring(body, endTime.replaceAll("\\D", "").substring(2, 10));
        String step = stepCode.trim();
        if (step.length() != 6) {
            int m = Integer.parseInt(step);
            step = String.format("%02d%02d%02d", m / 1440, m % 1440 / 60, m % 60);
        }
        Utility.listBytesAddHexstring(body, "0418" + step);
        param(body, elements.split(",")[0].trim(), null, null);
        return cmd(stationaddr, 0x38, body);
    }
}
