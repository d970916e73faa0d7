package com.misaza.gwmange.dao;

import com.misaza.gwmange.pojo.BllCompanyInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean named companyDao.
 */
@Repository("companyDao")
public interface BllCompanyInfoMapper {
	
	/**
	 * 查询单位名称和编号
	 * @param companyId 单位编号
	 * @return
	 */
	public List<BllCompanyInfo> selectCompanyNameAll(@Param("companyId")String companyId);
	
	/**
	 * The key is a String companyid, and the call returns the number of rows removed.
	 */
	int deleteByPrimaryKey(String companyid);

    int insert(BllCompanyInfo record);

    int insertSelective(BllCompanyInfo record);

    int updateByPrimaryKeySelective(BllCompanyInfo record);

    int updateByPrimaryKey(BllCompanyInfo record);
    
    /**根据单位名称查询单位信息
	 * @param companyName
	 * @return
	 */
	public BllCompanyInfo listCompanyInfoName(@Param("companyName")String companyName);
	
	
	/**根据用户系统查询单位列表信息 or 根据单位标识查询单位信息
	 * @param subsystem
	 * @param companyId
	 * @param startPage
	 * @param startRows
	 * @return
	 */
	public List<BllCompanyInfo> listCompany(@Param("subsystemId")Integer subsystem,@Param("companyId")String companyId,@Param("startPage")int startPage,@Param("startRows")int startRows);
	/**
	 * Takes the same filters as listCompany without paging, so the total and the pages stay in
	 * step.
	 */
	public int countlistCompany(@Param("subsystemId")Integer subsystem,@Param("companyId")String companyId);
	/**根据用户系统查询单位列表信息 不分页
	 * @param subsystem
	 * @param companyId
	 * @return
	 */
	public List<BllCompanyInfo> selectCompanyInfo(@Param("subsystemId")Integer subsystem,@Param("companyId")String companyId);
}
