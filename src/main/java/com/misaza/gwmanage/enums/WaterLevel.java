/*
 * Ordered water-level thresholds in which each level is the upper bound of the range in its label,
 * e.g. 572.66 closes 572.58-572.66.
 */
package com.misaza.gwmanage.enums;

import java.math.BigDecimal;

public enum WaterLevel {

    /**
     * Levels are built from double literals, so each BigDecimal holds the double's exact binary
     * value rather than the typed decimal; only 574 is exact.
     */
    WATERLEVEL_LAST_57258(new BigDecimal(572.58),"572.58以下"),
    WATERLEVEL_LAST_57266(new BigDecimal(572.66),"572.58-572.66"),
    WATERLEVEL_LAST_57289(new BigDecimal(572.89),"572.66-572.89"),
    WATERLEVEL_LAST_5733(new BigDecimal(573.3),"572.89-573.3"),
    WATERLEVEL_LAST_57373(new BigDecimal(573.73),"573.3-573.73"),
    WATERLEVEL_LAST_57392(new BigDecimal(573.92),"573.73-573.92"),
    WATERLEVEL_LAST_574(new BigDecimal(574),"573.92-574");


    private BigDecimal level;
    private String name;
    public BigDecimal getLevel() {
        return level;
    }
    /**
     * The setters change the single shared constant, so any change is seen by every user of this
     * enum in the JVM.
     */
    public void setLevel(BigDecimal level) {
        this.level = level;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    WaterLevel(BigDecimal level, String name) {
        this.level=level;
        this.name=name;
    }
}
