/*
 * Declares MyBatis list, update and single read of summary parameters, exposed as psdao.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.ParaSum;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("psdao")
public interface ParaSumMapper {
    List<ParaSum> listSum();

    int updateParaSum(ParaSum ps);

    /**
     * No arguments, so at most one row may match or MyBatis throws.
     */
    ParaSum selectParaSum();
}
