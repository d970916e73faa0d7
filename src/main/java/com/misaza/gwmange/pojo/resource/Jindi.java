/*
 * Spring injects both fields from platform.properties on the classpath, and each placeholder falls
 * back to an empty string when its key is missing.
 */
package com.misaza.gwmange.pojo.resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * 金迪短信网关的发送地址和密码 (设置 jindi.url, jindi.password; 每次调用先取同名系统属性, 运行中可改)
 */
@Component
@PropertySource("classpath:platform.properties")
public class Jindi {

	@Value("${jindi.url:}")
	private String URL;

	@Value("${jindi.password:}")
	private String password;

	/**
	 * The system property is read again on every call, so the injected field only serves as the
	 * fallback and is never overwritten.
	 */
	public String getURL() {
		return System.getProperty("jindi.url", URL);
	}

	public String getPassword() {
		return System.getProperty("jindi.password", password);
	}
}
