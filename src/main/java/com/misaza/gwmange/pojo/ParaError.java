/*
 * Bean for one failed forward: a count, a success flag, the insert SQL text and the target
 * database id; every field except the SQL is an int.
 */
package com.misaza.gwmange.pojo;

/**
 * 转发失败的记录
 */
public class ParaError {
    private int sum;

    /**
     * Primitive int flag, so it is 0 until set.
     */
    private int isSuccess;

    private String sqlinsert;

    private int dbid;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getSqlinsert() {
        return sqlinsert;
    }

    public void setSqlinsert(String sqlinsert) {
        this.sqlinsert = sqlinsert;
    }

    public int getDbid() {
        return dbid;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }
}
