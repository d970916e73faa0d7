/*
 * Starts and stops packet reception and declares the callback that receives each finished
 * ReceivePacket.
 */
package com.misaza.gwmange.socket.link.core;

import java.io.Closeable;

/**
 * @Description: 主要用于控制packet的接收
 */
public interface ReceiveDispatcher extends Closeable {

    void start();

    void stop();

    /**
     * 完成ReceivePacket时回调接口
     */
    interface ReceivePacketCallback{
        void onReceivePacketCompleted(ReceivePacket receivePacket);
    }
}
