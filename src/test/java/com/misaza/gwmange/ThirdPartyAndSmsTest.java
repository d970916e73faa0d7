/*
 * Integration tests that drive the gateway's HTTP endpoints through MockMvc against the test
 * database. Two helper JVMs are started from stubs/ sources: an SMS gateway on port 9214 and a
 * monitor server on port 9215. Tests feed frames built by frame() into the SMS callback, then
 * check the results in three places: stored element rows through value(), lines the SMS helper
 * lists at /messages, and posts the monitor helper lists at its root. Scheduled jobs are run
 * synchronously by taking their Runnables from the Spring scheduler. The process handles and SMS
 * system properties are shared static state, set once in @BeforeAll and undone in @AfterAll.
 */
package com.misaza.gwmange;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.GatewayTest;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.starttask.StartTask;
import com.misaza.gwmange.timertask.OverdueTokenTask;
import com.misaza.gwmange.util.DesensitizationUtil;

import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 短信（金迪网关替身）、监控上报（监控服务替身）、运维工单、第三方 token 接口；站点 14000000NN
 */
class ThirdPartyAndSmsTest extends GatewayTest {

    /**
     * Base URLs of the two helper servers; the ports must match the ones passed to standIn,
     * because standIn's readiness probe and every later HTTP call use them.
     */
    static final String SMS = "http://127.0.0.1:9214", MONITOR = "http://127.0.0.1:9215";
    static Process sms, monitor;

    /**
     * Gives access to the Runnables the Spring scheduler registered, so a scheduled job can be run
     * on the test thread instead of waiting for its trigger.
     */
    @Autowired
    ScheduledTaskHolder scheduler;
    /**
     * Injected so tokenExpiresAfterAnHour can run the expiry sweep on demand.
     */
    @Autowired
    OverdueTokenTask overdueTokenTask;

    /** StartTask's method as the scheduler holds it */
    Runnable scheduled(String method) {
        // Scans every scheduled task and returns the first whose runnable is a
        // ScheduledMethodRunnable with the given method name. Only the method name is compared,
        // not the declaring class. If nothing matches, orElseThrow throws NoSuchElementException.
        return scheduler.getScheduledTasks().stream().map(t -> t.getTask().getRunnable())
                .filter(r -> r instanceof ScheduledMethodRunnable && ((ScheduledMethodRunnable) r).getMethod().getName().equals(method)).findFirst().orElseThrow();
    }

    /**
     * Runs once before any test of the class, nested classes included, so the SMS settings below
     * are in place before the first callback or send.
     */
    @BeforeAll
    static void standIns() throws Exception {
        // The password passed to the SMS helper is the same pw14 value set as the property below;
        // wrongPasswordReportsGatewayError depends on a different value being refused.
        sms = standIn(9214, "stubs/SmsGateway.java", "9214", "pw14");
        monitor = standIn(9215, "stubs/MonitorServer.java", "9215");
        // Set as JVM system properties. The wrong-password test changes one of them between calls
        // and expects a different outcome.
        System.setProperty("jindi.url", SMS + "/send");
        System.setProperty("jindi.password", "pw14");
    }

    @AfterAll
    static void stopStandIns() {
        // Cleared so later test classes in the same JVM do not inherit these settings.
        System.clearProperty("jindi.url");
        System.clearProperty("jindi.password");
        // Kills the helper processes so their ports are free for the next run.
        sms.destroy();
        monitor.destroy();
    }

    /**
     * Launches the running JDK's java launcher with a source file and its arguments. The port is
     * used only to probe readiness; the helper learns its port from args.
     */
    static Process standIn(int port, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
        cmd.addAll(List.of(args));
        // Output is merged and discarded so the child never blocks on a full pipe that nobody
        // reads.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Up to 300 connection attempts 100 ms apart, so about 30 s. The first successful connect
        // returns the process, and try-with-resources closes the probe socket.
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return p;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stand-in on " + port + " did not start");
    }

