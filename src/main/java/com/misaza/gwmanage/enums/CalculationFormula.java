/*
 * Stores area formulas as text in the single variable x, each labelled with the water level band
 * it covers; nothing here evaluates them or chooses a band. Banded formulas offset x from their
 * band's lower bound.
 */
package com.misaza.gwmanage.enums;

public enum CalculationFormula {
    /**
     * Example: at x = 572.66 this gives 0.17 + 0.0064×3.5 + 0.08×1.558 ≈ 0.317, near the 0.31 the
     * next band starts from; "*7/2" halves the coefficient on the squared term.
     */
    AREA57266_1("0.17+(x-572.58)*(x-572.58)*7/2+(x-572.58)*1.558","水位572.58-572.66时，面积1计算公式"),
    AREA57289_1("0.31+(x-572.66)*(x-572.66)*7/2+(x-572.66)*2.09","水位572.66-572.89时，面积1计算公式"),
    AREA5733_1("0.98+(x-572.89)*3.7","水位572.89-573.3时，面积1计算公式"),
    AREA57373_1("2.53+(x-573.3)*3.7","水位573.3-573.73时，面积1计算公式"),
    AREA57392_1("4.08+(x-573.73)*8.6","水位573.73-573.92时，面积1计算公式"),
    AREA574_1("5.718+(x-573.92)*(x-573.92)*2.025/2+(x-573.92)*9.2","水位573.92-574时，面积1计算公式"),

    /**
     * The shared area 2 and 3 formulas carry no band and offset from 572.58, the lowest bound used
     * here.
     */
    PUBLIC_AREA_2("3.54+(x-572.58)*10","公用面积2计算公式"),

    PUBLIC_AREA_3("3.16+(x-572.58)*10","公用面积3计算公式"),

    AREA57266_4("0.09+(x-572.58)*(x-572.58)*33.3/2+(x-572.58)*2.267","水位572.58-572.66时，面积4计算公式"),
    AREA57289_4("0.38+(x-572.66)*(x-572.66)*3.478/2+(x-572.66)*4.8","水位572.66-572.89时，面积4计算公式"),
    AREA5733_4("1.55+(x-572.89)*(x-572.89)*2.857/2+(x-572.89)*5.6","水位572.89-573.3时，面积4计算公式"),
    AREA57373_4("4.158+(x-573.3)*(x-573.3)*0.333/2+(x-573.3)*6.8","水位573.3-574时，面积4计算公式"),
    /**
     * Formulas labelled for levels above 574 offset x from 573.92, not from 574.
     */
    AREA574_UP_1("0.684+(x-573.92)*(x-573.92)*2.025/2+(x-573.92)*4.2","水位574以上时，面积1计算公式"),
    AREA574_UP_2("5.034+(x-573.92)*5","水位574以上时，面积2计算公式"),
    AREA574_UP_3("8.076+(x-573.92)*5","水位574以上时，面积3计算公式"),
    AREA574_UP_4("8.866+(x-573.92)*5","水位574以上时，面积4计算公式"),
    AREA574_UP_5("8.686+(x-573.92)*5","水位574以上时，面积5计算公式"),
    AREA574_UP_6("7.831+(x-573.92)*5","水位574以上时，面积6计算公式"),
    AREA574_UP_7("6.653+(x-573.92)*5","水位574以上时，面积7计算公式"),
    AREA574_UP_8("1.716+(x-573.92)*(x-573.92)*0.333/2+(x-573.92)*2","水位574以上时，面积8计算公式");

    private String formula = "";


    private String name = "";

    public String getFormula() {
        return formula;
    }

    /**
     * The constant is shared, so replacing its formula affects every user for the rest of the run.
     */
    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    CalculationFormula(String formula,String name){
        this.formula = formula;
        this.name = name;
    }
}
