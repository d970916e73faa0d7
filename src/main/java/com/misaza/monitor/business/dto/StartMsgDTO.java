/*
 * Holds the start-up message a gateway sends to the monitoring server: host identity, OS, JVM,
 * Tomcat and hardware facts. getStartMsg fills it once, and it is sent as JSON through its
 * getters. Every field is a plain mutable property with no validation. The boxed types let missing
 * values stay null.
 */
package com.misaza.monitor.business.dto;

/**
 * 网关启动消息: 本机与 JVM 的固定信息, 字段名与 TimingMsgDTO 相同
 */
public class StartMsgDTO {

    /**
     * getStartMsg never sets this, so it stays null unless a caller assigns it.
     */
    String registerId;

    /**
     * Also left unset by getStartMsg.
     */
    String customer;

    /*主机名*/
    String hostName;
    /*ip地址*/
    String innerAddress;
    /**
     * The first IPv4 address that is neither private nor link-local on an up, non-loopback
     * interface, or null when there is none.
     */
    String outerAddress;
    /*系统名*/
    String osName;
    /*系统版本*/
    String osVersion;
    /*系统架构*/
    String osArch;
    /*jvm厂商*/
    String jvmVendor;
    /*jvm版本*/
    String jvmVersion;
    /*tomcat版本*/
    String tomcatVersion;
    /*核心数*/
    Integer coreNum;
    /*总实体内存*/
    Long physicalMemory;
    /*启动时间(毫秒)*/
    Long startTime;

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

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getInnerAddress() {
        return innerAddress;
    }

    public void setInnerAddress(String innerAddress) {
        this.innerAddress = innerAddress;
    }

    public String getOuterAddress() {
        return outerAddress;
    }

    public void setOuterAddress(String outerAddress) {
        this.outerAddress = outerAddress;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsArch() {
        return osArch;
    }

    public void setOsArch(String osArch) {
        this.osArch = osArch;
    }

    public String getJvmVendor() {
        return jvmVendor;
    }

    public void setJvmVendor(String jvmVendor) {
        this.jvmVendor = jvmVendor;
    }

    public String getJvmVersion() {
        return jvmVersion;
    }

    public void setJvmVersion(String jvmVersion) {
        this.jvmVersion = jvmVersion;
    }

    /**
     * Holds Tomcat's full server info string, not just a version number.
     */
    public String getTomcatVersion() {
        return tomcatVersion;
    }

    public void setTomcatVersion(String tomcatVersion) {
        this.tomcatVersion = tomcatVersion;
    }

    /**
     * Processors available to the JVM, which can be fewer than the machine has.
     */
    public Integer getCoreNum() {
        return coreNum;
    }

    public void setCoreNum(Integer coreNum) {
        this.coreNum = coreNum;
    }

    /**
     * Total physical memory of the machine in bytes.
     */
    public Long getPhysicalMemory() {
        return physicalMemory;
    }

    public void setPhysicalMemory(Long physicalMemory) {
        this.physicalMemory = physicalMemory;
    }

    /**
     * Epoch milliseconds at which the JVM started.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
