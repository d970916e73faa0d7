/*
 * Looks up the jinDIMessageUtil bean on every call and passes it the phone number first, then the
 * text.
 */
package com.misaza.gwmange.util;

/**
 * 短信告警，经 JinDIMessageUtil 发送
 */
public class SendSms {

	public HEROANJSONResult sendSms(String text, String phone) {
		JinDIMessageUtil util = (JinDIMessageUtil) ApplicationContextUtil.getBean("jinDIMessageUtil");
		return util.sendMessage(phone, text);
	}
}
