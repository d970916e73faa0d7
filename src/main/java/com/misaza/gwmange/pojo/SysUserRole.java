/*
 * Links a user to a role, both by string id, and carries its own string id. Nothing in this class
 * prevents the same user and role pair from appearing twice under different ids.
 */
package com.misaza.gwmange.pojo;

public class SysUserRole {
    private String id;

    private String userId;

    private String roleId;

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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
