/*
 * Wraps one fixed 256-byte ByteBuffer that is filled from a SocketChannel and drained to one. It
 * decodes the framing of several message formats, told apart by their first byte. When the read
 * limit is 1, readFrom reads that type byte, widens the limit to the header size of that format
 * and reads the header. readLength then walks the flipped buffer from index 0, records the header
 * bytes and returns how many body bytes follow. The class also holds a static stone-weight routine
 * with its sorting helper, which never touch the buffer, and the listener interface for read and
 * write events.
 */
package com.misaza.gwmange.socket.link;

import com.misaza.gwmange.util.BinaryUtil;
import com.misaza.gwmange.util.Utility;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * @Description: 流输出输出相关参数
 */
public class IoArgs {

    /**
     * The current fill limit. It also sizes the backing array once at construction, so capacity
     * stays 256 even if limit changes later. A value above 256 makes startWriting throw
     * IllegalArgumentException.
     */
    private int limit = 256; //目前设置为256个字节

    private byte[] byteBuffer = new byte[limit];

    /**
     * Wraps byteBuffer, so bytes read into the buffer are visible in the array; readLength copies
     * the 0x24 header straight from that array.
     */
    private ByteBuffer buffer = ByteBuffer.wrap(byteBuffer); //缓存信息

    private byte msgType; // 消息类型

    /**
     * Raw length bytes of the last header parsed by readLength; their count depends on the type.
     */
    private byte[] msglength; // 消息长度

    /**
     * Stays empty until readLength parses a known type, and keeps the previous header when the
     * type is unknown.
     */
    private byte[] header = new byte[0];   //报文头用于后续分包


//    ---------------------流读写相关---------------------
    // 将bytes中从offset开始的数据写入buffer，返回写入的字节数
    public int readForm(byte[] bytes ,int offset){
        // Copies as many bytes as fit: with 10 bytes, offset 4 and 3 bytes remaining, 3 are copied
        // and 3 are returned.
        int size = Math.min(bytes.length - offset, buffer.remaining());
        buffer.put(bytes,offset,size);
        return size;
    }
    /**
     * Mirror of readForm: moves up to the space left in bytes out of the buffer, advancing its
     * position, and returns the count copied.
     */
    public int writeTo(byte[] bytes , int offset){
        int size = Math.min(bytes.length - offset, buffer.remaining());
        buffer.get(bytes,offset,size);
        return size;
    }

