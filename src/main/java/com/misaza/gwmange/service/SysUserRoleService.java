/*
 * Declares update, insert and delete-by-id operations on SysUserRole records, each returning an
 * int.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.SysUserRole;

public interface SysUserRoleService {
    int updateSysUserRole(SysUserRole userRole);
    int insertSysUserRole(SysUserRole userRole);
    int delSysUserRole(String id);
}
