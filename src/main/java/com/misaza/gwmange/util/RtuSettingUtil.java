/*
 * Builds setting frames that write parameter values to a station. setting starts like a read
 * frame, then for each ParameterVO with a non-blank value appends its element byte, a length field
 * and the encoded value. The BaseEnumVO that getBaseEnumVO returns for the MsgType and element
 * byte decides the encoding, byte length and scale factor. Each public wrapper only fixes the
 * MsgType and whether a camera serial is sent.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmanage.enums.DataTypeEnum;
import com.misaza.gwmanage.enums.MsgType;
import com.misaza.gwmange.pojo.vo.BaseEnumVO;
import com.misaza.gwmange.pojo.vo.ParameterVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 自定义设置方法实现
 */
public class RtuSettingUtil extends RtuBaseUtil {

    public static byte[] setting(String stationAddr, String cameraSerial, List<ParameterVO> parameterVOList, MsgType msgType) {
        List<Byte> lbs = setMessageHeader(stationAddr, msgType.key);
        List<Byte> lbsLenth = setStructureHeader();
        if(StrUtil.isNotBlank(cameraSerial)){
            cameraSerial = BinaryUtil.transRadix(cameraSerial, 10, 16);
            lbsLenth.add(Utility.str2byte(cameraSerial));
        }
        for (ParameterVO parameterVO : parameterVOList) {

            String value = parameterVO.getValue();

            // Entries with a blank value are left out entirely, element byte included.
            if(StrUtil.isBlank(value)){
                continue;
            }
            //处理element
            String code = parameterVO.getDataType();
            byte paramType = Utility.str2byte(code);
            lbsLenth.add(paramType);
            //处理数据域长度
            BaseEnumVO baseEnumVO = getBaseEnumVO(msgType, paramType);
            int length = baseEnumVO.getLength();
            boolean isNegative = false;

            DataTypeEnum typeEnum = DataTypeEnum.getEnumByType(baseEnumVO.getType());
            // HEX and N values are multiplied by the point factor, then converted from decimal
            // text to base 16 or to base 10. S values become ASCII hex text, and the length is
            // reset to its byte count, so S text is never truncated or padded. Other types keep
            // the value and the enum length.
            switch (typeEnum){
                case HEX:
                    BigDecimal valueBig = new BigDecimal(value);
                    valueBig = valueBig.multiply(baseEnumVO.getPoint());
                    value = valueBig.toString();
                    value = BinaryUtil.transRadix(value, 10, 16);
                    break;
                case N:
                    BigDecimal valueN = new BigDecimal(value);
                    valueN = valueN.multiply(baseEnumVO.getPoint());
                    value = valueN.toString();
                    value = BinaryUtil.transRadix(value, 10, 10);
                    break;
                case S:
                    value = Utility.getAscHEX(value);
                    length = value.length() / 2;
                    break;
                default:
                    break;
            }

            // The length field is the hex text of the byte count. For N it is replaced by
            // formatNLength, which also uses the number of decimal places derived from the point
            // factor.
            String  dataLength = BinaryUtil.transRadix(length + "", 10, 16);

            switch (typeEnum){
                case N:
                    int point = getDataPoint(baseEnumVO.getPoint());
                    dataLength = formatNLength(length, point);
                    break;
                default:
                    break;
            }
            // Four minus (length mod 4) zeros are prepended. Text of one to three digits therefore
            // becomes four digits, e.g. 5 becomes 0005, while four-digit text becomes eight
            // digits.
            int dlength = dataLength.length()%4;
            for(int i=dlength;i<4;i++){
                dataLength = "0" + dataLength;
            }

            for (byte data : Utility.str2bytes(dataLength)) {
                lbsLenth.add(data);
            }
            String add1 = "";
            if(isNegative){
                add1 = "FF";
            }

            // A value longer than length*2 hex digits keeps only its rightmost length*2 digits,
            // and a shorter one is left-padded with zeros below. E.g. with length 2, text 123
            // becomes 0123 and text 123456 becomes 3456.
            dlength = value.length();
            if(dlength > length*2){
                int point = dlength - length*2;
                value=value.substring(point,dlength);
            }

            for (int i=dlength;i<length * 2;i++){
                add1 = add1 + 0;
            }
            value = add1 + value;
            for (byte data : Utility.str2bytes(value)) {
                lbsLenth.add(data);
            }
        }

        // With no usable parameters the frame still holds the header parts and any camera serial.
        return setMessageEnd(lbs, lbsLenth);
    }

    /**
     * 设置摄像头参数
     * @param stationAddr   测站地址
     * @param cameraSerial  摄像头地址
     * @param parameterVOList  设置集合
     * @return  字节
     */
    public static  byte[] settingCamera(String stationAddr, String cameraSerial, List<ParameterVO> parameterVOList){
        return setting(stationAddr, cameraSerial, parameterVOList, MsgType.CUSTOM_SETUP_CAMERA);
    }

    /**
     * 设置采集参数
     * @param stationAddr   测站地址
     * @param cameraSerial  摄像头地址
     * @param parameterVOList  设置集合
     * @return  字节
     */
    public static  byte[] settingParam(String stationAddr, String cameraSerial, List<ParameterVO> parameterVOList){
        return setting(stationAddr, cameraSerial, parameterVOList, MsgType.CUSTOM_SETUP_PARAM);
    }

    /**
     * 设置雨量+水位参数
     * @param stationAddr   测站地址
     * @param parameterVOList  设置集合
     * @return  字节
     */
    public static  byte[] settingRainParam(String stationAddr, List<ParameterVO> parameterVOList){
        return setting(stationAddr, null, parameterVOList, MsgType.CUSTOM_SETUP_RAIN_PARAM);
    }


    /**
     * 设置系统参数
     * @param stationAddr   测站地址
     * @param parameterVOList  设置集合
     * @return  字节
     */
    public static  byte[] settingSystemParam(String stationAddr, List<ParameterVO> parameterVOList){
        return setting(stationAddr, null, parameterVOList, MsgType.CUSTOM_SETUP_SYSTEM_PARAM);
    }

    /**
     * 设置基本属性参数
     * @param stationAddr   测站地址
     * @param parameterVOList  设置集合
     * @return  字节
     */
    public static  byte[] settingAttributeParam(String stationAddr, List<ParameterVO> parameterVOList){
        return setting(stationAddr, null, parameterVOList, MsgType.CUSTOM_SETUP_PARAM_ATTRIBUTE);
    }


}
