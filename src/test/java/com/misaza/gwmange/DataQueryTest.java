package com.misaza.gwmange;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.GatewayTest;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.util.Utility;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 实时数据、历史数据与导出、APP 监测与报警（任务 24、25、34）；站点 10000000NN，组合数据用固定站 000000000N
 */
class DataQueryTest extends GatewayTest {

    static final String S1 = "1000000001", S2 = "1000000002", S3 = "1000000003", S4 = "1000000004", S5 = "1000000005", S6 = "1000000006";
    static final String JPEG = "FFD8FFE000104A464946FFD9";
    /** t0: 上一个整点，两条定时报观测于 t0 与 t0+5 分，发报各晚 10 分 */
    static Date t0;
    static String day, f2;
    static boolean sent;

    MockHttpSession session;

    static String fmt(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String report(String station, String serial, long obs, String elements) {
        return sl651(station, "32", serial + fmt("yyMMddHHmmss", obs + 600000) + "F1F1" + station + "48F0F0" + fmt("yyMMddHHmm", obs) + elements);
    }

    /** 单包图片报（36）：起始符 16，包号 001001 */
    static String image(String station, long obs) {
        String body = "001001" + "0004" + fmt("yyMMddHHmmss", obs) + "F1F1" + station + "48F0F0" + fmt("yyMMddHHmm", obs) + "F3F3" + JPEG;
        String text = "7E7E01" + station + "123436" + String.format("%04X", body.length() / 2) + "16" + body + "03";
        byte[] bs = Utility.str2bytes(text);
        return text + Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length));
    }

    /** SL651 ASCII 定时报（SOH ... STX 正文 ETX CRC） */
    static String ascii(String station, String body) {
        byte[] bs = ("\u0001" + "01" + station + "123432" + String.format("0%03X", body.length()) + "\u0002" + body + "\u0003").getBytes(US_ASCII);
        return Utility.bytes2str(bs) + Utility.getAscHEX(Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length)));
    }

    @BeforeEach
    void frames() throws Exception {
        session = login();
        if (sent) {
            return;
        }
        String mine = "like '10000000%%' or %s in ('0000000001', '0000000002', '0000000003')";
        for (String t : new String[]{"t_bll_element", "t_bll_element_hty", "t_bll_element_new", "t_bll_orgrecord"}) {
            jdbc.update("delete from " + t + " where StationAddr " + String.format(mine, "StationAddr"));
        }
        jdbc.update("delete from st_alarm_query where station_id " + String.format(mine, "station_id"));
        jdbc.update("delete from t_bll_img where stationid " + String.format(mine, "stationid"));
        jdbc.update("delete from t_bll_valve where stationid like '10000000%'; delete from t_bll_sensorparameter where stationaddr like '10000000%'");
        long now = System.currentTimeMillis();
        t0 = new Date(now - now % 3600000 - 3600000);
        day = fmt("yyyy-MM-dd", t0.getTime());
        long t = t0.getTime();
        f2 = report(S1, "0002", t + 300000, "392300013000" + "38121250");
        try (Rtu rtu = new Rtu()) {
            for (String f : new String[]{report(S1, "0001", t, "392300012345" + "38121234"), f2,
                    sl651(S1, "3A", "0003" + fmt("yyMMddHHmmss", t) + "F1F1" + S1 + "48F0F0" + fmt("yyMMddHHmm", t) + "38121234"),
                    report(S2, "0001", t, "392300005000" + "452000000100"), image(S3, t), report(S5, "0001", t, "392300002000"),
                    report("0000000003", "0001", t, "392300005000"), report("0000000001", "0001", t, "371B001500"),
                    report("0000000002", "0001", t, "371B002500")}) {
                rtu.send(f);
                assertThat(rtu.read(5000)).startsWith("7E7E");
            }
        }
        String sql = "select (select count(distinct StationAddr) from t_bll_element_hty where StationAddr " + String.format(mine, "StationAddr")
                + ") + (select count(*) from t_bll_img where stationid = ?) + (select count(*) from t_bll_valve where stationid = ?)";
        until(() -> jdbc.queryForObject(sql, Integer.class, S3, S1), n -> n == 8);
        sent = true;
    }

    MockHttpServletResponse call(MockHttpServletRequestBuilder req, String... kv) throws Exception {
        for (int i = 0; i < kv.length; i += 2) {
            req.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(req.session(session)).andReturn().getResponse();
    }

    JSONObject json(MockHttpServletRequestBuilder req, String... kv) throws Exception {
        return JSONObject.parseObject(call(req, kv).getContentAsString(UTF_8));
    }

    JSONObject json(String url, String... kv) throws Exception {
        return json(get(url), kv);
    }

    /** 行在回复之后才写入：重试到条件成立（至多 5 秒） */
    static <T> T until(Callable<T> f, Predicate<T> ok) throws Exception {
        T r = f.call();
        for (int i = 0; i < 50 && !ok.test(r); i++) {
            Thread.sleep(100);
            r = f.call();
        }
        return r;
    }

    MockHttpServletResponse file(String url) throws Exception {
        return call(get(url), "station", S1, "startTime", day, "endTime", day, "parameter", "0X39");
    }

    static XSSFSheet sheet(MockHttpServletResponse r) throws Exception {
        return new XSSFWorkbook(new ByteArrayInputStream(r.getContentAsByteArray())).getSheetAt(0);
    }

    @Nested
    class RealTime {
        @Test
        void latestValuesOfTheStation() throws Exception {
            String now = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            JSONObject r = json("/dataquery/getRealTimeData", "stationID", S1, "currentTime", now, "elements", "0X39", "page", "1");
            assertThat(r.getInteger("total")).isEqualTo(2);
            assertThat(r.getJSONArray("rows").stream().map(o -> ((JSONObject) o).getString("datacontent"))).containsExactlyInAnyOrder("12.345", "13.000");

            JSONArray latest = json("/listBllElement", "page", "1", "stationId", S1).getJSONArray("rows");
            assertThat(latest.stream().map(o -> ((JSONObject) o).getString("elementtype") + "=" + ((JSONObject) o).getString("datacontent")))
                    .contains("0X39=13.000").doesNotContain("0X39=12.345");

            assertThat(json("/dataquery/getRealTimeDataStatus", "stationID", S1, "currentTime", now, "elements", "0X39").getInteger("code")).isEqualTo(1);
            assertThat(json("/dataquery/getRealTimeDataStatus", "stationID", S1, "currentTime", now, "elements", "0X20").getInteger("code")).isZero();
        }

        @Test
        void valveReportIsListed() throws Exception {
            String now = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            JSONObject r = json("/dataquery/getValveData", "stationID", S1, "currentTime", now, "page", "1");
            assertThat(r.getInteger("total")).isEqualTo(1);
            assertThat(r.getJSONArray("rows").getJSONObject(0).getString("voltage")).isEqualTo("12.34");
            assertThat(json("/dataquery/getRealTimeDataStatus", "stationID", S1, "currentTime", now, "elements", "0").getInteger("code")).isEqualTo(1);
        }

        @Test
        void realDataCallReachesConnectedRtu() throws Exception {
            try (Rtu rtu = new Rtu()) {
                rtu.send(report(S4, "0001", t0.getTime(), "38121234"));
                rtu.read(5000);
                assertThat(until(() -> json(post("/Api/getRealData"), "stationid", S4), o -> o.getBoolean("ok")).getBoolean("ok")).isTrue();
                assertThat(rtu.read(5000).substring(20, 22)).isEqualTo("37");
            }
            assertThat(json(post("/Api/getRealData"), "stationid", "1000000099").getString("msg")).isEqualTo("未找到设备");
        }
    }

    @Nested
    class History {
        @Test
        void historyPivotsElementsAndPages() throws Exception {
            JSONObject r = json("/listhistorydate", "station", S1, "page", "1", "startTime", day, "endTime", day);
            assertThat(r.getInteger("total")).isEqualTo(2);
            JSONArray rows = r.getJSONArray("rows");
            assertThat(rows.getJSONObject(0).getString("d3")).isEqualTo("13.000");
            assertThat(rows.getJSONObject(0).getString("d6")).isEqualTo("12.50");
            assertThat(rows.getJSONObject(1).getString("d3")).isEqualTo("12.345");
            r = json("/listhistorydate", "station", S1, "page", "2", "startTime", day, "endTime", day);
            assertThat(r.getJSONArray("rows")).isEmpty();
            assertThat(r.getInteger("total")).isEqualTo(2);

            assertThat(json("/selectDictElement", "station", S1, "startTime", day, "endTime", day).getJSONArray("selectTitle").toJSONString())
                    .contains("\"data\":\"d3\"", "瞬时河道水位", "\"data\":\"d6\"");
            assertThat(call(get("/listcolName"), "colKey", "0X39").getContentAsString(UTF_8)).contains("\"colPosition\":\"d3\"");
            assertThat(json("/allparameter", "station", S1, "parameter", "0X39", "page", "1", "startTime", day, "endTime", day).getInteger("total")).isEqualTo(2);
        }

        @Test
        void emptyWindowGivesNoRows() throws Exception {
            JSONObject r = json("/listhistorydate", "station", S1, "page", "1", "startTime", "2020-01-01", "endTime", "2020-01-02");
            assertThat(r.getInteger("total")).isZero();
            assertThat(r.getJSONArray("rows")).isEmpty();
        }

        @Test
        void rawMessagesAreListed() throws Exception {
            JSONObject r = json("/originalMsg", "station", S1, "page", "1", "startTime", day, "endTime", day);
            JSONObject row = r.getJSONArray("rows").stream().map(o -> (JSONObject) o).filter(o -> f2.equals(o.getString("orgdatabytes"))).findFirst().get();
            assertThat(row.getString("opertypeid")).isEqualTo("遥测站定时报");
            assertThat(json("/selectBllOrgrecord", "id", row.getString("id")).getString("data")).isEqualTo(f2);
            String from = day + " 00:00:00", to = day + " 23:59:59";
            assertThat(json("/getOrgrecordpage", "begintime", from, "endtime", to, "page", "1", "rows", "1000")
                    .getJSONArray("rows").toJSONString()).contains(f2);
            assertThat(call(get("/BllOrgrecord")).getContentAsString(UTF_8)).contains("测站地址:" + S1);
        }

        @Test
        void exportsAreFilesWithTheRows() throws Exception {
            XSSFSheet history = sheet(file("/excelhistoryData"));
            String recv = jdbc.queryForObject("select date_format(max(RecvTime), '%Y-%m-%d %H:%i:%s') from t_bll_element_hty where StationAddr = ? and orgRecordId = "
                    + "(select max(id) from t_bll_orgrecord where orgdatabytes = ?)", String.class, S1, f2);
            assertThat(history.getRow(1).getCell(5) + "," + history.getRow(1).getCell(6)).isEqualTo("电源电压,瞬时河道水位、潮位");
            XSSFRow row = history.getRow(2);
            assertThat(row.getCell(0) + "," + row.getCell(2) + "," + row.getCell(3) + "," + row.getCell(6))
                    .isEqualTo(S1 + "," + recv + "," + fmt("yyyy-MM-dd HH:mm:ss", t0.getTime() + 900000) + ",13.000");
            assertThat(history.getLastRowNum()).isEqualTo(3);

            assertThat(sheet(file("/excelparameterData")).getLastRowNum()).isEqualTo(2);
            XSSFSheet raw = sheet(file("/excelRawData"));
            assertThat(raw.getRow(1).getCell(0) + "," + raw.getRow(1).getCell(5)).startsWith(S1 + ",7E7E");

            MockHttpServletResponse txt = file("/txthistoryData");
            assertThat(txt.getHeader("Content-Disposition")).contains(S1 + ".txt");
            assertThat(txt.getContentAsString(UTF_8)).contains(fmt("yyyy-MM-dd HH:mm", t0.getTime()) + "\t12.345\t13.000\t13.000\t").endsWith("<END>\r\n");
        }

        @Test
        void imagesAreListedAndServed() throws Exception {
            JSONObject img = json("/originalImg", "station", S3, "page", "1", "startTime", day, "endTime", day).getJSONArray("rows").getJSONObject(0);
            assertThat(img.getString("imgUrl")).startsWith("00000003/" + day + "/");

            JSONObject r = json("/listImgRevision", "page", "1", "rows", "10", "stationId", S3);
            String url = r.getJSONArray("data").getJSONObject(0).getString("imgUrl");
            assertThat(url).isEqualTo("/heroan/Images/" + img.getString("imgUrl"));
            assertThat(Utility.bytes2str(mvc.perform(get(url)).andReturn().getResponse().getContentAsByteArray())).isEqualTo(JPEG);

            String later = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + 3600000);
            assertThat(json("/listImgRevisionOrder", "stationId", S3, "time", later, "order", "desc")
                    .getJSONObject("data").getString("imgUrl")).isEqualTo(url);
            assertThat(json("/listImgRevisionOrder", "stationId", S3, "time", later, "order", "asc").getString("msg")).isEqualTo("没有了");
        }

        @Test
        void verticalVelocityOfARadarMeasurement() throws Exception {
            json(post("/insertRadarParam"), "altitude", "500", "coefficientA", "0.9", "coefficientK", "1", "coefficientB", "0");
            String head = fmt("yyMMddHHmmss", t0.getTime()) + " ST " + S6 + " H TT " + fmt("yyMMddHHmm", t0.getTime()) + " ";
            String before = jdbc.queryForList("select identification from rtu_info where station_id = ?", String.class, S6).toString();
            try (Rtu rtu = new Rtu()) {
                rtu.send(ascii(S6, "0001 " + head + "Z 1.00"));
                rtu.read(5000);
                until(() -> jdbc.queryForList("select identification from rtu_info where station_id = ?", String.class, S6).toString(), v -> !v.equals(before));
                assertThat(json("/remoteControldata", "hardwareid", S6, "type", "93").getInteger("code")).isEqualTo(1);
                rtu.read(5000);
                int serial = 2;
                for (String e : new String[]{"ZTS 0 Z 1.00", "VJ 1.0 DIS 2.0", "VJ 1.2 DIS 4.0", "VJ 1.1 DIS 6.0", "ZTS 1"}) {
                    rtu.send(ascii(S6, String.format("%04d ", serial++) + head + e));
                    rtu.read(5000);
                }
            }
            String id = until(() -> jdbc.queryForObject("select max(orgRecordId) from t_bll_element_hty where StationAddr = ? and elementtype = 'SJLL'", String.class, S6), v -> v != null);
            JSONObject r = json("/getVerticalVelocity", "elementId", id, "actualElementId", id).getJSONObject("data");
            assertThat(r.getString("waterDepth")).isEqualTo("501.00");
            JSONArray verticals = r.getJSONArray("calcuAnapshotList");
            assertThat(verticals.stream().map(o -> ((JSONObject) o).getString("partFlow"))).containsExactly("0.1377", "3.8940", "3.6340", "0.0624");
            assertThat(verticals.getJSONObject(3).getString("sumFlow")).isEqualTo("7.7281");
            assertThat(json("/getVerticalVelocity", "elementId", "0", "actualElementId", "0").getBoolean("ok")).isFalse();
        }

        @Test
        void combinationNeedsItsFlag() throws Exception {
            assertThat(json("/isNingDe").getBoolean("data")).isFalse();
            Boolean flag = Listener.specialtreatmentMap.put(2, true);
            try {
                assertThat(json("/isNingDe").getBoolean("data")).isTrue();
                JSONObject r = json("/combination", "startTime", day, "endTime", day, "page", "1");
                assertThat(r.getInteger("total")).isEqualTo(1);
                JSONObject row = r.getJSONArray("rows").getJSONObject(0);
                assertThat(row.getString("waterlevel") + "/" + row.getString("left") + "/" + row.getString("right")).isEqualTo("5.000/1.500/2.500");
            } finally {
                Listener.specialtreatmentMap.put(2, flag);
            }
        }
    }

    @Nested
    class App {
        @Test
        void waterAndFlowSeries() throws Exception {
            String from = day + " 00:00:00", to = day + " 23:59:59";
            JSONArray water = json("/GetWater", "stationaddr", S1, "begintime", from, "endtime", to).getJSONArray("msg");
            assertThat(water.stream().map(o -> ((JSONObject) o).getString("Water"))).containsExactly("12.345", "13.000");

            JSONObject flow = json("/GetFlow", "stationaddr", S1, "begintime", from, "endtime", to);
            assertThat(flow.getJSONArray("msg").getJSONObject(0).getString("RiverLevel0X39")).isEqualTo("13.000");
            assertThat(flow.getJSONArray("data").getJSONObject(0).getString("title")).isEqualTo("水位");
        }

        @Test
        void flowGoesOnPastAGateWithoutData() throws Exception {
            jdbc.update("delete from rtu_gate where station_id = ?", S5);
            jdbc.update("insert into rtu_gate (station_id, gate_id, gate_name) values (?, ?, '主闸'), (?, ?, '1#')", S5, S5, S5, S5 + "#1");
            JSONObject flow = json("/GetFlow", "stationaddr", S5, "begintime", day + " 00:00:00", "endtime", day + " 23:59:59");
            assertThat(flow.getJSONArray("msg").getJSONObject(0).getString("RiverLevel0X39")).isEqualTo("2.000");
        }

        @Test
        void thresholdDataAndWarnLists() throws Exception {
            assertThat(json("/warnThreshold", "threshold", "12.5", "contactPerson", "Li", "phone", "13810000000").getInteger("code")).isEqualTo(1);
            assertThat(jdbc.queryForObject("select threshold from jb_warn_threshold order by id limit 1", String.class)).isEqualTo("12.5");

            JSONObject data = json("/GetDataList", "username", "admin");
            assertThat(data.getString("threshold")).isEqualTo("12.5");
            assertThat(data.getJSONArray("msg").toJSONString()).contains("\"water\":\"13.000\"", "\"water\":\"5.000\"");
            assertThat(json("/GetDataListWeb").getJSONArray("msg").toJSONString()).contains("(" + S1 + ")");

            JSONObject warn = json("/GetWarnList", "username", "admin");
            assertThat(warn.getJSONArray("msg").toJSONString()).contains(S1, "13810000000").doesNotContain(S2);

            JSONArray flows = json("/GetFlowList", "username", "admin").getJSONArray("msg");
            assertThat(flows.stream().map(o -> (JSONObject) o).filter(o -> S1.equals(o.getString("stationAddr"))).findFirst().get().getString("RiverLevel0X39")).isEqualTo("13.000");
        }

        @Test
        void relayIsSetAndItsStateRead() throws Exception {
            try (Rtu rtu = new Rtu()) {
                rtu.send(report(S4, "0002", t0.getTime(), "38121234"));
                rtu.read(5000);
                assertThat(until(() -> json("/setOnOff", "stationaddr", S4, "onOffState", "1"), o -> o.getInteger("code") == 1).getInteger("code")).isEqualTo(1);
                assertThat(rtu.read(5000).substring(20, 22)).isEqualTo("42");
                rtu.send(sl651(S4, "42", "0003" + fmt("yyMMddHHmmss", System.currentTimeMillis()) + "F1F1" + S4 + "FF4C0801"));
                rtu.read(5000);
            }
            assertThat(until(() -> json("/getOnOff", "stationaddr", S4), o -> !o.getJSONArray("msg").isEmpty()).getJSONArray("msg").getJSONObject(0).getString("datacontent")).isEqualTo("01");
            assertThat(json("/setOnOff", "stationaddr", "1000000099", "onOffState", "1").getString("msg")).isEqualTo("无法找到rtu");
        }

        @Test
        void alarmIsListedCountedAndProcessed() throws Exception {
            String from = day + " 00:00:00", to = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + 60000);
            JSONArray alarms = json("/alarmInquireTable", "page", "1", "rows", "100", "begintime", from, "endtime", to).getJSONArray("data");
            JSONObject alarm = alarms.stream().map(o -> (JSONObject) o).filter(o -> S2.equals(o.getString("stationId"))).findFirst().get();
            assertThat(alarm.getInteger("alarmType")).isEqualTo(4);
            assertThat(alarm.getInteger("pushSuccess")).isZero();
            int open = json("/alarmInquireNum").getInteger("data");

            assertThat(json("/ifProcessAlarm", "id", alarm.getString("id"), "approach", "已查看").getInteger("code")).isEqualTo(1);
            assertThat(jdbc.queryForObject("select concat(push_success, code, approach) from st_alarm_query where id = ?", String.class, alarm.getInteger("id"))).isEqualTo("1admin已查看");
            assertThat(json("/alarmInquireNum").getInteger("data")).isEqualTo(open - 1);
        }

        @Test
        void nonSystemUserSeesOnlyItsStations() throws Exception {
            for (String t : new String[]{"sys_user where code", "sys_user_role where user_id", "sys_user_rtu where user_id"}) {
                jdbc.update("delete from " + t + " = 'i10user'");
            }
            jdbc.update("delete from t_bll_project_company where id = 'pc10'");
            jdbc.update("insert into t_bll_project_company (id, project_id, company_id) values ('pc10', 'p10', 'c10')");
            jdbc.update("update rtu_info set project_id = 'p10' where station_id = ?", S1);
            json("/saveUserInfo", "biaoji", "add", "role", "2", "code", "i10user", "password", "pw10", "name", "I10", "project", "1", "subsystemId", "1", "company", "c10");
            json("/userRtuAccredit", "code", "i10user", "id", S1);
            session = new MockHttpSession();
            mvc.perform(post("/loginTesting").session(session).param("username", "i10user").param("password", "pw10"));

            String data = json("/GetDataList", "username", "i10user").getJSONArray("msg").toJSONString();
            assertThat(data).contains(S1).doesNotContain(S2);
            assertThat(json("/alarmInquireNum").getInteger("data")).isZero();
            assertThat(json("/alarmInquireTable", "page", "1", "rows", "10", "begintime", day + " 00:00:00", "endtime", day + " 23:59:59").getInteger("total")).isZero();
            // the raw-frame export keeps to the stations of the user's company
            assertThat(sheet(call(get("/excelRawData"), "station", S2, "startTime", day, "endTime", day)).getLastRowNum()).isZero();
            assertThat(sheet(file("/excelRawData")).getRow(1).getCell(0).toString()).isEqualTo(S1);
            jdbc.update("update rtu_info set project_id = null where station_id = ?", S1);
        }

        @Test
        void pagingParametersAreRequired() throws Exception {
            String from = day + " 00:00:00";
            assertThat(json("/alarmInquireTable", "rows", "10", "begintime", from, "endtime", from).getString("msg")).isEqualTo("未确定当前页数");
            assertThat(json("/alarmInquireTable", "page", "1", "begintime", from, "endtime", from).getString("msg")).isEqualTo("未确定当前页行数");
            assertThat(json("/listImgRevision", "page", "0", "rows", "10").getString("msg")).isEqualTo("未确定当前页数或当前页行数");
        }
    }
}
