/*
 * Bundles one SQL statement text with the int id of its source raw message and a receive time kept
 * as a String, not a Date.
 */
package com.misaza.gwmange.pojo;

/**
 * One INSERT queued for a forwarding database.
 */
public class DataThread {
    private int id; // 原始报文ID
    private String sql;
    private String recvTime; // 接收时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }
}