    /**
     * Runs before every test, nested ones included, so each test starts without rows left by
     * earlier ones.
     */
    @BeforeEach
    void clean() {
        // The prefix 14000000 covers every station this class uses, 1400000001 to 1400000099.
        for (String t : new String[]{"t_bll_element", "t_bll_element_hty", "t_bll_orgrecord"}) {
            jdbc.update("delete from " + t + " where StationAddr like '14000000%'");
        }
        // These tables name the station column station_id or station_addr, so each needs its own
        // statement.
        jdbc.update("delete from rtu_info where station_id like '14000000%'");
        jdbc.update("delete from t_para_factors where station_addr like '14000000%'");
        jdbc.update("delete from t_para_factors_flow where station_addr like '14000000%'");
        jdbc.update("delete from rtu_info_gate where station_id like '14000000%'");
        // Gate settings are keyed by the rtu column.
        jdbc.update("delete from t_gate_setting where rtu like '14000000%'");
    }

    /** 32 定时报：水位 39 = 12.345，电压 38 = 12.34，观测时间为当前 */
    static String frame(String station) {
        // %ty%<tm%<td%<tH%<tM formats one Date as two-digit year, month, day, hour and minute (10
        // digits); %< reuses the same argument for each field.
        String t = String.format("%ty%<tm%<td%<tH%<tM", new Date());
        // The same t is used twice, so the frame's send time and observation time are both the
        // current minute.
        return sl651(station, "32", "0001" + t + "00" + "F1F1" + station + "5A" + "F0F0" + t + "392300012345" + "38121234");
    }

    /**
     * The body is decoded explicitly as UTF-8 because assertions compare Chinese messages.
     */
    JSONObject json(MockHttpServletRequestBuilder req) throws Exception {
        return JSONObject.parseObject(mvc.perform(req).andReturn().getResponse().getContentAsString(UTF_8));
    }

    /**
     * group_concat joins all matching rows with commas, so one row gives the plain value while a
     * duplicate insert would show as 12.345,12.345 and fail an equality check. It returns null
     * when no row matches.
     */
    String value(String station, String type) {
        return jdbc.queryForObject("select group_concat(DataContent) from t_bll_element where StationAddr = ? and elementtype = ?", String.class, station, type);
    }

    @Nested
    class Sms {
        @Test
        void callbackStoresFrameAndStationPhone() throws Exception {
            // The originator number should end up as the station's phone, which the last assertion
            // checks.
            mvc.perform(get("/jindi/read").param("gatewayId", "1").param("text", frame("1400000001")).param("originator", "13914000001"));

            assertThat(value("1400000001", "0X39")).isEqualTo("12.345");
            assertThat(value("1400000001", "0X38")).isEqualTo("12.34");
            // queryForObject needs exactly one orgrecord row for the station; source 1 is expected
            // for frames arriving through this callback.
            assertThat(jdbc.queryForObject("select source from t_bll_orgrecord where StationAddr = '1400000001'", Integer.class)).isEqualTo(1);
            assertThat(jdbc.queryForObject("select station_phone from rtu_info where station_id = '1400000001'", String.class)).isEqualTo("13914000001");
        }

        @Test
        void callbackAppliesCentreAndFlowFactors() throws Exception {
            // Expected values: 0X39 becomes 12.345*2 = 24.69. The flow row then writes 0X27 as
            // 24.69*10 = 246.9, which is the corrected value, not the raw 123.45. 0X38 becomes
            // (12.34-20)*2+30 = 14.68.
            jdbc.update("insert into t_para_factors (station_addr, col_key, eqyatiom) values ('1400000002', '0X39', 'y=x*2')");
            jdbc.update("insert into t_para_factors_flow (station_addr, col_key, col_key_jg, eqyatiom) values ('1400000002', '0X39', '0X27', 'y=x*10')");
            jdbc.update("insert into t_para_factors (station_addr, col_key, eqyatiom) values ('1400000002', '0X38', 'y=(x-20)*2+30')");
            // An empty originator, so no phone is supplied for this station.
            mvc.perform(get("/jindi/read").param("gatewayId", "1").param("text", frame("1400000002")).param("originator", ""));

            // BigDecimal comparison ignores scale, so 24.690 and 24.69 both pass.
            assertThat(new BigDecimal(value("1400000002", "0X39"))).isEqualByComparingTo("24.69");
            assertThat(new BigDecimal(value("1400000002", "0X27"))).isEqualByComparingTo("246.9");
            assertThat(new BigDecimal(value("1400000002", "0X38"))).isEqualByComparingTo("14.68");
        }

