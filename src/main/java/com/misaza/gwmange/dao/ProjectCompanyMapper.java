/*
 * MyBatis mapper for ProjectCompany rows, registered as the Spring bean "projectCompanyDao". It
 * offers CRUD by String id, plus a delete and a lookup keyed by project id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.ProjectCompany;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository(value = "projectCompanyDao")
public interface ProjectCompanyMapper {
    int deleteByPrimaryKey(String id);

    int insert(ProjectCompany record);

    int insertSelective(ProjectCompany record);

    ProjectCompany selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(ProjectCompany record);

    int updateByPrimaryKey(ProjectCompany record);
    
    int delete(@Param("projectId") String projectId);
    
    /**
     * The return type is a single record, so MyBatis returns null when no row matches and throws
     * if the statement yields more than one row.
     */
    ProjectCompany selectCompanyIdByProjectId(@Param("projectId") String projectId);
}
