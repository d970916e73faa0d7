/*
 * Base for timed tasks tied to one connection. schedule(Scheduler) attaches a scheduler and arms
 * the first run after the idle timeout. Subclasses re-arm through schedule(long). unSchedule
 * detaches the scheduler and cancels the pending run, so later re-arms do nothing.
 */
package com.misaza.gwmange.socket.link.core;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 绑定在连接上的定时任务
 */
public abstract class ScheduleJob implements Runnable {
    protected final long idleTimeoutMilliseconds;
    protected final Connector connector;

    /**
     * Null before schedule(Scheduler) and again after unSchedule; while it is null, schedule(long)
     * does nothing.
     */
    private Scheduler scheduler;
    private ScheduledFuture<?> scheduledFuture;

    protected ScheduleJob(long idleTime, TimeUnit unit, Connector connector) {
        this.idleTimeoutMilliseconds = unit.toMillis(idleTime);
        this.connector = connector;
    }

    synchronized void schedule(Scheduler scheduler) {
        this.scheduler = scheduler;
        schedule(idleTimeoutMilliseconds);
    }

    synchronized void unSchedule() {
        scheduler = null;
        if (scheduledFuture != null) {
            // cancel(false) lets a run that has already started finish rather than interrupting
            // it.
            scheduledFuture.cancel(false);
            scheduledFuture = null;
        }
    }

    protected synchronized void schedule(long timeoutMilliseconds) {
        if (scheduler != null) {
            scheduledFuture = scheduler.schedule(this, timeoutMilliseconds, TimeUnit.MILLISECONDS);
        }
    }
}