    // 将通道中的数据 根据 自定义协议的消息头信息，
    // 读取到 ByteBuffer，然后进行分报处理，这里是写操作 "写"相对于底层
    public int readFrom(SocketChannel channel) throws IOException{
        startWriting(); //切换为写模式
        int bytesProduced = 0;
        int len ;

        // Loops until the limit is reached or a read yields zero bytes, which on a non-blocking
        // channel means nothing is waiting.
        do{
            len= channel.read(buffer); //读取通道数据到buffer
            if(len < 0){
                throw new EOFException();
            }

            // 根据消息类型分开进行不同的消息解析
            if (limit == 1){
                // 只获取首部第一条消息 确定读取的消息长度
                finishWriting();
                // Header parsing only happens when limit(1) was set before the call. After the
                // flip and this get, the position sits at 1, so the header read that follows lands
                // right behind the type byte in the array.
                msgType = buffer.get();
                if (msgType == 0x01){
                    // 设置buffer中数据长度为 23构成消息头
                    buffer.limit(23);
                } else if (msgType == 0x24) {
                    // SZTH消息 逐字节读取，直到读到第7个逗号
                    int num = 0 ;
                    // Holds the header length read so far. Each pass raises the limit by one and
                    // keeps reading until that one byte arrives, so the header is read byte by
                    // byte.
                    int SZTH_limit = 1;
                    while (true){
                        SZTH_limit += 1 ;
                        buffer.limit(SZTH_limit);
                        while (buffer.hasRemaining()){
                            if (channel.read(buffer) < 0){
                                throw new EOFException();
                            }
                        }
                        finishWriting();
                        // The newest byte is taken by absolute index, then the whole prefix is
                        // re-read with a relative get. This leaves the position at SZTH_limit, so
                        // the next read appends behind it.
                        byte less_than = buffer.get(SZTH_limit-1);
                        byte[] szth_header = new byte[SZTH_limit];
                        buffer.get(szth_header);
                        // 这里规定到ASCII码65 相当于A
                        if (SZTH_limit == 3 && less_than == 0x41 ){
                            break;
                        }
                        if (less_than == 0x2C){
                            ++num;
                            //当读取到7个逗号时判定读取到的流 长度为首部 逗号与分号之间的长度
                            if (num >= 7){
                                break;
                            }
                        }
                    }
                    // Three more bytes are allowed after the stop. In the comma case these are the
                    // two length digits and the closing byte that SZTHLength reads. For example, a
                    // seventh comma at index 40 gives SZTH_limit 41, which is raised to 44.
                    SZTH_limit += 3;
                    buffer.limit(SZTH_limit);
                } else if (msgType == 0x7E) {
                    //设置BUFFER中数据长度为13构成消息头 前五号总代码 2位字节数
                    buffer.limit(13);
                } else if (msgType == 0x68) {  // 国六 消息头信息
                    // 16进制 68 转换为 十进制符号 h值为104
                    buffer.limit(13);
                }else {
                    // Any other type byte is treated as noise: bytes are read one at a time until
                    // 0x7E turns up, and that is then handled as a 0x7E header. A read of zero or
                    // fewer bytes ends the call with 0 and throws no EOFException.
                    while (true){
                        buffer.clear();
                        buffer.limit(1);
                        len = channel.read(buffer);
                        if (len > 0){
                            finishWriting();
                            msgType = buffer.get();
                            if(msgType == 0x7E){
                                break;
                            }
                        }else{
                            return 0;
                        }
                    }
                    //设置BUFFER中数据长度为13构成消息头 前五号总代码 2位字节数
                    buffer.limit(13);
                }
                // 消息头都多读了一个字节
                len = channel.read(buffer);
                // Adds the type byte read before the header, so len counts from the first header
                // byte.
                len+=1;
            }
            bytesProduced += len;
        }while (buffer.hasRemaining()&& len != 0); //如果buffer未读完,会一直查询写入通道
        // Flips the buffer so readLength can parse the bytes read, header included, from index 0.
        finishWriting();
        return bytesProduced;
    }

    /**
     * 将Buffer中数据写入到SocketChannel
     * @param channel 目标通道
     * @return 写入的字节数
     */
    public int writeTo(SocketChannel channel) throws  IOException{
        int bytesProduced = 0;
        // Sends the bytes between position and limit, so the buffer is expected to be flipped with
        // finishWriting first; it returns only once all of them are written.
        while (buffer.hasRemaining()){
            int len = channel.write(buffer);
            // 通道已关闭
            if(len < 0 ){
                throw new EOFException();
            }
            bytesProduced += len;
        }
        return bytesProduced;
    }


//    --------------------Java NIO 切换读写ByteBuffer的方法---------------------

    /**
     * 切换成“写”模式——写模式，说明要填充ByteBuffer
     */
    public void startWriting(){
        // clear sets position to 0 and limit to capacity, then the limit field narrows it; a value
        // given to limit(int) takes effect only here.
        buffer.clear();
        buffer.limit(limit);
    }

    /**
     * 结束“写”模式——读模式，说明要读取ByteBuffer
     */
    public void finishWriting(){ buffer.flip(); }

    /**
     * 手动设置缓冲区大小
     */
    public void limit(int limit) {
        // Only stored here and applied at the next startWriting; setting 1 switches readFrom into
        // header parsing.
        this.limit = limit;
    }

    /**
     * 回写缓冲区长度信息
     */
    public void wtiteLength(int total){
        // Writes the int as four big-endian bytes at the current position, which is ByteBuffer's
        // default order.
        buffer.putInt(total);
    }

