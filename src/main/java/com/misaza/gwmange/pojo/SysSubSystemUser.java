/*
 * Links a user, by string id, to a subsystem, by Integer id. Either side may be null when unset.
 */
package com.misaza.gwmange.pojo;

public class SysSubSystemUser {
    private Integer subsystemId;

    private String userId;

    public Integer getSubsystemId() {
        return subsystemId;
    }

    public void setSubsystemId(Integer subsystemId) {
        this.subsystemId = subsystemId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
