/*
 * Creates threads named with a fixed prefix plus a counter starting at 1. For example, the prefix
 * "Scheduler-Thread-" gives "Scheduler-Thread-1", then "Scheduler-Thread-2".
 */
package com.misaza.gwmange.socket.link.impl;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按前缀加序号命名线程的线程工厂
 */
public class NameableThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public NameableThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, namePrefix + threadNumber.getAndIncrement());
    }
}
