package com.misaza.gwmange;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.misaza.GatewayTest;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.starttask.StartTask;
import com.misaza.gwmange.util.Utility;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

/**
 * Gateway core: frames received over TCP are answered and stored; the comm servers stop and start;
 * the cleanup task keeps only rows within the retention days.
 */
class GatewayCoreTest extends GatewayTest {

    private static final String P = "08000000";

    @Autowired
    StartTask startTask;

    /** Send time (yyMMddHHmmss) and observation time (yyMMddHHmm) of the frames: now. */
    private final String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss"));
    private final String obs = now.substring(0, 10);

    @BeforeEach
    void clean() {
        for (String t : new String[] { "t_bll_element", "t_bll_element_hty", "t_bll_element_new" }) {
            jdbc.update("delete from " + t + " where StationAddr like '" + P + "%'");
        }
        jdbc.update("delete from t_bll_orgrecord where stationaddr like '" + P + "%'");
        jdbc.update("delete from rtu_info where station_id like '" + P + "%'");
        jdbc.update("delete from device_alarm where station_id like '" + P + "%'");
        jdbc.update("delete from t_bll_img where stationid like '" + P + "%'");
    }

    /** Sends the frames on one connection and returns the replies. */
    private static String[] exchange(String... frames) throws IOException {
        String[] replies = new String[frames.length];
        try (Rtu rtu = new Rtu()) {
            for (int i = 0; i < frames.length; i++) {
                rtu.send(frames[i]);
                replies[i] = rtu.read(3000);
            }
        }
        return replies;
    }

    /** Waits until the query gives a row (processing goes on after the reply) and returns it. */
    private Map<String, Object> row(String sql, Object... args) throws InterruptedException {
        for (int i = 0; i < 30 && jdbc.queryForList(sql, args).isEmpty(); i++) {
            Thread.sleep(100);
        }
        return jdbc.queryForList(sql, args).get(0);
    }

    private Object element(String station, String type) throws InterruptedException {
        return row("select DataContent from t_bll_element where StationAddr = ? and elementtype = ?", station, type)
                .get("DataContent");
    }

    /** An SL651 hex data frame (32) with station header, observation time and the given elements. */
    private String data(String station, String elements) {
        return sl651(station, "32", "0001" + now + "F1F1" + station + "48F0F0" + obs + elements);
    }

