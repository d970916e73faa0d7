/*
 * Gives a two-level shape for JSON binding: code at the top, then a Data object holding the token
 * fields.
 */
package com.misaza.gwmange.pojo;

/**
 * Answer of the YS7 token request: code "200" and data.accessToken, data.expireTime (ms).
 */
public class VideoDataAll {
    private String code;

    private Data data;

    /**
     * Declared static so that Jackson can create Data without an enclosing VideoDataAll instance;
     * a non-static inner class would fail to deserialize.
     */
    public static class Data {
        private String accessToken;
        /**
         * expireTime is kept as text, so turning it into a Date means parsing it as a long first.
         */
        private String expireTime;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
