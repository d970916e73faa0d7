/*
 * Stand-in for the JinDi SMS gateway that JinDIMessageUtil calls:
 * GET <jindi.url>?password=&text=&recipient=&encoding=U. Checks the password, records each message
 * and answers <result><send><error>0</error>...</send></result>, or error -9001 (missing
 * parameter) / -9003 (wrong password) as the enum JindiError names them.
 * GET /messages lists the recorded messages, one "recipient<TAB>text" a line.
 *
 * Run: java stubs/SmsGateway.java PORT PASSWORD      (gateway setting jindi.url=http://HOST:PORT/send)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsGateway {

    static String password;
    static final List<String> messages = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        password = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", SmsGateway::handle);
        server.start();
        System.out.println("SmsGateway listening on " + args[0]);
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String answer;
        if (ex.getRequestURI().getPath().equals("/messages")) {
            answer = String.join("\n", messages);
        } else {
            Map<String, String> p = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            for (String kv : query == null ? new String[0] : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            String error = "0", description = "";
            if (p.get("password") == null || p.get("text") == null || p.get("recipient") == null) {
                error = "-9001";
                description = "missing parameter";
            } else if (!password.equals(p.get("password"))) {
                error = "-9003";
                description = "wrong password";
            } else {
                // The real gateway delivers the text to the recipient's phone; this stub only
                // keeps it in memory and prints it, and the list is gone once the process ends.
                messages.add(p.get("recipient") + "\t" + p.get("text"));
            }
            System.out.println("SMS " + p + " -> " + error);
            answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><send><error>" + error + "</error>"
                    + "<message_status>" + ("0".equals(error) ? "sent" : "failed") + "</message_status>"
                    + "<error_description>" + description + "</error_description>"
                    + "<ref_no>" + messages.size() + "</ref_no></send></result>";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer.startsWith("<") ? "text/xml;charset=UTF-8" : "text/plain;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
