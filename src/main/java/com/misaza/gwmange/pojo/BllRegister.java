/*
 * Holds three plain String properties (a register id, a customer and a tomcat version) with
 * getters and setters that store values unchanged.
 */
package com.misaza.gwmange.pojo;

public class BllRegister {
    private String registerId;
    private String customer;
    private String tomcatVersion;

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getTomcatVersion() {
        return tomcatVersion;
    }

    public void setTomcatVersion(String tomcatVersion) {
        this.tomcatVersion = tomcatVersion;
    }
}
