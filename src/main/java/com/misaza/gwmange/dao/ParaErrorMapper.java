/*
 * Declares MyBatis insert, list and update for error-parameter records, exposed as pedao.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.ParaError;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("pedao")
public interface ParaErrorMapper {
    int insertParaError(ParaError pe);

    List<ParaError> listParaError();

    /**
     * Returns one record for the given sum, or null when none matches.
     */
    ParaError listid(@Param("sum") int sum);

    int updateParaError(ParaError pe);
}
