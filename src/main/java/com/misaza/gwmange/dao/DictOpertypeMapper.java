/*
 * Declares a single MyBatis read returning all operation types.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DictOpertype;

import java.util.List;

public interface DictOpertypeMapper {
    public List<DictOpertype> listAllOperType();
}
