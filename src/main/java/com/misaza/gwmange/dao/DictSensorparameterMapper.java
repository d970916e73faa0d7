/*
 * Declares MyBatis reads of sensor-parameter dictionary entries, singly, all or by id array, as
 * the bean dspdao.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DictSensorparameter;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("dspdao")
public interface DictSensorparameterMapper {
    /**
     * Primitive int id, so it cannot be null; no match returns null.
     */
    public DictSensorparameter getDictSensorparameterById(int id);
    public List<DictSensorparameter> listDictSensorparameter();
    /**
     * The array is exposed to the statement under the name array.
     */
    public List<DictSensorparameter> listDictSensorparameterById(int[] paramIds);
}
