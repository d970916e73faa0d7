/*
 * Holds one key/value item with its identifier in hex text, a String value and a raw byte value, a
 * URL, a creation time, and a function code as both byte and hex text. Content_Up holds one of
 * these in esssoftversion. No field is derived from another, so the caller sets each byte and text
 * pair together.
 */
package com.misaza.gwmange.pojo;

import java.util.Arrays;

public class EssentialValueModel {
    /**
     * Starts at 0 rather than null, so an item that never had an id set reads as 0.
     */
    private Integer essential_id = 0;
    private String essential_key;
    private String essentialIdentifier_HEX;
    private String essential_value;
    /**
     * Raw form of the value. Null until set, and kept apart from the String essential_value.
     */
    private byte[] essential_byte_val;
    private String url;
    private String create_time;
    /**
     * Primitive byte, reads 0 when unset. funccode_h is its text form, set separately.
     */
    private byte functionCode;
    private String funccode_h;

    public Integer getEssential_id() {
        return essential_id;
    }

    public void setEssential_id(Integer essential_id) {
        this.essential_id = essential_id;
    }

    public String getEssential_key() {
        return essential_key;
    }

    public void setEssential_key(String essential_key) {
        this.essential_key = essential_key;
    }

    public String getEssentialIdentifier_HEX() {
        return essentialIdentifier_HEX;
    }

    public void setEssentialIdentifier_HEX(String essentialIdentifier_HEX) {
        this.essentialIdentifier_HEX = essentialIdentifier_HEX;
    }

    public String getEssential_value() {
        return essential_value;
    }

    public void setEssential_value(String essential_value) {
        this.essential_value = essential_value;
    }

    public byte[] getEssential_byte_val() {
        return essential_byte_val;
    }

    public void setEssential_byte_val(byte[] essential_byte_val) {
        this.essential_byte_val = essential_byte_val;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public byte getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(byte functionCode) {
        this.functionCode = functionCode;
    }

    public String getFunccode_h() {
        return funccode_h;
    }

    public void setFunccode_h(String funccode_h) {
        this.funccode_h = funccode_h;
    }

    /**
     * essential_byte_val goes through Arrays.toString, so its bytes print as a list of numbers, or
     * null when unset.
     */
    @Override
    public String toString() {
        return "EssentialValueModel [essential_id=" + essential_id + ", essential_key=" + essential_key
                + ", essentialIdentifier_HEX=" + essentialIdentifier_HEX + ", essential_value=" + essential_value
                + ", essential_byte_val=" + Arrays.toString(essential_byte_val) + ", url=" + url + ", create_time="
                + create_time + ", functionCode=" + functionCode + ", funccode_h=" + funccode_h + "]";
    }
}
