/*
 * Groups six radar parameters, all held as text, behind getters and setters. Every setter trims
 * surrounding whitespace and passes null through, so a stored value may be null but never starts
 * or ends with whitespace. Turning these strings into numbers is left to the caller.
 */
package com.misaza.gwmange.pojo.bo;

public class RadarParamBO {
    private String vertical3;

    private String vertical7;

    private String altitude;

    private String coefficientK;

    private String coefficientB;

    private String coefficientA;

    public String getVertical3() {
        return vertical3;
    }

    public void setVertical3(String vertical3) {
        // For example, " 1.25 " is stored as "1.25", while a string of only spaces becomes the
        // empty string, not null.
        this.vertical3 = vertical3 == null ? null : vertical3.trim();
    }

    public String getVertical7() {
        return vertical7;
    }

    public void setVertical7(String vertical7) {
        this.vertical7 = vertical7 == null ? null : vertical7.trim();
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude == null ? null : altitude.trim();
    }

    public String getCoefficientK() {
        return coefficientK;
    }

    public void setCoefficientK(String coefficientK) {
        this.coefficientK = coefficientK == null ? null : coefficientK.trim();
    }

    public String getCoefficientB() {
        return coefficientB;
    }

    public void setCoefficientB(String coefficientB) {
        this.coefficientB = coefficientB == null ? null : coefficientB.trim();
    }

    public String getCoefficientA() {
        return coefficientA;
    }

    public void setCoefficientA(String coefficientA) {
        this.coefficientA = coefficientA == null ? null : coefficientA.trim();
    }
}
