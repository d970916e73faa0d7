/*
 * Splits a received byte list into one message and returns its payload in a ByteBuffer. format
 * reads a five-byte ASCII type header and a two-byte hexadecimal length. For TXXX it hands the
 * list to CDTXBDMsg, for other known types it skips that many bytes and parses the rest again, and
 * for unknown headers otherBDMsg searches for a pair of 0x7E bytes. Null means the list is still
 * too short, and a one-byte buffer holding 0x01 is returned where no payload is taken out.
 */
package com.misaza.gwmange.serialtool;

import com.misaza.gwmanage.enums.SCGTBDMsgType;
import com.misaza.gwmange.util.BinaryUtil;
import com.misaza.gwmange.util.Utility;

import java.nio.ByteBuffer;
import java.util.List;

public class BDMsgFormat {
    /**
     * 解析北斗消息  16进制ASCII码转换
     */
    public static ByteBuffer format(List<Byte> byteList) {

        // Seven bytes are needed: the header at offsets 0 to 4 and the length text at 5 and 6.
        if (byteList.size() < 7) {
            return null;
        }

        byte[] readBuffer = Utility.byteList2bytes(byteList);

        byte[] header = new byte[5];
        System.arraycopy(readBuffer, 0, header, 0, 5);
        String bdType = bdType(header);

        SCGTBDMsgType scgtbdmsgtype = SCGTBDMsgType.getMsgTypeByCode(bdType);

        if (scgtbdmsgtype == null) {

            return otherBDMsg(byteList);

        }

        switch (scgtbdmsgtype) {
            case TXXX:
                byte[] lengthByte = new byte[2];
                lengthByte[0] = byteList.get(5).byteValue();
                lengthByte[1] = byteList.get(6).byteValue();
                String length = Utility.bytes2str(lengthByte);
                // The length text is read as hexadecimal, so "2A" gives 42; the list must hold at
                // least that many bytes, yet CDTXBDMsg still receives the whole list.
                int acuLength = BinaryUtil.transRadixInt(length, 16, 10);

                if (byteList.size() < acuLength) {
                    return null;
                }
                return CDTXBDMsg(byteList);
            default:
                byte[] lengthByte1 = new byte[2];
                lengthByte1[0] = byteList.get(5).byteValue();
                lengthByte1[1] = byteList.get(6).byteValue();
                String length1 = Utility.bytes2str(lengthByte1);
                int acuLength1 = BinaryUtil.transRadixInt(length1, 16, 10);
                if (byteList.size() < acuLength1) {
                    return null;
                }

                byte[] newbyte = new byte[byteList.size() - acuLength1];
                // Requiring acuLength1 above zero stops the recursion: with a zero length the
                // remainder would equal the whole list and be parsed again forever. When nothing
                // follows the skipped bytes, the 0x01 buffer is returned.
                if (newbyte != null && newbyte.length != 0 && acuLength1 > 0) {
                    System.arraycopy(readBuffer, acuLength1, newbyte, 0, newbyte.length);
                    byteList = Utility.bytes2byteList(newbyte);
                    return format(byteList);
                }
                byte[] bytes = new byte[]{0x01};
                ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
                return byteBuffer;

        }
    }

    /**
     * 获取报文类型
     */
    public static String bdType(byte[] header) {
        String msgHeader = Utility.bytesToAscii(header);
        return msgHeader;
    }

    public static ByteBuffer CDTXBDMsg(List<Byte> byteList) {
        //获取一帧数据
        byte[] bytes = Utility.byteList2bytes(byteList);
        if (bytes.length < 18) {
            return null;
        }
        byte[] byteLength = new byte[2];
        System.arraycopy(bytes, 16, byteLength, 0, 2);
        int length = BinaryUtil.transRadixInt(Utility.bytes2str(byteLength), 16, 10);
        // Integer division by 8: a value of 64 yields an 8-byte payload copied from offset 18, and
        // the check below keeps that payload inside the array.
        length = length / 8;
        if (length < 0 || length > bytes.length - 18) {
            return null;
        }
        byte[] actualMsg = new byte[length];
        System.arraycopy(bytes, 18, actualMsg, 0, length);
        ByteBuffer byteBuffer = ByteBuffer.wrap(actualMsg);
        return byteBuffer;
    }

    /**
     * 其他北斗类型的报文
     */
    public static ByteBuffer otherBDMsg(List<Byte> byteList) {
        /**
         * 先判断注值
         */
        int len = -1;
        for (int j = 0; j < byteList.size(); j++) {
            // len becomes the index of the first byte of the first 0x7E pair; a pair at indexes 3
            // and 4 gives 3.
            if (j > 0 && byteList.get(j - 1).byteValue() == 0x7E && byteList.get(j).byteValue() == 0x7E) {
                len = j - 1;
                break;
            }
        }
        /*
         * 说明此条数据没有文本长度和文本正文
         */
        if (len == -1 && byteList.size() > 20) {
            byte[] bytes = new byte[]{0x01};
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            return byteBuffer;
        }
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                // Removes the bytes before the pair from the caller's own list, so the caller sees
                // the shortened list afterwards.
                byteList.remove(0);
            }
        }
        if (byteList.size() < 13) {
            return null;
        }

        byte[] byteLength = new byte[2];
        byteLength[0] = byteList.get(11).byteValue();
        byteLength[1] = byteList.get(12).byteValue();
        String length = Utility.bytes2str(byteLength);
        // Drops the first character and reads the rest as hexadecimal; "0C" gives 12, and adding
        // 17 then requires 29 bytes.
        length = length.substring(1);
        int size = Integer.parseInt(BinaryUtil.transRadix(length, 16, 10));

        size += 17;
        if (byteList.size() < size) {
            return null;
        }
        byte[] readBuffer2 = new byte[size];
        byte[] bytes = Utility.byteList2bytes(byteList);
        System.arraycopy(bytes, 0, readBuffer2, 0, size);
        ByteBuffer byteBuffer = ByteBuffer.wrap(readBuffer2);
        return byteBuffer;
    }
}
