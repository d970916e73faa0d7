/*
 * Stores and reads UserProject links; delete and select are keyed by user id alone.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.UserProject;

import java.util.List;

public interface UserProjectService {

	int insertUserProject(UserProject userProject);

	int updateUserProject(UserProject userProject);

	int delUserProject(String userId);

	List<UserProject> selecUserProject(String userId);
}
