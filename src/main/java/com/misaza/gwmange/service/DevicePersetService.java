/*
 * Declares adding and removing DevicePerset entries keyed by station id and device index, and
 * listing a station's entries.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.DevicePerset;

import java.util.List;

public interface DevicePersetService {
    void removeDevicePerset(String stationId,int deviceIndex);
    void insertDevicePerset(String stationId,int deviceIndex);
    List<DevicePerset> listDevicePerset(String stationId);

}
