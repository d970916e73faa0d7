/*
 * Links a role, by its string id, to a menu id under a system code. menuId and systemCode are
 * primitive ints, so unset values read as 0.
 */
package com.misaza.gwmange.pojo;

public class SysMenuRole {
    private String roleId;

    private int menuId;

    private int systemCode;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }
}
