/*
 * Declares company operations: lookups by name or id; insert, update and delete of BllCompanyInfo;
 * and request-driven listings returned as lists, JSON or a paged ContextUtil.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.BllCompanyInfo;
import com.misaza.gwmange.util.ContextUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface BllCompanyInfoService {
    List<Object> selectCompanyName(HttpServletRequest request);
    /**
     * Returns one company for a name, whereas listCompanyInfoId returns a list for an id.
     */
    BllCompanyInfo listCompanyInfoName(String companyName);
    int insertCompanyInfo(BllCompanyInfo companyInfo);
    int updateCompanyInfo(BllCompanyInfo companyInfo);

    /**
     * Takes the company id as a String, the same form listCompanyInfoId accepts.
     */
    int delCompanyInfo(String companyId);

    /**获取公司名称和id(不分页)**/
    List<BllCompanyInfo> selectCompanyNameAll(HttpServletRequest request);

    /**公司列表**/
    ContextUtil listCompany(HttpServletRequest request, int pageNum, int pageSize);

    /**获取公司id**/
    List<BllCompanyInfo> listCompanyInfoId(String companyId);

    JSONObject selectCompanyInfo(HttpServletRequest request);
}
