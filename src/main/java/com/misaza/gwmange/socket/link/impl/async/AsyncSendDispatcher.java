/*
 * Sends queued packets one at a time over one Sender. send queues a packet and starts a send chain
 * if none is running. Each packet goes out in IoArgs-sized segments: onStarted fills the next
 * segment, the write happens, and onCompleted asks for the next write. When a packet is done, the
 * next one is polled from the queue. isSending ensures that only one chain runs at a time.
 */
package com.misaza.gwmange.socket.link.impl.async;

import com.misaza.gwmange.socket.link.CloseUtils;
import com.misaza.gwmange.socket.link.IoArgs;
import com.misaza.gwmange.socket.link.Sender;
import com.misaza.gwmange.socket.link.core.SendDispatcher;
import com.misaza.gwmange.socket.link.core.SendPacket;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 发送调度：发送包排队，逐个按IoArgs容量分段写出
 */
public class AsyncSendDispatcher implements SendDispatcher, IoArgs.IoArgEventListener {
    private final AtomicBoolean isClosed = new AtomicBoolean(false);
    /**
     * True while a send chain is running; only the caller that flips it from false to true starts
     * sending.
     */
    private final AtomicBoolean isSending = new AtomicBoolean(false);
    private final Queue<SendPacket> queue = new ConcurrentLinkedQueue<>();
    private final IoArgs ioArgs = new IoArgs();
    private final Sender sender;
    private SendPacket packetTemp;
    private int total;
    private int position;

    public AsyncSendDispatcher(Sender sender) {
        this.sender = sender;
    }

    @Override
    public void send(SendPacket packet) {
        queue.offer(packet);
        if (isSending.compareAndSet(false, true)) {
            sendNextPacket();
        }
    }

    @Override
    public void cancel(SendPacket packet) {
        queue.remove(packet);
    }

    private void sendNextPacket() {
        // After close, queued packets are no longer sent.
        SendPacket packet = isClosed.get() ? null : queue.poll();
        if (packet == null) {
            isSending.set(false);
            // 置位前可能有新包入队
            if (!isClosed.get() && !queue.isEmpty() && isSending.compareAndSet(false, true)) {
                sendNextPacket();
            }
            return;
        }
        packetTemp = packet;
        total = packet.length();
        position = 0;
        sendCurrentPacket();
    }

    private void sendCurrentPacket() {
        // With a capacity of 1024, a 2500-byte packet goes out as 1024, 1024 and 452 bytes. After
        // the third onCompleted, position equals total, so the packet is closed and the next one
        // starts.
        if (position >= total) {
            CloseUtils.close(packetTemp);
            packetTemp = null;
            sendNextPacket();
            return;
        }
        boolean registered;
        try {
            registered = sender.sendAsync(ioArgs, this);
        } catch (IOException e) {
            registered = false;
        }
        if (!registered) {
            // A failed registration or a closed sender closes the sender.
            CloseUtils.close(sender);
        }
    }

    /**
     * 把当前包的下一段装入IoArgs
     */
    @Override
    public void onStarted(IoArgs args) {
        args.limit(Math.min(total - position, args.capacity()));
        args.startWriting();
        // position advances by the number of bytes readForm copies, which the limit caps at the
        // smaller of the bytes remaining and the capacity.
        position += args.readForm(packetTemp.bytes(), position);
        args.finishWriting();
    }

    @Override
    public void onCompleted(IoArgs args) {
        sendCurrentPacket();
    }

    /**
     * 丢弃排队中的包
     */
    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void close() {
        if (isClosed.compareAndSet(false, true)) {
            clear();
        }
    }
}
