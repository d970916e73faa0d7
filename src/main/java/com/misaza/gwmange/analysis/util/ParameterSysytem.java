/*
 * Decodes a station parameter reply held in a raw byte array into a JSONObject, reading each field
 * from a fixed offset. The fields are the station address, the password, four central-station
 * bytes and the operation mode. They also include a SIM number of variable length, the run, call
 * and station type bytes, and an 8-byte element mask. toHexString and main are a standalone hex
 * helper and a demo of it.
 */
package com.misaza.gwmange.analysis.util;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.util.Utility;

import java.math.BigInteger;

public class ParameterSysytem {

    /**
     * 读取参数
     */
    public static JSONObject readParameter(byte[] buffer){
        // The buffer must hold at least 83 bytes because the element mask ends at index 82; a
        // shorter buffer throws ArrayIndexOutOfBoundsException.
        JSONObject job = new JSONObject();
        job.put("code",1);
        //1 站址 5
        byte[] stationaddress = new byte[5];
        for (int i = 0; i < stationaddress.length; i++) {
            stationaddress[i] = buffer[i+3];
        }
        job.put("stationaddress",Utility.bytes2str(stationaddress));
        //2 密码 2
        byte[] stationPass = new byte[2];
        for (int i = 0; i < stationPass.length; i++) {
            stationPass[i] = buffer[i+8];
        }
        job.put("stationPass",Utility.bytes2str(stationPass));
        //3 中心站 1~4
        byte centralStation1 = buffer[31];
        byte centralStation2 = buffer[32];
        byte centralStation3 = buffer[33];
        byte centralStation4 = buffer[34];
        job.put("centralStation1",Utility.bytes2str(new byte[]{centralStation1}));
        job.put("centralStation2",Utility.bytes2str(new byte[]{centralStation2}));
        job.put("centralStation3",Utility.bytes2str(new byte[]{centralStation3}));
        job.put("centralStation4",Utility.bytes2str(new byte[]{centralStation4}));
        //4 工作方式 编码
        byte operatioMode = buffer[48];
        job.put("operatioMode",Utility.bytes2str(new byte[]{operatioMode}));
        //5 SIM卡号码（ASCII码） 位数由长度字节控制
        byte length = buffer[50];
        //转为二进制获取位数
        String lentgh1 = Utility.bytencode(length);
        //计算出sim卡位数
        int lentgh2 = Integer.parseInt(lentgh1.substring(0, lentgh1.length()-3), 2);
        byte[] SIMnumberAscii = new byte[lentgh2];
        for (int i = 0; i < SIMnumberAscii.length; i++) {
            SIMnumberAscii[i] = buffer[i+51];
        }
        //转为ASCII码
        job.put("SIMnumberAscii",Utility.bytesToAscii(SIMnumberAscii));
        //6 运行方式（编码）
        byte runMode = buffer[66];
        job.put("runMode",Utility.bytes2str(new byte[]{runMode}));
        //7 呼叫方式（编码）
        byte callMode = buffer[69];
        job.put("callMode",Utility.bytes2str(new byte[]{callMode}));
        //8 站类型（编码）
        byte stationType = buffer[72];
        job.put("stationType",Utility.bytes2str(new byte[]{stationType}));
        //9 采集要素（编码）
        byte[] element = new byte[8];
        for (int i = 0; i < element.length; i++) {
            element[i] = buffer[i+75];
        }
        //转为二进制字符串
        String elementNum = new BigInteger(Utility.bytes2str(element), 16).toString(2);
        job.put("elementNum",elementNum);

        return job;
    }


    //转换为16进制
    public static String toHexString(byte[] byteArray) {
        if (byteArray == null || byteArray.length < 1)
            throw new IllegalArgumentException("this byteArray must not be null or empty");

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Bytes below 0x10 get a leading zero so that every byte takes exactly two digits,
            // e.g. 0x05 becomes "05".
            if ((byteArray[i] & 0xff) < 0x10)
                hexString.append("0");
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();
    }

    public static void main(String[] args) {
        byte[] element = new byte[8];
        element[0] = 0x50;
        element[1] = 0x01;
        System.out.println(toHexString(element));
        String ele = new BigInteger(toHexString(element), 16).toString(10);
        System.out.println(ele);
    }

}