    /**
     * 从ByteBuffer中读取消息信息到byte[]
     * @return 消息体长度
     */
    public int readLength(){
        int length = 0;

        // Expects readFrom to have just flipped the buffer, so position 0 holds the type byte. An
        // unknown type returns 0.
        msgType = buffer.get();
        if (msgType == 0x7E){
            // A 0x7E header is 13 bytes: the type, 10 bytes copied as is, then 2 length bytes at
            // indexes 11 and 12.
            header = new byte[13];
            header[0] = msgType;
            byte[] eightBit = new byte[10];
            buffer.get(eightBit);
            System.arraycopy(eightBit,0,header,1,eightBit.length);
            msglength = new byte[2];
            buffer.get(msglength);
            System.arraycopy(msglength,0,header,eightBit.length+1,msglength.length);
            String str = Utility.bytes2str(msglength);
            // The length bytes are turned to text by Utility.bytes2str, the first character is
            // dropped, and the rest is read as hexadecimal. Then 4 is added, so a parsed value of
            // 20 gives 24.
            str = str.substring(1);
            length = Integer.parseInt(BinaryUtil.transRadix(str,16,10));
            length = length + 1 + 3;
        }else if(msgType == 0x68){ // 国六数据 h 对应16进制数为68
            // A 0x68 header is also 13 bytes: the type, one length byte, 9 bytes, then 2 bytes at
            // indexes 11 and 12.
            header = new byte[13];
            header[0] = msgType;
            msglength = new byte[1];
            buffer.get(msglength);
            header[1] = msglength[0];
            byte[] eightBit = new byte[9];
            buffer.get(eightBit);
            System.arraycopy(eightBit,0,header,2,eightBit.length);
            byte[] byteLength = new byte[2];
            buffer.get(byteLength);
            System.arraycopy(byteLength,0,header,11,byteLength.length); // 头信息数据长度
            // The last of the 9 bytes, header index 10, picks the rule. With 0x61, the trailing
            // bytes are read in reversed order, index 12 then 11, as hex, and 2 is added.
            // Otherwise the single length byte is read as hex and 8 subtracted, so a parsed 32
            // gives 24.
            if(eightBit[8] == 0x61){ // 请求数据
                byte[] postion = new byte[2];
                postion[0] = byteLength[1];
                postion[1] = byteLength[0];
                 String str = Utility.bytes2str(postion);
                length = Integer.parseInt(BinaryUtil.transRadix(str, 16, 10));
                length = length + 2 ;
            }else { // 响应数据，去除客户地址地址
                String str = Utility.bytes2str(msglength);
                length = Integer.parseInt(BinaryUtil.transRadix(str, 16, 10));
                length = length - 8 ;
            }
        }else if (msgType == 0x01){
            // msgType 已经被提取
            header = new byte[23];
            header[0] = msgType;
            byte[] bytes7To26 = new byte[20];
            buffer.get(bytes7To26);
            System.arraycopy(bytes7To26,0,header,1,bytes7To26.length);
            msglength = new byte[2];
            buffer.get(msglength);
            System.arraycopy(msglength,0,header,bytes7To26.length+1,msglength.length);
            String str = Utility.bytesToAscii(msglength);
            length = Integer.parseInt(BinaryUtil.transRadix(str,16,10));
            length = length + 6;
        } else if (msgType == 0x24) {
            length = SZTHLength();
            // For 0x24 the header is every byte readFrom placed in the buffer, taken from the
            // backing array up to the limit.
            header = java.util.Arrays.copyOf(byteBuffer, buffer.limit()); // 首部为readFrom读入的全部字节
        }
        // Clamps negatives, which the 0x68 response rule yields when its length byte parses below
        // 8.
        if (length < 0) {
            length = 0;
        }
        return length;
    }
    /**
     * Called with the position just after the 0x24 type byte. Four text bytes are read first, and
     * "CASS" gives a fixed 6. Otherwise it scans to the seventh comma counted after those four
     * bytes, parses the two following decimal digits and adds 4, so "12" gives 16. The byte after
     * the digits is skipped.
     */
    public int SZTHLength(){
        // 已经读了首部 24
        int length = 0 ;
        byte[] SZTH = new byte[4];
        buffer.get(SZTH);
        String SZTH_head = Utility.bytesToAscii(SZTH);
        if (SZTH_head.equals("CASS")){
            return 6;
        }
        int num = 0 ;
        // If the buffer holds fewer than seven such commas, get throws BufferUnderflowException.
        while (true){
            byte less_than = buffer.get();
            if (less_than == 0x2C){  //逗号
                num += 1;
                //当读取到7个逗号时判定读取到的流 长度为首部 逗号与分号之间的长度
                if (num >= 7){
                    break;
                }
            }
        }
        byte[] szth_byte_length = new byte[2];
        buffer.get(szth_byte_length);
        buffer.get();       //过掉;
        String szthLength = Utility.bytesToAscii(szth_byte_length);
        // Throws NumberFormatException if the two bytes are not decimal digits.
        length = Integer.parseInt(szthLength);
        length += 4;
        return length;
    }

