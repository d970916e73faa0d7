/*
 * Checks an IP against the blacklist table through a mapper bean fetched by name on each call.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.dao.DictIpBlacklistMapper;

/**
 * IP 黑名单判断
 */
public class DictIpBlacklist {

	/**
	 * ip 在黑名单表中时返回 true
	 */
	public static boolean countDictIpBlacklistByIp(String ip) {
		DictIpBlacklistMapper mapper = (DictIpBlacklistMapper) ApplicationContextUtil.getBean("dictIpBlacklistMapper");
		return mapper.countDictIpBlacklistByIp(ip) > 0;
	}
}
