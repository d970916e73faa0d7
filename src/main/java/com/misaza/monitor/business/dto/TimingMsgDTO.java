/*
 * Mutable carrier for one periodic status report: the register id and customer, descriptive
 * strings about the host, servlet container, JVM and operating system, and numeric memory, CPU and
 * thread figures. Every field has a plain getter and setter with no validation or conversion. No
 * constructor fills anything, so a field nobody sets stays null, including the numeric ones, which
 * are boxed Long or Integer.
 */
package com.misaza.monitor.business.dto;

/**
 * Fields have no access modifier, so code in this package can read or write them directly and
 * bypass the accessors.
 */
public class TimingMsgDTO {

    /**
     * Register id carried inside the report itself; it stays null until setRegisterId is called.
     */
    String registerId;

    String customer;

    /*tomcat主机的主机名*/
    String hostName;
    /*tomcat版本*/
    String tomcatVersion;
    /*jvm厂商*/
    String jvmVendor;
    /*系统版本*/
    String osVersion;
    /*系统架构*/
    String osArch;
    /*系统名*/
    String osName;


    /*ip地址*/
    String innerAddress;
    /*jvm版本*/
    String jvmVersion;
    /**
     * External address, kept apart from innerAddress; neither address is checked for format.
     */
    String outerAddress;
    /*可使用物理内存*/
    Long availableMemory;
    /*总实体内存*/
    Long physicalMemory;
    /*内存使用率*/
    Integer memoryLoad;
    /*核心数*/
    Integer coreNum;
    /*cpu负载*/
    Integer cpuRatio;
    /*线程数*/
    Integer totalThread;
    /*总内存*/
    Long totalMemory;
    /*已用内存*/
    Long usedMemory;
    /*剩余内存*/
    Long freeMemory;

    public String getHostName() {
        return hostName;
    }

    /**
     * Setters store the reference as given, so an empty string and null stay distinct.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getTomcatVersion() {
        return tomcatVersion;
    }

    public void setTomcatVersion(String tomcatVersion) {
        this.tomcatVersion = tomcatVersion;
    }

    public String getJvmVendor() {
        return jvmVendor;
    }

    public void setJvmVendor(String jvmVendor) {
        this.jvmVendor = jvmVendor;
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

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getInnerAddress() {
        return innerAddress;
    }

    public void setInnerAddress(String innerAddress) {
        this.innerAddress = innerAddress;
    }

    public String getJvmVersion() {
        return jvmVersion;
    }

    public void setJvmVersion(String jvmVersion) {
        this.jvmVersion = jvmVersion;
    }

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

    public Long getAvailableMemory() {
        return availableMemory;
    }

    public void setAvailableMemory(Long availableMemory) {
        this.availableMemory = availableMemory;
    }

    public Long getPhysicalMemory() {
        return physicalMemory;
    }

    public void setPhysicalMemory(Long physicalMemory) {
        this.physicalMemory = physicalMemory;
    }

    /**
     * Boxed Integer, so null means the load was never set, and unboxing it into an int would
     * throw.
     */
    public Integer getMemoryLoad() {
        return memoryLoad;
    }

    public void setMemoryLoad(Integer memoryLoad) {
        this.memoryLoad = memoryLoad;
    }

    public Integer getCoreNum() {
        return coreNum;
    }

    public void setCoreNum(Integer coreNum) {
        this.coreNum = coreNum;
    }

    public Integer getCpuRatio() {
        return cpuRatio;
    }

    public void setCpuRatio(Integer cpuRatio) {
        this.cpuRatio = cpuRatio;
    }

    public Integer getTotalThread() {
        return totalThread;
    }

    public void setTotalThread(Integer totalThread) {
        this.totalThread = totalThread;
    }

    /**
     * Total, used and free memory are stored independently; nothing here keeps used plus free
     * equal to total.
     */
    public Long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(Long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public Long getUsedMemory() {
        return usedMemory;
    }

    public void setUsedMemory(Long usedMemory) {
        this.usedMemory = usedMemory;
    }

    public Long getFreeMemory() {
        return freeMemory;
    }

    public void setFreeMemory(Long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public String getOuterAddress() {
        return outerAddress;
    }

    /**
     * Like every setter here, this accepts null, which clears a previously set value.
     */
    public void setOuterAddress(String outerAddress) {
        this.outerAddress = outerAddress;
    }
}
