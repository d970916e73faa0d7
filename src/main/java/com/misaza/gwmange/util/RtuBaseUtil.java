/*
 * Builds outgoing frames and reads the common parts of incoming ones. setMessageHeader starts a
 * frame with start bytes, station address, fixed address, password and function bytes and the
 * message type. setStructureHeader produces a body of two zero bytes and the current time, and
 * setMessageEnd joins the two and adds the length, start and end tags and a CRC. On the receive
 * side, currencyMessageHeaderNew decodes the fixed header and getBaseEnumVO looks up an element
 * descriptor for a message type and identifier. getElementDataLength, formatNLength and
 * getDataPoint convert the packed length and decimal-place values used by N-type elements.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.date.DateUtil;

import com.misaza.gwmanage.enums.AttributeParamEnum;
import com.misaza.gwmanage.enums.CameraElementEnum;
import com.misaza.gwmanage.enums.CollectionElementsEnum;
import com.misaza.gwmanage.enums.DataElementEnum;
import com.misaza.gwmanage.enums.MsgType;
import com.misaza.gwmanage.enums.RainElementEnum;
import com.misaza.gwmanage.enums.SystemParamEnum;
import com.misaza.gwmange.pojo.vo.BaseEnumVO;
import com.misaza.gwmange.pojo.vo.CurrencyVO;
import com.misaza.gwmange.pojo.vo.DataLength;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 设置拆分
 */
public class RtuBaseUtil {

    //设置结构体设置
    public static List<Byte> setStructureHeader() {
        // DateUtil.now gives yyyy-MM-dd HH:mm:ss. Each two-digit field is read as hex and stored
        // as that byte, so the digits become BCD, e.g. minute 45 becomes byte 0x45.
        String dateTime = DateUtil.now();
        List<Byte> lbsLenth = new ArrayList<>();
        // The body begins with two zero bytes ahead of the six BCD time bytes.
        lbsLenth.add((byte) 0x00);
        lbsLenth.add((byte) 0x00);
        lbsLenth.add(Byte.parseByte(new BigInteger(dateTime.substring(2, 4), 16).toString(10))); // 年
        lbsLenth.add(Byte.parseByte(new BigInteger(dateTime.substring(5, 7), 16).toString(10))); // 月
        lbsLenth.add(Byte.parseByte(new BigInteger(dateTime.substring(8, 10), 16).toString(10))); // 日
        lbsLenth.add(Byte.parseByte(new BigInteger(dateTime.substring(11, 13), 16).toString(10))); // 时
        lbsLenth.add(Byte.parseByte(new BigInteger(dateTime.substring(14, 16), 16).toString(10))); // 分
        lbsLenth.add(Byte.parseByte(new BigInteger(dateTime.substring(17, 19), 16).toString(10))); // 秒
        return lbsLenth;

    }


    /**
     * Appends to the header list, in order: the body size as one byte (only its low eight bits are
     * kept), the 0x02 start tag, the body and the 0x05 end tag. The Modbus CRC16 is then computed
     * over everything added so far, header included, and appended, so nothing may be added to lbs
     * after this call. lbs is changed in place as well as being turned into the returned array.
     */
    public static byte[] setMessageEnd(List<Byte> lbs, List<Byte> lbsLenth) {
        // 添加报文长度
        lbs.add((byte) lbsLenth.size());
        // 添加帧起始 0x02
        lbs.add((byte) 0x02);
        // 添加命令
        lbs.addAll(lbsLenth);
        // 添加结束tag
        lbs.add((byte) 0x05);
        // 求crc16
        byte[] bytecrc = Utility.listToBytes(lbs);
        byte[] crcbys = Utility.Crc16_modbus(bytecrc, 0, bytecrc.length);
        // crc插入命令体
        Utility.listAdd(lbs, crcbys);
        byte[] btssend = Utility.listToBytes(lbs);
        return btssend;
    }


    /**
     * 得到 N 的点位长度
     */
    public static DataLength getElementDataLength(String str) {
        DataLength dataLength = new DataLength();
        // The value is split in binary: the low three bits are the decimal places and the rest is
        // the byte count, e.g. hex 19 is 11001, giving length 3 and 1 place. The value must be at
        // least 8 so that the high part is not empty.
        String in = new BigInteger(str, 16).toString(2);
        String istr = in.substring(0, in.length() - 3);
        int length = Integer.parseInt(istr, 2);
        dataLength.setLength(length);
        String fstr = in.substring(in.length() - 3, in.length());
        int pointLen = Integer.parseInt(fstr, 2);
        dataLength.setPointLen(pointLen);
        return dataLength;
    }


    /**
     * 格式化N 长度
     */
    public static String formatNLength(int length, int point) {
        // Inverse of getElementDataLength: the point count is zero-padded to three bits and
        // appended to the length in binary, so length 3 and point 1 give 11001, which is 19 in
        // hex. Point must fit in three bits, 0 to 7.
        String dataLength = BinaryUtil.transRadix(length + "", 10, 2);
        String pointLength = BinaryUtil.transRadix(point + "", 10, 2);
        for (int i = pointLength.length(); i < 3; i++) {
            pointLength = "0" + pointLength;
        }
        dataLength = dataLength + pointLength;
        return BinaryUtil.transRadix(dataLength, 2, 16);
    }

