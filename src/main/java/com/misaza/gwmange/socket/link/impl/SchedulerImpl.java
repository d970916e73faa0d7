/*
 * Wraps a scheduled thread pool of the given size. Each schedule call is a one-shot delayed run,
 * and ScheduleJob re-arms itself through repeated calls.
 */
package com.misaza.gwmange.socket.link.impl;

import com.misaza.gwmange.socket.link.core.Scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 定时调度实现
 */
public class SchedulerImpl implements Scheduler {
    private final ScheduledExecutorService scheduledExecutorService;

    public SchedulerImpl(int poolSize) {
        this.scheduledExecutorService = Executors.newScheduledThreadPool(poolSize,
                new NameableThreadFactory("Scheduler-Thread-"));
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit unit) {
        return scheduledExecutorService.schedule(runnable, delay, unit);
    }

    @Override
    public void close() {
        // shutdownNow drops pending delayed jobs and interrupts running ones, so a job that has
        // not run yet never fires.
        scheduledExecutorService.shutdownNow();
    }
}
