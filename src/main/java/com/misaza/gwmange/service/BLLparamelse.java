/*
 * Declares insert, update and a keyless lookup of one TBllParamelse record.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.TBllParamelse;

public interface BLLparamelse {
    int insert(TBllParamelse record);

    TBllParamelse selectByPrimaryKey();

    int updateByPrimaryKey(TBllParamelse record);
}
