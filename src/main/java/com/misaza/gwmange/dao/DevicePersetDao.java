/*
 * Declares MyBatis add, remove and list calls for device preset numbers keyed by device serial.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DevicePerset;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DevicePersetDao {

    /**
     * The statement sees deviceserial and presetnum, not the Java names serial and preset.
     */
    void removeDevicePerset(@Param("deviceserial") String serial,@Param("presetnum") Integer preset);
    void insertDevicePerset(@Param("deviceserial") String serial,@Param("presetnum") Integer preset);
    List<DevicePerset> listDevicePerset(@Param("deviceserial") String serial);

}
