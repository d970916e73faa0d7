/*
 * Declares two MyBatis reads of online-rate records.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.OnlineRate;

import java.util.List;

public interface OnlineRateMapper {

    /**
     * Takes no argument; at most one row may match or MyBatis throws.
     */
    public OnlineRate getByDate();

    public List<OnlineRate> listOnlineRate();
}
