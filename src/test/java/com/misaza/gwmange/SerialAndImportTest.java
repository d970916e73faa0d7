/*
 * Covers Beidou serial reception through a socat virtual serial pair, import of an RTU data
 * folder, and execution of an uploaded SQL script. Each test first deletes rows of stations
 * starting with 16000000. The serial tests point comm-equipment row 1 at one pty, restart
 * Listener, write raw frames into the other end and poll t_bll_element through waterLevel(). The
 * import test posts a folder to /rtuDataFindFiles/run and waits for its files to move into a
 * sibling _bak folder. The SQL test uploads a script to /getMySqlConnection and looks for the
 * created table in the database named in jdbc.properties.
 */
package com.misaza.gwmange;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.misaza.GatewayTest;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.util.Utility;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockMultipartFile;

/**
 * 北斗串口接收（socat 虚拟串口对）、RTU 数据文件导入、SQL 脚本执行
 */
class SerialAndImportTest extends GatewayTest {

    /** 清掉本类站点（16000000NN）早先的行 */
    @BeforeEach
    void clean() {
        // The LIKE prefix matches every station this class uses, 1600000001 through 1600000010.
        for (String t : new String[]{"t_bll_element", "t_bll_element_hty", "t_bll_orgrecord"}) {
            jdbc.update("delete from " + t + " where StationAddr like '16000000%'");
        }
        jdbc.update("delete from rtu_info where station_id like '16000000%'");
        jdbc.update("delete from t_bll_img where stationid like '16000000%'");
    }

    /** 32 定时报正文：水位 39 = 12.345 */
    private static String body(String station) {
        // The send and observation times are fixed rather than taken from the clock, so each run
        // produces the same frame body for a station.
        return "0001" + "240101120000" + "F1F1" + station + "48" + "F0F0" + "2401011155" + "3923" + "00012345";
    }

