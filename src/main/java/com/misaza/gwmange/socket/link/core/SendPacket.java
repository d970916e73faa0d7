/*
 * Outgoing packet that wraps a whole byte array. Its length is the array length, and close has
 * nothing to release.
 */
package com.misaza.gwmange.socket.link.core;

/**
 * 发送包，整段字节发送
 */
public class SendPacket extends Packet {
    private final byte[] bytes;

    public SendPacket(byte[] bytes) {
        this.bytes = bytes;
        this.length = bytes.length;
    }

    public byte[] bytes() {
        return bytes;
    }

    @Override
    public void close() {
    }
}