        @Test
        void sendReachesGatewayWithTextAsIs() throws Exception {
            JSONObject r = json(get("/jindi/send").param("phone", "13914000002").param("msg", "水位 告警 1.5m"));

            assertThat(r.getInteger("status")).isEqualTo(200);
            // The helper lists each message as phone, tab, text; the check shows spaces and
            // Chinese characters arrive unchanged.
            assertThat(HttpUtil.get(SMS + "/messages")).contains("13914000002\t水位 告警 1.5m");
        }

        @Test
        void wrongPasswordReportsGatewayError() throws Exception {
            // Restored in finally, so the other tests keep sending with the matching password.
            System.setProperty("jindi.password", "wrong");
            try {
                JSONObject r = json(get("/jindi/send").param("phone", "13914000003").param("msg", "x"));
                // The gateway's refusal is surfaced as status 500, with the gateway's own message
                // in msg.
                assertThat(r.getInteger("status")).isEqualTo(500);
                assertThat(r.getString("msg")).isEqualTo("密码错误");
            } finally {
                System.setProperty("jindi.password", "pw14");
            }
        }

        @Test
        void parameterReadGoesBySmsToStationWithPhone() throws Exception {
            // The callback stores the station's phone first; the parameter query below goes out by
            // SMS to that number.
            mvc.perform(get("/jindi/read").param("gatewayId", "1").param("text", frame("1400000004")).param("originator", "13914000004"));

            JSONObject r = json(post("/sendParameterQuery").session(login()).param("hardwareid", "1400000004").param("type", "1"));

            assertThat(r.getInteger("code")).isEqualTo(1);
            // Expects a message to the stored phone whose text is hex starting with 7E7E followed
            // by the station address.
            assertThat(HttpUtil.get(SMS + "/messages")).containsPattern("13914000004\t7E7E1400000004[0-9A-F]+");
        }

        @Test
        void stoppedDataSendsAlarm() {
            // Snapshot of row 1 so the finally block can put back the shared row this test
            // changes.
            Map<String, Object> row = jdbc.queryForMap("select create_time, is_alarm from t_para_sum where id = 1");
            // Backdates create_time by 40 minutes and sets is_alarm to 1 to put the row into the
            // state gwSmsTask is expected to alarm on.
            jdbc.update("update t_para_sum set create_time = date_sub(now(), interval 40 minute), is_alarm = 1 where id = 1");
            try {
                scheduled("gwSmsTask").run();
                // Three consecutive message lines, to numbers 10000000001 to 10000000003 taken
                // from existing data, each with text 4 followed by one digit.
                assertThat(HttpUtil.get(SMS + "/messages")).containsPattern("10000000001\t4\\d\n10000000002\t4\\d\n10000000003\t4\\d");
                // After sending, the task is expected to clear is_alarm.
                assertThat(jdbc.queryForObject("select is_alarm from t_para_sum where id = 1", Integer.class)).isZero();
            } finally {
                jdbc.update("update t_para_sum set create_time = ?, is_alarm = ? where id = 1", row.get("create_time"), row.get("is_alarm"));
            }
        }
    }

    /** /config/insert 置位后由定时任务写入 90 天、每小时 14 个要素的数据 */
    @Test
    void configInsertIsCarriedOutBySchedule() throws Exception {
        // This station is outside the 14000000 prefix, so clean() does not cover it; it is deleted
        // explicitly before and after.
        String del = "delete from %s where StationAddr = '0020201107'";
        jdbc.batchUpdate(String.format(del, "t_bll_element"), String.format(del, "t_bll_element_hty"));
        try {
            // The endpoint only raises a flag; the rows are written later by the scheduled task.
            assertThat(json(get("/config/insert").session(login())).getString("data")).isEqualTo("数据开始插入");
            // Polls up to 240 times 500 ms, so about 120 s, while StartTask.isInsert is still set
            // or fewer than 30240 history rows exist. 30240 is 90 days * 24 hours * 14 elements.
            for (int i = 0; i < 240 && (StartTask.isInsert || count() < 30240); i++) {
                Thread.sleep(500);
            }
            assertThat(count()).isEqualTo(30240);
            // The live element table must hold the same 30240 rows as the history table.
            assertThat(jdbc.queryForObject("select count(*) from t_bll_element where StationAddr = '0020201107'", Integer.class)).isEqualTo(30240);
        } finally {
            jdbc.batchUpdate(String.format(del, "t_bll_element"), String.format(del, "t_bll_element_hty"));
        }
    }

