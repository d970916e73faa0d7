package com.misaza.gwmange.pojo;

/**
 * 平台名称、logo与数据保存设置
 */
public class SysCompanylogo {
    private Integer id;

    private String companyName;

    private String platformName;

    private String javagatewayName;

    /**
     * javagatewayUrl is stored exactly as given, with no scheme, trailing slash or other
     * normalisation added, so callers that join paths onto it see the stored text unchanged.
     */
    private String javagatewayUrl;

    private String copyright;

    /**
     * filepath and the two logo fields are independent strings, and nothing here combines them
     * into a full path.
     */
    private String filepath;

    private String logo1;

    private String logo2;

    private String companyAlias;

    private String projectAlias;

    private String customer;

    /**
     * These are Integer rather than int, so an unset value reads as null. Code that unboxes any of
     * these four fields has to handle null first, or it throws NullPointerException.
     */
    private Integer dataGate;

    private Integer dataReal;

    private Integer dataHty;

    /**
     * No unit or range is enforced on sec here.
     */
    private Integer sec;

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

    public String getCompanyAlias() {
        return companyAlias;
    }

    public void setCompanyAlias(String companyAlias) {
        this.companyAlias = companyAlias;
    }

    public String getProjectAlias() {
        return projectAlias;
    }

    public void setProjectAlias(String projectAlias) {
        this.projectAlias = projectAlias;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public Integer getDataGate() {
        return dataGate;
    }

    public void setDataGate(Integer dataGate) {
        this.dataGate = dataGate;
    }

    public Integer getDataReal() {
        return dataReal;
    }

    public void setDataReal(Integer dataReal) {
        this.dataReal = dataReal;
    }

    public Integer getDataHty() {
        return dataHty;
    }

    public void setDataHty(Integer dataHty) {
        this.dataHty = dataHty;
    }

    public Integer getSec() {
        return sec;
    }

    public void setSec(Integer sec) {
        this.sec = sec;
    }
}
