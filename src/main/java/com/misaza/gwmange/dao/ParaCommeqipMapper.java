/*
 * Declares MyBatis access to communication-equipment parameters as the bean pceqdao: generated
 * CRUD, a URL update and lookups by id, code and server port.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.ParaCommeqip;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("pceqdao")
public interface ParaCommeqipMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(ParaCommeqip record);

    int insertSelective(ParaCommeqip record);

    /**
     * The id is bound by name and may be null.
     */
    ParaCommeqip selectByPrimaryKey(@Param("id") Integer id);

    int updateByPrimaryKeySelective(ParaCommeqip record);

    int updateByPrimaryKey(ParaCommeqip record);

    int updateUrl(ParaCommeqip record);

    /**
     * No arguments; more than one matching row makes MyBatis throw.
     */
    ParaCommeqip getParaCommeqip();

    /**
     * id is a primitive int here, so it cannot be null.
     */
    List<ParaCommeqip> listParamsSettingsBJ(@Param("id") int id);

    List<ParaCommeqip> listParamsSettings(@Param("code") String code);
    
    /**
     * Returns one record or null for the given port.
     */
    ParaCommeqip selectByPort(@Param("serverport") int serverport);
}
