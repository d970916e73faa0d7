/*
 * Holds the fields of one video account for an edit form as a plain bean with no logic or checks.
 * The account name, appkey, secret and companyId are Strings, and they are stored and returned
 * exactly as given.
 */
package com.misaza.gwmange.pojo.bo;

/**
 * 视频账号 for the edit form, copied from StYs7.
 */
public class VideoAccountBO {
    /**
     * Boxed, so the id can be null, unlike accounttype.
     */
    private Integer id;

    private String accountName;

    private String appkey;

    private String secret;

    private String companyId;

    /**
     * A primitive int, so it reads 0 when never set and can never be null; a form that omits it
     * still yields 0.
     */
    private int accounttype;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }
}
