/*
 * Declares generated-style MyBatis CRUD for message-type dictionary records, a full listing and a
 * detail lookup by type.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DictMsgtype;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DictMsgtypeMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(DictMsgtype record);

    int insertSelective(DictMsgtype record);

    DictMsgtype selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(DictMsgtype record);

    int updateByPrimaryKey(DictMsgtype record);

    public List<DictMsgtype> listMsgtype();

    /**
     * Returns one String: null when the type is unknown, and MyBatis throws on several matches.
     */
    public String selectdetial(@Param("msgtp") String  msgtp);
}
