/*
 * Receiving end of a connection: sets an IoArgs listener, starts asynchronous reads into an
 * IoArgs, and reports its last read time.
 */
package com.misaza.gwmange.socket.link;

import java.io.Closeable;
import java.io.IOException;

/**
 * @Description: 抽象一层收到消息的整体实体抽象
 */
public interface Receiver extends Closeable {

    void setReceiveListener(IoArgs.IoArgEventListener listener); //设置监听器

    boolean receiveAsync(IoArgs ioArgs) throws IOException;  //从Socket的ByteBuffer中读取数据

    long getLastReadTime(); // 获取最后一次读取数据的时间
}
