/*
 * MyBatis mapper for Setting records with an insert and two single-record lookups, one by setting
 * type and one by station type.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.Setting;

public interface SettingDao {

	int insertSetting(Setting setting);

	Setting getSettingState(String settingType);

	Setting selectSettingAll(String stationType);

}
