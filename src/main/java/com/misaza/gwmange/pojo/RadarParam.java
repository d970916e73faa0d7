/*
 * Bean of radar speed parameters: an Integer id plus six String values, namely vertical3,
 * vertical7, altitude and coefficients K, B and A.
 */
package com.misaza.gwmange.pojo;

/**
 * 雷达测速参数; the names match RadarParamBO, which is copied in.
 */
public class RadarParam {
    /**
     * Integer, so a parameter set that has not been stored yet has a null id.
     */
    private Integer id;

    /**
     * Every value field is a String, so using the coefficients in arithmetic needs parsing first,
     * and malformed text fails only at that parse.
     */
    private String vertical3;

    private String vertical7;

    private String altitude;

    /**
     * Setting one coefficient leaves the others unchanged; no accessor requires K, B and A to be
     * set together.
     */
    private String coefficientK;

    private String coefficientB;

    private String coefficientA;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVertical3() {
        return vertical3;
    }

    public void setVertical3(String vertical3) {
        this.vertical3 = vertical3;
    }

    public String getVertical7() {
        return vertical7;
    }

    public void setVertical7(String vertical7) {
        this.vertical7 = vertical7;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getCoefficientK() {
        return coefficientK;
    }

    public void setCoefficientK(String coefficientK) {
        this.coefficientK = coefficientK;
    }

    public String getCoefficientB() {
        return coefficientB;
    }

    public void setCoefficientB(String coefficientB) {
        this.coefficientB = coefficientB;
    }

    public String getCoefficientA() {
        return coefficientA;
    }

    public void setCoefficientA(String coefficientA) {
        this.coefficientA = coefficientA;
    }
}
