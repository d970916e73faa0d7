package com.misaza.gwmange.pojo;

/**
 * Special-treatment switch: id names the switch, table whether it is on.
 */
public class DiceSpecialtreatment {
    private int id;
    private Boolean table;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getTable() {
        return table;
    }

    public void setTable(Boolean table) {
        this.table = table;
    }
}
