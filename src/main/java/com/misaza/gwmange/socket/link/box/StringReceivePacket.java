/*
 * Assembles one received message into a single array, with the header captured by IoArgs first and
 * then the body bytes in arrival order. The constructor sizes the body from the given length.
 * saveHeader must run before string(), because it allocates the combined array and copies the
 * header in. save appends each chunk at a running position.
 */
package com.misaza.gwmange.socket.link.box;

import com.misaza.gwmange.socket.link.IoArgs;
import com.misaza.gwmange.socket.link.core.ReceivePacket;
import com.misaza.gwmange.util.Utility;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringReceivePacket extends ReceivePacket {

    private final Logger LOG = LoggerFactory.getLogger(StringReceivePacket.class);

    private byte[] buffer;
    private byte mysgType; // 消息类型
    private byte[] bufferHeader;
    private byte[] bufferAll;
    private int position ;

    public StringReceivePacket(int len) {
        this.buffer = new byte[len];
        // length is inherited from Packet and later sizes the combined array together with the
        // header.
        this.length = len;

    }


    @Override
    public void save(byte[] bytes, int count) {
        try{
            // 将bytes中的数据拷贝到buffer中，bytes中的数据主要来源于IoArgs中的buffer
            System.arraycopy(bytes, 0, buffer, position, count);
            // position advances only after a successful copy; a chunk that would overflow the body
            // is logged and dropped.
            position += count ;
        }catch (Exception e){
            LOG.info("【报文合并出错,目标集合长度{},目标集合数据{}】", bytes.length, Utility.bytes2str(bytes));
            LOG.info("【报文合并出错,源集合长度{},合并起始位置{},源位置{}源集合数据{}】",buffer.length, position , count, Utility.bytes2str(buffer));
        }

    }

    public byte[] string(){
        // Copies the whole body, length bytes, behind the header. A 13-byte header and length 24
        // give a 37-byte result, with the body at indexes 13 to 36.
        System.arraycopy(this.buffer,0,this.bufferAll,this.bufferHeader.length, this.length);
        return bufferAll;
    }

    @Override
    public void close() throws IOException {

    }

    /**
     * 将IoArgs首部添加到ReceivePacket中，根据头部信息初始化缓存大小
     */
    @Override
    public void saveHeader(IoArgs ioArgs) {
        this.bufferHeader = ioArgs.getHeader();
        int len = this.length + this.bufferHeader.length ;
        this.mysgType = ioArgs.getMsgType();
        this.bufferAll = new byte[len];
        // 拷贝bufferAll头信息
        System.arraycopy(bufferHeader, 0, this.bufferAll, 0, bufferHeader.length);
    }

    public byte getMysgType() {
        return mysgType;
    }
}
