/*
 * Describes one role by a string id, a display name, a role code and the subsystem it belongs to.
 */
package com.misaza.gwmange.pojo;

public class SysRole {
    private String id;

    private String roleName;

    private String roleCode;

    /**
     * This is an Integer, unlike the int codes on the link classes, so a role with no subsystem
     * reads as null rather than 0.
     */
    private Integer subsystemId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public Integer getSubsystemId() {
        return subsystemId;
    }

    public void setSubsystemId(Integer subsystemId) {
        this.subsystemId = subsystemId;
    }
}
