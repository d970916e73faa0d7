/*
 * Declares generated-style MyBatis CRUD for agreement dictionary records keyed by an Integer id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.DictAgreement;

public interface DictAgreementMapper {
    /**
     * A null id is passed through to the statement.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(DictAgreement record);

    int insertSelective(DictAgreement record);

    DictAgreement selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(DictAgreement record);

    int updateByPrimaryKey(DictAgreement record);
}
