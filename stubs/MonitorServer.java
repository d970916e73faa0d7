/*
 * Stand-in for the monitoring server that MonitorPCApiImpl reports to (start and timing messages,
 * JSON posted to <server URL>/<path>). Records and prints every POST and answers
 * {"code":"200","msg":"ok","count":N}; GET on any path returns the recorded posts as a JSON array
 * of {"path":...,"body":...}.
 *
 * Run: java stubs/MonitorServer.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class MonitorServer {

    static final List<String> posts = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", MonitorServer::handle);
        server.start();
        System.out.println("MonitorServer listening on " + args[0]);
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String answer;
        if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("POST " + path + " " + body);
            posts.add("{\"path\":\"" + path.replace("\"", "") + "\",\"body\":" + (body.startsWith("{") ? body : quote(body)) + "}");
            answer = "{\"code\":\"200\",\"msg\":\"ok\",\"count\":" + posts.size() + "}";
        } else {
            StringJoiner j = new StringJoiner(",", "[", "]");
            posts.forEach(j::add);
            answer = j.toString();
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "") + "\"";
    }
}
