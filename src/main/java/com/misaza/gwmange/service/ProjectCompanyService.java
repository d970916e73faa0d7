/*
 * Declares inserting a ProjectCompany record and deleting records by company id.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.ProjectCompany;

public interface ProjectCompanyService {
    int insertProjectCompany(ProjectCompany projectCompany);
    int delProjectCompany(String companyId);
}
