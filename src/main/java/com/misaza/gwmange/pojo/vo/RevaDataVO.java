/*
 * Bundles a ByteBuffer with a String key and an Integer system; all are null after the no-argument
 * constructor.
 */
package com.misaza.gwmange.pojo.vo;

import java.nio.ByteBuffer;

public class RevaDataVO {
    ByteBuffer buffer;
    String key;
    Integer system;

    /**
     * Returns the held buffer itself, so reading from it moves the position seen by every other
     * holder of this object.
     */
    public ByteBuffer getBuffer() {
        return buffer;
    }

    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getSystem() {
        return system;
    }

    public void setSystem(Integer system) {
        this.system = system;
    }

    public RevaDataVO(ByteBuffer buffer, String key, Integer system) {
        this.buffer = buffer;
        this.key = key;
        this.system = system;
    }

    public RevaDataVO() {
    }
}