    /**
     * 公共方法拼接设置报文头
     */
    public static List<Byte> setMessageHeader(String stationId, byte msgType) {
        // Returns a mutable list that setMessageEnd extends. stationId must hold at least ten hex
        // digits, and each pair becomes one of five address bytes, e.g. 0012345678 gives 00 12 34
        // 56 78.
        List<Byte> lbs = new ArrayList<>();
        // 添加报文起始位 7E 7E
        lbs.add((byte) 0x7E);
        lbs.add((byte) 0x7E);
        // 添加报文采集对象基本信息代码
        for (int i = 0, number = 0; i < 5; i++, number += 2) {
            lbs.add((byte) Integer.parseInt((stationId.substring(number, number + 2)), 16));
        }
        // 添加中心地址
        lbs.add((byte) 0x5A);
        // 添加密码字
        lbs.add((byte) 0x00);
        // 添加功能码
        lbs.add((byte) 0x7B);
        // 添加标识码
        lbs.add(msgType);
        // 添加数据长度 0
        lbs.add((byte) 0x80);
        return lbs;
    }


    /**
     * Turns a divisor into decimal places by dividing by ten until it equals one: 100 gives 2 and
     * 1 gives 0. The value 60 is special-cased to 0 places. Any other input should be a power of
     * ten not below one, since the loop ends only on reaching one.
     */
    public static int getDataPoint(BigDecimal big) {
        int point = 0;
        BigDecimal min = new BigDecimal(60);
        if (big.compareTo(min) == 0) {
            return point;
        }
        while (big.compareTo(BigDecimal.ONE) != 0) {
            big = big.divide(BigDecimal.TEN);
            point++;
        }
        return point;
    }

    /**
     * 公共报文头
     */
    public static CurrencyVO currencyMessageHeaderNew(ByteBuffer buffer) {
        // Reads a fixed 22-byte header from the buffer's current position and advances past it: 2
        // skipped start bytes, 1 address byte, 5 station bytes, 2 password bytes, 1 function code,
        // 2 length bytes, 1 skipped start tag, 2 serial bytes and 6 time bytes.
        CurrencyVO currencyVO = new CurrencyVO();
        buffer.get();
        buffer.get();
        //设备类型
        byte centerAddress = buffer.get();
        String centerAddr = Utility.byte2str(centerAddress);
        currencyVO.setCenterAddr(centerAddr);
        byte[] stationaddress = new byte[5];
        buffer.get(stationaddress);
        String stationAddr = Utility.bytes2str(stationaddress);
        currencyVO.setStationAddr(stationAddr);
        // 密码字
        byte[] stationPassHEX = new byte[2];
        buffer.get(stationPassHEX);
        String stationPass = Utility.bytes2str(stationPassHEX);
        currencyVO.setStationPass(stationPass);
        // 功能码
        byte markNumHEX = buffer.get();
        String markNum = Utility.byte2str(markNumHEX);
        currencyVO.setFunctionCode(markNum);
        // 报文长度
        byte[] dataLengthHex = new byte[2];
        buffer.get(dataLengthHex);
        String dataLength = Utility.bytes2str(dataLengthHex);
        currencyVO.setDataLength(dataLength);
        // 帧起始tag
        buffer.get();
        // 流水号
        byte[] serialHex = new byte[2];
        buffer.get(serialHex);
        String serial = Utility.bytes2str(serialHex);
        currencyVO.setSerial(serial);
        // 数据时间
        byte[] reportTimeHex = new byte[6];
        buffer.get(reportTimeHex);
        // 处理时间
        String reportTimeStr = "20"+Utility.bytes2str(reportTimeHex);
        Date reportTime = DateUtil.parse(reportTimeStr);
        currencyVO.setReportTime(reportTime);
        return currencyVO;
    }

    /**
     * Each read and setup pair of types shares one element table, searched by identifier byte.
     * BeanUtils.copyProperties copies the matching properties, such as type, point and option
     * flag, into a BaseEnumVO. For types not listed, the returned object keeps its default values.
     */
    public static BaseEnumVO getBaseEnumVO(MsgType msgType, byte paramType) {
        BaseEnumVO vo = new BaseEnumVO();
        switch (msgType) {
            case CUSTOM_READ_CAMERA:
            case CUSTOM_SETUP_CAMERA:
                CameraElementEnum cameraEnum = CameraElementEnum.getDataByiden(paramType);
                BeanUtils.copyProperties(cameraEnum,vo);
                break;

            case CUSTOM_READ_PARAM:
            case CUSTOM_SETUP_PARAM:
                CollectionElementsEnum elementEnum = CollectionElementsEnum.getDataByiden(paramType);
                BeanUtils.copyProperties(elementEnum,vo);
                break;

            case CUSTOM_READ_RAIN_PARAM:
            case CUSTOM_SETUP_RAIN_PARAM:
                RainElementEnum rainElementEnum = RainElementEnum.getDataByiden(paramType);
                BeanUtils.copyProperties(rainElementEnum,vo);
                break;
            case CUSTOM_READ_SYSTEM_PARAM:
            case CUSTOM_SETUP_SYSTEM_PARAM:
                SystemParamEnum systemParamEnum = SystemParamEnum.getDataByiden(paramType);
                BeanUtils.copyProperties(systemParamEnum,vo);
                break;

            case CUSTOM_READ_PARAM_ATTRIBUTE:
            case CUSTOM_SETUP_PARAM_ATTRIBUTE:
                AttributeParamEnum attributeParamEnum = AttributeParamEnum.getDataByiden(paramType);
                BeanUtils.copyProperties(attributeParamEnum,vo);
                break;

            case CUSTOM_READ_DATA:
                DataElementEnum dataElementenum = DataElementEnum.getDataByiden(paramType);
                BeanUtils.copyProperties(dataElementenum,vo);
                break;
            default:
                break;
        }
        return vo;
    }



}
