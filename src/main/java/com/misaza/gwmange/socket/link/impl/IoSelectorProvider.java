/*
 * Turns NIO readiness into callbacks. A read selector thread and a write selector thread each hand
 * the Runnable attached to a ready key to their own four-thread pool. Interest in the op is
 * cleared before dispatch, so each registration yields at most one event, and the callback must
 * register again to get the next one. register and the selector loop share one lock per selector:
 * register holds it while it wakes the selector and edits the key, and the loop passes through the
 * same lock before it blocks in select again.
 */
package com.misaza.gwmange.socket.link.impl;

import com.misaza.gwmange.socket.link.CloseUtils;
import com.misaza.gwmange.socket.link.IoProvider;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 读、写各一个Selector线程；就绪的通道先取消关注，再把回调交给线程池执行，回调完成后由调用者重新注册
 */
public class IoSelectorProvider implements IoProvider {
    /**
     * Set once by close. It ends both selector loops and makes every later register return false.
     */
    private final AtomicBoolean isClosed = new AtomicBoolean(false);
    private final Selector readSelector;
    private final Selector writeSelector;
    private final ExecutorService inputHandlePool;
    private final ExecutorService outputHandlePool;
    private final Object readRegisterLock = new Object();
    private final Object writeRegisterLock = new Object();

    public IoSelectorProvider() throws IOException {
        readSelector = Selector.open();
        writeSelector = Selector.open();
        inputHandlePool = Executors.newFixedThreadPool(4, new NameableThreadFactory("IoProvider-Input-Thread-"));
        outputHandlePool = Executors.newFixedThreadPool(4, new NameableThreadFactory("IoProvider-Output-Thread-"));
        startSelect(readSelector, SelectionKey.OP_READ, inputHandlePool, "IoSelectorProvider-Read-Thread");
        startSelect(writeSelector, SelectionKey.OP_WRITE, outputHandlePool, "IoSelectorProvider-Write-Thread");
    }

    private void startSelect(Selector selector, int op, ExecutorService pool, String name) {
        Object registerLock = lockOf(selector);
        Thread thread = new Thread(() -> {
            while (!isClosed.get()) {
                try {
                    // 等待正在进行的注册完成
                    synchronized (registerLock) {
                    }
                    // select() blocks until a key is ready or wakeup is called. A zero result
                    // usually means a wakeup from register or close, so the loop goes back to the
                    // lock and lets that registration finish first.
                    if (selector.select() == 0) {
                        continue;
                    }
                    Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
                    while (iterator.hasNext()) {
                        SelectionKey key = iterator.next();
                        // The key must be removed from the selected set; otherwise it stays
                        // selected and is handled again on the next pass.
                        iterator.remove();
                        handleSelection(key, op, pool);
                    }
                } catch (IOException | ClosedSelectorException e) {
                    // Once close has closed the selector, select throws, and this ends the thread.
                    break;
                }
            }
        }, name);
        thread.start();
    }

    private Object lockOf(Selector selector) {
        // Only two selectors exist, so any selector other than the read one maps to the write
        // lock.
        return selector == readSelector ? readRegisterLock : writeRegisterLock;
    }

    private static void handleSelection(SelectionKey key, int op, ExecutorService pool) {
        try {
            // 处理期间取消关注，避免重复触发
            key.interestOps(key.interestOps() & ~op);
            // The attachment is the Runnable given to register. If the key was cancelled because
            // its channel closed, or the pool has been shut down by close, the event is dropped
            // silently.
            pool.execute((Runnable) key.attachment());
        } catch (CancelledKeyException | RejectedExecutionException ignored) {
        }
    }

    private boolean register(SocketChannel channel, Selector selector, int op, Runnable callback) {
        if (isClosed.get()) {
            return false;
        }
        try {
            synchronized (lockOf(selector)) {
                // The selector thread may be blocked in select(). Waking it makes it return and
                // then wait on this lock until the key change below is done.
                selector.wakeup();
                SelectionKey key = channel.keyFor(selector);
                // An existing key is reused: attach replaces the previous callback, and the OR
                // adds the op back. A key that was cancelled but not yet removed by a select makes
                // channel.register throw CancelledKeyException, and the method then returns false.
                if (key != null && key.isValid()) {
                    key.attach(callback);
                    key.interestOps(key.interestOps() | op);
                } else {
                    channel.register(selector, op, callback);
                }
            }
            return true;
        } catch (ClosedChannelException | CancelledKeyException | ClosedSelectorException e) {
            return false;
        }
    }

    @Override
    public boolean registerInput(SocketChannel channel, Runnable callback) {
        return register(channel, readSelector, SelectionKey.OP_READ, callback);
    }

    @Override
    public boolean registerOutput(SocketChannel channel, Runnable callback) {
        return register(channel, writeSelector, SelectionKey.OP_WRITE, callback);
    }

    @Override
    public void close() {
        // compareAndSet makes close run only once. shutdown still runs callbacks already queued.
        // The selectors are woken before they are closed so that blocked select calls end and both
        // loop threads exit.
        if (isClosed.compareAndSet(false, true)) {
            inputHandlePool.shutdown();
            outputHandlePool.shutdown();
            readSelector.wakeup();
            writeSelector.wakeup();
            CloseUtils.close(readSelector, writeSelector);
        }
    }
}
