/*
 * Splits a firmware file on disk into 1024-byte packets and sends one packet per call to a station
 * as a framed binary message, keeping progress in the database. Callers step sendIndex upward from
 * 1. Each call re-reads and re-splits the whole file, so calls share nothing but the database
 * rows. Packet 1 reloads the update record and bumps its restart count. An index past the last
 * packet marks the record successful, and a missing or empty file marks it discarded. The length
 * field and two CRC-16 Modbus checksums are filled in after the body is built.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.dao.BllUpdateMsgMapper;
import com.misaza.gwmange.dao.BllUpdatefirwareMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllUpdateMsg;
import com.misaza.gwmange.pojo.BllUpdatefirware;
import com.misaza.gwmange.pojo.M2u;

import java.util.ArrayList;
import java.util.List;

public class Firmware {

    // 根据spring，获取到mapper
    BllUpdatefirwareMapper bupfiledao = (BllUpdatefirwareMapper) ApplicationContextUtil.getBean("bupfiledao");
    /**
     * Both mappers are looked up by bean name from the Spring context each time a Firmware is
     * constructed, so construction depends on that context being ready.
     */
    BllUpdateMsgMapper bumgdao = (BllUpdateMsgMapper) ApplicationContextUtil.getBean("bumgdao");
    /**
     * 发送第 sendIndex 个升级包（从 1 开始）
     *
     * @param sendIndex 当前包序号
     * @param m2 基站报文信息
     * @param upstation 升级记录
     * @return 全部包发送完成时返回 true
     */
    public boolean sendMessage(int sendIndex, M2u m2, BllUpdatefirware upstation) {

        // ret stays false on every path that sends a packet. Only the all-sent branch returns
        // true, and an exception also yields false.
        boolean ret = false;
        try {

            long ms1 = System.currentTimeMillis();
            byte[] btssend = null;
            List<byte[]> filelist = new ArrayList<byte[]>();
            Database database = new Database();
            database.DatabaseConnection();

            String imagesPath = Listener.filepath + "/FirmwareUpdate/";

            String filepathName = imagesPath + upstation.getUpdateFile();

            // A null result means readUpdateFile got no bytes for the file.
            filelist = readUpdateFile(filepathName, 1024);

            long ms2 = System.currentTimeMillis();

            BllUpdateMsg upMsg = new BllUpdateMsg();
            upMsg.setPktotal(filelist == null ? 0 : filelist.size());
            upMsg.setPkindex(sendIndex);
            upMsg.setStationid(m2.getHstand());

            // 先判断有没有
            if (filelist == null || filelist.size() == 0) {
                // With no packets the record is marked discarded and its error count raised.
                // Nothing is sent.
                upstation.setLastUpdateTime(Utility.getDateNowStr("yyyy-MM-dd HH:mm:ss"));
                upstation.setDiscard(1);
                upstation.setErrCount(upstation.getErrCount() + 1);
                bupfiledao.updateFirmwareupdateModel(upstation);
                return false;
            }
            // 所有包已发送完成
            if (sendIndex > filelist.size()) {

                // An index beyond the last packet, e.g. sendIndex 4 with 3 packets, means the
                // previous call sent the final frame. The record is marked successful and true is
                // returned without sending anything.
                upstation.setLastUpdateTime(Utility.getDateNowStr("yyyy-MM-dd HH:mm:ss"));
                upstation.setSuccess(1);
                bupfiledao.updateFirmwareupdateModel(upstation);
                return true;
            }
            // 第一个包：刷新升级记录
            if (sendIndex == 1) {
                // Replaces the caller's record with a fresh copy from the database before the
                // total is set and the restart count incremented, so each restart from packet 1 is
                // counted once.
                upstation = refreshDicUpdateStation(m2.getHstand());
                upstation.setLastUpdateTime(Utility.getDateNowStr("yyyy-MM-dd HH:mm:ss"));
                upstation.setPktotal(filelist.size());
                upstation.setRestartCount(upstation.getRestartCount() + 1);
                bupfiledao.updateFirmwareupdateModel(upstation);
            }
            // Packets are numbered from 1, so index 1 maps to list position 0.
            byte[] sfbyte = filelist.get(sendIndex - 1);

            List<Byte> lbs = new ArrayList<Byte>();

            lbs.add((byte) 0x7e);
            lbs.add((byte) 0x7e);
            Utility.listAdd(lbs, m2.getH_station());
            lbs.add(m2.getHead_centerAddress());
            Utility.listAdd(lbs, m2.getHead_password());
            lbs.add((byte) 0xE0);
            // ud0、ud1 先占位，报文长度在后面回填
            String binaryString = "10000000";
            int ud0 = Integer.valueOf(binaryString, 2);
            lbs.add((byte) ud0);
            // The positions are remembered so the length bits can be written back once the frame
            // body is complete.
            int ud0index = lbs.size() - 1;
            String binaryString1 = "00000000";
            int ud1 = Integer.valueOf(binaryString1, 2);
            lbs.add((byte) ud1);
            int ud1index = lbs.size() - 1;
            // ********************************************************** 头部结束
            lbs.add((byte) 0x16);


            // lenbeg is the first byte counted by the length field, just after the 0x16 byte.
            int lenbeg = lbs.size();
            // 【包索引——总的】
            String pkTotalBinarayString = Integer.toBinaryString(filelist.size());
            pkTotalBinarayString = String.format("%1$" + 12 + "s", pkTotalBinarayString).replace(' ', '0');
            //【包索引——当前】
            String pkSendIndexBinarayString = Integer.toBinaryString(sendIndex);
            pkSendIndexBinarayString = String.format("%1$" + 12 + "s", pkSendIndexBinarayString).replace(' ', '0');

            // Two 12-bit fields make 24 bits, split into three bytes. For example, total 3 and
            // index 2 give 0x00, 0x30, 0x02. Both counts must fit in 12 bits (up to 4095) for this
            // split to hold.
            String pkinfobinaStr = pkTotalBinarayString + pkSendIndexBinarayString;

            int udinof0 = Integer.valueOf(pkinfobinaStr.substring(0, 8), 2);
            lbs.add((byte) udinof0);

            int udinof1 = Integer.valueOf(pkinfobinaStr.substring(8, 16), 2);
            lbs.add((byte) udinof1);

            int udinof2 = Integer.valueOf(pkinfobinaStr.substring(16, 24), 2);
            lbs.add((byte) udinof2);

            // 【程序版本】 2
            byte[] other = new byte[2];
            other[0] = (byte) 0x00;
            other[1] = (byte) 0x01;
            Utility.listAdd(lbs, other);
            //  发出时间
            String bcddateString = Utility.getDateNowStr("yyMMddHHmmss");
            Utility.listBytesAddHexstring(lbs, bcddateString);
            // 序号
            Utility.listBytesAddHexstring(lbs, "F1F1");
            // 被升级的基站
            Utility.listAdd(lbs, m2.getH_station());
            lbs.add((byte) 0x00);
            Utility.listBytesAddHexstring(lbs, "F0F0");
            String dttimestr = Utility.getDateNowStr("yyMMddHHmm");
            Utility.listBytesAddHexstring(lbs, dttimestr);
            Utility.listBytesAddHexstring(lbs, "FF01");
            // 用来crc计算的数据从这里开始
            int crcBeginindex = lbs.size();
            Utility.listBytesAddHexstring(lbs, "550100000050");
            // 升级包总包数	---c
            pkTotalBinarayString = Integer.toBinaryString(filelist.size());
            pkTotalBinarayString = String.format("%1$" + 16 + "s", pkTotalBinarayString).replace(' ', '0');
            // Packed low byte first. A total of 300 pads to 0000000100101100, giving 0x2C and then
            // 0x01. Values must fit in 16 bits.
            int pkIH = Integer.valueOf(pkTotalBinarayString.substring(8, 16), 2);
            lbs.add((byte) pkIH);
            int pkIL = Integer.valueOf(pkTotalBinarayString.substring(0, 8), 2);
            lbs.add((byte) pkIL);
            // 当前序号 ---c
            String pkindexBina = Integer.toBinaryString(sendIndex);
            pkindexBina = String.format("%1$" + 16 + "s", pkindexBina).replace(' ', '0');
            // The current index uses the same low-byte-first order.
            int pksIH = Integer.valueOf(pkindexBina.substring(8, 16), 2);
            lbs.add((byte) pksIH);
            int pksIL = Integer.valueOf(pkindexBina.substring(0, 8), 2);
            lbs.add((byte) pksIL);

            // 厂商代码 升级协议使用一个字节即可。 ---c
            lbs.add((byte) 0x00);
            // 客户端硬件版本号 //不检测直接发送 ---c
            lbs.add((byte) 0x04);
            // 文件流 ---固定1024 ---c
            byte[] sfbyteCrc = sfbyte;
            // Each packet is exactly 1024 bytes, with the last one padded by readUpdateFile.
            Utility.listAdd(lbs, sfbyteCrc);

            //******************************************** crc
            byte[] crcdataBytes = new byte[lbs.size() - crcBeginindex];
            for (int i = 0; i < lbs.size() - crcBeginindex; i++) {
                crcdataBytes[i] = lbs.get(crcBeginindex + i);
            }
            // The inner CRC-16 Modbus runs from crcBeginindex to the end of the packet data. It is
            // followed by one BB byte.
            byte[] crcbysFile = Utility.Crc16_modbus(crcdataBytes, 0, crcdataBytes.length);
            Utility.listAdd(lbs, crcbysFile);
            Utility.listBytesAddHexstring(lbs, "BB");
            //******************************************** 回填长度
            int lenend = lbs.size();
            byte ud0val = lbs.get(ud0index);
            String ud0valBianString = Utility.bytencode(ud0val);
            // The first four characters of ud0's encoded value are kept, so only its low four bits
            // carry length.
            String ud0bina4 = ud0valBianString.substring(0, 4);


            // lencont counts the bytes after the 0x16 byte through the BB byte. The outer CRC and
            // end byte are not included.
            int lencont = lenend - lenbeg;
            String lenbinarastr = Integer.toBinaryString(lencont);
            String lenbinarastr12 = String.format("%1$" + 12 + "s", lenbinarastr).replace(' ', '0');
            // Only the low 12 bits are kept. Example: length 1100 is 010001001100, so 0100 fills
            // the low nibble of ud0 and 01001100 (0x4C) becomes ud1.
            String lenbinarastrSub = lenbinarastr12.substring(lenbinarastr12.length() - 12, lenbinarastr12.length());
            String lenbinarastrSub4 = lenbinarastrSub.substring(0, 4);
            String lenbinarastrSub4_8 = lenbinarastrSub.substring(4, 12);

            int ud0itg = Integer.valueOf(ud0bina4 + lenbinarastrSub4, 2);
            int ud1itg = Integer.valueOf(lenbinarastrSub4_8, 2);
            lbs.set(ud0index, (byte) ud0itg);
            lbs.set(ud1index, (byte) ud1itg);

            //******************************************** crc
            boolean isEnd = false;
            // The end byte tells the station whether more packets follow: 0x17 for all but the
            // last packet, 0x03 for the last.
            if (sendIndex < filelist.size()) {
                lbs.add((byte) 0x17);
            } else {
                lbs.add((byte) 0x03);
                isEnd = true;
            }
            byte[] bytecrc = Utility.listToBytes(lbs);
            // The outer CRC covers the whole frame, from the leading 0x7e bytes through the end
            // byte.
            byte[] crcbys = Utility.Crc16_modbus(bytecrc, 0, bytecrc.length);
            Utility.listAdd(lbs, crcbys);
            //> end crc

            btssend = Utility.listToBytes(lbs);

            //****************** 记录uploadmsg

            upMsg.setMsg(Utility.bytes2str(btssend));

            // DB
            if (isEnd) {
                // After the last packet the stored frame for the station is removed. Otherwise it
                // is inserted, or overwritten with the latest frame and index.
                bumgdao.remove(upMsg.getStationid());
            } else {
                if (bumgdao.getUpdateMsg(upMsg.getStationid()) == null) {
                    bumgdao.insertUpdateMsg(upMsg);
                } else {
                    bumgdao.updateMsg(upMsg.getStationid(),upMsg.getMsg(),upMsg.getPkindex());
                }
            }
            long ms3 = System.currentTimeMillis();

            // The frame is logged only for one fixed station id.
            if (upMsg.getStationid().equals("0000002100")) {

                Utility.log("upFile", "【报文" + Utility.bytes2str(btssend) + "】");

                System.out.println("发送" + Utility.bytes2str(btssend));
            }

            // The frame is sent through the station's channel context.
            Listener.broadcast(btssend, m2.getCtx());

            return ret;

        } catch (Exception ex) {
            Utility.log("upFile", "【发送升级包异常 " + sendIndex + "】" + ex);
            ex.printStackTrace();
        }
        return ret;
    }

    public List<byte[]> readUpdateFile(String filepathName, int szlen) {


        List<byte[]> fileList = new ArrayList<byte[]>();

        try {
            byte[] filebytes = Utility.readFileToBytes(filepathName);
            if (filebytes == null || filebytes.length == 0)
                return null;

            // fill is the index of the last byte written in the current chunk. When a chunk fills
            // up, it is added to the list and a new array is started.
            int fill = -1;
            byte[] bytes = new byte[szlen];
            for (byte b : filebytes) {
                bytes[++fill] = b;
                if (fill == szlen - 1) {
                    fileList.add(bytes);
                    bytes = new byte[szlen];
                    fill = -1;
                }
            }
            // 最后一包不足时用 0x0a 补齐
            if (fill >= 0) {
                for (int i = fill + 1; i < szlen; i++) {
                    bytes[i] = 0x0a;
                }
                fileList.add(bytes);
            }
        } catch (Exception ex) {

        }
        // Returns null when readFileToBytes yields null or no bytes. Exceptions are swallowed, so
        // after a failure the caller gets whatever chunks were collected before it.
        return fileList;
    }

    public BllUpdatefirware refreshDicUpdateStation(String key) {
        // Looks up the update record by station key. sendMessage uses it to reload state on packet
        // 1.
        BllUpdatefirware upstationNew = bupfiledao.getUpdatefileStation(key);
        return upstationNew;
    }

}
