package com.misaza.gwmange;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.alibaba.fastjson.JSONObject;
import com.misaza.GatewayTest;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.util.Utility;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Commands to the devices: each command reaches a connected RTU stand-in as a frame (function code,
 * station, values, CRC), and the device's answer frame is what the read endpoints return.
 */
class DeviceCommandTest extends GatewayTest {

    /**
     * Address prefix of every station these tests use: P plus two uppercase hex digits, so n =
     * 0x0A gives "110000000A". Cleanup deletes by this prefix.
     */
    private static final String P = "11000000";
    /**
     * Space-separated "table.column" pairs. Each one becomes a delete of the rows whose column
     * starts with P.
     */
    private static final String TABLES = "rtu_info.station_id t_bll_setting.hardwareid t_gate_setting.rtu t_bll_gate.rtu"
            + " rtu_gate.station_id t_bll_sensorparameter.stationaddr t_bll_sensorparameter_new.stationaddr"
            + " t_bll_sensorparameter_result.stationaddr t_bll_valve.stationid tv_valve_info.station_id t_bll_waterpump.id"
            + " t_bll_element.StationAddr t_bll_orgrecord.stationaddr t_bll_remotecontrol.hardwareid t_bll_img.stationid";

    /**
     * Replaced before each test by a fresh administrator login. Every request made through call
     * uses it.
     */
    private MockHttpSession session;

    /**
     * Runs before every test, including those of the nested classes, so each test starts without
     * rows left by an earlier one.
     */
    @BeforeEach
    void clean() throws Exception {
        for (String t : TABLES.split(" ")) {
            // The first dot becomes " where ", so "rtu_info.station_id" turns into "delete from
            // rtu_info where station_id like '11000000%'".
            jdbc.update("delete from " + t.replace(".", " where ") + " like '" + P + "%'");
        }
        // Site ids such as "S11E" do not start with P, so tv_site_info has its own delete.
        jdbc.update("delete from tv_site_info where site_id like 'S11%'");
        // Logs in after the cleanup and keeps the session for every later call.
        session = login();
    }

