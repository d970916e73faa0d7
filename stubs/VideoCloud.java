/*
 * Stand-in for the video clouds the gateway calls: the YS7/EZVIZ open API (/api/lapp/...), the
 * Dahua/Lechange open API as reached by the SDK stand-in (stubs/java/com/dahua/.../UserManagerImpl,
 * POST /openapi/<method>) and the BenMai video platform as reached by VedioBenMaiApiImpl
 * (POST /benmai/<Action>). Requests are form-encoded; answers are JSON.
 * Keeps accounts, issued tokens and devices in memory; checks keys, secrets (Dahua: the request
 * sign), tokens and device ids, and answers with the platforms' codes: YS7 10002 token expired,
 * 20002 no device, 20007 device offline; Dahua TK1002 token expired, DV1003 no device, DV1007
 * offline, LV1002 live stream not yet bound (bindDeviceLive binds it); BenMai 201 bad key,
 * 202 bad token/state, 203 device offline, 204 no device, 206 bad value.
 *
 * Run: java stubs/VideoCloud.java PORT [ACCOUNTS_FILE]
 * ACCOUNTS_FILE lines: "platform appKey secret deviceId:name:online(1|0) ..." (platform ys7, dahua
 * or benmai); without a file the DEFAULT accounts below are used.
 * Settings for the gateway: -Dys7.url=http://HOST:PORT -Ddahua.url=http://HOST:PORT/openapi/
 * -Dbenmai.url=http://HOST:PORT/benmai
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class VideoCloud {

    static final String[] DEFAULT = {
        "ys7 ys7key ys7secret C10000001:Gate-1:1 C10000002:River-2:0",
        "dahua dhappid dhsecret 5F10000001:Pump-1:1 5F10000002:Well-2:0",
        "benmai bmkey bmsecret H10001:Camera-1:1 H10002:Camera-2:0"};

    static class Device { String id, name; boolean online, bound; }
    static class Account { String platform, key, secret; Map<String, Device> devices = new LinkedHashMap<>(); }
    static class Session { Account account; String token, state; long expires; }

    /**
     * Accounts, sessions and the bound flag of each device live only in this process, so
     * restarting it drops every token the gateway holds, unlike the real platforms, which keep
     * issued tokens on their side until they expire.
     */
    static final Map<String, Account> accounts = new HashMap<>();          // platform:key
    static final Map<String, Session> tokens = new ConcurrentHashMap<>();   // token (BenMai: state)

    public static void main(String[] args) throws Exception {
        List<String> lines = args.length > 1 ? Files.readAllLines(Path.of(args[1])) : Arrays.asList(DEFAULT);
        for (String line : lines) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 3 || f[0].startsWith("#")) continue;
            Account a = new Account();
            a.platform = f[0]; a.key = f[1]; a.secret = f[2];
            for (int i = 3; i < f.length; i++) {
                String[] d = f[i].split(":");
                Device dev = new Device();
                dev.id = d[0]; dev.name = d[1]; dev.online = "1".equals(d[2]);
                a.devices.put(dev.id, dev);
            }
            accounts.put(a.platform + ":" + a.key, a);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", VideoCloud::handle);
        server.start();
        System.out.println("VideoCloud listening on " + args[0] + ", accounts " + accounts.keySet());
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, Object> answer;
        int status = 200;
        try {
            synchronized (VideoCloud.class) {
                if (path.startsWith("/api/lapp/")) answer = ys7(path.substring(10), p, host);
                else if (path.startsWith("/openapi/")) answer = dahua(path.substring(9), p, host);
                else if (path.startsWith("/benmai/")) answer = benmai(path.substring(8), p, host);
                else { answer = map("code", "404", "msg", "no such path"); status = 404; }
            }
        } catch (RuntimeException e) {
            answer = map("code", "500", "msg", e.toString());
            status = 500;
        }
        String body = json(answer);
        System.out.println(ex.getRequestMethod() + " " + path + " " + p + " -> " + body);
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // ---- YS7: code "200" on success, data / page as the open API returns them
    static Map<String, Object> ys7(String call, Map<String, String> p, String host) {
        if (call.equals("token/get")) {
            Account a = accounts.get("ys7:" + p.get("appKey"));
            if (a == null) return map("code", "10017", "msg", "appKey不存在");
            if (!a.secret.equals(p.get("appSecret"))) return map("code", "10030", "msg", "appKey和appSecret不匹配");
            Session s = newSession(a, 7L * 24 * 3600 * 1000);
            return map("code", "200", "msg", "操作成功!", "data", map("accessToken", s.token, "expireTime", s.expires));
        }
        Session s = session(p.get("accessToken"), "ys7");
        if (s == null) return map("code", "10002", "msg", "accessToken过期或异常");
        Map<String, Device> devs = s.account.devices;
        if (call.equals("camera/list")) {
            int start = intOr(p.get("pageStart"), 0), size = intOr(p.get("pageSize"), 10);
            List<Object> data = new ArrayList<>();
            List<Device> all = new ArrayList<>(devs.values());
            for (int i = start * size; i < Math.min(all.size(), (start + 1) * size); i++) {
                Device d = all.get(i);
                data.add(map("deviceSerial", d.id, "channelNo", 1, "channelName", d.name, "status", d.online ? 1 : 0));
            }
            return map("code", "200", "msg", "操作成功!", "page", map("total", all.size(), "page", start, "size", size), "data", data);
        }
        String serial = p.get("deviceSerial");
        if (call.equals("live/address/get")) {
            String source = String.valueOf(p.get("source"));
            if (source.contains("%")) source = URLDecoder.decode(source, StandardCharsets.UTF_8);
            serial = source.split(":")[0];
        }
        Device d = devs.get(serial);
        if (d == null) return map("code", "20002", "msg", "设备不存在");
        if (!d.online) return map("code", "20007", "msg", "设备不在线");
        switch (call) {
            case "live/address/get":
                // The hls and rtmp addresses point back at this server's own Host under /live/,
                // which handle answers with the 404 "no such path" JSON, so nothing here serves a
                // stream, unlike the real open API, whose addresses play video.
                return map("code", "200", "msg", "操作成功!", "data", List.of(map("deviceSerial", d.id, "channelNo", 1,
                        "hls", host + "/live/ys7/" + d.id + ".m3u8", "rtmp", host.replace("http", "rtmp") + "/live/ys7/" + d.id, "status", 1)));
            case "device/ptz/start":
                int dir = intOr(p.get("direction"), -1);
                if (dir < 0 || dir > 11) return map("code", "10001", "msg", "参数错误");
            // PTZ start only checks that direction is 0 to 11 and then falls through to the stop
            // answer; no camera moves, as one would with the real call.
            case "device/ptz/stop":
                return map("code", "200", "msg", "操作成功!");
            default:
                return map("code", "10001", "msg", "不支持的接口");
        }
    }

    // ---- Dahua/Lechange: {result:{code,msg,data},id}, code "0" on success
    static Map<String, Object> dahua(String method, Map<String, String> p, String host) {
        Map<String, Object> r = dahuaResult(method, p, host);
        return map("result", r, "id", p.get("nonce"));
    }

    static Map<String, Object> dahuaResult(String method, Map<String, String> p, String host) {
        Account a = accounts.get("dahua:" + p.get("appId"));
        if (a == null) return map("code", "OP1008", "msg", "appId不存在");
        if (!md5("time:" + p.get("time") + ",nonce:" + p.get("nonce") + ",appSecret:" + a.secret).equals(p.get("sign")))
            return map("code", "SN1001", "msg", "签名错误");
        if (method.equals("accessToken")) {
            Session s = newSession(a, 3L * 24 * 3600 * 1000);
            return map("code", "0", "msg", "操作成功。", "data", map("accessToken", s.token, "expireTime", 3 * 24 * 3600));
        }
        Session s = session(p.get("token"), "dahua");
        if (s == null || s.account != a) return map("code", "TK1002", "msg", "token已过期或不存在");
        if (method.equals("deviceList")) {
            List<Object> list = new ArrayList<>();
            for (Device d : a.devices.values()) list.add(map("deviceId", d.id, "name", d.name, "status", d.online ? 1 : 0));
            return map("code", "0", "msg", "操作成功。", "data", map("count", list.size(), "devices", list));
        }
        Device d = a.devices.get(p.get("deviceId"));
        if (d == null) return map("code", "DV1003", "msg", "设备不存在");
        if (!d.online) return map("code", "DV1007", "msg", "设备离线");
        Map<String, Object> streams = map("streams", List.of(map("streamId", 1, "hls", host + "/live/dahua/" + d.id + ".m3u8")));
        switch (method) {
            case "getKitToken":
                // The kit token is just the session token joined with the device id, so only this
                // stub gives it meaning, not the real Lechange kit.
                return map("code", "0", "msg", "操作成功。", "data", map("kitToken", "kit-" + s.token + "-" + d.id));
            case "controlMovePTZ":
                int op = intOr(p.get("operation"), -1);
                if (op < 0 || op > 10) return map("code", "OP1010", "msg", "参数错误");
                return map("code", "0", "msg", "操作成功。", "data", map());
            case "getLiveStreamInfo":
                if (!d.bound) return map("code", "LV1002", "msg", "直播地址不存在");
                return map("code", "0", "msg", "操作成功。", "data", streams);
            case "bindDeviceLive":
                // Binding only sets an in-memory flag, and the stream it returns has the same
                // /live/ address that this server does not serve.
                d.bound = true;
                return map("code", "0", "msg", "操作成功。", "data", streams);
            default:
                return map("code", "OP1001", "msg", "不支持的接口");
        }
    }

    // ---- BenMai: status "200" on success; every answer after login carries the session state
    static Map<String, Object> benmai(String action, Map<String, String> p, String host) {
        if (action.equals("LoginAction")) {
            Account a = accounts.get("benmai:" + p.get("appkey"));
            if (a == null || !a.secret.equals(p.get("secret"))) return map("status", "201", "reason", "appkey或secret错误");
            Session s = newSession(a, 24L * 3600 * 1000);
            s.state = UUID.randomUUID().toString().replace("-", "");
            tokens.put(s.state, tokens.remove(s.token));
            return map("status", "200", "reason", "OK", "access_token", s.token, "state", s.state);
        }
        Session s = session(p.get("state"), "benmai");
        if (action.equals("loginoutAction")) {
            if (s == null) return map("status", "202", "reason", "state无效");
            tokens.remove(s.state);
            return map("status", "200", "reason", "OK");
        }
        if (s == null || !s.token.equals(p.get("access_token"))) return map("status", "202", "reason", "access_token或state无效");
        if (action.equals("GetGroupDeviceAction")) {
            if (!s.account.key.equals(p.get("appkey"))) return map("status", "201", "reason", "appkey错误");
            List<Object> list = new ArrayList<>();
            for (Device d : s.account.devices.values()) list.add(map("hid", d.id, "name", d.name, "status", d.online ? 1 : 0));
            return map("status", "200", "reason", "OK", "state", s.state, "device_info", list);
        }
        Device d = s.account.devices.get(p.get("hid"));
        if (d == null) return map("status", "204", "reason", "设备不存在", "state", s.state);
        if (!d.online) return map("status", "203", "reason", "设备不在线", "state", s.state);
        switch (action) {
            case "ControlAction":
                // Only the value is checked against the accepted set; no device is driven, unlike
                // a real BenMai control call.
                if (!Set.of("1", "2", "3", "4", "5", "6", "17", "18").contains(p.get("value")))
                    return map("status", "206", "reason", "控制值错误", "state", s.state);
                return map("status", "200", "reason", "OK", "state", s.state);
            case "GetDevStreamUrl":
                return map("status", "200", "reason", "OK", "state", s.state, "hlsurl", host + "/live/benmai/" + d.id + ".m3u8",
                        "rtmpurl", host.replace("http", "rtmp") + "/live/benmai/" + d.id);
            default:
                return map("status", "404", "reason", "不支持的接口");
        }
    }

    static Session newSession(Account a, long ttlMillis) {
        Session s = new Session();
        s.account = a;
        s.token = a.platform + "." + UUID.randomUUID().toString().replace("-", "");
        s.expires = System.currentTimeMillis() + ttlMillis;
        tokens.put(s.token, s);
        return s;
    }

    static Session session(String token, String platform) {
        Session s = token == null ? null : tokens.get(token);
        if (s == null || !s.account.platform.equals(platform)) return null;
        if (s.expires < System.currentTimeMillis()) { tokens.remove(token); return null; }
        return s;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static int intOr(String s, int def) {
        try { return Integer.parseInt(s); } catch (Exception e) { return def; }
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            ((Map<?, ?>) o).forEach((k, v) -> j.add(json(k.toString()) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            for (Object v : (Collection<?>) o) j.add(json(v));
            return j.toString();
        }
        return "\"" + o.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
