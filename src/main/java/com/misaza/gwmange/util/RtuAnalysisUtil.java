/*
 * Parses a received frame held in a ByteBuffer into a CustomCameraVO: the shared header is read by
 * currencyMessageHeaderNew from RtuBaseUtil, then the body is split into ParameterVO entries.
 * Every method reads in sequence from the same buffer, so each must consume exactly its own bytes
 * for the next one to line up. The MsgType flags pick one of three body layouts: reply status
 * pairs, length-prefixed text records, or typed parameters decoded according to the descriptor
 * returned by getBaseEnumVO.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmanage.enums.DataTypeEnum;
import com.misaza.gwmanage.enums.MsgType;
import com.misaza.gwmange.pojo.vo.BaseEnumVO;
import com.misaza.gwmange.pojo.vo.CurrencyVO;
import com.misaza.gwmange.pojo.vo.CustomCameraVO;
import com.misaza.gwmange.pojo.vo.DataLength;
import com.misaza.gwmange.pojo.vo.ParameterVO;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 *  读取拆分
 */
public class RtuAnalysisUtil extends RtuBaseUtil {



    public  static  CustomCameraVO camera(ByteBuffer bb, MsgType msgType) {
        CustomCameraVO result=new CustomCameraVO();
        CurrencyVO currency= currencyMessageHeaderNew(bb);
        result.setCurrency(currency);
        // The optional serial byte sits right after the header and must be consumed before any
        // parameter is parsed.
        if (msgType.hasSerial){
            byte serialHEX = bb.get();
            String serial = BinaryUtil.transRadix(serialHEX);
            result.setSerial(serial);
        }
        List<ParameterVO> parameterVOList = new ArrayList<>();
        List<String> strList = new ArrayList<>();
        // The loop stops once three or fewer bytes are left, so those trailing bytes are never
        // parsed as a parameter. isreplay is tested before isData, so a type with both flags is
        // parsed as a reply.
        while (bb.hasRemaining()&&bb.remaining()>3){
            ParameterVO parameterVO=null;
            if (msgType.isreplay){
                parameterVO=analysisParamReply(bb);
            }else if (msgType.isData){
                parameterVO=analysisData(bb);
            }else {
                parameterVO = analysisParam(bb, msgType);
            }
            parameterVOList.add(parameterVO);
            // strList collects each parameter's identifier in hex, matching parameterVOList by
            // index.
            strList.add(parameterVO.getDataType());
        }

        result.setParameterVO(parameterVOList);
        result.setStrList(strList);
        return result;


    }

    /**
     * A reply entry is exactly two bytes: the parameter identifier and a single status byte, which
     * is kept as the value after BinaryUtil.transRadix.
     */
    public static ParameterVO analysisParamReply(ByteBuffer bb) {
        ParameterVO parameterVO = new ParameterVO();
        byte paramType = bb.get();
        parameterVO.setDataType(Utility.byte2str(paramType));
        byte length = bb.get();
        parameterVO.setValue(BinaryUtil.transRadix(length));
        return parameterVO;
    }

    public static ParameterVO analysisData(ByteBuffer bb) {
        ParameterVO parameterVO = new ParameterVO();
        byte paramType = bb.get();
        parameterVO.setDataType(Utility.byte2str(paramType));
        String value="";
        // Consumes every remaining record down to the last three bytes, so in camera one data
        // entry takes the whole body. Each record is a two-byte length followed by that many
        // bytes, and decoded records are joined with a semicolon and two spaces.
        while (bb.hasRemaining()&&bb.remaining()>3) {
            byte[] length = new byte[2];
            bb.get(length);
            byte[] datas = new byte[BinaryUtil.transRadixInt(length)];
            bb.get(datas);
            if (StrUtil.isBlank(value)){
                value= elementAndOption2(datas);
            }else {
                value=value+";  "+ elementAndOption2(datas);
            }
        }
        parameterVO.setValue(value);
        return parameterVO;
    }

    public static ParameterVO analysisParam(ByteBuffer bb, MsgType msgType) {
        ParameterVO parameterVO = new ParameterVO();
        byte paramType = bb.get();
        BaseEnumVO baseEnumVO = getBaseEnumVO(msgType, paramType);
        parameterVO.setDataType(Utility.byte2str(paramType));
        byte[] datas;
        byte[] length = new byte[2];
        bb.get(length);
        // For type N the two length bytes pack the byte count in the high bits and the decimal
        // places in the low three bits, e.g. 0x0019 gives 3 bytes and 1 place. Other types use the
        // field directly as a byte count.
        switch ( DataTypeEnum.getEnumByType(baseEnumVO.getType())){
            case N:
                DataLength datalength = getElementDataLength(Utility.bytes2str(length));
                //  数值精度
                //  点位长度
                datas = new byte[datalength.getLength()];
                break;
            default:
                // 非N长度
                datas = new byte[BinaryUtil.transRadixInt(length)];
                break;
        }
        bb.get(datas);
        String value = "";
        boolean isBCD=false;
        switch (  DataTypeEnum.getEnumByType(baseEnumVO.getType())){
            case HEX:
                value = BinaryUtil.transRadix(datas);
                break;
            case N:
                String indexf = Utility.byte2str(datas[0]);
                // A leading 0xFF marks a negative number: the byte is dropped and a minus sign is
                // put in front of the remaining digits.
                if (indexf.equals("FF")) {
                    byte[] dataNew = new byte[datas.length - 1];
                    System.arraycopy(datas, 1, dataNew, 0, dataNew.length);
                    value=Utility.bytes2str(dataNew);
                    value="-"+value;
                } else {
                    value=Utility.bytes2str(datas);
                }
                break;
            case S:
                isBCD=true;
                value = Utility.bytesToAscii(datas);
                break;
            case BCD:
                isBCD=true;
                value = Utility.bytes2str(datas);
                break;
            default:
                break;
        }
        // Option-bearing elements replace any decoded value. Otherwise HEX and N results are
        // divided by the descriptor's point, using the scale from getDataPoint and rounding mode 2
        // (ceiling), e.g. digits 001234 with point 100 give scale 2 and 12.34. S and BCD values
        // stay as text.
        if (baseEnumVO.getIncludeOptions()) {
            value=elementAndOption(datas);
        }else if (!isBCD){
            BigDecimal data = new BigDecimal(value);
            int point = getDataPoint(baseEnumVO.getPoint());
            data = data.divide(baseEnumVO.getPoint(),point,2);
            value=data.toString();
        }
        parameterVO.setValue(value);
        return parameterVO;
    }

    /**
     * Decodes the whole array with GBKEncodeUtil.listJineiMa, with no leading option byte as there
     * is in elementAndOption.
     */
    public static String elementAndOption2(byte[] datas) {
        String gbkValue = GBKEncodeUtil.listJineiMa(datas);
        return gbkValue;
    }

    /**
     * The first byte is rendered by BinaryUtil.transRadix and followed by a comma, then the
     * remaining bytes are decoded through GBKEncodeUtil.listJineiMa and appended.
     */
    public static String elementAndOption(byte[] datas) {
        String value = BinaryUtil.transRadix(datas[0])+",";
        byte[] dataOption = new byte[datas.length-1];
        System.arraycopy(datas, 1, dataOption, 0, dataOption.length);
        String gbkValue = GBKEncodeUtil.listJineiMa(dataOption);
        value=value+gbkValue;
        return value;
    }
}
