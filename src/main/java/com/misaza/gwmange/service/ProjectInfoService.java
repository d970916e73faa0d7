/*
 * Declares project operations: typed lookups by id, company or name; insert, update and delete of
 * BllProjectInfo; and request-driven listings, tree, authority and autocomplete queries returned
 * as JSON.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.BllProjectInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ProjectInfoService {
    List<Object> listProjectInfo(HttpServletRequest request);
    /**
     * Filters by both project id and company id and returns a list.
     */
    List<BllProjectInfo> listProjectByCompanyId(String projectId,String companyId);
    /**
     * Returns one project for a name.
     */
    BllProjectInfo listProjectInfoName(String projectName);
    int insertProjectInfo(BllProjectInfo projectInfo);
    int updateProjectInfo(BllProjectInfo projectInfo);
    /**
     * Deletes by project id given as a String.
     */
    int delProjectInfo(String projectId);
    JSONObject listProjectInfoAll(HttpServletRequest request);
    JSONObject selectProjectInfo(HttpServletRequest request);
    JSONObject saveProjectInfo(HttpServletRequest request);
    JSONObject listProjectNameByAutocomplete(HttpServletRequest request);
    JSONObject selectProjectInfoTree(HttpServletRequest request);
    JSONObject selectProjectInfoAuthority(HttpServletRequest request);
}
