/*
 * MyBatis mapper for BllProjectInfo, registered as the Spring bean "projectInfoDao". It holds CRUD
 * by String id and many list queries filtered by company, user, project, parent project or
 * subsystem. One paged list has a count method that takes the same filters, so a caller can pair
 * one page with a total. Callers reach each method by its name, which MyBatis binds to the mapped
 * statement with that id.
 */
package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllProjectInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository(value = "projectInfoDao")
public interface ProjectInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(BllProjectInfo record);

    int insertSelective(BllProjectInfo record);

    int updateByPrimaryKeySelective(BllProjectInfo record);

    int updateByPrimaryKey(BllProjectInfo record);
    
    List<BllProjectInfo> listProjectInfo();
    
    List<BllProjectInfo> listProjectBycompanyId(@Param("companyId") String companyId, 
    		@Param("userId") String userId);
    
    /**
     * Returns one object, so several rows with the same projectName make MyBatis throw rather than
     * pick one. No match gives null.
     */
    BllProjectInfo listProjectInfoName(@Param("projectName") String projectName);
    
    /**
     * The two leading ints are paging values passed straight to the statement. subsystemId is a
     * boxed Integer, so it may be null, unlike the primitive paging ints.
     */
    List<BllProjectInfo> listProjectInfoAll(@Param("startPage") int startPage, @Param("startRows") int startRows,
            @Param("companyId") String companyId, @Param("projectId") String projectId,
            @Param("userId") String userId, @Param("subsystemId")  Integer subsystemId);
    
    /**
     * Takes the same four filters as listProjectInfoAll, without the paging ints. A filter added
     * to one should be added to the other, or totals and pages stop agreeing.
     */
    int countlistProjectInfoAll(@Param("companyId") String companyId, @Param("projectId") String projectId,
            @Param("userId") String userId, @Param("subsystemId")  Integer subsystemId);
    
    List<BllProjectInfo> selectProjectInfo(@Param("projectId") String projectId);
    
    List<BllProjectInfo> listProjectInfoByFatherProject(@Param("fatherProject") String fatherProject);
    
    /**
     * Single-record lookup by projectId: null when absent, an exception when more than one row
     * comes back.
     */
    BllProjectInfo listProjectInfoId(@Param("projectId") String projectId);
    
    List<BllProjectInfo> listProjectInfoByCompanyId(@Param("companyId") String companyId);
    
    List<BllProjectInfo> listProjectInfoByUserId(@Param("userId") String userId);
    
    List<BllProjectInfo> listProjectInfoOne();
    
    List<BllProjectInfo> listProjectInfoOneByUserId(@Param("userId") String userId);
    
    List<BllProjectInfo> listProjectInfoTwo(@Param("fatherProject") String fatherProject);
    
    /**
     * Same parent-project lookup as listProjectInfoTwo, with an added userId filter bound under
     * its own name.
     */
    List<BllProjectInfo> listProjectInfoTwoByUserId(@Param("fatherProject") String fatherProject, @Param("userId") String userId);
}