    int count() {
        return jdbc.queryForObject("select count(*) from t_bll_element_hty where StationAddr = '0020201107'", Integer.class);
    }

    @Nested
    class MonitorReport {
        @Test
        void registrationAndTimingReportsReachMonitor() throws Exception {
            // A nanoTime suffix makes the register id unique, so posts kept by the monitor helper
            // from earlier runs can be told apart by their path.
            String id = "i14-" + System.nanoTime();
            // Empties the whole register table, before and after, so only this test's registration
            // is present.
            jdbc.update("delete from t_bll_register");
            try {
                // Registers with the monitor helper's URL as customer, so reports are posted there
                // under the path /id.
                mvc.perform(post("/serviceTiming/insert").session(login()).param("customer", MONITOR).param("registerId", id).param("tomcatVersion", "9"));
                JSONObject answer = json(get("/Api/sendServerLog"));
                mvc.perform(get("/config/sendTimeTask").session(login()));

                assertThat(answer.getString("code")).isEqualTo("200");
                JSONArray posts = JSONArray.parseArray(HttpUtil.get(MONITOR + "/"));
                // Drops every recorded post whose path is not this test's id.
                posts.removeIf(p -> !("/" + id).equals(((JSONObject) p).getString("path")));
                assertThat(posts.size()).isGreaterThanOrEqualTo(3);
                // The first matching post is taken as the start report and the last as the timing
                // report, which relies on the helper listing posts in arrival order.
                JSONObject start = posts.getJSONObject(0).getJSONObject("body"), timing = posts.getJSONObject(posts.size() - 1).getJSONObject("body");
                assertThat(start.getString("hostName")).isEqualTo(InetAddress.getLocalHost().getHostName());
                assertThat(start.getLong("startTime")).isPositive();
                assertThat(timing.getString("hostName")).isEqualTo(InetAddress.getLocalHost().getHostName());
                // The application runs in this JVM on this host, so its reported core count equals
                // the local one.
                assertThat(timing.getInteger("coreNum")).isEqualTo(Runtime.getRuntime().availableProcessors());
                assertThat(timing.getLong("usedMemory")).isPositive();
            } finally {
                jdbc.update("delete from t_bll_register");
            }
        }
    }

