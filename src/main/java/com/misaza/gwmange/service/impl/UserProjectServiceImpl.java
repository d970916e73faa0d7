/*
 * Thin service that hands user-project inserts, selective updates, deletes by code and parameter
 * lookups straight to the mapper and returns its results unchanged.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.UserProjectMapper;
import com.misaza.gwmange.pojo.UserProject;
import com.misaza.gwmange.service.UserProjectService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserProjectServiceImpl implements UserProjectService {

	@Resource
	UserProjectMapper userProjectDao;
	
	@Override
	public int insertUserProject(UserProject up) {
		
		// Returns the mapper's result as is, with no check, so callers read it as the affected-row
		// count.
		return userProjectDao.insertSelective(up);
		
	}

	@Override
	public int updateUserProject(UserProject up) {
		
		return userProjectDao.updateByPrimaryKeySelective(up);
	}

	@Override
	public int delUserProject(String code) {
		
		return userProjectDao.deleteByPrimaryKey(code);
	}

	@Override
	public List<UserProject> selecUserProject(String parameter) {
		return userProjectDao.selecUserProject(parameter);
	}

}
