/*
 * Reduced project view with only id, short name and level, each a String exposed through a getter
 * and setter; unlike the full project bean it carries no dates, so no format annotations are
 * needed.
 */
package com.misaza.gwmange.pojo;

/**
 * Project entry of the app list (/selectProjectInfoAuthority).
 */
public class BllProjectInfoApp {
    private String projectId;
    private String projectAlias;
    private String grade;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectAlias() {
        return projectAlias;
    }

    public void setProjectAlias(String projectAlias) {
        this.projectAlias = projectAlias;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