    /**
     * 获取首部信息
     * @return 首部字节
     */
    public byte[] getHeader() {
        // Returns the array itself; StringReceivePacket keeps this reference.
        return header;
    }

    public byte getMsgType() {
        return msgType;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }

    /**
     *
     * @return buffer的长度
     */
    public int capacity(){
        // Always 256, since the backing array is never replaced.
        return buffer.capacity();
    }



    /**
     * 最后一块石头的重量
     * 有一堆石头，每块石头的重量都是正整数。
     *
     * 每一回合，从中选出两块最重的石头，然后将它们一起粉碎。假设石头的重量分别为 x 和 y，且 x <= y。那么粉碎的可能结果如下：
     *
     * 如果 x == y，那么两块石头都会被完全粉碎；
     * 如果 x != y，那么重量为 x 的石头将会完全粉碎，而重量为 y 的石头新重量为 y-x。
     * 最后，最多只会剩下一块石头。返回此石头的重量。如果没有石头剩下，就返回 0。
     * @param stones 石头重量
     * @return 剩下石头的重量
     */
    public static int lastStoneWeight(int[] stones) {
        int size = stones.length;
        if (size == 0) {
            return 0;
        }
        if (size == 1) {
            return stones[0];
        }
        // Sorting ascending and then pushing puts the heaviest stone on top, so two pops give the
        // two heaviest, with first >= second.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(stones[i]);
        }
        Collections.sort(list);
        Stack<Integer> stack = new Stack<Integer>();
        stack.addAll(list);
        boolean running = true;
        while (running) {
            // 栈顶为最重的两块
            int first = stack.pop();
            int second = stack.pop();
            // The difference is pushed back and paixu re-sorts; equal stones both vanish. For
            // example, 2,7,4,1,8,1 reduces through 8-7, 4-2, 2-1 and 1-1 to one stone of weight 1.
            if (first > second) {
                stack.add(first - second);
            }
            if (first < second) {
                stack.add(second - first);
            }
            stack = paixu(stack);
            if (stack.size() <= 1) {
                running = false;
                break;
            }
        }
        // An empty stack, as left by 3,3, falls through to 0.
        if (stack.size() == 1) {
            return stack.pop();
        }
        return 0;
    }



    /**
     * IoArgs 读写事件监听
     */
    public interface IoArgEventListener{
        /**
         * Receiver and Sender both take this listener.
         */
        void onStarted(IoArgs ioArgs);

        void onCompleted(IoArgs ioArgs);
        void clear();
    }

    /**
     * 压堆排序
     * @param stack 待排序的堆
     * @return 升序排列后的新堆
     */
    public static Stack<Integer> paixu(Stack<Integer> stack){
        // Builds and returns a new stack with the largest value on top; the stack passed in is
        // left as it was.
        List<Integer> list = new ArrayList<>();
        list.addAll(stack); // 堆 ---> 列表
        Collections.sort(list);
        Stack<Integer> stack2 = new Stack<Integer>();
        stack2.addAll(list); // 列表 ---> 堆
        return stack2;
    }
}
