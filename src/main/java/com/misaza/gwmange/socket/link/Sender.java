/*
 * Sends an IoArgs asynchronously, reporting to the given listener; can be closed.
 */
package com.misaza.gwmange.socket.link;

import java.io.Closeable;
import java.io.IOException;

/**
 * 发送者 同步 到 异步
 */
public interface Sender extends Closeable {
    boolean sendAsync(IoArgs ioArgs, IoArgs.IoArgEventListener listener) throws IOException;
}
