/*
 * Bean describing one target database for forwarded data: type, driver, a full url alongside
 * separate host, port and name parts, credentials, a connection slot, station coding, storage
 * rules and instance settings. All values pass through the accessors unchanged, so setting url
 * does not update dbUrl, dbPort or dbName, nor the reverse.
 */
package com.misaza.gwmange.pojo;

/**
 * 数据转发的目标数据库
 */
public class ParaDatabase {
    /**
     * Primitive int, so an unsaved bean has id 0.
     */
    private int id;

    private String dbType;

    private String dbDriver;

    private String url;

    private String username;

    private String password;

    private String dbUrl;

    /**
     * The port is a String here, so no numeric check happens when it is set.
     */
    private String dbPort;

    private String dbName;

    /** DatabaseUtil2 slot 1..5 */
    private int connid;

    private String stationCoding;

    /**
     * Kept as an opaque String; this class does not parse the rules.
     */
    private String storageRules;

    /**
     * Integer, so it reads null when unset; instanceName is a separate String.
     */
    private Integer isInstance;

    private String instanceName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public String getDbDriver() {
        return dbDriver;
    }

    public void setDbDriver(String dbDriver) {
        this.dbDriver = dbDriver;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDbUrl() {
        return dbUrl;
    }

    public void setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
    }

    public String getDbPort() {
        return dbPort;
    }

    public void setDbPort(String dbPort) {
        this.dbPort = dbPort;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    /**
     * connid is a primitive int, so a bean whose slot was never set returns 0, which is outside
     * the slot range given in its field comment.
     */
    public int getConnid() {
        return connid;
    }

    public void setConnid(int connid) {
        this.connid = connid;
    }

    public String getStationCoding() {
        return stationCoding;
    }

    public void setStationCoding(String stationCoding) {
        this.stationCoding = stationCoding;
    }

    public String getStorageRules() {
        return storageRules;
    }

    public void setStorageRules(String storageRules) {
        this.storageRules = storageRules;
    }

    public Integer getIsInstance() {
        return isInstance;
    }

    public void setIsInstance(Integer isInstance) {
        this.isInstance = isInstance;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }
}