    private static void assertCrc(String reply) {
        byte[] bs = Utility.str2bytes(reply);
        assertTrue(reply.endsWith(Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length - 2))), reply);
    }

    @Test
    void hexFrameIsAnsweredAndStored() throws Exception {
        String st = P + "01";
        String frame = data(st, "392300012345" + "38121150");
        String reply = exchange(frame)[0];

        assertTrue(reply.startsWith("7E7E" + st), reply);
        assertEquals("32", reply.substring(20, 22));
        assertCrc(reply);
        row("select id from t_bll_orgrecord where stationaddr = ? and send = '1' and orgdatabytes = ?", st, frame);
        Map<String, Object> el = row("select DataContent, date_format(DataTime, '%y%m%d%H%i') t from t_bll_element"
                + " where StationAddr = ? and elementtype = '0X39'", st);
        assertEquals("12.345", el.get("DataContent"));
        assertEquals(obs, el.get("t"));
        Map<String, Object> rtu = row("select * from rtu_info where station_id = ?", st);
        assertEquals("1", rtu.get("online"));
        assertNotNull(rtu.get("identification"));
        // 11.50 V is at the voltage limit (<= 11.5): a voltage alarm (type 3) is open
        assertEquals(1, row("select state from device_alarm where station_id = ? and alarm_type = 3", st).get("state"));
    }

    @Test
    void replyGoesOnlyToTheSendingConnection() throws Exception {
        try (Rtu first = new Rtu(); Rtu second = new Rtu()) {
            second.send(data(P + "04", "392300012345"));
            assertTrue(second.read(3000).startsWith("7E7E" + P + "04"));
            assertEquals("", first.read(1000));
        }
    }

    @Test
    void alarmEndsWhenTheValueIsBackInRange() throws Exception {
        String st = P + "02";
        exchange(data(st, "38121140"));
        row("select id from device_alarm where station_id = ? and state = 1", st);
        exchange(data(st, "38121260"));
        Map<String, Object> alarm = row("select * from device_alarm where station_id = ? and state = 2", st);
        assertNotNull(alarm.get("end_time"));
        assertEquals(2, jdbc.queryForObject("select count(*) from device_alarm_relation r join device_alarm a"
                + " on a.id = r.alarm_id where a.station_id = ?", Integer.class, st));
    }

    @Test
    void brokenCrcIsNeitherAnsweredNorStored() throws Exception {
        String st = P + "03";
        String frame = data(st, "392300012345");
        String broken = frame.substring(0, frame.length() - 2) + (frame.endsWith("00") ? "01" : "00");
        assertEquals("", exchange(broken)[0]);
        Thread.sleep(500);
        assertEquals(0, jdbc.queryForObject("select count(*) from t_bll_orgrecord where stationaddr = ?", Integer.class, st));
        assertEquals(0, jdbc.queryForObject("select count(*) from t_bll_element where StationAddr = ?", Integer.class, st));
    }

    @Nested
    class OtherFrames {

        @Test
        void ascii() throws Exception {
            String st = P + "11";
            String body = "0001 " + now + " ST " + st + " H TT " + obs + " Z 12.345 ";
            String text = "\u000101" + st + "1234" + "32" + "0" + String.format("%03X", body.length()) + "\u0002" + body + "\u0003";
            byte[] bs = text.getBytes(StandardCharsets.US_ASCII);
            text += Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length));
            String reply = exchange(Utility.bytes2str(text.getBytes(StandardCharsets.US_ASCII)))[0];

            assertTrue(new String(Utility.str2bytes(reply), StandardCharsets.US_ASCII).startsWith("\u0001" + st + "01" + "1234" + "32"), reply);
            assertEquals("12.345", element(st, "Z"));
            row("select id from t_bll_orgrecord where stationaddr = ? and send = '1'", st);
        }

        @Test
        void dollarWrapped() throws Exception {
            String st = P + "12";
            String frame = data(st, "392300012345");
            String head = String.format("$SZTH,001,,,,,,%02d;", frame.length() / 2 - 2);
            String all = Utility.bytes2str(head.getBytes(StandardCharsets.US_ASCII)) + frame + "0D0A";
            String reply = exchange(all)[0];

            assertTrue(reply.startsWith("7E7E" + st), reply);
            assertEquals("12.345", element(st, "0X39"));
            row("select id from t_bll_orgrecord where stationaddr = ? and orgdatabytes = ?", st, all);
        }

        @Test
        void szy206() throws Exception {
            // 68 L 68 C(uplink, function 2 water level) A(3 BCD + 2 binary, low byte first) AFN C0
            // value 12.345 low byte first, 4 status bytes, CRC-8, 16
            byte[] user = Utility.str2bytes("82" + "080000" + "1300" + "C0" + "45230100" + "00000000");
            String frame = "68" + String.format("%02X", user.length) + "68" + Utility.bytes2str(user)
                    + Utility.bytes2str(new byte[] { Utility.Crc_8(user, user.length) }) + "16";
            String st = P + "19"; // 080000 + 0x0013 = 19
            String reply = exchange(frame)[0];

            assertTrue(reply.startsWith("68") && reply.contains("0800001300C0"), reply);
            assertEquals("12.345", element(st, "0X39"));
            row("select id from t_bll_orgrecord where stationaddr = ? and send = '1' and opertypeid = 'C0'", st);
        }

        @Test
        void twoPacketImage() throws Exception {
            String st = P + "14";
            String first = "0001" + now + "F1F1" + st + "48F0F0" + obs + "F3F3" + "FFD8FFE000104A464946";
            String second = "0001020304FFD9";
            String[] replies = exchange(packet(st, "002001", first, "17"), packet(st, "002002", second, "03"));

            assertTrue(replies[0].startsWith("7E7E" + st) && replies[1].startsWith("7E7E" + st), replies[1]);
            Map<String, Object> img = row("select * from t_bll_img where stationid = ?", st);
            File file = new File(Listener.filepath + "/Images/" + img.get("img_url"));
            assertArrayEquals(Utility.str2bytes("FFD8FFE000104A464946" + second), Files.readAllBytes(file.toPath()));
            assertEquals(2, jdbc.queryForObject("select count(*) from t_bll_orgrecord where stationaddr = ? and send = '1'"
                    + " and opertypeid = '36'", Integer.class, st));
        }

        /** One packet of a multi-packet frame: SYN (16), packet count and number. */
        private String packet(String st, String pkt, String body, String end) {
            String text = "7E7E01" + st + "1234" + "36" + String.format("%04X", body.length() / 2 + 3) + "16" + pkt + body + end;
            byte[] bs = Utility.str2bytes(text);
            return text + Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length));
        }

        @Test
        void version() throws Exception {
            String st = P + "15";
            String ver = Utility.bytes2str("V1.2".getBytes(StandardCharsets.US_ASCII));
            String reply = exchange(sl651(st, "45", "0001" + now + "F1F1" + st + "04" + ver))[0];

            assertTrue(reply.startsWith("7E7E" + st), reply);
            assertCrc(reply);
            assertEquals("V1.2", element(st, "0XFFFFFFFF"));
            assertEquals("V1.2", row("select station_version from rtu_info where station_id = ?", st).get("station_version"));
        }
    }

    @Test
    void endSocketThenStartSocketReopensThePort() throws Exception {
        MockHttpSession session = login();
        mvc.perform(get("/endSocket").session(session)).andExpect(jsonPath("$.code").value(1));
        mvc.perform(get("/getSockettype").session(session)).andExpect(jsonPath("$.data").value(0));
        assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", rtuPort()).close());

        mvc.perform(get("/startSocket").session(session)).andExpect(jsonPath("$.code").value(2));
        mvc.perform(get("/getSockettype").session(session)).andExpect(jsonPath("$.data").value(1));
        String st = P + "21";
        assertTrue(exchange(data(st, "392300012345"))[0].startsWith("7E7E" + st));
    }

    /** Water volume: a gate whose opening is no number is passed over; a shut gate takes the latest outflow as its baseline. */
    @Test
    void waterVolumePassesOverAGateWithoutANumericOpening() {
        jdbc.update("delete from rtu_info_gate where station_id like '" + P + "%'");
        jdbc.update("insert into rtu_info_gate (station_id) values (?), (?)", P + "41", P + "42");
        jdbc.update("insert into t_bll_element_new (id, StationAddr, DataTime, elementtype, DataContent) values"
                + " ('i8a', ?, now(), '0X09', ''), ('i8b', ?, now(), '0X09', '0.00')", P + "41", P + "42");
        jdbc.update("insert into t_bll_element (id, StationAddr, DataTime, elementtype, DataContent) values ('i8c', ?, now(), '0XFF04', '12.5')", P + "42");
        startTask.CalcuWaterVolumeTask();
        assertEquals("12.5/0", jdbc.queryForObject("select concat(close_gate_flow, '/', water_volume) from rtu_info_gate where station_id = ?", String.class, P + "42"));
    }

    @Nested
    class Cleanup {

        private final String st = P + "31";

        /** Element rows 40 days old and new (real-time keeps 30 days), raw records 400 days old and new (365). */
        private void insertOldAndNew() {
            jdbc.update("insert into t_bll_element (id, StationAddr, DataTime, elementtype, DataContent) values"
                    + " ('i8old', ?, now() - interval 40 day, '0X39', '1'), ('i8new', ?, now() - interval 20 day, '0X39', '2')", st, st);
            jdbc.update("insert into t_bll_orgrecord (stationaddr, recvtime, send) values"
                    + " (?, now() - interval 400 day, '1'), (?, now() - interval 300 day, '1')", st, st);
        }

        private String left() {
            return jdbc.queryForList("select id from t_bll_element where StationAddr = ? order by id", String.class, st)
                    + " " + jdbc.queryForObject("select count(*) from t_bll_orgrecord where stationaddr = ?", Integer.class, st);
        }

        @Test
        void removesRowsPastTheRetentionAndKeepsNewerOnes() {
            insertOldAndNew();
            startTask.dataManageTask();
            assertEquals("[i8new] 1", left());
        }

        @Test
        void specialFlag11StopsTheCleanup() {
            insertOldAndNew();
            Listener.specialtreatmentMap.put(11, true);
            try {
                startTask.dataManageTask();
            } finally {
                Listener.specialtreatmentMap.put(11, false);
            }
            assertEquals("[i8new, i8old] 2", left());
        }
    }
}
