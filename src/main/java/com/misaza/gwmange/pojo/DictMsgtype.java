package com.misaza.gwmange.pojo;

/**
 * Message type dictionary: msgtp is the function code as hex text.
 */
public class DictMsgtype {
    private Integer id;
    private String msgtp; // 报文类型
    private String detial; // 说明

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMsgtp() {
        return msgtp;
    }

    public void setMsgtp(String msgtp) {
        this.msgtp = msgtp;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }
}
