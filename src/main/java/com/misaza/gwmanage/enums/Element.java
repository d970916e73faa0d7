/*
 * Maps element code strings found in reported data to constants that hold a format string and a
 * label.
 */
package com.misaza.gwmanage.enums;

/*
    特有数据
    FF：要素开始
    38：电池电压，格式 F4,2
    FF02：温度，格式 F4,1
    FF03：信号强度，格式 N01
    FF47：阀控器列表
*/
public enum Element {
    FF("FF",null,"要素开始"),SIGNAL("38","F4,2","电池电压"),VOLTAGE("FF02","F4,1","温度"),TEMP("FF03","N01","信号强度"),VALVE("FF47",null,"阀控器列表");
    public String code;
    public String foramt;
    public String name;

    Element(String code, String foramt, String name) {
        this.code = code;
        this.foramt = foramt;
        this.name = name;
    }

    public static Element getByCode(String code){
        for (Element typeEnum : Element.values()) {
            // The comparison is an exact, case-sensitive equals, so "ff" finds nothing, and a null
            // or unknown code returns null without throwing.
            if(typeEnum.code.equals(code)){
                return typeEnum;
            }
        }
        return null;
    }
}
