package com.misaza.gwmange.pojo;

/**
 * Blocked IP address (the check itself is util.DictIpBlacklist).
 */
public class DictIpBlacklist {
    private Integer id;
    private String ip;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
