/*
 * Maps the error code strings -9000 to -9003 and -9999 to constants with a description.
 */
package com.misaza.gwmanage.enums;

/**
 * 视频错误码
 */
public enum JindiError {
    INVALID_PARAMETER("-9000","参数非法"),MISSING_PARAMETER("-9001","缺少参数"),SEND_ERROR("-9002","发送错误")
    ,PASSWORD_ERROR("-9003","密码错误"),SEND_OUT("-9999","发送终止");

    public String error;
    public String description;

    JindiError(String error, String description) {
        this.error = error;
        this.description = description;
    }

    /**
     * Exact string match; any other code, including null, throws IllegalArgumentException with a
     * message that ends with the given code.
     */
    public static JindiError getByValue(String error){
        for (JindiError typeEnum : JindiError.values()) {
            if(typeEnum.error.equals(error)){
                return typeEnum;
            }
        }
        throw new IllegalArgumentException("No element matches " + error);
    }
}
