/*
 * Wraps one client SocketChannel. setup makes it non-blocking and builds one adapter that serves
 * as both Sender and Receiver, with an async dispatcher on each side. start begins reading, and
 * each complete packet updates the arrival lists kept for its local port in
 * Listener.serverStateMap before RevData parses it. close cancels the scheduled jobs and then
 * closes the dispatchers, the adapter and the channel. IoContext must be started before setup, and
 * start should come after the owner has stored this connection under its key.
 */
package com.misaza.gwmange.socket.link.core;

import cn.hutool.core.date.DateTime;

import com.misaza.gwmange.excetion.RepeatMsgExcetion;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.vo.ServerStateVO;
import com.misaza.gwmange.socket.link.CloseUtils;
import com.misaza.gwmange.socket.link.IoContext;
import com.misaza.gwmange.socket.link.Receiver;
import com.misaza.gwmange.socket.link.Sender;
import com.misaza.gwmange.socket.link.box.StringReceivePacket;
import com.misaza.gwmange.socket.link.impl.SocketChannelAdapter;
import com.misaza.gwmange.socket.link.impl.async.AsyncReceiveDispatcher;
import com.misaza.gwmange.socket.link.impl.async.AsyncSendDispatcher;
import com.misaza.gwmange.util.RevData;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 一个客户端连接：收到完整报文后交给RevData解析，发送经发送调度写入通道
 */
public class Connector implements Closeable, SocketChannelAdapter.OnChannelStatusChangedListener {
    private final Logger LOG = LoggerFactory.getLogger(Connector.class);
    /**
     * Random per connection; its string form goes to RevData with every packet so that replies can
     * find this connection.
     */
    private final UUID key = UUID.randomUUID();
    /**
     * Guarded by synchronizing on the list itself, in schedule and close.
     */
    private final List<ScheduleJob> scheduleJobs = new ArrayList<>(4);
    private SocketChannel channel;
    private Sender sender;
    private Receiver receiver;
    private SendDispatcher sendDispatcher;
    private ReceiveDispatcher receiveDispatcher;
    /**
     * The server port the client connected to; it is the key into Listener.serverStateMap.
     */
    private int localPort;

    public void setup(SocketChannel socketChannel) throws IOException {
        this.channel = socketChannel;
        // Set before the adapter is built, so every read and write through the adapter is
        // non-blocking.
        socketChannel.configureBlocking(false);
        this.localPort = socketChannel.socket().getLocalPort();
        // IoContext.get() must be non-null here; calling setup before IoContext.start throws
        // NullPointerException.
        SocketChannelAdapter adapter = new SocketChannelAdapter(socketChannel, IoContext.get().getIoProvider(), this);
        // One adapter fills both roles, so closing the receiver in close also closes the sending
        // side.
        this.sender = adapter;
        this.receiver = adapter;
        this.sendDispatcher = new AsyncSendDispatcher(sender);
        // Each complete packet comes back through onReceiveNewPacket on the dispatcher's thread.
        this.receiveDispatcher = new AsyncReceiveDispatcher(receiver, this::onReceiveNewPacket);
    }

    /**
     * 开始读取：持有者登记本连接之后再调用，首条报文的回复才能按key找到本连接
     */
    public void start() {
        receiveDispatcher.start();
    }

    public void send(byte[] msg) {
        // Wraps the bytes in a SendPacket; queuing and writing are left to the dispatcher.
        sendDispatcher.send(new SendPacket(msg));
    }

    public void schedule(ScheduleJob job) {
        synchronized (scheduleJobs) {
            // contains uses equals, so scheduling a job that is already present is ignored instead
            // of scheduling it twice.
            if (scheduleJobs.contains(job)) {
                return;
            }
            // Scheduling happens under the lock, so a concurrent close either sees the job and
            // cancels it, or runs before the job is added.
            job.schedule(IoContext.get().getScheduler());
            scheduleJobs.add(job);
        }
    }

    public UUID getKey() {
        return key;
    }

    /**
     * 最后一次收到数据的时间
     */
    public long getLastActiveTime() {
        // Delegates to the adapter, so calling it before setup throws NullPointerException.
        return receiver.getLastReadTime();
    }

    @Override
    public void close() throws IOException {
        synchronized (scheduleJobs) {
            // Jobs are cancelled first, so none of them runs against a connection that is half
            // closed.
            for (ScheduleJob job : scheduleJobs) {
                job.unSchedule();
            }
            scheduleJobs.clear();
        }
        // Closed in this order: receiveDispatcher, sendDispatcher, the adapter and then the raw
        // channel.
        CloseUtils.close(receiveDispatcher, sendDispatcher, receiver, channel);
    }

    @Override
    public void onChannelClose(SocketChannel channel) {
        // A channel closed from the adapter's side tears down the whole connection, including its
        // scheduled jobs.
        CloseUtils.close(this);
    }

    /**
     * 收到完整报文：记录所在端口的到达时间，单条报文出错只记日志，不关闭连接
     */
    private void onReceiveNewPacket(ReceivePacket packet) {
        // The cast sits outside the try, so a packet of another type throws to the dispatcher
        // instead of being logged here.
        StringReceivePacket stringPacket = (StringReceivePacket) packet;
        Integer system = null;
        // Synchronized on the shared map, because connections on the same port add to the same
        // ServerStateVO lists. One arrival adds one timestamp to the hours list and one to the
        // minutes list. When the port is not in the map, system stays null and is passed on as
        // null.
        synchronized (Listener.serverStateMap) {
            ServerStateVO vo = Listener.serverStateMap.get(localPort);
            if (vo != null) {
                system = vo.getSystem();
                vo.getHours().add(DateTime.now());
                vo.getMinutes().add(DateTime.now());
            }
        }
        try {
            onReceivedPacket(stringPacket.string(), system, stringPacket.getMysgType());
        } catch (RepeatMsgExcetion e) {
            LOG.info("【重复报文,socket{}】{}", key, e.toString());
        } catch (RuntimeException e) {
            LOG.error("【报文处理出错,socket{}】", key, e);
        }
    }

    /**
     * ByteBuffer.wrap shares the packet's array instead of copying it. A msgType of 0x68 goes to
     * formatSzy and every other value goes to run, and both receive the key string and system.
     */
    protected void onReceivedPacket(byte[] msg, Integer system, byte msgType) throws RepeatMsgExcetion {
        RevData revData = new RevData();
        ByteBuffer byteBuffer = ByteBuffer.wrap(msg);
        if (msgType == 0x68) {
            revData.formatSzy(byteBuffer, key.toString(), system);
        } else {
            revData.run(byteBuffer, key.toString(), system);
        }
    }
}
