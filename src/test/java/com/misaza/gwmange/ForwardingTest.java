/*
 * Drives the gateway end to end through MockMvc and a simulated RTU socket. It checks that
 * received frames are forwarded into configured target databases, that a stopped period can be
 * back-filled, that rows are pushed to a platform database, and that firmware upgrades are
 * delivered. Each test logs in first and sends every request with that session. Frames go over TCP
 * through Rtu, and results are checked by polling tables with await. Target databases are created
 * beside the gateway's own schema by target, defined and mapped by define, and removed through
 * /delDatabase in finally blocks. Tests that change the read delay, the platform type or the
 * socket service put them back afterwards.
 */
package com.misaza.gwmange;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.misaza.GatewayTest;
import com.misaza.gwmange.analysis.jdbc.JDBCUtilsConfig;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.ParaError;
import com.misaza.gwmange.util.Database;
import com.misaza.gwmange.util.Utility;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 转发到其他数据库、补遗、第三方平台入库、固件升级。转发目标是测试自建的库（本库名加 _fwd），
 * 平台库取 platform.url 设置，表结构来自 stubs/platform.sql。
 */
class ForwardingTest extends GatewayTest {

    MockHttpSession session;

    @BeforeEach
    void session() throws Exception {
        session = login();
    }

    /** 32 定时报：河道站，水位 39，另带 extra 要素 */
    static String report(String station, String level, String extra) {
        // The station code is passed as the sl651 address and repeated in the body after F1F1. The
        // level digits follow the fixed 3923 prefix, and any extra elements are appended after
        // them.
        return sl651(station, "32", "0001240101120000F1F1" + station + "48F0F02401011155" + "3923" + level + extra);
    }

    /** 发一帧，等应答 */
    static void send(String frame) throws Exception {
        // try-with-resources closes the connection after one read. The caller continues only once
        // the gateway has answered or the 5000 wait has run out.
        try (Rtu rtu = new Rtu()) {
            rtu.send(frame);
            rtu.read(5000);
        }
    }

    /** 等到至少 n 行（最多 25 s） */
    static <T> List<T> await(int n, Callable<List<T>> c) throws Exception {
        // Polls every 200 ms for up to 125 more calls, about 25 s. It returns the last result even
        // if that result is still shorter than n, so the caller's assertion fails and shows the
        // actual rows.
        List<T> v = c.call();
        for (int i = 0; i < 125 && v.size() < n; i++) {
            Thread.sleep(200);
            v = c.call();
        }
        return v;
    }

