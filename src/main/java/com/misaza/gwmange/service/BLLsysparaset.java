/*
 * Declares insert, update, delete by id and a keyless single-record lookup for TBllSysparaset.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.TBllSysparaset;

public interface BLLsysparaset {
    int deleteByPrimaryKey(Integer id);

    int insert(TBllSysparaset record);

    TBllSysparaset selectByPrimaryKey();

    int updateByPrimaryKey(TBllSysparaset record);
}
