/*
 * Stand-in for a remote terminal unit (RTU): connects to the gateway's TCP port, sends each given
 * hex frame in turn and prints the hex reply (or "(no reply)" after 3 s).
 *
 * Run: java stubs/Rtu.java HOST PORT HEXFRAME...
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class Rtu {

    public static void main(String[] args) throws Exception {
        try (Socket socket = new Socket(args[0], Integer.parseInt(args[1]))) {
            InputStream in = socket.getInputStream();
            for (int i = 2; i < args.length; i++) {
                String hex = args[i].replaceAll("\\s", "");
                byte[] frame = new byte[hex.length() / 2];
                for (int j = 0; j < frame.length; j++) {
                    frame[j] = (byte) Integer.parseInt(hex.substring(2 * j, 2 * j + 2), 16);
                }
                socket.getOutputStream().write(frame);
                socket.getOutputStream().flush();
                System.out.println("sent  " + hex.toUpperCase());
                // wait up to 3 s for the reply, then take what follows within 300 ms
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                socket.setSoTimeout(3000);
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        reply.write(buf, 0, n);
                        socket.setSoTimeout(300);
                    }
                } catch (SocketTimeoutException e) {
                    // no more bytes
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : reply.toByteArray()) {
                    sb.append(String.format("%02X", b & 0xFF));
                }
                System.out.println("reply " + (sb.length() == 0 ? "(no reply)" : sb));
            }
        }
    }
}
