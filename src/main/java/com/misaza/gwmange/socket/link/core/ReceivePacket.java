/*
 * A packet being received: takes body bytes through save and header bytes from an IoArgs.
 */
package com.misaza.gwmange.socket.link.core;

import com.misaza.gwmange.socket.link.IoArgs;

/**
 * 接收包
 */
public abstract class ReceivePacket extends Packet {

    public abstract void save(byte[] bytes,int count);

    public abstract void saveHeader(IoArgs ioArgs);

}
