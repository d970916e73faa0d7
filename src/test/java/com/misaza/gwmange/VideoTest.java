/*
 * Integration tests for video accounts, camera bindings, access tokens, play addresses, PTZ and
 * presets, run against a helper video cloud started once from stubs/VideoCloud.java on port 9213.
 * @BeforeAll writes an accounts file with three accounts, one per account type, each with an
 * online and an offline camera. It sends the helper's output to a log file that one test reads.
 * @BeforeEach points three platform URL properties at the helper, removes this class's rows and
 * logs in; call() then sends GET requests with that session. account() is the shared setup that
 * registers an account and binds its two cameras to consecutive stations.
 */
package com.misaza.gwmange;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;
import com.misaza.GatewayTest;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * 视频账号、摄像头、令牌、播放地址、云台（萤石 2、大华 1、奔迈 3，视频云替身）与预置点；站点 13000000NN
 */
class VideoTest extends GatewayTest {

    /**
     * Every platform is reached through this one helper; the URL properties add path prefixes that
     * tell the platforms apart.
     */
    static final String CLOUD = "http://127.0.0.1:9213";
    static Process cloud;
    /**
     * Captures the helper's output; the type-3 test searches it for a logout request.
     */
    static Path log;

    /**
     * A fresh logged-in session for each test, set in clean().
     */
    MockHttpSession session;

    @BeforeAll
    static void standIn() throws Exception {
        Path dir = Files.createTempDirectory("i13");
        // Each line holds an account type, account name, secret and two cameras as
        // serial:name:flag. The camera flagged 1 is the one the tests treat as online, and the one
        // flagged 0 as offline.
        Path accounts = Files.write(dir.resolve("accounts"), List.of(
                "ys7 i13ys7 i13ys7s C13000001:Gate-1:1 C13000002:River-2:0",
                "dahua i13dh i13dhs 5F13000001:Pump-1:1 5F13000002:Well-2:0",
                "benmai i13bm i13bms H13001:Camera-1:1 H13002:Camera-2:0"));
        log = dir.resolve("log");
        // Runs the helper in source-file mode with its port and the accounts file path as
        // arguments.
        cloud = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/VideoCloud.java", "9213",
                accounts.toString()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        // Readiness probe: up to 300 connects 100 ms apart, about 30 s, before failing.
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("127.0.0.1", 9213)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("VideoCloud did not start");
    }

    @AfterAll
    static void stop() {
        cloud.destroy();
        for (String key : new String[]{"ys7.url", "dahua.url", "benmai.url"}) {
            System.clearProperty(key);
        }
    }

    @BeforeEach
    void clean() throws Exception {
        // Set before each test and cleared only in @AfterAll.
        System.setProperty("ys7.url", CLOUD);
        System.setProperty("dahua.url", CLOUD + "/openapi/");
        System.setProperty("benmai.url", CLOUD + "/benmai");
        // The prefixes cover stations 1300000001 to 1300000099, accounts named i13*, and the
        // C13000001 and C13000002 presets.
        jdbc.update("delete from st_video where station_id like '13000000%'");
        jdbc.update("delete from st_ys7 where account_name like 'i13%'");
        jdbc.update("delete from device_perset where deviceserial like 'C1300000%'");
        session = login();
    }

