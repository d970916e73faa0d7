/*
 * Thin service that passes project–company link inserts and primary-key deletes straight to the
 * mapper and returns the affected-row count it reports.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.ProjectCompanyMapper;
import com.misaza.gwmange.pojo.ProjectCompany;
import com.misaza.gwmange.service.ProjectCompanyService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProjectCompanyServiceImpl implements ProjectCompanyService {

	@Resource
	ProjectCompanyMapper projectCompanyDao;

	@Override
	public int insertProjectCompany(ProjectCompany pc) {
		return projectCompanyDao.insertSelective(pc);
	}

	@Override
	public int delProjectCompany(String id) {
		return projectCompanyDao.deleteByPrimaryKey(id);
	}

}
