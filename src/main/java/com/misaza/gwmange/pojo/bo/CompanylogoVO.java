/*
 * Carries the display settings and the subsystem names for the login page as one bean with no
 * logic. Every field is a String, except the Integer id and one map. Nothing here links
 * companyName, platformName or the logo fields to each other, so each is shown as it is set.
 */
package com.misaza.gwmange.pojo.bo;

import java.util.Map;

/**
 * 登录页的平台信息与子系统名称
 */
public class CompanylogoVO {
    /**
     * Integer, so a record without a stored id serializes as null.
     */
    private Integer id;

    private String companyName;

    private String platformName;

    private String javagatewayName;

    /**
     * Stored as plain text; it is not checked or parsed as a URL here.
     */
    private String javagatewayUrl;

    private String copyright;

    /**
     * Plain text kept beside logo1 and logo2; this class does not join them into one path.
     */
    private String filepath;

    private String logo1;

    private String logo2;

    /** "id"+子系统id -> 名称 */
    private Map<String, String> subsystem;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getJavagatewayName() {
        return javagatewayName;
    }

    public void setJavagatewayName(String javagatewayName) {
        this.javagatewayName = javagatewayName;
    }

    public String getJavagatewayUrl() {
        return javagatewayUrl;
    }

    public void setJavagatewayUrl(String javagatewayUrl) {
        this.javagatewayUrl = javagatewayUrl;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getLogo1() {
        return logo1;
    }

    public void setLogo1(String logo1) {
        this.logo1 = logo1;
    }

    public String getLogo2() {
        return logo2;
    }

    public void setLogo2(String logo2) {
        this.logo2 = logo2;
    }

    /**
     * Returns null when no map has been set, not an empty map.
     */
    public Map<String, String> getSubsystem() {
        return subsystem;
    }

    public void setSubsystem(Map<String, String> subsystem) {
        this.subsystem = subsystem;
    }
}
