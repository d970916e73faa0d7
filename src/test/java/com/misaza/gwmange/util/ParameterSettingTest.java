package com.misaza.gwmange.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misaza.gwmange.pojo.DataElement;
import com.misaza.gwmange.pojo.ElementParameter;
import com.misaza.gwmange.pojo.SensorParameter;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/**
 * SL651 报文编解码：按标准拼出的上行帧解析，回复与命令帧的地址和 CRC
 */
class ParameterSettingTest {

    private static final String STATION = "0012345678";

    @Nested
    class Decode {

        /** 32 定时报：两组观测时间，水位（N(8,3)）、电压（N(4,2)）、负水位 */
        @Test
        void hexDataFrame() {
            String body = "0001" + "240101120000" + "F1F1" + STATION + "48" + "F0F0" + "2401011155"
                    + "3923" + "00012345" + "3812" + "1234" + "F0F0" + "2401011200" + "3923" + "FF000150";
            String head = "7E7E01" + STATION + "1234" + "32" + String.format("%04X", body.length() / 2) + "02";
            byte[] bs = Utility.str2bytes(head + body + "03");
            byte[] frame = Arrays.copyOf(bs, bs.length + 2);
            System.arraycopy(Utility.Crc16_modbus(bs, 0, bs.length), 0, frame, bs.length, 2);

            ByteBuffer buffer = ByteBuffer.wrap(frame);
            buffer.position(11);
            DataElement de = ParameterSetting.Getrealdata(buffer, new ArrayList<>(), false);

            assertEquals(STATION, de.getStationaddr());
            assertEquals("32", de.getFunctioncode());
            assertEquals("48", de.getStationtype());
            assertEquals("240101120000", de.getSendtime());
            assertEquals("2401011155", de.getDatatime());
            List<ElementParameter> eps = de.getElementParameterList();
            assertEquals(3, eps.size());
            assertEquals("39", eps.get(0).getColKey());
            assertEquals("12.345", eps.get(0).getvalue());
            assertNull(eps.get(0).getDataTime());
            assertEquals("12.34", eps.get(1).getvalue());
            assertEquals("-0.150", eps.get(2).getvalue());
            assertEquals(Utility.date2date("2401011200"), eps.get(2).getDataTime());
        }

        /** ASCII 报文：RevData 去掉 SOH、STX、ETX 后交给解析 */
        @Test
        void asciiFrame() {
            String body = "0001 240101120000 ST " + STATION + " H TT 2401011155 Z 12.345 VJ 0.52";
            String text = "\u0001" + "01" + STATION + "1234" + "32" + "0" + String.format("%03X", body.length())
                    + "\u0002" + body + "\u0003";
            byte[] bs = text.getBytes(StandardCharsets.US_ASCII);
            String frame = text + Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length));
            assertTrue(Utility.crcCheckASCII(ByteBuffer.wrap(frame.getBytes(StandardCharsets.US_ASCII))));

            DataElement de = ParameterSetting.GetASCIIrealdata(
                    frame.substring(1).replace("\u0002", "").replace("\u0003", ""), null);

            assertEquals(STATION, de.getStationaddr());
            assertEquals("48", de.getStationtype());
            assertEquals("240101120000", de.getSendtime());
            assertEquals("2401011155", de.getDatatime());
            assertEquals(2, de.getElementParameterList().size());
            assertEquals("Z", de.getElementParameterList().get(0).getColKey());
            assertEquals("12.345", de.getElementParameterList().get(0).getvalue());
            assertEquals("0.52", de.getElementParameterList().get(1).getvalue());
        }
    }

    @Nested
    class Build {

        private void assertFrame(byte[] frame, int fc, int end) {
            assertTrue(Utility.crcCheck(ByteBuffer.wrap(frame)));
            assertEquals(STATION, Utility.bytes2str(Arrays.copyOfRange(frame, 2, 7)));
            assertEquals(fc, frame[10] & 0xFF);
            // 下行标识 8，长度为 STX 与结束符之间的字节数
            int len = ((frame[11] & 0x0F) << 8) | (frame[12] & 0xFF);
            assertEquals(0x80, frame[11] & 0xF0);
            assertEquals(frame.length - 17, len);
            assertEquals(end, frame[frame.length - 3]);
        }

        /** 回复带测站密码、EOT；闸门参数设置（66 即 0x42）带 FFD5 序号与 BCD 参数、ENQ */
        @Test
        void replyAndCommand() {
            byte[] reply = ParameterSetting.ReplyMessage(Utility.str2bytes(STATION), new byte[] { 0x12, 0x34 }, (byte) 0x32);
            assertFrame(reply, 0x32, 0x04);
            assertEquals("1234", Utility.bytes2str(Arrays.copyOfRange(reply, 8, 10)));

            SensorParameter mode = new SensorParameter();
            mode.setKey("ff49");
            mode.setFormat("N1");
            mode.setvalue("01");
            SensorParameter height = new SensorParameter();
            height.setKey("ff36");
            height.setFormat("F3,2");
            height.setvalue("5.5");
            byte[] cmd = ParameterSetting.SetParameterReadSensor(STATION + "#02", Arrays.asList(mode, height), "66");
            assertFrame(cmd, 0x42, 0x05);
            String hex = Utility.bytes2str(cmd);
            assertEquals("F1F1" + STATION + "FFD50802" + "FF490801" + "FF36120550",
                    hex.substring(2 * 22, hex.length() - 6));
        }
    }
}
