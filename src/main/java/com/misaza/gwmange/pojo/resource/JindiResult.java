/*
 * Maps a result XML root element that holds one send element onto a Java object through JAXB.
 */
package com.misaza.gwmange.pojo.resource;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)           //按字段绑定xml
@XmlRootElement(name="result")                  //设置xml根节点名称
public class JindiResult {
	/**
	 * Bound even though it is package-private, because FIELD access binds fields directly; by
	 * default the element name is the field name, send.
	 */
	JindiSend send;

	public JindiSend getSend() {
		return send;
	}

	public void setSend(JindiSend send) {
		this.send = send;
	}

	@Override
	public String toString() {
		return "JindiResult [send=" + send + "]";
	}
	
	
}
