/*
 * Builds read-request frames for a station. Each public method collects one identifier byte per
 * selected constant of an element enum and passes them to customRead with a matching MsgType.
 * customRead takes the header from setMessageHeader and the body list from setStructureHeader,
 * optionally appends a one-byte serial, and then appends the identifiers. Finally setMessageEnd
 * joins header and body into the returned byte array.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmanage.enums.AttributeParamEnum;
import com.misaza.gwmanage.enums.CameraElementEnum;
import com.misaza.gwmanage.enums.CollectionElementsEnum;
import com.misaza.gwmanage.enums.MsgType;
import com.misaza.gwmanage.enums.RainElementEnum;
import com.misaza.gwmanage.enums.SystemParamEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义读取方法实现
 */
public class RtuReadUtil extends RtuBaseUtil {

    /**
     * 自定义读取方法实现（发送指令的具体实现）
     * @param stationId 测站地址
     * @param serial 长期默认为空，摄像头使用
     * @return 字节
     */
    public static byte[] customRead(String stationId, String serial, List<Byte> params, MsgType msgType) {
        List<Byte> lbs = setMessageHeader(stationId,msgType.key);
        List<Byte> lbsLenth = setStructureHeader();
        // A null or blank serial adds nothing. Otherwise the decimal serial text is converted with
        // transRadix from base 10 to base 16, and then turned into a single byte.
        if(StrUtil.isNotBlank(serial)){
            lbsLenth.add(Utility.str2byte(BinaryUtil.transRadix(serial, 10, 16)));
        }
        // The parameter bytes follow the serial in the order the caller built them.
        lbsLenth.addAll(params);
        return setMessageEnd(lbs, lbsLenth);
    }

    /**
     * 自定义读取摄像头参数
     * @param stationId   测站地址
     * @param serial  摄像头地址
     * @return  字节
     */
    public static byte[] customReadCamera(String stationId, String serial){
        List<Byte> params = new ArrayList<>();
        // values() yields constants in declaration order, so the frame lists the identifiers in
        // that order.
        for(CameraElementEnum cameraEnum :CameraElementEnum.values()){
            params.add(cameraEnum.iden);
        }
        return customRead(stationId,serial,params, MsgType.CUSTOM_READ_CAMERA);
    }


    /**
     * 自定义参数
     * @param stationId   测站地址
     * @param serial  摄像头地址
     * @return  字节
     */
    public static byte[] customReadParam(String stationId, String serial){
        List<Byte> params = new ArrayList<>();
        for(CollectionElementsEnum cameraEnum :CollectionElementsEnum.values()){
            params.add(cameraEnum.iden);
        }
        return customRead(stationId,serial,params, MsgType.CUSTOM_READ_PARAM);
    }

    /**
     * 读取雨量参数
     * @param stationId   测站地址
     * @return  字节
     */
    public static byte[] customReadRainParam(String stationId){
        List<Byte> params = new ArrayList<>();
        for(RainElementEnum cameraEnum :RainElementEnum.values()){
            params.add(cameraEnum.iden);
        }
        return customRead(stationId,null,params, MsgType.CUSTOM_READ_RAIN_PARAM);
    }

    /**
     * 读取系统参数
     * @param stationId   测站地址
     * @param page  页数
     * @return  字节
     */
    public static byte[] customReadSystemParam(String stationId, Integer page){
        List<Byte> params = new ArrayList<>();
        for(SystemParamEnum cameraEnum :SystemParamEnum.values()){
            // page must not be null, since intValue is called on it. When no constant has that
            // page, params stays empty and the frame carries only the header parts.
            if(cameraEnum.page == page.intValue()){
                params.add(cameraEnum.iden);
            }
        }
        return customRead(stationId,null,params, MsgType.CUSTOM_READ_SYSTEM_PARAM);
    }

    /**
     * 读取基本属性参数
     * @param stationId   测站地址
     * @param page  页数
     * @return  字节
     */
    public static byte[] customReadParamAttribute(String stationId, Integer page){
        List<Byte> params = new ArrayList<>();
        for(AttributeParamEnum cameraEnum :AttributeParamEnum.values()){
            if(cameraEnum.page == page.intValue()){
                params.add(cameraEnum.iden);
            }
        }
        return customRead(stationId,null,params, MsgType.CUSTOM_READ_PARAM_ATTRIBUTE);
    }

    /**
     * 读取数据接口
     * @param stationId   测站地址
     * @return  字节
     */
    public static byte[] customReadData(String stationId){
        List<Byte> params = new ArrayList<>();
        // A single fixed byte 0x01 forms the whole parameter area.
        params.add((byte)0x01);
        return customRead(stationId,null,params, MsgType.CUSTOM_READ_DATA);
    }


}
