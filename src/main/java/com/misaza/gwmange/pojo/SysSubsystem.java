/*
 * Names one subsystem by its Integer id. SysRole, SysSubSystemUser, TvSiteInfo and User each carry
 * a field named subsystemId of the same type.
 */
package com.misaza.gwmange.pojo;

public class SysSubsystem {
    private Integer id;

    private String subsystemName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSubsystemName() {
        return subsystemName;
    }

    public void setSubsystemName(String subsystemName) {
        this.subsystemName = subsystemName;
    }
}
