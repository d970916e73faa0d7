/*
 * A watchdog thread that checks about once a minute whether the listener's TCP port accepts local
 * connections. It attempts a connection only when Listener.state is 1. If the connection fails, it
 * stops the listener, waits three seconds and starts it again.
 */
package com.misaza.gwmange.thread;

import com.misaza.gwmange.listener.Listener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TCPReset extends Thread {
	public static Logger LOG = LoggerFactory.getLogger(TCPReset.class);

	public void run() {
		while (true) {
			try {
				// 每30秒检测一次
				sleep(30000);
			} catch (Exception e) {
			}
			// 服务启动异常侦测
			try {
				LOG.info("**************开始侦测tcp端口******************");
				if (Listener.state == 1) { // 有可能server操作，则不要检测它
					// Connects to localhost on the configured server port, with a five-second
					// connect timeout.
					Socket socket = new Socket();
					try {
						socket.setSoTimeout(5000);
						InetSocketAddress localhost = new InetSocketAddress(Inet4Address.getByName("localhost"),
								Listener.commeqip.getServerport().intValue());
						socket.connect(localhost, 5000);
					} catch (IOException e) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						e.printStackTrace(new PrintStream(baos));
						// 转换成字符串
						String exception = baos.toString();
						LOG.info("创建客户端报错" + exception);
					}
					// getInetAddress stays null when connect did not succeed, so a null here means
					// the port did not answer.
					if (socket.getInetAddress() == null) {
						Listener.stop();
						LOG.info("服务器无法连接,尝试重启");
						try {
							sleep(3000);
						} catch (Exception e) {
						}
						int restart = Listener.start();
						// A positive result from start counts as success. continue then skips
						// closing the unconnected socket and the trailing 30-second sleep.
						if (restart > 0) {
							LOG.info("重启成功");
							continue;
						}
						LOG.info("重启失败");
					}
					// If the restart failed, the socket is still unconnected; any exception from
					// these calls is caught and logged below.
					socket.shutdownInput();
					socket.shutdownOutput();
					socket.close();
				}
			} catch (Exception e) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				e.printStackTrace(new PrintStream(baos));
				// 转换成字符串
				String exception = baos.toString();
				LOG.info("重启机制报错"+exception);
			}
			try {
				sleep(30000);
			} catch (Exception e) {
			}
		}
	}
}
