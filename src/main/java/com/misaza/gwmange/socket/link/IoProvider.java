/*
 * Interface for registering read and write callbacks on channels; implementations own their
 * resources and release them through close.
 */
package com.misaza.gwmange.socket.link;

import java.io.Closeable;
import java.nio.channels.SocketChannel;

/**
 * 通道读写事件的提供者：通道可读/可写时执行一次回调，之后需重新注册
 */
public interface IoProvider extends Closeable {

    boolean registerInput(SocketChannel channel, Runnable callback);

    boolean registerOutput(SocketChannel channel, Runnable callback);
}
