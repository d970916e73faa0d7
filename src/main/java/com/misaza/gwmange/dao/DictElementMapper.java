/*
 * Declares MyBatis access to element dictionary records as the bean dedao: generated CRUD by
 * Integer id, a lookup by an id array, full listings and column-name lookups by colKey.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DictElement;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository("dedao")
public interface DictElementMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(DictElement record);

    int insertSelective(DictElement record);

    DictElement selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(DictElement record);

    /**
     * The unannotated int array is exposed to the statement under the name array.
     */
    public List<DictElement> listDictElementById(int[] paramIds);

    int updateByPrimaryKey(DictElement record);

    public List<DictElement> setOpertypeid();

    public List<DictElement> listElement();

    /**
     * Returns a single String, null when no row matches; several matches make MyBatis throw.
     */
    public String selectcolName(@Param("colKey") String colKey);

    public List<DictElement> listcolName(@Param("colKey") String colKey);
}
