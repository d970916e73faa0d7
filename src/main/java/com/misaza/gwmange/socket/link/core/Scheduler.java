/*
 * Schedules a task to run after a given delay and returns its ScheduledFuture; can be closed.
 */
package com.misaza.gwmange.socket.link.core;

import java.io.Closeable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 定时调度
 */
public interface Scheduler extends Closeable {
    ScheduledFuture<?> schedule(Runnable runnable , long delay , TimeUnit unit);
}
