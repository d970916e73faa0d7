/*
 * MyBatis mapper, bean "sysCompanylogoMapper", with CRUD for SysCompanylogo keyed by Integer id.
 * The select returns null when no row matches.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.SysCompanylogo;

import org.springframework.stereotype.Repository;

@Repository("sysCompanylogoMapper")
public interface SysCompanylogoMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(SysCompanylogo record);

    SysCompanylogo selectSysCompanylogo(Integer id);

    int update(SysCompanylogo record);
}
