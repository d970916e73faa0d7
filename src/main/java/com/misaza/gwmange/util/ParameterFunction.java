/*
 * Builds two command frames for a device: 7E 7E, five address bytes from the first ten hex
 * characters of hardwareId, fixed bytes, the current time as six bytes, a closing block, and a
 * CRC16 Modbus checksum over every byte before it. The read and reply frames differ only in their
 * fixed bytes and in the length of the closing block.
 */
package com.misaza.gwmange.util;

import java.util.ArrayList;
import java.util.List;

//参数格式化
public class ParameterFunction {

    DateFormat df = new DateFormat();

    public byte[] sendParameterRead(String hardwareId){

        String dateTime = df.dateTimeToStrLong(df.getDayDate());
        List<Byte> lbs = new ArrayList<Byte>();  //存储字节队列
        lbs.add((byte)0x7e);
        lbs.add((byte)0x7e);

        int i=0;
        int number=0;
        // Runs five times over hardwareId pairs, e.g. "0012345678" gives 00 12 34 56 78; fewer
        // than ten characters throw StringIndexOutOfBoundsException and non-hex pairs throw
        // NumberFormatException.
        do {
            lbs.add((byte)Integer.parseInt(hardwareId.substring(number,number+2),16));
            i++;
            number=number+2;
        }while (i<5);

        lbs.add((byte)0x5A);
        lbs.add((byte)0x00);
        lbs.add((byte)0x7B);
        lbs.add((byte)0x41);
        lbs.add((byte)0x80);

        lbs.add((byte)0x14);
        lbs.add((byte)0x2);
        lbs.add((byte)0x0);
        lbs.add((byte)0x0);
        // The offsets match a "yyyy-MM-dd HH:mm:ss" string, and decimal digits parsed as hex make
        // each byte packed BCD, e.g. minute "45" becomes 0x45.
        lbs.add((byte)Integer.parseInt(dateTime.substring(2,4),16));//存储时间
        lbs.add((byte)Integer.parseInt(dateTime.substring(5,7),16));
        lbs.add((byte)Integer.parseInt(dateTime.substring(8,10),16));
        lbs.add((byte)Integer.parseInt(dateTime.substring(11,13),16));
        lbs.add((byte)Integer.parseInt(dateTime.substring(14,16),16));
        lbs.add((byte)Integer.parseInt(dateTime.substring(17,19),16));

        lbs.add((byte)0x04);
        lbs.add((byte)0x01);
        lbs.add((byte)0x05);
        lbs.add((byte)0x00);
        lbs.add((byte)0x06);
        lbs.add((byte)0x01);
        lbs.add((byte)0x07);
        lbs.add((byte)0x00);
        lbs.add((byte)0x08);
        lbs.add((byte)0x01);
        lbs.add((byte)0x09);
        lbs.add((byte)0x00);
        lbs.add((byte)0x05);
        byte[] bytecrc = Utility.listToBytes(lbs);
        // The checksum covers every byte added so far and is appended last, so nothing may be
        // added after it.
        byte[] crcbys = Utility.Crc16_modbus(bytecrc, 0, bytecrc.length );
        Utility.listAdd(lbs, crcbys);
        byte[] btssend = Utility.listToBytes(lbs);
        return btssend;
    }

    /**
     * Same address and time layout as the read frame, but with other fixed bytes and a one-byte
     * closing block.
     */
    public byte[] sendParameterReply(String hardwareId){
        String dateTime = df.dateTimeToStrLong(df.getDayDate());
        List<Byte> lbs = new ArrayList<Byte>();  //存储字节队列
        lbs.add((byte)0x7e);
        lbs.add((byte)0x7e);

        int i=0;
        int number=0;
        do {
            lbs.add((byte)Integer.parseInt(hardwareId.substring(number,number+2),16));
            i++;
            number=number+2;
        }while (i<5);

        lbs.add((byte)0x01);
        lbs.add((byte)0x00);
        lbs.add((byte)0x7B);
        lbs.add((byte)0x41);
        lbs.add((byte)0x80);

        lbs.add((byte)0x08);
        lbs.add((byte)0x2);
        lbs.add((byte)0x0);
        lbs.add((byte)0x0);
        lbs.add((byte)Integer.parseInt(dateTime.substring(2,4),16));//存储时间
        lbs.add((byte)Integer.parseInt(dateTime.substring(5,7),16));
        lbs.add((byte)Integer.parseInt(dateTime.substring(8,10),16));
        lbs.add((byte)Integer.parseInt(dateTime.substring(11,13),16));
        lbs.add((byte)Integer.parseInt(dateTime.substring(14,16),16));
        lbs.add((byte)Integer.parseInt(dateTime.substring(17,19),16));

        lbs.add((byte)0x04);
        byte[] bytecrc = Utility.listToBytes(lbs);
        byte[] crcbys = Utility.Crc16_modbus(bytecrc, 0, bytecrc.length );
        Utility.listAdd(lbs, crcbys);
        byte[] btssend = Utility.listToBytes(lbs);
        return btssend;

    }
}
