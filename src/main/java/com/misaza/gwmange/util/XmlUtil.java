/*
 * Unmarshals XML text into an instance of the given JAXB-annotated class and returns it as Object
 * for the caller to cast.
 */
package com.misaza.gwmange.util;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class XmlUtil {

	/**
	 * XML 文本按 JAXB 注解转为对象
	 */
	@SuppressWarnings("rawtypes")
	public static Object convertXmlStrToObject(Class clazz, String xml) throws JAXBException {
		// A new JAXBContext is built on each call; malformed XML or an unbindable class raises
		// JAXBException.
		return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml));
	}
}
