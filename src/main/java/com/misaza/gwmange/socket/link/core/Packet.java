/*
 * Shared base for outgoing and incoming packets: it carries the byte length and must be closeable.
 */
package com.misaza.gwmange.socket.link.core;

import java.io.Closeable;

/**
 * 收发数据包的公共部分
 */
public abstract class Packet implements Closeable {
    protected int length;

    public int length() {
        return length;
    }
}
