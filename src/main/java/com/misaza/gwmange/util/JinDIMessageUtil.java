/*
 * Sends a text message to a phone number as an HTTP GET to the configured URL, passing password,
 * text, recipient and encoding "U". It parses the XML reply into JindiResult and returns ok when
 * the send error code is "0". Any other code is mapped through JindiError to an error message.
 */
package com.misaza.gwmange.util;

import cn.hutool.http.HttpUtil;

import com.misaza.gwmanage.enums.JindiError;
import com.misaza.gwmange.pojo.resource.Jindi;
import com.misaza.gwmange.pojo.resource.JindiResult;
import com.misaza.gwmange.pojo.resource.JindiSend;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class JinDIMessageUtil {

    @Autowired
    Jindi jindi;

    public HEROANJSONResult sendMessage(String phone,String msg){
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("password",jindi.getPassword().trim());
        paramsMap.put("text", msg);
        paramsMap.put("recipient",phone);
        paramsMap.put("encoding","U");

        // Stays the send-error code when the request or XML parsing throws, so that case also
        // yields an error result.
        String error = JindiError.SEND_ERROR.error;

        try {
            // 发送get请求
            String result = HttpUtil.get(jindi.getURL(), paramsMap);
            System.out.println(result);

            JindiResult pr = (JindiResult) XmlUtil.convertXmlStrToObject(JindiResult.class,result);
            JindiSend send = pr.getSend();
            error = send.getError();
            if(error.equals("0")){
                return HEROANJSONResult.ok("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A reply code other than "0" is looked up in JindiError for its description.
        return HEROANJSONResult.errorMsg(JindiError.getByValue(error).description);
    }

    public static void main(String[] args) {
    }

}