    @Nested
    class WorkOrders {
        @Test
        void orderIsTakenCompletedWithPhotosAndListed() throws Exception {
            // The phone column holds the AESEncrypt form of the number, while the requests below
            // send the plain number.
            jdbc.update("delete from sys_user where code = 'i14yw'");
            jdbc.update("insert into sys_user (id, code, name, password, phone) values ('i14yw', 'i14yw', '运维', 'pw14', ?)", DesensitizationUtil.AESEncrypt("13914000010"));
            jdbc.update("insert into yw_work_order (order_name, order_summary, sch_id, create_time) values ('巡检1400000010', '换电池', 1, now())");
            // The new order is read back as max(order_id), which assumes no other order was
            // inserted in between.
            String order = jdbc.queryForObject("select max(order_id) from yw_work_order", String.class);

            // 10000 means a successful login; 10002 is expected for a wrong password.
            assertThat(json(get("/loginAjax").param("phone", "13914000010").param("password", "pw14")).getInteger("code")).isEqualTo(10000);
            assertThat(json(get("/loginAjax").param("phone", "13914000010").param("password", "x")).getInteger("code")).isEqualTo(10002);
            assertThat(json(get("/singleOrdersAjax").param("phone", "13914000010").param("order_id", order)).getBoolean("state")).isTrue();
            // Three image parts named Imgfiles0 to Imgfiles2 with tiny distinct contents, so a
            // later download can be matched to its upload.
            MockHttpServletRequestBuilder add = multipart("/addProductAjax")
                    .file(new MockMultipartFile("Imgfiles0", "a.png", "image/png", "P0".getBytes()))
                    .file(new MockMultipartFile("Imgfiles1", "b.png", "image/png", "P1".getBytes()))
                    .file(new MockMultipartFile("Imgfiles2", "c.png", "image/png", "P2".getBytes()))
                    .param("phone", "13914000010").param("order_id", order).param("summary", "已更换").param("schId", "1").param("ischangeBattery", "1");
            assertThat(json(add).getBoolean("state")).isTrue();

            // The list endpoint returns a JSON array; get() fails the test if this order is not in
            // it.
            JSONObject listed = (JSONObject) JSONArray.parseArray(mvc.perform(get("/operationalAjax").param("phone", "13914000010"))
                    .andReturn().getResponse().getContentAsString(UTF_8)).stream()
                    .filter(o -> order.equals(((JSONObject) o).getString("order_id"))).findFirst().get();
            assertThat(listed.getInteger("sch_same")).isEqualTo(3);
            assertThat(listed.getString("finish_time")).isNotEmpty();
            Map<String, Object> reg = jdbc.queryForMap("select * from yw_order_register where order_id = ?", order);
            // ischange_battery is compared with Integer 1, matching the JDBC type returned for the
            // column.
            assertThat(reg).containsEntry("user_code", "i14yw").containsEntry("summary", "已更换").containsEntry("ischange_battery", 1);
            String url = (String) reg.get("imgurl0");
            // The stored URL must serve back the exact bytes uploaded as Imgfiles0.
            assertThat(mvc.perform(get(url)).andReturn().getResponse().getContentAsString(UTF_8)).isEqualTo("P0");
            for (String k : new String[]{"imgurl0", "imgurl1", "imgurl2"}) {
                // Deletes each uploaded file under Listener.filepath/Images/workorder by the file
                // name in its URL; otherwise the files would stay on disk after the test.
                new File(Listener.filepath + "/Images/workorder/" + new File((String) reg.get(k)).getName()).delete();
            }
        }

        @Test
        void missingPhotoIsRefused() throws Exception {
            jdbc.update("delete from sys_user where code = 'i14yw'");
            jdbc.update("insert into sys_user (id, code, name, password, phone) values ('i14yw', 'i14yw', '运维', 'pw14', ?)", DesensitizationUtil.AESEncrypt("13914000010"));
            // Only Imgfiles0 is sent, so the request is refused for the missing photos.
            JSONObject r = json(multipart("/addProductAjax").file(new MockMultipartFile("Imgfiles0", "a.png", "image/png", "P0".getBytes()))
                    .param("phone", "13914000010").param("order_id", "1").param("summary", "s"));

            assertThat(r.getBoolean("state")).isFalse();
            assertThat(r.getString("message")).contains("图片未上传成功");
        }
    }

    @Nested
    class ThirdParty {
        String token() throws Exception {
            // The token comes back in the data field.
            return json(post("/thirdparty/restful/login").param("grant_type", "password").param("username", "admin").param("password", "admin123")).getString("data");
        }

        JSONObject openPos(String station, String value, String token) throws Exception {
            return json(post("/thirdparty/restful/setter/waterGateOpenPos").param("id", station).param("setVal", value).param("token", token));
        }

