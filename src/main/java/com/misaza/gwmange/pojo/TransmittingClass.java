package com.misaza.gwmange.pojo;

/**
 * 透传请求: data sent to a station and the URL its answer is passed back to.
 */
public class TransmittingClass {
    private String rtuid;

    private String data;

    private String callback;

    private String timeout;

    public String getRtuid() {
        return rtuid;
    }

    public void setRtuid(String rtuid) {
        this.rtuid = rtuid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }
}
