/*
 * Finds a frame in a raw byte list and drops every byte before its 0x7E 0x7E header. It then reads
 * the body length from the frame and copies exactly 17 fixed bytes plus the body. That copy is
 * handed to COMRevData as a BEIDOU message for parsing, and bytes beyond that length are ignored.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmanage.enums.MsgByteType;

import java.nio.ByteBuffer;
import java.util.List;

public class BDElementAnalysisUtil {

    public static void analysis(List<Byte> byteList) {
        // Returns early unless the header index is 17 or more; both "not found" (-1) and headers
        // nearer the start end here.
        int len = getMsgStartNum(byteList);
        if (len < 17) {
            Utility.log("bdMsg", "【报文验证出错" + Utility.bytes2str(byteList2bytes(byteList)) + "】");
            return;
        }
        // Removes the bytes from the caller's list itself, so afterwards the caller's list begins
        // at the header.
        for (int i = 0; i < len; i++) {
            byteList.remove(0);
        }
        byte[] bytes = byteList2bytes(byteList);
        if (bytes.length < 17) {
            Utility.log("bdMsg", "【报文验证出错" + Utility.bytes2str(bytes) + "】");
            return;
        }
        // body length is encoded in bytes 11 and 12 of the frame
        byte[] byteLength = new byte[2];
        byteLength[0] = bytes[11];
        byteLength[1] = bytes[12];
        String length = Utility.bytes2str(byteLength);
        // The first hex digit is dropped before the base-16 read. For example, "012C" becomes
        // "12C", which is 300.
        length = length.substring(1);
        int size = Integer.parseInt(BinaryUtil.transRadix(length, 16, 10));
        // The declared body must fit inside the bytes received after the 17 fixed bytes; otherwise
        // the frame is logged and dropped.
        if (size < 0 || size > bytes.length - 17) {
            Utility.log("bdMsg", "【报文验证出错" + Utility.bytes2str(bytes) + "】");
            return;
        }
        byte[] readBuffer2 = new byte[size + 17];
        System.arraycopy(bytes, 0, readBuffer2, 0, readBuffer2.length);
        ByteBuffer bf = ByteBuffer.wrap(readBuffer2);
        COMRevData revData = new COMRevData(bf, null, MsgByteType.BEIDOU.type);
        revData.dataParsing();
    }

    /**
     * Returns the index of the first 0x7E 0x7E frame header, or -1 if none is found.
     */
    public static int getMsgStartNum(List<Byte> byteList) {
        int start = -1;
        for (int j = 0; j < byteList.size(); j++) {
            // Comparing a byte with 0x7E is exact, because 126 fits in a signed byte.
            if (j > 0 && byteList.get(j - 1) == 0x7E && byteList.get(j) == 0x7E) {
                start = j - 1;
                return start;
            }
        }
        return start;
    }

    public static byte[] byteList2bytes(List<Byte> byteList) {
        byte[] bytes = new byte[byteList.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = byteList.get(i);
        }
        return bytes;
    }
}
