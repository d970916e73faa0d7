/*
 * MyBatis mapper for RadarParam with insert, update and a no-argument getParam that returns a
 * single record.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.RadarParam;

public interface RadarParamMapper {

    int insert(RadarParam record);

    RadarParam getParam();

    int update(RadarParam record);
}
