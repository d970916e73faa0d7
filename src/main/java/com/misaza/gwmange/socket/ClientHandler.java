/*
 * Wraps one accepted SocketChannel as a Connector and tells its owner when it shuts itself down.
 * When onChannelClose is called, the handler closes itself and then calls onSelfClosed, so the
 * owner can drop it. Received packets go to the Connector's own handling unchanged.
 */
package com.misaza.gwmange.socket;

import com.misaza.gwmange.excetion.RepeatMsgExcetion;
import com.misaza.gwmange.socket.link.CloseUtils;
import com.misaza.gwmange.socket.link.core.Connector;

import java.io.IOException;
import java.nio.channels.SocketChannel;

/**
 * @ClassDescription 客户端处理类
 */
public class ClientHandler extends Connector {

    private final ClientHandler.ClientHandlerCallback clientHandlerCallback;

    public ClientHandler(SocketChannel socketChannel, ClientHandler.ClientHandlerCallback clientHandlerCallback) throws IOException {
        // Assigned before setup because onChannelClose reads this field to report the close.
        this.clientHandlerCallback = clientHandlerCallback;
        setup(socketChannel);
    }

    /**
     * 关闭当前的监听
     */
    public void exit() {
        CloseUtils.close(this);
    }

    @Override
    public void onChannelClose(SocketChannel channel) {
        super.onChannelClose(channel);
        exitBySelf();
    }

    /**
     * 自身关闭
     */
    private void exitBySelf() {
        exit();
        // Runs after exit, so the owner is told only once this handler is already closed.
        clientHandlerCallback.onSelfClosed(this);
    }

    @Override
    protected void onReceivedPacket(byte[] msg, Integer system, byte msgType) throws RepeatMsgExcetion {
        super.onReceivedPacket(msg, system, msgType);
    }


    /**
     * 回调接口，表明客户端的状态
     */
    public interface ClientHandlerCallback {
        /**
         * 自身遇到问题，关闭时的回调
         **/
        void onSelfClosed(ClientHandler handler);

        /**
         * 收到消息时的回调
         *
         * @param msg 消息，字节数组
         */
        void onNewMessageArrived(ClientHandler handler, byte[] msg, Integer system);
    }

}
