/*
 * Adapts one SocketChannel to the Sender and Receiver roles. receiveAsync and sendAsync store the
 * IoArgs and listener for the next operation and register a callback with the IoProvider. When the
 * channel is ready, the callback runs on a pool thread: it calls onStarted so the listener can set
 * up the buffer, does one read or write, then calls onCompleted. Each registration yields one
 * event, so the listener must call the async method again to continue. Any I/O failure closes the
 * adapter, which closes the channel and notifies the status listener once.
 */
package com.misaza.gwmange.socket.link.impl;

import com.misaza.gwmange.socket.link.CloseUtils;
import com.misaza.gwmange.socket.link.IoArgs;
import com.misaza.gwmange.socket.link.IoProvider;
import com.misaza.gwmange.socket.link.Receiver;
import com.misaza.gwmange.socket.link.Sender;

import java.io.IOException;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SocketChannel的收发实现：每次收发注册一次IoProvider，就绪后用IoArgs读写，出错即关闭通道并通知
 */
public class SocketChannelAdapter implements Sender, Receiver {
    private final Logger LOG = LoggerFactory.getLogger(SocketChannelAdapter.class);
    private final AtomicBoolean isClosed = new AtomicBoolean(false);
    private final SocketChannel channel;
    private final IoProvider ioProvider;
    private final OnChannelStatusChangedListener listener;

    private IoArgs.IoArgEventListener receiveIoEventListener;
    private IoArgs.IoArgEventListener sendIoEventListener;
    /**
     * Handed from the caller of receiveAsync or sendAsync to the pool thread; volatile so the
     * callback sees the args set just before registration.
     */
    private volatile IoArgs receiveArgsTemp;
    private volatile IoArgs sendArgsTemp;
    /**
     * Starts at construction time and moves forward only when a read returns bytes.
     */
    private volatile long lastReadTime = System.currentTimeMillis();

    public SocketChannelAdapter(SocketChannel channel, IoProvider ioProvider, OnChannelStatusChangedListener listener) {
        this.channel = channel;
        this.ioProvider = ioProvider;
        this.listener = listener;
    }

    @Override
    public void setReceiveListener(IoArgs.IoArgEventListener listener) {
        this.receiveIoEventListener = listener;
    }

    @Override
    public boolean receiveAsync(IoArgs ioArgs) throws IOException {
        if (isClosed.get()) {
            throw new IOException("Current channel is closed!");
        }
        // Set before registering, because the callback can run as soon as registration succeeds
        // and reads these args.
        receiveArgsTemp = ioArgs;
        return ioProvider.registerInput(channel, inputCallback);
    }

    @Override
    public long getLastReadTime() {
        return lastReadTime;
    }

    @Override
    public boolean sendAsync(IoArgs ioArgs, IoArgs.IoArgEventListener listener) throws IOException {
        if (isClosed.get()) {
            throw new IOException("Current channel is closed!");
        }
        // Both must be set before registerOutput, since the write callback reads them when it
        // runs.
        sendIoEventListener = listener;
        sendArgsTemp = ioArgs;
        return ioProvider.registerOutput(channel, outputCallback);
    }

    @Override
    public void close() {
        // Runs only once; the status listener is notified after the channel has been closed.
        if (isClosed.compareAndSet(false, true)) {
            CloseUtils.close(channel);
            listener.onChannelClose(channel);
        }
    }

    private final Runnable inputCallback = new Runnable() {
        @Override
        public void run() {
            if (isClosed.get()) {
                return;
            }
            IoArgs args = receiveArgsTemp;
            IoArgs.IoArgEventListener eventListener = receiveIoEventListener;
            eventListener.onStarted(args);
            int count;
            try {
                count = args.readFrom(channel);
            } catch (IOException | RuntimeException e) {
                // An IOException closes the adapter quietly. Other runtime errors are logged
                // first, and both cases close it.
                if (!(e instanceof IOException)) {
                    LOG.info("读取报文出错", e);
                }
                CloseUtils.close(SocketChannelAdapter.this);
                return;
            }
            // When bytes were read, the listener gets them and is responsible for calling
            // receiveAsync again. When zero or fewer bytes were read, this callback re-registers
            // itself for the next read event, and a failed registration closes the adapter.
            if (count > 0) {
                lastReadTime = System.currentTimeMillis();
                eventListener.onCompleted(args);
            } else if (!ioProvider.registerInput(channel, this)) { // 未读到数据，继续等待
                CloseUtils.close(SocketChannelAdapter.this);
            }
        }
    };

    private final Runnable outputCallback = new Runnable() {
        @Override
        public void run() {
            if (isClosed.get()) {
                return;
            }
            IoArgs args = sendArgsTemp;
            IoArgs.IoArgEventListener eventListener = sendIoEventListener;
            eventListener.onStarted(args);
            try {
                args.writeTo(channel);
            } catch (IOException e) {
                CloseUtils.close(SocketChannelAdapter.this);
                return;
            }
            // The send dispatcher re-registers from onCompleted to write the next segment.
            eventListener.onCompleted(args);
        }
    };

    /**
     * 通道关闭的回调
     */
    public interface OnChannelStatusChangedListener {
        void onChannelClose(SocketChannel channel);
    }
}
