/*
 * Accepts SendPackets to send or cancel; can be closed.
 */
package com.misaza.gwmange.socket.link.core;

import java.io.Closeable;

/**
 * 发送数据实体分发者
 */
public interface SendDispatcher extends Closeable {

    void send(SendPacket packet);

    void cancel(SendPacket packet);
}