    /**
     * params are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on the last
     * name.
     */
    JSONObject call(String url, String... params) throws Exception {
        var req = get(url).session(session);
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        return JSONObject.parseObject(mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** Adds the account, lists its cameras and binds both to stations NN and NN+1; returns the account id. */
    int account(int type, String key, String nn, String online, String offline) throws Exception {
        // AppKey equals the account name and Secret is the name plus s, matching the entries
        // written to the accounts file.
        assertThat(call("/video/insertYs7", "account", key, "AppKey", key, "Secret", key + "s", "companyId", "1",
                "accounttype", "" + type).getInteger("code")).isEqualTo(1);
        int id = jdbc.queryForObject("select id from st_ys7 where account_name=?", Integer.class, key);
        JSONObject list = call("/video/getYs7ById", "id", "" + id);
        assertThat(list.getString("code")).isEqualTo("10000");
        // containsExactly checks order as well, so the online camera must be listed before the
        // offline one.
        assertThat(list.getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("videoID")).containsExactly(online, offline);
        call("/video/insertVideo", "add_rtu", "13000000" + nn, "add_account", "" + id, "add_video", online, "videoCode", "ABC");
        // The offline camera goes to station nn+1, padded by %02d; for example 01 gives 1300000002
        // and 21 gives 1300000022.
        call("/video/insertVideo", "add_rtu", String.format("13000000%02d", Integer.parseInt(nn) + 1), "add_account", "" + id, "add_video", offline);
        assertThat(jdbc.queryForObject("select video_id from st_video where station_id=?", String.class, "13000000" + nn)).isEqualTo(online);
        return id;
    }

    String token(int id) {
        return jdbc.queryForObject("select access_token from st_ys7 where id=?", String.class, id);
    }

    void ptz(String camera) throws Exception {
        // Direction 1 on a bound online camera is expected to succeed with code 10000.
        assertThat(call("/video/startDirectionVideo", "direction", "1", "deviceSerial", camera).getString("code")).isEqualTo("10000");
    }

    @Nested
    class Platforms {

        @Test
        void ys7() throws Exception {
            int id = account(2, "i13ys7", "01", "C13000001", "C13000002");
            JSONObject tok = call("/video/getVideoTokenByrtuid", "stationid", "1300000001");
            // The token for a station is the one stored on its account, and the type-2 helper
            // issues tokens starting ys7.
            assertThat(tok.getString("data")).isEqualTo(token(id)).startsWith("ys7.");
            JSONObject play = call("/video/getPalyByStationId", "rtuID", "1300000001");
            assertThat(play.getInteger("status")).isEqualTo(200);
            assertThat(play.getJSONObject("data").getString("liveAddress")).isEqualTo(CLOUD + "/live/ys7/C13000001.m3u8");
            // The app endpoint builds this address from the videoCode ABC given at binding and the
            // camera serial.
            assertThat(call("/getVideoByRtuId", "rtuID", "1300000001").getString("liveAddress"))
                    .isEqualTo("ezopen://ABC@open.ys7.com/C13000001/1.live");
            ptz("C13000001");
            assertThat(call("/video/lappDevicePtzStop", "deviceSerial", "C13000001").getString("code")).isEqualTo("10000");
        }

        @Test
        void dahua() throws Exception {
            int id = account(1, "i13dh", "11", "5F13000001", "5F13000002");
            JSONObject play = call("/video/getPalyByStationId", "rtuID", "1300000011");
            assertThat(play.getJSONObject("data").getString("liveAddress")).isEqualTo(CLOUD + "/live/dahua/5F13000001.m3u8");
            JSONObject app = call("/getVideoByRtuId", "rtuID", "1300000011");
            // This endpoint signals success with code 1000 rather than 10000.
            assertThat(app.getString("code")).isEqualTo("1000");
            assertThat(app.getString("liveAddress")).isEqualTo(CLOUD + "/live/dahua/5F13000001.m3u8");
            // The player token is kit-, the stored account token and the camera serial, joined
            // with hyphens.
            assertThat(call("/getPalyByRtuId", "rtuID", "1300000011").getString("token")).isEqualTo("kit-" + token(id) + "-5F13000001");
            assertThat(call("/video/DAHUAVideoUrl", "id", "5F13000002").getString("msg")).isEqualTo("设备离线");
            ptz("5F13000001");
        }

        @Test
        void benmai() throws Exception {
            int id = account(3, "i13bm", "21", "H13001", "H13002");
            JSONObject play = call("/video/getPalyByStationId", "rtuID", "1300000021");
            // The rtmp address reuses the helper's host and port with the scheme swapped, from
            // http to rtmp.
            assertThat(play.getJSONObject("data").getString("rtmp")).isEqualTo(CLOUD.replace("http", "rtmp") + "/live/benmai/H13001");
            List<String> lines = Files.readAllLines(log);
            // reduce keeps the last logout line the helper printed; get() fails if there is none.
            // That line must report status 200.
            assertThat(lines.stream().filter(l -> l.contains("loginoutAction")).reduce((a, b) -> b).get()).contains("\"status\":\"200\"");
            // Both cameras of the account are returned.
            assertThat(call("/video/getYs7TokenByYs7Id", "id", "" + id).getJSONArray("data")).hasSize(2);
            ptz("H13001");
        }
    }

    @Nested
    class Bindings {

        @Test
        void editKeepsTheRowAndFreesTheTargetStation() throws Exception {
            int id = account(2, "i13ys7", "01", "C13000001", "C13000002");
            String row = jdbc.queryForObject("select id from st_video where station_id='1300000001'", String.class);
            // Re-saving the same station with videoCode XYZ updates the existing row, which stores
            // the code in video_url, without adding a row.
            call("/video/updateVideo", "videoid", row, "updata_rtu", "1300000001", "updata_account", "" + id, "updata_video", "C13000001", "videoCode", "XYZ");
            assertThat(jdbc.queryForList("select video_url from st_video where station_id='1300000001'", String.class)).containsExactly("XYZ");
            String other = jdbc.queryForObject("select id from st_video where station_id='1300000002'", String.class);
            // Moving the second row onto station 01 should remove the row already there and keep
            // this row's id; the like pattern matches stations 1300000001 to 1300000009.
            call("/video/updateVideo", "videoid", other, "updata_rtu", "1300000001", "updata_account", "" + id, "updata_video", "C13000002");
            assertThat(jdbc.queryForList("select id from st_video where station_id like '130000000%'", String.class)).containsExactly(other);
        }
    }

    @Nested
    class Tokens {

        @Test
        void expiredTokenIsFetchedAgain() throws Exception {
            int ys = account(2, "i13ys7", "01", "C13000001", "C13000002");
            int dh = account(1, "i13dh", "11", "5F13000001", "5F13000002");
            // Overwrites both stored tokens with a value the helper will not accept.
            jdbc.update("update st_ys7 set access_token='expired' where id in (?,?)", ys, dh);
            assertThat(call("/video/getYs7ById", "id", "" + ys).getString("code")).isEqualTo("10000");
            assertThat(token(ys)).startsWith("ys7.");
            // The type-1 account is refreshed through a play request, not through the account
            // listing.
            assertThat(call("/video/getPalyByStationId", "rtuID", "1300000011").getInteger("status")).isEqualTo(200);
            assertThat(token(dh)).startsWith("dahua.");
        }

        @Test
        void tokenNearItsEndIsRenewed() throws Exception {
            int ys = account(2, "i13ys7", "01", "C13000001", "C13000002");
            String old = token(ys);
            // A token whose expire_time is now counts as due for renewal: a new token must be
            // stored and returned, with the new expiry more than six days ahead.
            jdbc.update("update st_ys7 set expire_time=now() where id=?", ys);
            assertThat(call("/video/getVideoTokenByrtuid", "stationid", "1300000001").getString("data")).isEqualTo(token(ys)).isNotEqualTo(old);
            assertThat(jdbc.queryForObject("select expire_time > now() + interval 6 day from st_ys7 where id=?", Boolean.class, ys)).isTrue();
            // With expire_time three days past, the returned token must still match the stored
            // one, and the expiry must be moved into the future.
            jdbc.update("update st_ys7 set expire_time=now() - interval 3 day where id=?", ys);
            assertThat(call("/video/getVideoTokenByrtuid", "stationid", "1300000001").getString("data")).isEqualTo(token(ys));
            assertThat(jdbc.queryForObject("select expire_time > now() from st_ys7 where id=?", Boolean.class, ys)).isTrue();
        }
    }

    @Nested
    class Offline {

        @Test
        void offlineCameraIsReported() throws Exception {
            account(2, "i13ys7", "01", "C13000001", "C13000002");
            account(1, "i13dh", "11", "5F13000001", "5F13000002");
            account(3, "i13bm", "21", "H13001", "H13002");
            // The nn+1 stations, each bound to the offline camera of one account.
            for (String station : new String[]{"1300000002", "1300000012", "1300000022"}) {
                JSONObject play = call("/video/getPalyByStationId", "rtuID", station);
                assertThat(play.getInteger("status")).isEqualTo(500);
                // The platforms word the offline message differently, so the regex accepts either
                // form.
                assertThat(play.getString("msg")).matches("设备(不在线|离线)");
                JSONObject app = call("/getVideoByRtuId", "rtuID", station);
                assertThat(app.getString("code")).isEqualTo("0");
                assertThat(app.getJSONObject("videoStatue").getJSONObject("data").getString("status")).isEqualTo("0");
                // PTZ on an offline camera returns code 0 instead of 10000.
                assertThat(call("/video/startDirectionVideo", "direction", "1", "deviceSerial",
                        jdbc.queryForObject("select video_id from st_video where station_id=?", String.class, station)).getString("code")).isEqualTo("0");
            }
        }

        @Test
        void unboundStation() throws Exception {
            // 13000000FF is never bound, so the play endpoint reports the missing binding.
            assertThat(call("/video/getPalyByStationId", "rtuID", "13000000FF").getString("msg")).isEqualTo("未绑定视频，无法查看");
        }
    }

    @Nested
    class Presets {

        @Test
        void insertListRemove() throws Exception {
            // Presets are inserted as 3 then 1; the list is expected back sorted by preset number.
            assertThat(call("/insertDevicePerset", "deviceSerial", "C13000001", "presetnum", "3").getInteger("code")).isEqualTo(1);
            call("/insertDevicePerset", "deviceSerial", "C13000001", "presetnum", "1");
            assertThat(mvc.perform(get("/listDevicePerset").session(session).param("deviceSerial", "C13000001")).andReturn().getResponse()
                    .getContentAsString()).isEqualTo("[{\"deviceserial\":\"C13000001\",\"presetnum\":1},{\"deviceserial\":\"C13000001\",\"presetnum\":3}]");
            call("/removeDevicePerset", "deviceSerial", "C13000001", "presetnum", "3");
            // Removing preset 3 leaves only preset 1 for the camera.
            assertThat(jdbc.queryForList("select presetnum from device_perset where deviceserial='C13000001'", Integer.class)).containsExactly(1);
        }
    }
}
