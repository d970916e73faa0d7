/*
 * Opens a blocking TCP connection to an address and port and starts a thread that prints each line
 * the server sends to standard output. startWith connects, builds a ReadHandler on the socket's
 * input stream and starts it. exit stops that reader before closing the socket. main is a
 * standalone connect-and-close check against a local port.
 */
package com.misaza.gwmange.socket;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.misaza.gwmange.socket.link.CloseUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * @ ClassDescription Socket连接客户端
 */
public class TCPClient {

    private final Socket socket;
    private final TCPClient.ReadHandler readHandler;

    public TCPClient(Socket socket, TCPClient.ReadHandler readHandler) throws IOException {
        this.socket = socket;
        this.readHandler = readHandler;
    }

    /**
     * 关闭TCP测试的client端
     */
    public void exit() {
        // done is set before the socket closes, so the read failure caused by closing is not
        // printed as an abnormal disconnect.
        readHandler.exit();
        CloseUtils.close(socket);
    }

    /**
     * 创建客户端连接
     *
     * @param address 连接的ip地址
     * @param port    连接的端口
     * @return 客户端，连接异常时返回null
     * @throws IOException IO异常
     */
    public static TCPClient startWith(String address, int port) throws IOException {
        // The 5000 ms read timeout set below makes each readLine in ReadHandler give up after 5 s
        // without data, which lets the loop re-check done. The separate 5000 ms value in connect
        // only limits the connection attempt.
        Socket socket = new Socket();
        //设置超时时间
        socket.setSoTimeout(5000);
        //连接指定地址和端口，超时时间
        socket.connect(new InetSocketAddress(Inet4Address.getByName(address), port), 5000);

        System.out.println(DateUtil.date() + "已发起服务器连接，并进入后续流程～");
        System.out.println(DateUtil.date() + "客户端信息：" + socket.getLocalAddress() + " P:" + socket.getLocalPort());
        System.out.println(DateUtil.date() + "服务器信息：" + socket.getInetAddress() + " P:" + socket.getPort());

        // Connect failures above propagate as IOException; only a failure from here on returns
        // null, after the socket is closed.
        try {
            //获取客户端的输入流
            TCPClient.ReadHandler readHandler = new TCPClient.ReadHandler(socket.getInputStream());
            readHandler.start();
            return new TCPClient(socket, readHandler);
        } catch (Exception e) {
            System.out.println("连接异常");
            CloseUtils.close(socket);
        }
        return null;
    }

    /**
     * @ClassDescription 读取
     */
    static class ReadHandler extends Thread {
        private boolean done = false;
        private final InputStream inputStream;

        ReadHandler(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        @Override
        public void run() {
            super.run();
            try {
                // 得到输入流，用户接收数据
                BufferedReader socketInput = new BufferedReader(new InputStreamReader(inputStream));
                do {
                    String str;
                    try {
                        // 客户端拿到一条数据
                        str = socketInput.readLine();
                    } catch (SocketTimeoutException e) {
                        // In a do-while, continue jumps to the !done test, so a timeout just
                        // retries the read unless exit has been called.
                        continue;
                    }
                    // readLine returns null at end of stream, meaning the server closed its side.
                    if (str == null) {
                        System.out.println(DateUtil.date() + "连接已关闭，无法读取数据！");
                        break;
                    }
                    // 打印到屏幕
                    System.out.println(str);
                } while (!done);
            } catch (Exception e) {
                // After exit closes the stream, the blocked read fails; the done check keeps that
                // expected failure silent.
                if (!done) {
                    System.out.println("连接异常断开：" + e.getMessage());
                }
            } finally {
                CloseUtils.close(inputStream);
            }
        }

        void exit() {
            done = true;
            CloseUtils.close(inputStream);
        }
    }


    public static void main(String[] args) throws IOException {
        Socket socket = new Socket();

        try {
            socket.setSoTimeout(5000);
            // A failed connect is only printed, so the lines below still run on a socket that may
            // not be connected.
            socket.connect(new InetSocketAddress(Inet4Address.getByName("localhost"), 15000), 5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println(ObjectUtil.isNull(socket.getInetAddress()));

        socket.shutdownInput();
        socket.shutdownOutput();
        socket.close();
        System.out.println(ObjectUtil.isNull(socket.getInetAddress()));

        System.out.println(DateUtil.date() + "已发起服务器连接，并进入后续流程～");
        System.out.println(DateUtil.date() + "客户端信息：" + socket.getLocalAddress() + " P:" + socket.getLocalPort());
        System.out.println(DateUtil.date() + "服务器信息：" + socket.getInetAddress() + " P:" + socket.getPort());
    }

}
