/*
 * Runs a non-blocking accept loop on one port and keeps a list of ClientHandler objects, one per
 * accepted connection. start opens a Selector and a ServerSocketChannel registered for accepts,
 * then launches ClientListener. ClientListener wraps each new channel in a ClientHandler with a
 * 150-second IdleTimeoutScheduleJob and adds it to the list. Handlers leave the list through
 * onSelfClosed. broadcast sends to handlers whose key string matches, and stop shuts down the
 * listener, the channels and the remaining handlers. Adds, removes and copies of the list
 * synchronize on the list.
 */
package com.misaza.gwmange.socket;

import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.socket.link.CloseUtils;
import com.misaza.gwmange.socket.link.core.ScheduleJob;
import com.misaza.gwmange.socket.link.core.schedule.IdleTimeoutScheduleJob;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TCPServer implements ClientHandler.ClientHandlerCallback {
    private final Logger LOG = LoggerFactory.getLogger(TCPServer.class);
    private final int port;
    public ClientListener listener = new ClientListener();    //线程监听
    private Selector selector;
    private ServerSocketChannel server;

    private List<ClientHandler> clientHandlerList = new ArrayList<>();

    public TCPServer(int port) {
        this.port = port;
    }

    /**
     * 启动监听
     *
     * @return 成功返回true
     */
    public boolean start() {
        // A local is used so a partly opened channel can be closed on failure, while this.server
        // is set only after registration succeeds.
        ServerSocketChannel server = null;
        try {
            selector = Selector.open();
            server = ServerSocketChannel.open();
            // register requires a non-blocking channel, and accept on it may then return null,
            // which the listener checks.
            server.configureBlocking(false);
            server.socket().bind(new InetSocketAddress(port));
            //socket注册到selector,可以获得客户端请求
            //事件注册，接受新的连接
            server.register(selector, SelectionKey.OP_ACCEPT);
            this.server = server;

            System.out.println("服务器信息：" + server.getLocalAddress().toString());

            //启动客户端监听
            listener = new ClientListener();
            // Starts the fresh ClientListener created just above rather than the one made with the
            // field, since a Thread can be started only once.
            listener.start();
            Listener.state = 1;
        } catch (IOException e) {
            CloseUtils.close(server);
            CloseUtils.close(selector);
            return false;
        }

        return true;
    }

    /**
     * 关闭
     */
    public void stop() {
        try {
            if (listener != null) {
                listener.exit();
            }
            CloseUtils.close(server);
            CloseUtils.close(selector);
            Listener.state = 0;
            // Handlers are copied and the list cleared under the lock, then closed outside it, so
            // the lock is held only for the copy.
            ClientHandler[] connectorHandlers;
            synchronized (clientHandlerList) {
                connectorHandlers = clientHandlerList.toArray(new ClientHandler[0]);
                clientHandlerList.clear();
            }
            for (ClientHandler connectorHandler : connectorHandlers) {
                connectorHandler.exit();
            }
        } catch (Exception e) {
            LOG.info("socket停止报错");
        } finally {
            clientHandlerList.clear();
        }
    }


    /**
     * 广播
     *
     * @param msg 内容字节
     * @param str 客户端唯一标识
     */
    public int broadcast(byte[] msg, String str) {
        // Sends from a snapshot, so handlers added or removed meanwhile do not disturb the loop.
        // Every handler whose key string equals str receives msg. The result is 1 if at least one
        // matched, else 0, and a null str throws NullPointerException.
        ClientHandler[] connectorHandlers;
        int flag = 0;
        synchronized (clientHandlerList) {
            connectorHandlers = clientHandlerList.toArray(new ClientHandler[0]);
        }
        for (ClientHandler clientHandler : connectorHandlers) {
            if (str.equals(clientHandler.getKey().toString())) {
                flag = 1;
                // 发送消息
                clientHandler.send(msg);
            }
        }
        return flag;
    }

    /**
     * Locks both this server and the list; removing a handler that is no longer there, for example
     * after stop cleared the list, changes nothing.
     */
    @Override
    public synchronized void onSelfClosed(ClientHandler handler) {
        synchronized (clientHandlerList) {
            clientHandlerList.remove(handler);
        }
    }

    @Override
    public void onNewMessageArrived(ClientHandler handler, byte[] msg, Integer system) {

    }


    /**
     * @ClassDescription socket Selector监听线程
     */
    public class ClientListener extends Thread {
        /**
         * volatile so the value written by exit on another thread is seen by this loop.
         */
        private volatile boolean done = false;

        @Override
        public void run() {
            super.run();
            //拿到Selector
            Selector selector = TCPServer.this.selector;
            Listener.print("服务器准备就绪");
            do {
                // select blocks until a key is ready or wakeup is called. A 0 result after exit's
                // wakeup ends the loop; otherwise the thread sleeps 1 s and selects again.
                try {
                    // 客户端构建异步请求
                    if (selector.select() == 0) {
                        if (done) {
                            break;
                        }
                        sleep(1000);
                        continue;
                    }
                    // 拿到客户端连接
                    Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
                    while (iterator.hasNext() && !done) {
                        // Removing each key is needed because the Selector never clears its
                        // selected-key set; a key left there would be handled again after the next
                        // select.
                        SelectionKey key = iterator.next();
                        // 拿到一个就移除一个
                        iterator.remove();

                        // 检查当前key的状态是否是我们感兴趣的
                        // 客户端到达状态
                        if (key.isAcceptable()) {
                            ServerSocketChannel serverSocketChannel = (ServerSocketChannel) key.channel();
                            // 非阻塞状态拿到客户端连接
                            SocketChannel socketChannel = serverSocketChannel.accept();
                            try {
                                // 客户端构建
                                if (socketChannel != null) {
                                    // The handler is scheduled, then listed, then started, so it
                                    // is already in the list when it begins running; a failure
                                    // while building it closes the raw channel.
                                    ClientHandler clientHandler = new ClientHandler(socketChannel, TCPServer.this);
                                    //设置超时关闭
                                    ScheduleJob scheduleJob = new IdleTimeoutScheduleJob(150L, TimeUnit.SECONDS, clientHandler);
                                    clientHandler.schedule(scheduleJob);
                                    synchronized (TCPServer.this.clientHandlerList) {
                                        TCPServer.this.clientHandlerList.add(clientHandler);
                                    }
                                    clientHandler.start();
                                }
                            } catch (IOException ignored) {
                                LOG.info("客户端构建失败：" + ignored);
                                CloseUtils.close(socketChannel);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the 1 s sleep ends the listener; any other exception
                    // below is logged with its full stack trace and the loop continues.
                    LOG.info("interrupted 强制中断：" + e);
                    done = true;
                    break;
                } catch (Exception e) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    PrintStream ps = new PrintStream(baos);
                    e.printStackTrace(ps);
                    String error = baos.toString();
                    LOG.info("客户端已无法发送数据" + error);
                }
            } while (!done);
        }

        /**
         * wakeup makes a blocked select return, so the loop sees done without waiting for a new
         * connection; it acts on the server's selector field.
         */
        public void exit() {
            done = true;
            selector.wakeup();
        }
    }
}
