/*
 * Holds the process-wide IoProvider and Scheduler. setup() returns a builder, the two parts are
 * set through chained calls, and start() publishes a new instance. get() then returns it until
 * close() clears it. Connector reads both parts through get(), so start must run before any
 * connection is set up.
 */
package com.misaza.gwmange.socket.link;

import com.misaza.gwmange.socket.link.core.Scheduler;

import java.io.IOException;

/**
 * 全局IO上下文，持有IoProvider与Scheduler
 */
public class IoContext {
    /**
     * volatile lets get() read the instance without locking and still see the one start()
     * published.
     */
    private static volatile IoContext INSTANCE;
    private final IoProvider ioProvider;
    private final Scheduler scheduler;

    private IoContext(IoProvider ioProvider, Scheduler scheduler) {
        this.ioProvider = ioProvider;
        this.scheduler = scheduler;
    }

    public IoProvider getIoProvider() {
        return ioProvider;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    /**
     * Returns null before start and after close, and it does no lazy creation.
     */
    public static IoContext get() {
        return INSTANCE;
    }

    public static StartedBoot setup() {
        return new StartedBoot();
    }

    /**
     * 关闭当前上下文，未启动或已关闭时不做任何事
     */
    public static synchronized void close() throws IOException {
        // Clearing the instance before closing means get() already returns null while the provider
        // and scheduler shut down, and a second close finds null and does nothing.
        IoContext context = INSTANCE;
        INSTANCE = null;
        if (context != null) {
            CloseUtils.close(context.ioProvider, context.scheduler);
        }
    }

    /**
     * Chained builder; each setter returns this, and nothing is shared until start().
     */
    public static class StartedBoot {
        private IoProvider ioProvider;
        private Scheduler scheduler;

        private StartedBoot() {
        }

        public StartedBoot ioProvider(IoProvider ioProvider) {
            this.ioProvider = ioProvider;
            return this;
        }

        public StartedBoot scheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public IoContext start() {
            // Locks the same class monitor as the synchronized static close, so a start and a
            // close cannot interleave.
            synchronized (IoContext.class) {
                INSTANCE = new IoContext(ioProvider, scheduler);
                return INSTANCE;
            }
        }
    }
}
