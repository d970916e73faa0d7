/*
 * Holds token request credentials and the token that comes back, together with a Date. Nothing in
 * this class checks whether the token has expired against that date.
 */
package com.misaza.gwmange.pojo.vo;

import java.util.Date;

/**
 * 第三方接口令牌
 */
public class TokenVO {
    private String username;

    private String password;

    /**
     * The underscore carries into the getter and setter names, so the bean property is grant_type.
     */
    private String grant_type;

    private String token;

    /**
     * Only stored; any expiry rule has to be applied by the code that reads it.
     */
    private Date date;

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

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