        @Test
        void setterReachesStationAndGettersListIt() throws Exception {
            // The channel name inserted here should reappear later as canalName in the gate list.
            jdbc.update("insert into rtu_info_gate (station_id, water_gate_type, channel_name) values ('1400000003', '平板闸', '东干渠')");
            // The connection stays open while the setter is called so the command can reach it; it
            // closes before the database checks.
            try (Rtu rtu = new Rtu()) {
                rtu.send(frame("1400000003"));
                // The gateway answers the uplink frame with a reply starting 7E7E within 3 s.
                assertThat(rtu.read(3000)).startsWith("7E7E");
                // Polls up to 50 times 100 ms for the station to have an identification. Without
                // it the setter answers as it does in the offline test.
                for (int i = 0; i < 50 && jdbc.queryForList("select 1 from rtu_info where station_id = '1400000003' and identification is not null").isEmpty(); i++) {
                    Thread.sleep(100);
                }

                JSONObject r = openPos("1400000003", "50", token());

                assertThat(r.getString("data")).isEqualTo("1400000003");
                // The second read must be the downlink command addressed to the station and
                // containing the fixed byte sequence.
                assertThat(rtu.read(3000)).startsWith("7E7E1400000003").contains("FF490801FF36125000");
            }
            // The setting row records the operation, the value, the token's user and execute_back
            // 1 for the acknowledged command.
            assertThat(jdbc.queryForMap("select setting, opening_setting, setting_user, execute_back from t_gate_setting where rtu = '1400000003'"))
                    .containsEntry("setting", "openingSetting").containsEntry("opening_setting", "50").containsEntry("setting_user", "admin").containsEntry("execute_back", "1");
            JSONArray gates = json(post("/thirdparty/restful/getter/waterGateList")).getJSONArray("data");
            assertThat(gates.toJSONString()).contains("\"code\":\"1400000003\"", "\"canalName\":\"东干渠\"");
            // The query window runs from one hour ago to one minute ahead, in epoch milliseconds.
            long now = System.currentTimeMillis();
            JSONArray ops = json(post("/thirdparty/restful/getter/waterGateOperateRecordList").param("ids", "[\"1400000003\"]")
                    .param("startTimestamp", "" + (now - 3600000)).param("endTimestamp", "" + (now + 60000))).getJSONArray("data");
            assertThat(ops.getJSONObject(0).getString("newValue")).isEqualTo("50");
            assertThat(ops.getJSONObject(0).getString("operateResult")).isEqualTo("成功");
            JSONArray history = json(post("/thirdparty/restful/getter/waterGateHistoryRecordList").param("ids", "[\"1400000003\"]")
                    .param("startTimestamp", "" + (now - 3600000)).param("endTimestamp", "" + (now + 60000))).getJSONArray("data");
            assertThat(history.getJSONObject(0).getString("gateGuid")).isEqualTo("1400000003");
        }

        @Test
        void offlineOrUnknownStationIsReported() throws Exception {
            // This station is known only through the SMS callback and has no open connection.
            mvc.perform(get("/jindi/read").param("gatewayId", "1").param("text", frame("1400000005")).param("originator", ""));
            String token = token();

            assertThat(openPos("1400000005", "20", token).getString("msg")).isEqualTo("闸门不在线");
            // A refused command still leaves a setting row, with execute_back 0.
            assertThat(jdbc.queryForObject("select execute_back from t_gate_setting where rtu = '1400000005'", String.class)).isEqualTo("0");
            assertThat(openPos("1400000099", "20", token).getString("msg")).isEqualTo("设备不存在");
            // 20 and 50 get past this check for a known station, while 100 is refused with this
            // message.
            assertThat(openPos("1400000005", "100", token).getString("msg")).isEqualTo("请输入合适的值");
        }

        @Test
        void wrongLoginOrTokenIsRefused() throws Exception {
            assertThat(json(post("/thirdparty/restful/login").param("grant_type", "password").param("username", "admin").param("password", "x")).getString("msg")).isEqualTo("用户名或密码错误");
            assertThat(openPos("1400000003", "50", "nosuchtoken").getString("msg")).isEqualTo("token已经过期");
        }

        @Test
        void tokenExpiresAfterAnHour() throws Exception {
            String token = token();
            // Locks the shared list while backdating the token's date by one hour, so the
            // scheduled sweep cannot walk the list mid-change.
            synchronized (StartTask.tokenVOList) {
                StartTask.tokenVOList.stream().filter(t -> t.getToken().equals(token)).forEach(t -> t.setDate(new Date(System.currentTimeMillis() - 3600000)));
            }
            overdueTokenTask.run();

            assertThat(openPos("1400000003", "50", token).getString("msg")).isEqualTo("token已经过期");
            // After expiry a new login issues a different token.
            assertThat(token()).isNotEqualTo(token);
        }
    }
}
