package com.misaza.gwmange.pojo;

/**
 * Flow base value of one RTU (table t_base_value); its mapper is not called yet.
 */
public class BaseValue {
    private String id; // RTU 编号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
