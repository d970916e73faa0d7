package com.misaza;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.util.Utility;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Base of the integration tests: one application context (database, TCP servers, scheduler) shared
 * by every test class, so no test class may add its own context configuration.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class GatewayTest {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /** The RTU TCP port of the first settings row. */
    protected static int rtuPort() {
        return Listener.commeqip.getServerport();
    }

    /** SL651 hex uplink frame (7E7E, centre 01, password 1234) with its CRC. */
    protected static String sl651(String station, String fc, String body) {
        String text = "7E7E01" + station + "1234" + fc + String.format("%04X", body.length() / 2) + "02" + body + "03";
        byte[] bs = Utility.str2bytes(text);
        return text + Utility.bytes2str(Utility.Crc16_modbus(bs, 0, bs.length));
    }

    /** A session logged in through /loginTesting as the seeded administrator. */
    protected MockHttpSession login() throws Exception {
        MockHttpSession session = new MockHttpSession();
        mvc.perform(post("/loginTesting").session(session).param("username", "admin").param("password", "admin123"));
        return session;
    }

    /** A plain TCP client standing for an RTU. */
    protected static class Rtu implements Closeable {
        private final Socket socket;

        public Rtu() throws IOException {
            socket = new Socket("127.0.0.1", rtuPort());
        }

        public void send(String hex) throws IOException {
            socket.getOutputStream().write(Utility.str2bytes(hex));
            socket.getOutputStream().flush();
        }

        /** What arrives within the time given, as hex ("" when nothing came). */
        public String read(int millis) throws IOException {
            socket.setSoTimeout(millis);
            InputStream in = socket.getInputStream();
            byte[] buf = new byte[4096];
            try {
                int n = in.read(buf);
                return n <= 0 ? "" : Utility.bytes2str(Arrays.copyOf(buf, n));
            } catch (SocketTimeoutException e) {
                return "";
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