    /**
     * Current local time in the given pattern. It is used both for frame time fields
     * (yyMMddHHmmss) and as the "since" time the read endpoints take.
     */
    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * kv holds name/value pairs read two at a time, so it must have even length. The body is
     * decoded as UTF-8 so that Chinese messages compare correctly.
     */
    private String call(MockHttpServletRequestBuilder rb, String... kv) throws Exception {
        for (int i = 0; i < kv.length; i += 2) {
            rb.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(rb.session(session)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    private String get(String url, String... kv) throws Exception {
        return call(MockMvcRequestBuilders.get(url), kv);
    }
    private String post(String url, String... kv) throws Exception {
        return call(MockMvcRequestBuilders.post(url), kv);
    }

    /** Repeats the call until its result contains the text (the gateway stores after replying). */
    private static String until(String text, Callable<String> call) throws Exception {
        // Makes up to 51 calls, 100 ms apart, which is about 5 s. It fails with the last response
        // as the message, and otherwise returns the first response that contains the text.
        String s = call.call();
        for (int i = 0; i < 50 && !s.contains(text); i++) {
            Thread.sleep(100);
            s = call.call();
        }
        assertTrue(s.contains(text), s);
        return s;
    }

    /**
     * First value of the first column. It gives "" when there is no row or the value is null, so
     * callers can compare with equals or isEmpty directly.
     */
    private String column(String sql, Object... args) {
        return jdbc.queryForList(sql, String.class, args).stream().map(v -> v == null ? "" : v).findFirst().orElse("");
    }

    private JSONObject result(String type, String station, String... kv) throws Exception {
        MockHttpServletRequestBuilder rb = MockMvcRequestBuilders.get("/getControlResult");
        // currentTime is sent as epoch milliseconds one minute before now, not as the formatted
        // text the other endpoints take.
        rb.param("currentTime", String.valueOf(System.currentTimeMillis() - 60000));
        // Puts type and hardwareid in front of any extra pairs, so result("93", st, "serial", "0")
        // sends three parameters besides currentTime.
        return JSONObject.parseObject(call(rb, Stream.concat(Stream.of("type", type, "hardwareid", station), Stream.of(kv)).toArray(String[]::new)));
    }

    /** A station in rtu_info whose connection is gone: its stored identification names no handler. */
    private String offline(int n) {
        // n becomes two uppercase hex digits: 0x18 gives "1100000018".
        String st = P + String.format("%02X", n);
        // The station exists and is marked online '0', but its identification "gone" does not
        // match any live connection.
        jdbc.update("insert into rtu_info (station_id, station_addr, identification, online) values (?, ?, 'gone', '0')", st, st);
        return st;
    }

    /** RTU stand-in of station P+n, connected and reported once, so its identification is stored. */
    class Dev extends Rtu {
        /**
         * Full station address, from which the frames and database rows of this device are built.
         */
        final String st;
        /**
         * Hex text received but not yet consumed by next. One read can hold part of a frame or
         * several frames.
         */
        private String buf = "";

        Dev(int n) throws Exception {
            st = P + String.format("%02X", n);
            // The super constructor has already opened the socket, so this first report is what
            // makes the gateway store the identification.
            report("48", "38121234");
            // Waits up to 50 × 100 ms for the identification to appear. The loop ends without
            // failing if it never does.
            for (int i = 0; i < 50 && column("select identification from rtu_info where station_id = ?", st).isEmpty(); i++) {
                Thread.sleep(100);
            }
        }

        void report(String type, String elements) throws Exception {
            // Uplink frame with function code 32 and serial 0001. type is the code that follows
            // the station, such as "48" or "5A".
            send(sl651(st, "32", "0001" + now("yyMMddHHmmss") + "F1F1" + st + type + "F0F0" + now("yyMMddHHmm") + elements));
        }

        /** The device's answer: serial 0000 and the send time, then the body. */
        void answer(String fc, String body) throws Exception {
            // Built with sl651, so it carries centre 01 and password 1234, the same as any uplink
            // frame.
            send(sl651(st, fc, "0000" + now("yyMMddHHmmss") + body));
        }

        /** The next command frame with the function code; checks header, end and CRC, returns its data. */
        String next(String fc) throws Exception {
            // Up to 40 reads of 250 ms each, about 10 s, before the test fails.
            for (int w = 0; w < 40; w++) {
                // 34 hex characters is the shortest frame, one with an empty body, and it is
                // enough to reach the length field.
                while (buf.length() >= 34) {
                    // The body length in bytes is the three hex digits at 23–26. With "010", 16
                    // bytes, n = 34 + 32 = 66. The 34 covers the 28 header characters, the end
                    // byte and the 4-character CRC.
                    int n = 34 + 2 * Integer.parseInt(buf.substring(23, 26), 16);
                    if (buf.length() < n) {
                        // The frame is incomplete, so it stays in buf until more bytes arrive.
                        break;
                    }
                    String f = buf.substring(0, n);
                    // The frame is consumed even when it does not match, so frames with another
                    // function code or station are dropped.
                    buf = buf.substring(n);
                    if (f.startsWith("7E7E" + st + "5A007B" + fc)) {
                        byte[] bs = Utility.str2bytes(f);
                        // The CRC is computed over every byte except the last two, which hold the
                        // CRC itself.
                        assertEquals(Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length - 2)), f.substring(n - 4), f);
                        // Checks that character 22 is '8', that the start byte at 26 is 02, and
                        // that the end byte just before the CRC is 05.
                        assertEquals("8/02/05", f.charAt(22) + "/" + f.substring(26, 28) + "/" + f.substring(n - 6, n - 4));
                        // Skips the 28-character header, the 4-digit serial and the 12-digit send
                        // time (28 + 4 + 12 = 44), then drops the end byte and the CRC.
                        return f.substring(44, n - 6);
                    }
                }
                buf += read(250);
            }
            // fail throws, so nothing is ever returned here. Its generic return type only
            // satisfies the compiler.
            return fail("no " + fc + " frame for " + st + ", pending " + buf);
        }
    }

    @Nested
    class Sl651Parameters {

        @Test
        void readParametersAndTheAnswer() throws Exception {
            try (Dev d = new Dev(1)) {
                assertTrue(get("/sendParameterQuery", "hardwareid", d.st, "type", "1").contains("\"code\":1"));
                assertEquals("F1F1" + d.st + "0100020003000C000D000F00100011001200", d.next("41"));
                // After a successful send, state is 0. Compare the offline station in Branches,
                // where it is 1.
                assertEquals("0", column("select state from t_bll_setting where hardwareid = ? and type = '1'", d.st));
                String since = now("yyyy-MM-dd HH:mm:ss");
                // The answer's date is read after since was taken, so getNewParameterCommon has to
                // include it.
                d.answer("41", "F1F1" + d.st + "012001020304" + "0C0802");
                String read = until("01020304", () -> get("/getParameterCommon", "hardwareid", d.st, "type", "1"));
                assertTrue(read.contains("{\"0X0C\":\"2\"}"), read);
                assertTrue(get("/getNewParameterCommon", "hardwareid", d.st, "type", "1", "currentTime", since)
                        .contains("{\"0X01\":\"01020304\"}"));
            }
        }

        @Test
        void setParameters() throws Exception {
            try (Dev d = new Dev(2)) {
                assertTrue(get("/sendParameterSetting", "hardwareid", d.st, "type", "3", "b22", "5", "b31", "12.5")
                        .contains("\"code\":1"));
                String data = d.next("42");
                // b22 = 5 is sent as "22100005". Identifiers 20 and 21 that were not given go out
                // with 00.
                assertTrue(data.startsWith("F1F1" + d.st + "2000" + "2100" + "22100005"), data);
                // b31 = 12.5 is sent as "312300012500".
                assertTrue(data.contains("312300012500") && data.endsWith("FF5C00"), data);
                assertEquals("1", column("select setting from t_bll_setting where hardwareid = ?", d.st));
            }
        }

        @Test
        void groupEightCarriesFF58() throws Exception {
            try (Dev d = new Dev(5)) {
                assertTrue(get("/sendParameterQuery", "hardwareid", d.st, "type", "8").contains("\"code\":1"));
                // Group 8 queries the identifiers FF4E–FF51 and FF58, each followed by 00.
                assertEquals("F1F1" + d.st + "FF4E00FF4F00FF5000FF5100FF5800", d.next("43"));
                d.answer("43", "F1F1" + d.st + "FF580801");
                String read = until("0XFF58", () -> get("/getParameterCommon", "hardwareid", d.st, "type", "8"));
                assertTrue(read.contains("{\"0XFF58\":\"1\"}"), read);
                // Parameter names carry the identifier in decimal: 65368 is 0xFF58.
                assertTrue(get("/sendParameterSetting", "hardwareid", d.st, "type", "8", "b65368", "01").contains("\"code\":1"));
                assertEquals("F1F1" + d.st + "FF4E00FF4F00FF5000FF5100FF580801", d.next("42"));
            }
        }

        @Test
        void callsForDataAndVersion() throws Exception {
            try (Dev d = new Dev(3)) {
                get("/dataquery/remoteControl", "stationID", d.st, "queryType", "2", "elements", "39",
                        "startTime", "2024-01-01 10:00:00", "endTime", "2024-01-01 12:00:00", "stepCode", "60");
                // The window 10:00 to 12:00 on 2024-01-01 is sent as yyMMddHH, "24010110" and
                // "24010112", and element 39 is sent as "3900".
                assertEquals("24010110" + "24010112" + "0418000100" + "3900", d.next("38"));
                get("/dataquery/remoteControl", "stationID", d.st, "queryType", "1", "elements", "2");
                // queryType 1 sends function 37 with no data after the serial and the time.
                assertEquals("", d.next("37"));
                assertEquals("{\"code\":1}", get("/remoteControldata", "hardwareid", d.st, "type", "45"));
                assertEquals("", d.next("45"));
            }
        }

        @Test
        void storedElementsAndTheElementList() throws Exception {
            try (Dev d = new Dev(4)) {
                // The constructor's report carried 38121234, and once stored it is listed as
                // 12.34.
                String rows = until("12.34", () -> get("/queryData", "stationID", d.st, "elements", "0X38", "page", "1"));
                assertTrue(rows.contains("\"total\":1"), rows);
                assertTrue(get("/ArbitrarilyParameter", "type", "2").startsWith("[{\"data\":\"0X38\""));
            }
        }
    }

    @Nested
    class CustomProtocol {

        @Test
        void readSystemParameters() throws Exception {
            try (Dev d = new Dev(6)) {
                String since = now("yyyy-MM-dd HH:mm:ss");
                assertTrue(post("/parameterNew/sendReadSystemParam", "stationAddr", d.st, "page", "1").contains("\"status\":200"));
                // The read command always lists the same code set, whatever page is requested.
                assertEquals("01020305070A0B0C0D0E0F", d.next("E7"));
                // Code 07 carries 007B, which is 123. until waits for that value to appear.
                d.answer("E7", "01000102" + "070002007B");
                String read = until("123", () -> post("/parameterNew/readSystemParam", "stationAddr", d.st, "page", "1", "currentTime", since));
                assertTrue(read.contains("{\"code\":\"01\",\"name\":\"运行模式\",\"value\":\"2\""), read);
            }
        }

        @Test
        void setSystemParametersAndReset() throws Exception {
            try (Dev d = new Dev(7)) {
                String since = now("yyyy-MM-dd HH:mm:ss");
                post("/parameterNew/sendSettingSystemParam", "stationAddr", d.st,
                        "data", "[{\"dataType\":\"01\",\"value\":\"2\"},{\"dataType\":\"07\",\"value\":\"123\"}]");
                // The setting frame uses the same layout as the read answer in
                // readSystemParameters: code 01 with 2, and code 07 with 123.
                assertEquals("01000102" + "070002007B", d.next("E8"));
                // Each code in the answer is paired with one byte. The result page then reports
                // code 01 with value 1.
                d.answer("E8", "0101" + "0700");
                String read = until("通信密码", () -> post("/parameterNew/readSettingResult", "stationAddr", d.st, "page", "1", "currentTime", since));
                assertTrue(read.contains("\"code\":\"01\",\"name\":\"运行模式\",\"value\":\"1\""), read);
                post("/parameterNew/reset", "stationAddr", d.st);
                assertEquals("0000", d.next("EB"));
            }
        }

        /** Pages 7 and 8 list the results by the collection and camera parameters (05, 07 are in no rain parameter). */
        @Test
        void otherSettingFramesAndResults() throws Exception {
            try (Dev d = new Dev(8)) {
                String since = now("yyyy-MM-dd HH:mm:ss");
                post("/parameterNew/sendElementParam", "stationAddr", d.st, "serial", "1", "data", "[{\"dataType\":\"05\",\"value\":\"1.5\"}]");
                // This frame and the E2 frame below start with the serial "01" and then the
                // parameter code.
                assertTrue(d.next("E4").startsWith("0105"));
                post("/parameterNew/sendSettingCarmeraParam", "stationAddr", d.st, "serial", "1", "data", "[{\"dataType\":\"07\",\"value\":\"9600\"}]");
                assertTrue(d.next("E2").startsWith("0107"));
                post("/parameterNew/sendSettingRainParam", "stationAddr", d.st, "data", "[{\"dataType\":\"04\",\"value\":\"5\"}]");
                assertTrue(d.next("E6").startsWith("04"));
                post("/parameterNew/sendSettingElementParam", "stationAddr", d.st, "data", "[{\"dataType\":\"00\",\"value\":\"1.5\"}]");
                assertTrue(d.next("EA").startsWith("00"));
                // Only the E4 and E2 frames are answered. Their results appear on pages 7 and 8
                // with serial 1.
                d.answer("E4", "01" + "0501");
                d.answer("E2", "01" + "0701");
                until("数值系数", () -> post("/parameterNew/readSettingResult", "stationAddr", d.st, "page", "7", "serial", "1", "currentTime", since));
                until("串口波特率", () -> post("/parameterNew/readSettingResult", "stationAddr", d.st, "page", "8", "serial", "1", "currentTime", since));
            }
        }
    }

    @Nested
    class Gates {

        @Test
        void commandSentByTheTaskAndAnswered() throws Exception {
            try (Dev d = new Dev(9)) {
                // Gate 1 of the station is addressed with "N1". Its rows are stored under "#1", as
                // checked below.
                String gate = d.st + "N1";
                // Code 99 is returned before any command has been saved for the gate.
                assertTrue(get("/getGateOperationState", "stationId", gate).contains("\"code\":99"));
                assertTrue(get("/saveGateControlInfo", "stationId", gate, "openingValue", "0.5", "setting", "openingSetting").contains("\"code\":1"));
                // Data is gate "01", then "10", then "0004", then the opening scaled by 100 as
                // decimal digits: 0.5 gives 00000050, 1.2 gives 00000120 and 3.5 gives 00000350.
                assertEquals("01" + "10" + "0004" + "00000050", d.next("EB"));
                // State 1 appears once the task has sent the command. The report below then moves
                // it to 3.
                until("\"code\":1", () -> get("/getGateOperationState", "stationId", gate));
                d.report("5A", "091A000125");
                until("\"code\":3", () -> get("/getGateOperationState", "stationId", gate));
                assertEquals("3", column("select execute_back from t_gate_setting where rtu = ?", d.st + "#1"));
            }
        }

        @Test
        void fullOpenFlowStopAndReset() throws Exception {
            try (Dev d = new Dev(0x0A)) {
                get("/openGateMax", "stationId", d.st, "setting", "openingSetting");
                // Without an "N" suffix, the frame carries "00" where the gate number would be.
                assertEquals("000D", d.next("EB"));
                get("/saveGateControlInfo", "stationId", d.st, "flowValue", "abc", "setting", "flowSetting");
                get("/saveGateControlInfo", "stationId", d.st, "flowValue", "1.2", "setting", "flowSetting");
                // next returns the first EB frame it finds, so this also shows that "abc" produced
                // no frame.
                assertEquals("0013000400000120", d.next("EB"));
                get("/urgentStopGate", "stationId", d.st);
                assertEquals("000F", d.next("EB"));
                get("/resetGate", "stationId", d.st);
                assertEquals("0011", d.next("EB"));
            }
        }

        /** Gate data of a 5A station: FFD5 starts gate 1, stored as "station#1" like the gate ids of rtu_gate. */
        @Test
        void gateDataDetailsAndLists() throws Exception {
            try (Dev d = new Dev(0x0B)) {
                // control_type 1 and the rtu_gate row are set before the report so the gate values
                // get stored.
                jdbc.update("update rtu_info set control_type = 1 where station_id = ?", d.st);
                jdbc.update("insert into rtu_gate (station_id, gate_id, gate_num) values (?, ?, '1')", d.st, d.st + "#1");
                d.report("5A", "091A000125" + "FFD50801" + "091A000200" + "FF6E0803");
                String detail = until("2.00", () -> get("/getGateDeteils", "stationId", d.st + "N1"));
                assertTrue(detail.contains("\"operationType\":1"), detail);
                // The station without a gate suffix shows 1.25, which comes from 091A000125 in the
                // report.
                assertTrue(get("/getGateDeteils", "stationId", d.st).contains("\"gateOpening\":1.25"));
                assertTrue(post("/selectGateList", "stationId", d.st).contains("{\"stationAlias\":\"" + d.st + "\",\"stationId\":\"" + d.st + "#1\"}"));
                String list = get("/listGateRealTimeRevision", "page", "1", "rows", "10", "stationId", d.st);
                assertTrue(list.contains("\"total\":1") && list.contains("\"gateOpening\":\"2.00\""), list);
                // Reuses the single-packet image frame of DataQueryTest, sent for this station.
                d.send(DataQueryTest.image(d.st, System.currentTimeMillis()));
                String img = until("jpg", () -> column("select img_url from t_bll_img where stationid = ?", d.st));
                assertTrue(get("/getRTUImage", "stationId", d.st).contains("\"URL\":\"/heroan/Images/" + img + "\""));
            }
        }
    }

    @Nested
    class Valves {

        @Test
        void siteValveRegisteredAndItsReport() throws Exception {
            try (Dev d = new Dev(0x0E)) {
                // The site is registered before the valve, and the valve registration refers to
                // it.
                assertTrue(get("/saveTvSiteInfo", "biaoji", "add", "siteId", "S11E", "siteAlias", "s", "subsystemId", "1").contains("true"));
                assertTrue(get("/valveRegister", "valveId", "1234", "channel", "1", "stationId", d.st, "siteId", "S11E").contains("true"));
                // Valve 1234 is sent as 000004D2 (0x4D2 = 1234).
                assertEquals("FF4728" + "000004D2" + "99", d.next("71"));
                d.answer("71", "F1F1" + d.st + "48F0F0" + now("yyMMddHHmm") + "FF4748" + "000004D2" + "22" + "1250" + "20" + "1E");
                String site = until("\"onState\":\"22\"", () -> get("/listTvSiteInfo", "page", "1", "siteId", "S11E"));
                assertTrue(site.contains("\"batteryVoltage\":\"12.50\"") && site.contains("1-开/2-开"), site);
                // The stored valve id is zero-padded to ten digits.
                assertTrue(get("/selectTvValveInfoByStationId", "stationId", d.st).contains("\"valveId\":\"0000001234\""));
                assertTrue(get("/selectTvValveInfoByValveId", "valveId", "1234").contains("\"batteryVoltage\":\"12.50\""));
                assertTrue(get("/selectTvValveInfo", "siteId", "S11E", "biaoji", "siteId").contains("\"valveId\":\"0000001234\""));
                assertTrue(get("/selectTvSiteInfo", "stationId", d.st).contains("\"siteId\":\"S11E\""));
            }
        }

        @Test
        void controlInquireAndTest() throws Exception {
            try (Dev d = new Dev(0x0F)) {
                for (String v : new String[] { "0000000010", "0000000011" }) {
                    jdbc.update("insert into tv_valve_info (valve_id, station_id) values (?, ?)", v, d.st);
                }
                String one = "[{\"stationId\":\"" + d.st + "\",\"valveId\":\"0000000010\",\"valveStatus\":\"%s\"}]";
                assertTrue(get("/valveControl", "valveControl", String.format(one, "FF")).contains("\"status\":200"));
                // Each control frame lists every valve of the station: the addressed one with its
                // status and the other with 00.
                assertEquals("FF47280000000AFF" + "FF47280000000B00", d.next("71"));
                // A status that is not valid is rejected before anything is sent. The next frame
                // read below is the inquiry.
                assertTrue(get("/valveControl", "valveControl", String.format(one, "X")).contains("阀门状态无效"));
                get("/valveStateInquire", "stationId", d.st, "valves", "0000000011");
                // The inquired valve 0B carries 99 and the other valve carries 00. The test below
                // does the same for 0A.
                assertEquals("FF47280000000A00" + "FF47280000000B99", d.next("71"));
                assertTrue(get("/valveTest", "valveId", "0000000010", "stationId", d.st).contains("成功"));
                assertEquals("FF47280000000A99" + "FF47280000000B00", d.next("71"));
            }
        }

        @Test
        void registerAndControlThenPolled() throws Exception {
            try (Dev d = new Dev(0x10)) {
                get("/remoteControldata", "hardwareid", d.st, "type", "52", "valve", "1,2");
                assertEquals("FF472000000001" + "FF472000000002", d.next("52"));
                get("/remoteControldata", "hardwareid", d.st, "type", "53", "valvename", "1", "valveType1", "0,1");
                assertEquals("FF472800000001" + "10", d.next("4D"));
                // A 53 registration sends a 4D frame and then a 3A frame. The second one is read
                // after the first.
                assertEquals("FF4700", d.next("3A"));
            }
        }
    }

    @Nested
    class DeviceApi {

        @Test
        void valveControlAndItsState() throws Exception {
            try (Dev d = new Dev(0x11)) {
                assertEquals("ok", get("/Api/FKControl", "stationaddr", d.st, "fkifList", "1001"));
                // fkifList "1001" turns into valve 0000000A with status 01.
                assertEquals("FF47280000000A01", d.next("4D"));
                d.answer("4D", "F1F1" + d.st + "48F0F0" + now("yyMMddHHmm") + "38121234" + "FF030825" + "FF470803");
                String state = until("\"state\":\"03\"", () -> get("/Api/GetFKControl", "stationaddr", d.st));
                assertTrue(state.contains("\"single\":\"25\",\"voltage\":\"12.34\""), state);
            }
        }

        @Test
        void videoImagePumpAndRelay() throws Exception {
            try (Dev d = new Dev(0x12)) {
                assertEquals("ok", get("/Api/OpenVideo", "stationaddr", d.st));
                // Opening video sends a 42 setting of FF4C and then an ED frame. next reads them
                // in that order.
                assertEquals("F1F1" + d.st + "FF4C0801", d.next("42"));
                assertEquals("01", d.next("ED"));
                assertEquals("ok", get("/Api/GetImage", "stationaddr", d.st));
                // An image call is function 36 with empty data.
                assertEquals("", d.next("36"));
                assertEquals("ok", get("/Api/ControlPump", "stationaddr", d.st, "PumpNo", "3", "onOffState", "2"));
                assertEquals("0804", d.next("4C"));
                // onOffState 3 gets "false" and, as shown, sends nothing.
                assertEquals("false", get("/Api/ControlPump", "stationaddr", d.st, "PumpNo", "3", "onOffState", "3"));
                assertTrue(get("/setOnOff", "stationaddr", d.st, "onOffState", "0").contains("成功"));
                assertEquals("F1F1" + d.st + "FF4C0800", d.next("42"));
                // The device echoes the setting. getOnOff then reports 00.
                d.answer("42", "F1F1" + d.st + "FF4C0800");
                until("\"datacontent\":\"00\"", () -> get("/getOnOff", "stationaddr", d.st));
            }
        }

        @Test
        void passThroughAndItsCallback() throws Exception {
            // Holds the query strings that the callback server receives. A capacity of 4 is enough
            // for this test.
            BlockingQueue<String> calls = new ArrayBlockingQueue<>(4);
            // Port 0 binds any free port. The chosen port is read back for the callback URL.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/cb", ex -> {
                calls.add(ex.getRequestURI().getQuery());
                // -1 sends the 200 reply with no body.
                ex.sendResponseHeaders(200, -1);
                ex.close();
            });
            server.start();
            try (Dev d = new Dev(0x13)) {
                String cb = "http://127.0.0.1:" + server.getAddress().getPort() + "/cb";
                assertEquals("ok", get("/Api/Transmitting", "rtuid", d.st, "data", "AABBCC", "timeout", "30", "callback", cb));
                // timeout 30 goes first as one hex byte, 1E (30), followed by the data as given.
                assertEquals("1E" + "AABBCC", d.next("EF"));
                d.answer("EF", "F1F1" + d.st + "DDEEFF");
                assertEquals("backdata=DDEEFF&rtustate=1&rtuid=" + d.st, calls.poll(5, TimeUnit.SECONDS));
                assertEquals(JSONObject.parseObject("{\"rtuid\":\"" + d.st + "\",\"backdata\":\"DDEEFF\",\"rtustate\":\"1\"}"),
                        JSONObject.parseObject(until("DDEEFF", () -> get("/Api/ReadTransmitting", "rtuid", d.st))));
            } finally {
                // Stops the server even when an assertion fails, so the port is released.
                server.stop(0);
            }
        }
    }

    /** RemoteControlService: no endpoint calls it, so through the bean. */
    @Nested
    class RemoteControl {

        @Test
        void versionAndPowerReplies() throws Exception {
            try (Dev d = new Dev(0x14)) {
                get("/remoteControldata", "hardwareid", d.st, "type", "45");
                d.next("45");
                d.answer("45", "F1F1" + d.st + "04" + "56312E32");
                until("V1.2", () -> result("45", d.st).toJSONString());
                get("/remoteControldata", "hardwareid", d.st, "type", "09");
                // Type 09 goes out as an ED frame with data 01.
                assertEquals("01", d.next("ED"));
                assertEquals(0, result("09", d.st).get("code"));
                // Until an answer arrives, the result is code 0 with "未收到返回".
                assertEquals("未收到返回", result("09", d.st).get("msg"));
                // The result is answered with an EB frame, not an ED frame.
                d.answer("EB", "01");
                until("操作成功", () -> result("09", d.st).toJSONString());
            }
        }

        /** 16 pumps, bytes 05 01: pumps 1, 3 and 9 run; the lost leading digits are padded with 0. */
        @Test
        void waterPumps() throws Exception {
            try (Dev d = new Dev(0x15)) {
                d.answer("4C", "F1F1" + d.st + "10" + "0501");
                String vo = until("pumps", () -> get("/waterPumpValue", "stationIds", d.st));
                assertArrayEquals("1010000010000000".split(""), JSONObject.parseObject(vo).getJSONArray("pumps").toArray(new String[0]));
                // Flags for pumps 1, 3 and 4 give 0D = 1 + 4 + 8, pump 1 being the lowest bit,
                // after a count byte of 08.
                assertEquals("1", post("/setWaterPump", "stationIds", d.st, "flag", "1,0,1,1,0,0,0,0"));
                assertEquals("080D", d.next("4C"));
            }
        }

        /** a repeated call registration keeps one row; the result poll stops once the row is answered */
        @Test
        void remoteParameterRegistration() throws Exception {
            String st = P + "18";
            post("/sendRemoteParameter", "hardwareid", st, "type", "45");
            post("/sendRemoteParameter", "hardwareid", st, "type", "45");
            // The two registrations leave one row, since group_concat gives a single "0".
            assertEquals("0", column("select group_concat(success) from t_bll_remotecontrol where hardwareid = ?", st));
            // Marks the row as answered, so the call below returns without waiting out its poll.
            jdbc.update("update t_bll_remotecontrol set success = '1' where hardwareid = ?", st);
            long t = System.currentTimeMillis();
            post("/UpdateRemoteParameter", "hardwareid", st, "type", "45");
            // 2.5 s bounds the time the call may take when the row is already answered.
            assertTrue(System.currentTimeMillis() - t < 2500);
        }

        @Test
        void radarParametersAndMeasurementCall() throws Exception {
            assertTrue(post("/insertRadarParam", "altitude", "100.5", "coefficientA", "1", "coefficientB", "2", "coefficientK", "3").contains("\"status\":200"));
            assertTrue(get("/getRadarParam").contains("\"altitude\":\"100.5\""));
            try (Dev d = new Dev(0x16)) {
                assertTrue(get("/remoteControldata", "hardwareid", d.st, "type", "93").contains("\"code\":1"));
                // The radar call goes to the device in ASCII, so the station and header are
                // matched as the hex of their ASCII text.
                String ascii = Utility.bytes2str((d.st + "5A007B37").getBytes(StandardCharsets.US_ASCII));
                // Each poll reads for 300 ms, and until allows about 5 s.
                until("01" + ascii, () -> d.read(300));
                assertEquals(0, result("93", d.st, "serial", "0").get("code"));
            }
            String gone = offline(0x17);
            // An offline station answers code 0.
            assertTrue(get("/remoteControldata", "hardwareid", gone, "type", "93").contains("\"code\":0"));
            // No radar calculation entry is kept for the offline station.
            assertFalse(SocketDAOUtil.dual_track_radar_flow_calculation.containsKey(gone));
        }
    }

    @Nested
    class Branches {

        @Test
        void stationNotConnected() throws Exception {
            String st = offline(0x18);
            assertTrue(get("/sendParameterQuery", "hardwareid", st, "type", "1").contains("\"code\":0"));
            // State 1 marks the query that could not be sent to the offline station.
            assertEquals("1", column("select state from t_bll_setting where hardwareid = ?", st));
            assertTrue(post("/parameterNew/reset", "stationAddr", st).contains("设备不在线"));
            // An address with no rtu_info row gives a different message from a station that is
            // offline.
            assertTrue(post("/parameterNew/reset", "stationAddr", P + "FF").contains("未找到当前设备"));
            assertEquals("false", get("/Api/FKControl", "stationaddr", st, "fkifList", "1001"));
            assertTrue(get("/setOnOff", "stationaddr", st, "onOffState", "1").contains("发送失败"));
            get("/saveGateControlInfo", "stationId", st, "openingValue", "0", "setting", "openingSetting");
            // The gate command of an offline station ends with code 0, which is reached
            // asynchronously and so is polled.
            until("\"code\":0", () -> get("/getGateOperationState", "stationId", st));
        }

        @Test
        void gateCommandWithoutAnswerTimesOut() throws Exception {
            try (Dev d = new Dev(0x19)) {
                get("/saveGateControlInfo", "stationId", d.st + "N2", "waterValue", "3.5", "setting", "waterSetting");
                // "02" is the gate from "N2", "12" follows for a water-level setting, and 3.5
                // becomes 00000350.
                assertEquals("02" + "12" + "0004" + "00000350", d.next("EB"));
                // No answer is ever sent. The loop waits up to 25 s for execute_back to become 2,
                // which getGateOperationState then reports as code 2.
                for (int i = 0; i < 250 && !"2".equals(column("select execute_back from t_gate_setting where rtu = ?", d.st + "#2")); i++) {
                    Thread.sleep(100);
                }
                assertTrue(get("/getGateOperationState", "stationId", d.st + "N2").contains("\"code\":2"));
            }
        }
    }
}
