/*
 * Links a role, by its string id, to a right id under a system code, in the same shape as
 * SysMenuRole. rightId and systemCode read as 0 when never set.
 */
package com.misaza.gwmange.pojo;

public class SysRightRole {
    private String roleId;

    private int rightId;

    private int systemCode;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRightId() {
        return rightId;
    }

    public void setRightId(int rightId) {
        this.rightId = rightId;
    }

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }
}
