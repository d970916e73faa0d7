/*
 * Links a user to a project, both by string id, and carries its own string id and a copy of the
 * project alias. Because projectAlias is a stored copy, it keeps whatever text was set on it.
 */
package com.misaza.gwmange.pojo;

public class UserProject {
    private String id;

    private String userId;

    private String projectId;

    private String projectAlias;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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
}
