package com.misaza.gwmange;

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
import java.util.function.Predicate;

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

    static final String S1 = "1000000001", S2 = "1000000002", S3 = "1000000003", S4 = "1000000004", S5 = "1000000005";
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
        jdbc.update("delete from t_bll_valve where stationid like '10000000%'");
        jdbc.update("delete from t_bll_sensorparameter where stationaddr like '10000000%'");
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
        for (int i = 0; i < 50 && jdbc.queryForObject("select count(*) from t_bll_element_hty where StationAddr = '0000000002'", Integer.class) == 0; i++) {
            Thread.sleep(100);
        }
        sent = true;
    }

    JSONObject json(MockHttpServletRequestBuilder req) throws Exception {
        return JSONObject.parseObject(mvc.perform(req.session(session)).andReturn().getResponse().getContentAsString(UTF_8));
    }

    /** 站点刚上线或刚回复时，行在回复之后才写入：重试到条件成立（至多 5 秒） */
    JSONObject retry(MockHttpServletRequestBuilder req, Predicate<JSONObject> ok) throws Exception {
        JSONObject r = json(req);
        for (int i = 0; i < 50 && !ok.test(r); i++) {
            Thread.sleep(100);
            r = json(req);
        }
        return r;
    }

    MockHttpServletResponse file(String url) throws Exception {
        return mvc.perform(get(url).session(session).param("station", S1).param("startTime", day).param("endTime", day)
                .param("parameter", "0X39")).andReturn().getResponse();
    }

    static XSSFSheet sheet(MockHttpServletResponse r) throws Exception {
        return new XSSFWorkbook(new ByteArrayInputStream(r.getContentAsByteArray())).getSheetAt(0);
    }

    static String fc(String downlink) {
        return downlink.substring(20, 22);
    }

    @Nested
    class RealTime {
        @Test
        void latestValuesOfTheStation() throws Exception {
            String now = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            JSONObject r = json(get("/dataquery/getRealTimeData").param("stationID", S1).param("currentTime", now)
                    .param("elements", "0X39").param("page", "1"));
            assertThat(r.getInteger("total")).isEqualTo(2);
            assertThat(r.getJSONArray("rows").stream().map(o -> ((JSONObject) o).getString("datacontent"))).containsExactlyInAnyOrder("12.345", "13.000");

            JSONArray latest = json(get("/listBllElement").param("page", "1").param("stationId", S1)).getJSONArray("rows");
            assertThat(latest.stream().map(o -> ((JSONObject) o).getString("elementtype") + "=" + ((JSONObject) o).getString("datacontent")))
                    .contains("0X39=13.000").doesNotContain("0X39=12.345");

            assertThat(json(get("/dataquery/getRealTimeDataStatus").param("stationID", S1).param("currentTime", now).param("elements", "0X39")).getInteger("code")).isEqualTo(1);
            assertThat(json(get("/dataquery/getRealTimeDataStatus").param("stationID", S1).param("currentTime", now).param("elements", "0X20")).getInteger("code")).isZero();
        }

        @Test
        void valveReportIsListed() throws Exception {
            String now = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            JSONObject r = json(get("/dataquery/getValveData").param("stationID", S1).param("currentTime", now).param("page", "1"));
            assertThat(r.getInteger("total")).isEqualTo(1);
            assertThat(r.getJSONArray("rows").getJSONObject(0).getString("voltage")).isEqualTo("12.34");
            assertThat(json(get("/dataquery/getRealTimeDataStatus").param("stationID", S1).param("currentTime", now).param("elements", "0")).getInteger("code")).isEqualTo(1);
        }

        @Test
        void realDataCallReachesConnectedRtu() throws Exception {
            try (Rtu rtu = new Rtu()) {
                rtu.send(report(S4, "0001", t0.getTime(), "38121234"));
                rtu.read(5000);
                assertThat(retry(post("/Api/getRealData").param("stationid", S4), o -> o.getBoolean("ok")).getBoolean("ok")).isTrue();
                assertThat(fc(rtu.read(5000))).isEqualTo("37");
            }
            assertThat(json(post("/Api/getRealData").param("stationid", "1000000099")).getString("msg")).isEqualTo("未找到设备");
        }
    }

    @Nested
    class History {
        @Test
        void historyPivotsElementsAndPages() throws Exception {
            JSONObject r = json(get("/listhistorydate").param("station", S1).param("page", "1").param("startTime", day).param("endTime", day));
            assertThat(r.getInteger("total")).isEqualTo(2);
            JSONArray rows = r.getJSONArray("rows");
            assertThat(rows.getJSONObject(0).getString("d3")).isEqualTo("13.000");
            assertThat(rows.getJSONObject(0).getString("d6")).isEqualTo("12.50");
            assertThat(rows.getJSONObject(1).getString("d3")).isEqualTo("12.345");
            r = json(get("/listhistorydate").param("station", S1).param("page", "2").param("startTime", day).param("endTime", day));
            assertThat(r.getJSONArray("rows")).isEmpty();
            assertThat(r.getInteger("total")).isEqualTo(2);

            String titles = mvc.perform(get("/selectDictElement").session(session).param("station", S1).param("startTime", day).param("endTime", day))
                    .andReturn().getResponse().getContentAsString(UTF_8);
            assertThat(titles).contains("\"data\":\"d3\"", "瞬时河道水位", "\"data\":\"d6\"");
            assertThat(json(get("/allparameter").param("station", S1).param("parameter", "0X39").param("page", "1")
                    .param("startTime", day).param("endTime", day)).getInteger("total")).isEqualTo(2);
        }

        @Test
        void emptyWindowGivesNoRows() throws Exception {
            JSONObject r = json(get("/listhistorydate").param("station", S1).param("page", "1").param("startTime", "2020-01-01").param("endTime", "2020-01-02"));
            assertThat(r.getInteger("total")).isZero();
            assertThat(r.getJSONArray("rows")).isEmpty();
        }

        @Test
        void rawMessagesAreListed() throws Exception {
            JSONObject r = json(get("/originalMsg").param("station", S1).param("page", "1").param("startTime", day).param("endTime", day));
            JSONObject row = r.getJSONArray("rows").stream().map(o -> (JSONObject) o).filter(o -> f2.equals(o.getString("orgdatabytes"))).findFirst().get();
            assertThat(row.getString("opertypeid")).isEqualTo("遥测站定时报");
            assertThat(json(get("/selectBllOrgrecord").param("id", row.getString("id"))).getString("data")).isEqualTo(f2);
            assertThat(mvc.perform(get("/BllOrgrecord").session(session)).andReturn().getResponse().getContentAsString(UTF_8)).contains("测站地址:" + S1);
        }

        @Test
        void exportsAreFilesWithTheRows() throws Exception {
            XSSFSheet history = sheet(file("/excelhistoryData"));
            String recv = jdbc.queryForObject("select date_format(max(RecvTime), '%Y-%m-%d %H:%i:%s') from t_bll_element_hty where StationAddr = ? and orgRecordId = "
                    + "(select max(id) from t_bll_orgrecord where orgdatabytes = ?)", String.class, S1, f2);
            assertThat(history.getRow(1).getCell(5).getStringCellValue() + history.getRow(1).getCell(6).getStringCellValue()).isEqualTo("电源电压瞬时河道水位、潮位");
            assertThat(history.getRow(2).getCell(0).getStringCellValue()).isEqualTo(S1);
            assertThat(history.getRow(2).getCell(2).getStringCellValue()).isEqualTo(recv);
            assertThat(history.getRow(2).getCell(3).getStringCellValue()).isEqualTo(fmt("yyyy-MM-dd HH:mm:ss", t0.getTime() + 900000));
            assertThat(history.getRow(2).getCell(6).getStringCellValue()).isEqualTo("13.000");
            assertThat(history.getLastRowNum()).isEqualTo(3);

            assertThat(sheet(file("/excelparameterData")).getLastRowNum()).isEqualTo(2);
            XSSFSheet raw = sheet(file("/excelRawData"));
            assertThat(raw.getRow(1).getCell(0).getStringCellValue()).isEqualTo(S1);
            assertThat(raw.getRow(1).getCell(5).getStringCellValue()).startsWith("7E7E");

            MockHttpServletResponse txt = file("/txthistoryData");
            assertThat(txt.getHeader("Content-Disposition")).contains(S1 + ".txt");
            assertThat(txt.getContentAsString(UTF_8)).contains(fmt("yyyy-MM-dd HH:mm", t0.getTime()) + "\t12.345\t13.000\t13.000\t").endsWith("<END>\r\n");
        }

        @Test
        void imagesAreListedAndServed() throws Exception {
            JSONObject img = json(get("/originalImg").param("station", S3).param("page", "1").param("startTime", day).param("endTime", day)).getJSONArray("rows").getJSONObject(0);
            assertThat(img.getString("imgUrl")).startsWith("00000003/" + day + "/");

            JSONObject r = json(get("/listImgRevision").param("page", "1").param("rows", "10").param("stationId", S3));
            String url = r.getJSONArray("data").getJSONObject(0).getString("imgUrl");
            assertThat(url).isEqualTo("/heroan/Images/" + img.getString("imgUrl"));
            byte[] served = mvc.perform(get(url)).andReturn().getResponse().getContentAsByteArray();
            assertThat(Utility.bytes2str(served)).isEqualTo(JPEG);

            String later = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + 3600000);
            assertThat(json(get("/listImgRevisionOrder").param("stationId", S3).param("time", later).param("order", "desc"))
                    .getJSONObject("data").getString("imgUrl")).isEqualTo(url);
            assertThat(json(get("/listImgRevisionOrder").param("stationId", S3).param("time", later).param("order", "asc")).getString("msg")).isEqualTo("没有了");
        }

        @Test
        void combinationNeedsItsFlag() throws Exception {
            assertThat(json(get("/isNingDe")).getBoolean("data")).isFalse();
            Boolean flag = Listener.specialtreatmentMap.put(2, true);
            try {
                assertThat(json(get("/isNingDe")).getBoolean("data")).isTrue();
                JSONObject r = json(get("/combination").param("startTime", day).param("endTime", day).param("page", "1"));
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
            JSONArray water = json(get("/GetWater").param("stationaddr", S1).param("begintime", from).param("endtime", to)).getJSONArray("msg");
            assertThat(water.stream().map(o -> ((JSONObject) o).getString("Water"))).containsExactly("12.345", "13.000");

            JSONObject flow = json(get("/GetFlow").param("stationaddr", S1).param("begintime", from).param("endtime", to));
            assertThat(flow.getJSONArray("msg").getJSONObject(0).getString("RiverLevel0X39")).isEqualTo("13.000");
            assertThat(flow.getJSONArray("data").getJSONObject(0).getString("title")).isEqualTo("水位");
        }

        @Test
        void flowGoesOnPastAGateWithoutData() throws Exception {
            jdbc.update("delete from rtu_gate where station_id = ?", S5);
            jdbc.update("insert into rtu_gate (station_id, gate_id, gate_name) values (?, ?, '主闸'), (?, ?, '1#')", S5, S5, S5, S5 + "#1");
            JSONObject flow = json(get("/GetFlow").param("stationaddr", S5).param("begintime", day + " 00:00:00").param("endtime", day + " 23:59:59"));
            assertThat(flow.getJSONArray("msg").getJSONObject(0).getString("RiverLevel0X39")).isEqualTo("2.000");
        }

        @Test
        void thresholdDataAndWarnLists() throws Exception {
            assertThat(json(get("/warnThreshold").param("threshold", "12.5").param("contactPerson", "Li").param("phone", "13810000000")).getInteger("code")).isEqualTo(1);
            assertThat(jdbc.queryForObject("select threshold from jb_warn_threshold order by id limit 1", String.class)).isEqualTo("12.5");

            JSONObject data = json(get("/GetDataList").param("username", "admin"));
            assertThat(data.getString("threshold")).isEqualTo("12.5");
            assertThat(data.getJSONArray("msg").toJSONString()).contains("\"water\":\"13.000\"", "\"water\":\"5.000\"");
            assertThat(json(get("/GetDataListWeb")).getJSONArray("msg").toJSONString()).contains("(" + S1 + ")");

            JSONObject warn = json(get("/GetWarnList").param("username", "admin"));
            assertThat(warn.getJSONArray("msg").toJSONString()).contains(S1, "13810000000").doesNotContain(S2);

            JSONArray flows = json(get("/GetFlowList").param("username", "admin")).getJSONArray("msg");
            assertThat(flows.stream().map(o -> (JSONObject) o).filter(o -> S1.equals(o.getString("stationAddr"))).findFirst().get().getString("RiverLevel0X39")).isEqualTo("13.000");
        }

        @Test
        void relayIsSetAndItsStateRead() throws Exception {
            try (Rtu rtu = new Rtu()) {
                rtu.send(report(S4, "0002", t0.getTime(), "38121234"));
                rtu.read(5000);
                assertThat(retry(get("/setOnOff").param("stationaddr", S4).param("onOffState", "1"), o -> o.getInteger("code") == 1).getInteger("code")).isEqualTo(1);
                assertThat(fc(rtu.read(5000))).isEqualTo("42");
                rtu.send(sl651(S4, "42", "0003" + fmt("yyMMddHHmmss", System.currentTimeMillis()) + "F1F1" + S4 + "FF4C0801"));
                rtu.read(5000);
            }
            assertThat(retry(get("/getOnOff").param("stationaddr", S4), o -> !o.getJSONArray("msg").isEmpty()).getJSONArray("msg").getJSONObject(0).getString("datacontent")).isEqualTo("01");
            assertThat(json(get("/setOnOff").param("stationaddr", "1000000099").param("onOffState", "1")).getString("msg")).isEqualTo("无法找到rtu");
        }

        @Test
        void alarmIsListedCountedAndProcessed() throws Exception {
            String from = day + " 00:00:00", to = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + 60000);
            JSONArray alarms = json(get("/alarmInquireTable").param("page", "1").param("rows", "100").param("begintime", from).param("endtime", to)).getJSONArray("data");
            JSONObject alarm = alarms.stream().map(o -> (JSONObject) o).filter(o -> S2.equals(o.getString("stationId"))).findFirst().get();
            assertThat(alarm.getInteger("alarmType")).isEqualTo(4);
            assertThat(alarm.getInteger("pushSuccess")).isZero();
            int open = json(get("/alarmInquireNum")).getInteger("data");

            assertThat(json(get("/ifProcessAlarm").param("id", alarm.getString("id")).param("approach", "已查看")).getInteger("code")).isEqualTo(1);
            assertThat(jdbc.queryForObject("select concat(push_success, code, approach) from st_alarm_query where id = ?", String.class, alarm.getInteger("id"))).isEqualTo("1admin已查看");
            assertThat(json(get("/alarmInquireNum")).getInteger("data")).isEqualTo(open - 1);
        }

        @Test
        void nonSystemUserSeesOnlyItsStations() throws Exception {
            for (String t : new String[]{"sys_user where code", "sys_user_role where user_id", "sys_user_rtu where user_id"}) {
                jdbc.update("delete from " + t + " = 'i10user'");
            }
            json(get("/saveUserInfo").param("biaoji", "add").param("role", "2").param("code", "i10user").param("password", "pw10")
                    .param("name", "I10").param("project", "1").param("subsystemId", "1"));
            json(get("/userRtuAccredit").param("code", "i10user").param("id", S1));
            session = new MockHttpSession();
            mvc.perform(post("/loginTesting").session(session).param("username", "i10user").param("password", "pw10"));

            String data = json(get("/GetDataList").param("username", "i10user")).getJSONArray("msg").toJSONString();
            assertThat(data).contains(S1).doesNotContain(S2);
            assertThat(json(get("/alarmInquireNum")).getInteger("data")).isZero();
            assertThat(json(get("/alarmInquireTable").param("page", "1").param("rows", "10").param("begintime", day + " 00:00:00")
                    .param("endtime", day + " 23:59:59")).getInteger("total")).isZero();
        }

        @Test
        void pagingParametersAreRequired() throws Exception {
            String from = day + " 00:00:00";
            assertThat(json(get("/alarmInquireTable").param("rows", "10").param("begintime", from).param("endtime", from)).getString("msg")).isEqualTo("未确定当前页数");
            assertThat(json(get("/alarmInquireTable").param("page", "1").param("begintime", from).param("endtime", from)).getString("msg")).isEqualTo("未确定当前页行数");
            assertThat(json(get("/listImgRevision").param("page", "0").param("rows", "10")).getString("msg")).isEqualTo("未确定当前页数或当前页行数");
        }
    }
}