    String raw(MockHttpServletRequestBuilder req) throws Exception {
        // Decodes as UTF-8 because several responses carry Chinese messages that the tests
        // compare.
        return mvc.perform(req.session(session)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    JSONObject call(MockHttpServletRequestBuilder req) throws Exception {
        return JSON.parseObject(raw(req));
    }

    /** 目标库（本库名 + _fwd）里重建表 */
    String target(String ddl) {
        // The target schema name is the current schema plus _fwd, so gw gives gw_fwd. It is
        // created once and then reused across tests.
        String db = jdbc.queryForObject("select database()", String.class) + "_fwd";
        jdbc.execute("create database if not exists " + db);
        // The table name is taken as the DDL text before its first space, so "river_auto (id ...)"
        // drops river_auto. The DDL must therefore start with the bare table name followed by a
        // space.
        jdbc.execute("drop table if exists " + db + "." + ddl.substring(0, ddl.indexOf(' ')));
        jdbc.execute("create table " + db + "." + ddl);
        return db;
    }

    /** 经 /addParameters 定义目标库（空闲连接池序号），经 /ParaDataallocation 映射字段 table.field=要素 */
    int define(String db, String table, String... maps) throws Exception {
        // Reuses the gateway's own connection properties, so the target is reached with the same
        // driver and credentials.
        Properties p = new Database().DatabaseConnection();
        String url = p.getProperty("jdbc.url");
        // Replaces the last path segment with the target schema and appends ?t=table, so .../gw
        // becomes .../gw_fwd?t=river_auto. The table part keeps the URL different for each test
        // table. This matters because the id is read back by this exact URL, and queryForObject
        // fails unless exactly one row matches.
        url = url.substring(0, url.lastIndexOf('/') + 1) + db + "?t=" + table;
        // Takes the first entry that /countDarabase returns as the connection index for the new
        // target.
        String connid = JSON.parseArray(raw(post("/countDarabase"))).getString(0);
        assertThat(call(post("/addParameters").param("dbDriver", p.getProperty("jdbc.driverClassName")).param("url", url)
                .param("username", p.getProperty("jdbc.username")).param("password", p.getProperty("jdbc.password"))
                .param("dbType", "Mysql").param("dbUrl", "localhost").param("dbPort", "3306").param("dbName", db)
                .param("stationBM", "8").param("storageRules", "1").param("connid", connid).param("isInstance", "0")).getString("message")).isEqualTo("成功");
        // The new target's id is read back from t_para_database using the URL just saved.
        int id = jdbc.queryForObject("select id from t_para_database where url = ?", Integer.class, url);
        for (String m : maps) {
            // Each mapping is split at '=' into a column and an element key. All mappings use
            // message type 0000, station type 2 and default value gw. That default fills a column
            // whose element is absent from the frame, as the note column in
            // mappedTargetReceivesFrames shows.
            assertThat(call(post("/ParaDataallocation").param("DbId", "" + id).param("TableName", table).param("FieldName", m.split("=")[0])
                    .param("ElementKey", m.split("=")[1]).param("MessageType", "0000").param("stationType", "2").param("defaultValue", "gw"))
                    .getBoolean("status")).isTrue();
        }
        return id;
    }

    @Nested
    class Forward {
        /**
         * Read-delay value from before the test, written back by restore.
         */
        Object sec;

        /** 只转发此后的报文，读取延时 1 s */
        @BeforeEach
        void fromNow() {
            sec = jdbc.queryForObject("select sec from sys_companylogo where id = 1", Object.class);
            jdbc.update("update sys_companylogo set sec = 1 where id = 1");
            // Moves the forwarding cursor to the highest current original-record id, or 0 on an
            // empty table through ifnull. Frames stored by earlier tests are therefore not
            // forwarded into this test's target.
            jdbc.update("update t_para_sum set sum = (select ifnull(max(id), 0) from t_bll_orgrecord) where id = 1");
        }

        @AfterEach
        void restore() {
            jdbc.update("update sys_companylogo set sec = ? where id = 1", sec);
        }

        /** 定义目标、映射字段、重启服务后，经 TCP 收到的报文写入目标表；删除目标连同 4 个映射返回 1 */
        @Test
        void mappedTargetReceivesFrames() throws Exception {
            // Five columns with id as an auto-increment primary key, which matches the total of 5
            // and the IsKey 1 on the first row checked below.
            String db = target("river_auto (id int auto_increment primary key, stcd varchar(10), tm datetime, z decimal(8,3), note varchar(8))");
            // note maps an element key that the frame never carries, so its value comes from the
            // default gw.
            int id = define(db, "river_auto", "stcd=0XF1", "tm=0XF0", "z=0X39", "note=0xZZZZZZZZ");
            String deleted;
            try {
                assertThat(raw(post("/listParaDatabase").param("id", "" + id))).contains("river_auto");
                JSONObject cols = call(post("/listdatamap").param("databasename", "" + id).param("tables", "river_auto"));
                assertThat(cols.getInteger("total")).isEqualTo(5);
                assertThat(cols.getJSONArray("rows").getJSONObject(0).getString("IsKey")).isEqualTo("1");
                assertThat(call(post("/addStationCoding").param("databasename", "" + id).param("stationCoding", "10")).getString("message")).isEqualTo("成功");
                // The socket service is started only after the target and its mappings exist, so
                // they are in effect when the frame arrives.
                call(post("/startSocket"));
                send(report("12000000A1", "00012345", ""));
                // The level digits 00012345 are expected to land in the decimal column as 12.345,
                // and note holds the default.
                assertThat(await(1, () -> jdbc.queryForList("select concat_ws('/', stcd, tm, z, note) from " + db + ".river_auto", String.class)))
                        .containsExactly("12000000A1/2024-01-01 11:55:00/12.345/gw");
                int org = jdbc.queryForObject("select max(id) from t_bll_orgrecord where stationaddr = '12000000A1'", Integer.class);
                // The cursor reported by /listSum must have advanced at least to the record just
                // stored.
                assertThat(JSON.parseArray(raw(get("/listSum"))).getJSONObject(0).getIntValue("sum")).isGreaterThanOrEqualTo(org);
            } finally {
                // Deletion runs even after a failed assertion. Its reply is checked only
                // afterwards, so a failing delete cannot hide the first failure.
                deleted = raw(post("/delDatabase").param("id", "" + id));
            }
            assertThat(deleted).isEqualTo("1");
            // Deleting the target also removes all of its field mappings.
            assertThat(jdbc.queryForObject("select count(*) from t_para_dataallocation where db_id = ?", Integer.class, id)).isZero();
        }

        /** 目标表拒收（缺非空字段）的语句记入 ParaError */
        @Test
        void refusedInsertIsRecorded() throws Exception {
            // must is NOT NULL with no default and is not mapped, so an insert of only z is
            // refused by the database.
            String db = target("river_bad (stcd varchar(10), z varchar(16), must varchar(4) not null)");
            int id = define(db, "river_bad", "z=0X39");
            try {
                call(post("/startSocket"));
                send(report("12000000A2", "00002000", ""));
                List<String> sql = await(1, () -> jdbc.queryForList("select sqlinsert from t_para_error where dbid = ?", String.class, id));
                // The recorded statement holds only the mapped column, with the level digits
                // 00002000 formatted as '2.000'.
                assertThat(sql).containsExactly("INSERT INTO river_bad (z) VALUES ('2.000')");
                assertThat(JSON.parseArray(raw(get("/listParaError")), ParaError.class)).anyMatch(e -> e.getDbid() == id && e.getIsSuccess() == 0);
                assertThat(jdbc.queryForObject("select count(*) from " + db + ".river_bad", Integer.class)).isZero();
            } finally {
                raw(post("/delDatabase").param("id", "" + id));
            }
        }

        /** 停止服务后补遗所选时段：只写所选的空目标库，进度 100%；服务运行时或时段已转发时不补遗；重启后自动转发照常 */
        @Test
        void backFillFillsChosenTarget() throws Exception {
            String db = target("river_back (stcd varchar(10), z varchar(16))");
            // Clears earlier frames of this station, so the chosen period holds only the one sent
            // next.
            jdbc.update("delete from t_bll_orgrecord where stationaddr = '12000000B1'");
            // Sent before the target is defined, so this frame can reach river_back only through
            // back-fill.
            send(report("12000000B1", "00007000", ""));
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // The window runs from 30 minutes ago to 2 hours ahead, which covers the frame just
            // sent.
            String start = LocalDateTime.now().minusMinutes(30).format(f), end = LocalDateTime.now().plusHours(2).format(f);
            // statue false means the service is running, and back-fill is then refused with a
            // request to stop the service.
            assertThat(call(post("/jianchaCheck")).getBoolean("statue")).isFalse();
            assertThat(call(post("/btnCheck").param("startTime", start).param("endTime", end).param("databasename", "0")).getString("message")).isEqualTo("需要停止服务");
            call(post("/endSocket"));
            int id = define(db, "river_back", "stcd=0XF1", "z=0X39");
            try {
                call(post("/addStationCoding").param("databasename", "" + id).param("stationCoding", "10"));
                assertThat(call(post("/jianchaCheck")).getBoolean("statue")).isTrue();
                // A window containing no records returns message 0.
                assertThat(call(post("/btnCheck").param("startTime", "1999-01-01 00:00:00").param("endTime", "2000-01-01 00:00:00")
                        .param("databasename", "" + id)).getString("message")).isEqualTo("0");
                assertThat(call(post("/btnCheck").param("startTime", start).param("endTime", end).param("databasename", "" + id)).getString("message"))
                        .isEqualTo("查看日志文件testgateway.log");
                // Progress is read right after btnCheck returns and must already be complete, with
                // a positive count.
                JSONObject progress = call(post("/progress"));
                assertThat(progress.getString("progress")).isEqualTo("100%");
                assertThat(progress.getDouble("num")).isGreaterThan(0);
                assertThat(await(1, () -> jdbc.queryForList("select z from " + db + ".river_back where stcd = '12000000B1'", String.class))).containsExactly("7.000");
                call(post("/startSocket"));
                send(report("12000000B1", "00008000", ""));
                // After the restart, a new frame is forwarded live, so the table holds the
                // back-filled row and then the live row.
                assertThat(await(2, () -> jdbc.queryForList("select z from " + db + ".river_back where stcd = '12000000B1'", String.class))).containsExactly("7.000", "8.000");
            } finally {
                raw(post("/delDatabase").param("id", "" + id));
                // Restarts the service only if it is still stopped, for example after a failure
                // before startSocket, so the following tests find it running.
                if (Listener.state == 0) {
                    call(post("/startSocket"));
                }
            }
        }

        /** 连不上的库不保存；同一地址再加为“已存在”；测站类型须与已配置的一致 */
        @Test
        void targetRules() throws Exception {
            // Nothing is expected to listen on port 1 of localhost, so the connection fails and no
            // row is stored.
            assertThat(call(post("/addParameters").param("dbDriver", "org.mariadb.jdbc.Driver").param("url", "jdbc:mariadb://localhost:1/none")
                    .param("username", "x").param("password", "x").param("connid", "5").param("isInstance", "0")).getString("message")).isEqualTo("失败");
            assertThat(jdbc.queryForObject("select count(*) from t_para_database where url = 'jdbc:mariadb://localhost:1/none'", Integer.class)).isZero();
            String db = target("river_rule (stcd varchar(10), z varchar(16))");
            int id = define(db, "river_rule", "z=0X39");
            try {
                String url = jdbc.queryForObject("select url from t_para_database where id = ?", String.class, id);
                // A second definition with an existing URL is reported as already present, even
                // though the driver and credentials are omitted.
                assertThat(call(post("/addParameters").param("url", url).param("connid", "5").param("isInstance", "0")).getString("message")).isEqualTo("已存在");
                JSONObject cols = call(post("/listdatamap").param("databasename", "" + id).param("tables", "river_rule"));
                // river_rule has no primary key, so both columns report IsKey 0. The extractor
                // joins name and flag, giving values such as stcd0.
                assertThat(cols.getJSONArray("rows")).extracting(c -> ((JSONObject) c).getString("FieldName") + ((JSONObject) c).getString("IsKey")).containsExactly("stcd0", "z0");
                assertThat(call(post("/ParaDataallocation").param("DbId", "" + id).param("TableName", "river_rule").param("FieldName", "stcd")
                        .param("ElementKey", "0XF1").param("stationType", "1,2")).getString("message")).isEqualTo("请正确选择测站类型");
            } finally {
                raw(post("/delDatabase").param("id", "" + id));
            }
        }
    }

    /** platformType 3 写水位、信号强度到平台库；2 以本机 IP+端口登记一个工程，版本报的测站登记在其下 */
    @Test
    void platformPushWritesRows() throws Exception {
        // The platform type lives on a shared static object, so it is saved here and restored in
        // finally.
        Integer type = Listener.commeqip.getPlatformType();
        Connection conn = JDBCUtilsConfig.getConnection();
        try {
            // Creates the platform tables from the stub script over the connection from
            // JDBCUtilsConfig.
            ScriptUtils.executeSqlScript(conn, new FileSystemResource("stubs/platform.sql"));
            // Clears rows left by earlier runs and links equipment EQ12C1 to station 12000000C1.
            // The pushed rows are therefore expected to carry EQ12C1 rather than the station code.
            for (String sql : new String[] { "delete from t_equipment where equipment_id = 'EQ12C1'", "delete from t_runinfo_waterlevel",
                    "delete from t_runinfo_weather_station", "delete from rtu_info where station_rtuno like '12000000C%'",
                    "insert into t_equipment values ('EQ12C1', 'AREA12', '12000000C1')" }) {
                conn.createStatement().execute(sql);
            }
            Listener.commeqip.setPlatformType(3);
            send(report("12000000C1", "00012345", "FF030825"));
            // Awaits the weather-station row because storage is asynchronous. The water-level row
            // is then queried only once.
            assertThat(await(1, () -> query(conn, "select concat(equipment_id, '/', signal_size) from t_runinfo_weather_station"))).containsExactly("EQ12C1/25");
            assertThat(query(conn, "select concat(equipment_id, '/', waterlevel) from t_runinfo_waterlevel")).containsExactly("EQ12C1/12.345");

            Listener.commeqip.setPlatformType(2);
            List<String> rtus = null;
            for (String st : new String[] { "12000000C2", "12000000C3" }) {
                // Each station sends a function-45 report whose tail is the hex of the text
                // V2.900.
                send(sl651(st, "45", "0001240101120000F1F1" + st + "06" + Utility.bytes2str("V2.900".getBytes())));
                // Waits for one rtu_info row after the first station and two after the second.
                // Ordering by station code makes C2 come before C3.
                rtus = await(st.endsWith("2") ? 1 : 2, () -> query(conn, "select concat(station_rtuno, '/', station_version, '/', project_id) from rtu_info where station_rtuno like '12000000C%' order by 1"));
            }
            // The project is looked up by the local host address followed directly by the RTU
            // port, and both stations must be registered under it.
            String project = query(conn, "select project_id from project_info where project_ip = '" + InetAddress.getLocalHost().getHostAddress() + rtuPort() + "'").get(0);
            assertThat(rtus).containsExactly("12000000C2/HLU-2100B-4G/" + project, "12000000C3/HLU-2100B-4G/" + project);
        } finally {
            Listener.commeqip.setPlatformType(type);
            conn.close();
        }
    }

    /**
     * Collects the first column of every row as a string, and gives an empty list when there are
     * no rows.
     */
    static List<String> query(Connection conn, String sql) throws Exception {
        List<String> list = new ArrayList<>();
        try (ResultSet rs = conn.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        }
        return list;
    }

    @Nested
    class Firmware {

        /** multipart 正文，经应用的 multipartResolver 解析 */
        MockHttpServletRequestBuilder upload(String url, String field, byte[] file) throws Exception {
            // The body is built by hand with boundary B12 and file name fw.bin, which
            // /insertFileUpload echoes back as filell.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(("--B12\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"fw.bin\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes());
            body.write(file);
            body.write("\r\n--B12--\r\n".getBytes());
            return post(url).contentType("multipart/form-data; boundary=B12").content(body.toByteArray());
        }

        /** 升级应答 E0：已收到第 k 包（共 2 包） */
        String ack(String station, int k) {
            // Total and index are written as three hex digits each, so k 1 gives 002001. The CRC
            // is computed over the bytes of the whole text and appended as hex.
            String text = "7E7E01" + station + "1234E0000516" + String.format("%03X%03X", 2, k) + "000103";
            byte[] bs = Utility.str2bytes(text);
            return text + Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length));
        }

        String readAtLeast(Rtu rtu, int chars) throws Exception {
            String s = "";
            // Accumulates up to 50 reads of 200 each and stops as soon as the requested number of
            // hex characters has arrived.
            for (int i = 0; i < 50 && s.length() < chars; i++) {
                s += rtu.read(200);
            }
            return s;
        }

        /** 2048 字节的文件分 2 包：测站上报后发第 1 包，每个 E0 应答后发下一包，最后一包以 03 结尾，之后记为完成 */
        @Test
        void twoPacketFileReachesStation() throws Exception {
            byte[] file = new byte[2048];
            // The fixed seed 12 gives the same file contents on every run.
            new Random(12).nextBytes(file);
            String st = "12000000D1";
            assertThat(call(upload("/insertFileUpload", "file", file).param("stationId", st)).getString("filell")).isEqualTo("fw.bin");
            String hex = Utility.bytes2str(file);
            try (Rtu rtu = new Rtu()) {
                rtu.send(report(st, "00001000", ""));
                // Hex uses two characters per byte, so this waits for a 25-byte reply plus a
                // 1084-byte first packet. The packet is then located by its header because the
                // reply comes first.
                String first = readAtLeast(rtu, 2 * (25 + 1084));
                String p1 = first.substring(first.indexOf("7E7E" + st + "011234E0"));
                assertThat(p1).hasSize(2 * 1084);
                // Packet data starts at hex character 108, which is byte 54. 2048 hex characters
                // are 1024 bytes, so each packet carries half of the 2048-byte file.
                assertThat(p1.substring(108, 108 + 2048)).isEqualTo(hex.substring(0, 2048));
                // Byte 1081 of a packet is its end marker: 17 on the first packet and 03 on the
                // last.
                assertThat(p1.substring(2 * 1081, 2 * 1082)).isEqualTo("17");
                rtu.send(ack(st, 1));
                String p2 = readAtLeast(rtu, 2 * 1084);
                assertThat(p2.substring(108, 108 + 2048)).isEqualTo(hex.substring(2048));
                assertThat(p2.substring(2 * 1081, 2 * 1082)).isEqualTo("03");
                rtu.send(ack(st, 2));
                // After the final acknowledgement, no further frame may arrive within 1.5 s.
                assertThat(rtu.read(1500)).isEmpty();
            }
            // Expects a total of 2 packets, index 2 reached and success 1, in the order of the
            // selected columns.
            assertThat(jdbc.queryForMap("select pktotal, pkindex, success from t_bll_updatefirmware where station_id = ? order by id desc limit 1", st).values())
                    .containsExactly(2, 2, 1);
            JSONObject list = call(post("/listUpdateData").param("stationId", st).param("page", "1"));
            assertThat(list.getJSONArray("rows").getJSONObject(0).toJSONString()).contains("\"jssb\":\"100.0%\"", "\"jstime\":\"完成\"");
        }

        /** 取消后测站只收到应答；/upload 把文件存入升级目录 */
        @Test
        void cancelAndUpload() throws Exception {
            String st = "12000000D2";
            call(upload("/insertFileUpload", "file", new byte[100]).param("stationId", st));
            // Cancelling works once, and a second cancel for the same station fails.
            assertThat(call(post("/cancelUpdate").param("stationaddr", st)).getString("msg")).isEqualTo("已取消，需重启设备");
            assertThat(call(post("/cancelUpdate").param("stationaddr", st)).getString("msg")).isEqualTo("取消失败");
            try (Rtu rtu = new Rtu()) {
                rtu.send(report(st, "00001000", ""));
                // Only the 25-byte reply (50 hex characters) arrives, and nothing follows within a
                // second, so the cancelled file is never sent.
                assertThat(rtu.read(5000)).hasSize(2 * 25);
                assertThat(rtu.read(1000)).isEmpty();
            }
            assertThat(call(post("/listUpdateData").param("stationId", st).param("page", "1")).getJSONArray("rows").getJSONObject(0).getString("jstime")).isEqualTo("已取消");
            JSONObject up = call(upload("/upload", "upload", new byte[] { 1, 2, 3 }));
            assertThat(up.getInteger("uploaded")).isEqualTo(1);
            // The returned url must serve back exactly the three uploaded bytes. This GET is sent
            // without the session.
            assertThat(mvc.perform(get(up.getString("url"))).andReturn().getResponse().getContentAsByteArray()).containsExactly(1, 2, 3);
        }
    }
}