    /** 站的水位值（最多等 5 s） */
    private String waterLevel(String station) throws InterruptedException {
        // The query is polled 50 times at 100 ms, about 5 s; the result carries the row count, so
        // "12.345/1" means exactly one row, a duplicate shows as "/2", and null means nothing
        // arrived in time.
        for (int i = 0; i < 50; i++) {
            List<String> v = jdbc.queryForList("select DataContent from t_bll_element where StationAddr = ? and elementtype = '0X39'", String.class, station);
            if (!v.isEmpty()) {
                return v.get(0) + "/" + v.size();
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Nested
    class Serial {
        private Process socat;
        private final List<String> ptys = new ArrayList<>();
        private Map<String, Object> row;

        /** socat 建一对虚拟串口，设置行指向一端，重启服务 */
        @BeforeEach
        void openPort() throws Exception {
            // With -d -d, socat prints the name of each pty it opens on stderr in a "PTY is
            // <path>" line, which is read below.
            socat = new ProcessBuilder("socat", "-d", "-d", "pty,raw,echo=0", "pty,raw,echo=0").start();
            BufferedReader err = new BufferedReader(new InputStreamReader(socat.getErrorStream()));
            // Reading blocks until both names are collected; the first is given to the gateway and
            // the second is the end the test writes to.
            while (ptys.size() < 2) {
                String line = err.readLine();
                if (line.contains("PTY is ")) {
                    ptys.add(line.substring(line.indexOf("PTY is ") + 7));
                }
            }
            // The original port and baud rate are kept so closePort() can restore them.
            row = jdbc.queryForMap("select com_number, bps from t_para_commequip where id = 1");
            jdbc.update("update t_para_commequip set com_number = ?, bps = 9600 where id = 1", ptys.get(0));
            // Stopping and starting makes Listener read row 1 again and open the new pty at 9600
            // baud.
            Listener.stop();
            Listener.start();
        }

        @AfterEach
        void closePort() {
            // The settings are restored and Listener restarted before socat is destroyed, so the
            // listener leaves the pty before it disappears.
            jdbc.update("update t_para_commequip set com_number = ?, bps = ? where id = 1", row.get("com_number"), row.get("bps"));
            Listener.stop();
            Listener.start();
            socat.destroy();
        }

        private void write(String hex) throws Exception {
            // Each write opens the pty path as a file and closes it again, sending the hex string
            // as raw bytes.
            try (FileOutputStream out = new FileOutputStream(ptys.get(1))) {
                out.write(Utility.str2bytes(hex));
            }
        }

        /** 帧位于缓存开头（下标 0）也入库，其后带前缀字节的帧同样入库 */
        @Test
        void sl651FrameIsStored() throws Exception {
            write(sl651("1600000001", "32", body("1600000001")));
            assertThat(waterLevel("1600000001")).isEqualTo("12.345/1");
            // The two 0xFF bytes before this frame must be skipped so the receiver finds where the
            // frame starts.
            write("FFFF" + sl651("1600000002", "32", body("1600000002")));
            assertThat(waterLevel("1600000002")).isEqualTo("12.345/1");
            // The raw record of the first station is stored once with source 2, and its rtu_info
            // row is also stored exactly once.
            assertThat(jdbc.queryForList("select source from t_bll_orgrecord where stationaddr = '1600000001'", Integer.class)).containsExactly(2);
            assertThat(jdbc.queryForObject("select count(*) from rtu_info where station_id = '1600000001'", Integer.class)).isEqualTo(1);
        }

        /** $TXXX 通信信息：第 18 字节起为报文，第 16、17 字节为其位数 */
        @Test
        void txxxMessageIsStored() throws Exception {
            String frame = sl651("1600000003", "32", body("1600000003"));
            // n is the frame size in bytes; for a 60-byte frame the length field is 60+20 = 80
            // (0050) and the bit count is 480 (01E0).
            int n = frame.length() / 2;
            write(Utility.bytes2str("$TXXX".getBytes()) + String.format("%04X", n + 20) + "000001" + "40" + "000002" + "0000"
                    + String.format("%04X", n * 8) + frame + "0000");
            assertThat(waterLevel("1600000003")).isEqualTo("12.345/1");
        }

        /** 长度字段为 0 的北斗消息被丢弃，其后的帧照常入库 */
        @Test
        void zeroLengthMessageIsDropped() throws Exception {
            // The message header carries a zero length followed by a single byte, and the 300 ms
            // pause lets the listener consume it before the real frame is written.
            write(Utility.bytes2str("$FKXX".getBytes()) + "0000" + "00");
            Thread.sleep(300);
            write(sl651("1600000004", "32", body("1600000004")));
            assertThat(waterLevel("1600000004")).isEqualTo("12.345/1");
        }
    }

    @Nested
    class Import {
        /** /rtuDataFindFiles/run 导入所给文件夹: 两个 CSV（各一行 7 个要素）和一张图片：每行只入库一次，文件移到 _bak */
        @Test
        void csvFilesAndImageAreStoredOnce(@TempDir Path dir) throws Exception {
            String station = "1600000010";
            // The folder layout is in/<station>/Data for the CSV files and in/<station>/Image for
            // pictures.
            Path data = Files.createDirectories(dir.resolve("in/" + station + "/Data"));
            Path image = Files.createDirectories(dir.resolve("in/" + station + "/Image"));
            String head = "time,a,b,c,d,e,f,g,h,i\n";
            Files.writeString(data.resolve("20240101.csv"), head + "12:00:00,1.5,2.5,0,0,3,4,5,6,7\n");
            Files.writeString(data.resolve("20240102.csv"), head + "08:30:00,1.6,2.6,0,0,3,4,5,6,7\n");
            byte[] jpg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
            Files.write(image.resolve("20240101_120000.jpg"), jpg);
            // The image output folder is saved and pointed at dir/img for this test, then restored
            // in the finally block.
            String url = jdbc.queryForObject("select url from t_para_commequip where id = 1", String.class);
            jdbc.update("update t_para_commequip set url = ? where id = 1", dir.resolve("img").toString());
            try {
                mvc.perform(post("/rtuDataFindFiles/run").session(login()).param("path", dir.resolve("in").toString()));
                // This waits up to 100 × 100 ms while the done flag is true or either moved file
                // is still missing in in_bak; a timeout is not reported here but makes the
                // assertions below fail.
                for (int i = 0; i < 100 && (Listener.rtuDataFindFilesdone || !Files.exists(dir.resolve("in_bak/" + station + "/Data/20240102.csv"))
                        || !Files.exists(dir.resolve("in_bak/" + station + "/Image/20240101_120000.jpg"))); i++) {
                    Thread.sleep(100);
                }
            } finally {
                jdbc.update("update t_para_commequip set url = ? where id = 1", url);
            }

            for (String table : new String[]{"t_bll_element", "t_bll_element_hty"}) {
                // 2 files × 1 row × 7 elements = 14 rows, expected in both the current and the
                // history table, which shows each row is stored only once.
                assertThat(jdbc.queryForObject("select count(*) from " + table + " where StationAddr = ?", Integer.class, station)).isEqualTo(14);
            }
            // Ordering by DataTime gives 1.5 before 1.6, showing the date is taken from the file
            // name and the time from the first column.
            assertThat(jdbc.queryForList("select DataContent from t_bll_element where StationAddr = ? and elementtype = '0X26' order by DataTime", String.class, station))
                    .containsExactly("1.5", "1.6");
            Map<String, Object> img = jdbc.queryForMap("select img_url, base64, datatime from t_bll_img where stationid = ?", station);
            // The image path is built from the station, the date and the minute taken from the
            // file name: 20240101_120000 gives 202401011200.
            assertThat(img.get("img_url")).isEqualTo(station + "/2024-01-01/" + station + "-202401011200.jpg");
            assertThat(img.get("base64")).isEqualTo(Base64.getEncoder().encodeToString(jpg));
            assertThat(img.get("datatime").toString()).startsWith("2024-01-01 12:00:00");
            assertThat(dir.resolve("img/" + img.get("img_url"))).hasBinaryContent(jpg);
            assertThat(dir.resolve("in_bak/" + station + "/Data/20240102.csv")).exists();
            assertThat(dir.resolve("in_bak/" + station + "/Image/20240101_120000.jpg")).exists();
            // The processed CSV must be gone from the input folder, because it was moved rather
            // than copied.
            assertThat(data.resolve("20240101.csv")).doesNotExist();
            assertThat(Listener.rtuDataFindFilesdone).isFalse();
        }
    }

    /** 上传的脚本在 jdbc.properties 所指数据库中执行 */
    @Test
    void sqlScriptCreatesTable(@TempDir Path dir) throws Exception {
        Properties p = new Properties();
        p.load(getClass().getClassLoader().getResourceAsStream("jdbc.properties"));
        String db = p.getProperty("jdbc.url").replaceAll(".*/([^/?]+).*", "$1");
        Path script = dir.resolve("t.sql");
        Files.writeString(script, "drop table if exists t_script_16;\ncreate table t_script_16 (id int);\ninsert into t_script_16 values (1);\n");
        // The upload uses the multipart field "file", and the reply text must match exactly.
        assertThat(mvc.perform(multipart("/getMySqlConnection").file(new MockMultipartFile("file", "t.sql", null, Files.readAllBytes(script))).session(login()))
                .andReturn().getResponse().getContentAsString(UTF_8)).isEqualTo("sql脚本执行完毕");
        try {
            // The table name is qualified with the database name, because the script runs against
            // the database in jdbc.properties, which may differ from the default schema of jdbc.
            assertThat(jdbc.queryForObject("select count(*) from " + db + ".t_script_16", Integer.class)).isEqualTo(1);
        } finally {
            // The table is dropped in finally so it does not stay behind after a failed assertion.
            jdbc.execute("drop table if exists " + db + ".t_script_16");
        }
    }
}
