/*
 * Declares MyBatis insert, update, delete and a no-argument read for warning thresholds.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.JbWarnThreshold;

public interface JbWarnThresholdMapper {

    int delete(Integer id);

    int insert(JbWarnThreshold jbWarnThreshold);

    /**
     * Takes no key, so it returns one record; several rows make MyBatis throw.
     */
    JbWarnThreshold selectJbWarnThreshold();

    int update(JbWarnThreshold jbWarnThreshold);
}
