/*
 * Rebuilds length-prefixed packets from a Receiver. Whether a packet is in progress decides each
 * step. With none, a read takes the header, learns the body length and creates a packet. With one,
 * each read takes a body chunk into bytesTemp and saves it until position reaches total; the
 * finished packet then goes to the callback. After every completion it registers for the next
 * read, so reading goes on until stop or a failed registration.
 */
package com.misaza.gwmange.socket.link.impl.async;

import com.misaza.gwmange.socket.link.CloseUtils;
import com.misaza.gwmange.socket.link.IoArgs;
import com.misaza.gwmange.socket.link.Receiver;
import com.misaza.gwmange.socket.link.box.StringReceivePacket;
import com.misaza.gwmange.socket.link.core.ReceiveDispatcher;
import com.misaza.gwmange.socket.link.core.ReceivePacket;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收调度：先读首部确定报文长度，再按IoArgs容量分段读取报文体，读满后回调
 */
public class AsyncReceiveDispatcher implements ReceiveDispatcher, IoArgs.IoArgEventListener {
    private final Logger LOG = LoggerFactory.getLogger(AsyncReceiveDispatcher.class);
    private final AtomicBoolean isClosed = new AtomicBoolean(false);
    private final Receiver receiver;
    private final ReceivePacketCallback callback;
    private final IoArgs ioArgs = new IoArgs();
    /**
     * Holds one copied chunk; sized to the IoArgs capacity, which is the largest body limit
     * onStarted can set.
     */
    private final byte[] bytesTemp = new byte[ioArgs.capacity()];
    private ReceivePacket packetTemp;
    private int total;
    private int position;

    public AsyncReceiveDispatcher(Receiver receiver, ReceivePacketCallback callback) {
        this.receiver = receiver;
        // Setting itself as the receiver's listener means every read on the channel drives
        // onStarted and onCompleted of this object.
        this.receiver.setReceiveListener(this);
        this.callback = callback;
    }

    @Override
    public void start() {
        registerReceive();
    }

    @Override
    public void stop() {
        isClosed.set(true);
    }

    @Override
    public void close() {
        stop();
        clear();
    }

    private void registerReceive() {
        if (isClosed.get()) {
            return;
        }
        boolean registered;
        try {
            registered = receiver.receiveAsync(ioArgs);
        } catch (IOException e) {
            registered = false;
        }
        if (!registered) {
            CloseUtils.close(receiver);
        }
    }

    /**
     * 无报文时只读1字节首部，IoArgs据此读完首部；有报文时读剩余报文体
     */
    @Override
    public void onStarted(IoArgs args) {
        if (packetTemp == null) {
            args.limit(1);
        } else {
            // With total 3000, position 2000 and a capacity of 1024, the limit is min(1000, 1024)
            // = 1000, so the last chunk never reads bytes that belong to the next packet.
            args.limit(Math.min(total - position, args.capacity()));
        }
    }

    @Override
    public void onCompleted(IoArgs args) {
        try {
            if (packetTemp == null) {
                total = args.readLength();
                position = 0;
                packetTemp = new StringReceivePacket(total);
                packetTemp.saveHeader(args);
            } else {
                int count = args.writeTo(bytesTemp, 0);
                packetTemp.save(bytesTemp, count);
                position += count;
            }
            // A zero-length body completes right after the header, since 0 >= 0.
            if (position >= total) {
                ReceivePacket packet = packetTemp;
                // Cleared before the callback so the next read is treated as a header.
                packetTemp = null;
                callback.onReceivePacketCompleted(packet);
            }
        } catch (RuntimeException e) {
            LOG.info("报文首部解析出错", e);
            // Dropping the partial packet makes the next bytes read as a new header.
            clear();
        }
        // Runs after errors too, so the connection keeps reading.
        registerReceive();
    }

    /**
     * 丢弃未读完的报文
     */
    @Override
    public void clear() {
        packetTemp = null;
    }
}
