/*
 * Passes device preset removals, inserts and lookups straight to DevicePersetDao, keyed by device
 * serial and preset number.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.DevicePersetDao;
import com.misaza.gwmange.pojo.DevicePerset;
import com.misaza.gwmange.service.DevicePersetService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DevicePersetServiceImpl implements DevicePersetService {

	@Autowired
	DevicePersetDao dao;

	@Override
	public void removeDevicePerset(String deviceSerial, int presetnum) {
		dao.removeDevicePerset(deviceSerial, presetnum);
	}

	@Override
	public void insertDevicePerset(String deviceSerial, int presetnum) {
		dao.insertDevicePerset(deviceSerial, presetnum);

	}

	@Override
	public List<DevicePerset> listDevicePerset(String deviceSerial) {
		List<DevicePerset> list = dao.listDevicePerset(deviceSerial);
		// A null list and an empty list from the DAO both come back as null, so callers must check
		// for null rather than for an empty list.
		if (list == null || list.size() == 0) {
			return null;
		}
		return list;
	}

}
