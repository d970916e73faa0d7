/*
 * Under the jindi path, connects an SMS gateway to the app. read accepts an incoming message's
 * text and sender by GET, converts the text to bytes and parses it through COMRevData as an
 * SMS-type message. send forwards a phone number and text to JinDIMessageUtil and returns its
 * result.
 */
package com.misaza.gwmange.controller;

import com.misaza.gwmanage.enums.MsgByteType;
import com.misaza.gwmange.util.COMRevData;
import com.misaza.gwmange.util.HEROANJSONResult;
import com.misaza.gwmange.util.JinDIMessageUtil;
import com.misaza.gwmange.util.Utility;

import java.nio.ByteBuffer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("jindi")
public class JinDIMessageController {
    @Autowired
    JinDIMessageUtil jinDIMessageUtil;

    @RequestMapping(value="read",method = RequestMethod.GET)
    @ResponseBody
    public String readMessage(@RequestParam("gatewayId")String gatewayId,@RequestParam("text")String text,@RequestParam("originator")String originator)
    {
        byte[] bytes = Utility.str2bytes(text);
        System.out.println(text);
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        COMRevData revData  = new COMRevData(byteBuffer,originator,MsgByteType.DUANXIN.type);
        // The method answers OK once parsing returns; an exception from conversion or parsing
        // propagates to Spring instead.
        revData.dataParsing();
        return "OK";
    }

    @RequestMapping(value = "send",method = RequestMethod.GET)
    @ResponseBody
    public HEROANJSONResult sendMessage(@RequestParam("phone")String phone,@RequestParam("msg")String msg)
    {
        return jinDIMessageUtil.sendMessage(phone,msg);
    }
}
