/*
 * Declares inserting a SysSubSystemUser record and deleting entries by user id.
 */
package com.misaza.gwmange.service;

import com.misaza.gwmange.pojo.SysSubSystemUser;

public interface SysSubSystemUserService {
    int insertSelective(SysSubSystemUser record);
    int deleteByUser(String id);
}
