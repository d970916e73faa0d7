/*
 * Link bean that pairs a project id with a company id under its own row id. All three are Strings
 * with plain accessors, and nothing checks that the linked rows exist.
 */
package com.misaza.gwmange.pojo;

public class ProjectCompany {
    private String id;

    private String projectId;

    private String companyId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
