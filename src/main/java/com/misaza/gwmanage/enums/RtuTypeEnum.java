/*
 * Maps station types to an integer id and a two-character hex code; getByValue resolves the code
 * carried in a message.
 */
package com.misaza.gwmanage.enums;

/**
 * 测站类型
 *
 */
public enum RtuTypeEnum {

	/*
	 * 2 河道
	 * 3 水库
	 * 4 闸坝
	 * 5 泵站
	 * 6 潮汐
	 * 7土壤
	 */
	
	DEWATERING_STATIONS(1,"00"),
    /**
     * Ids are not unique: both dewatering entries share 1 and both sluice-dam entries share 4,
     * while each value is distinct, so only the value identifies a constant.
     */
    DEWATERING_STATION(1,"50"), //降排类站点编码值
    INTAKE_PORT(10,"49"),
    OUTFALL(11,"4F"),
    VALVE_CONTROL(12,"60"), //阀门
    RIVER_COURSE(2,"48"),
    RESERVOIR(3,"4B"),
    SLUICE_DAM(4,"5A"),
    PUMPING_STATION(5,"44"), 
    TIDE(6,"54"), 
    SOIL_MOISTURE(7,"4D"),
    GROUNDWATER(8,"47"),
    WATER_QUALITY(9,"51"),
    SLUICE_DAM2(4,"62"),
	;

    int id;
    String value;

	// 构造器默认也只能是private, 从而保证构造函数只能在内部使用
    RtuTypeEnum(int id,String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
		return value;
	}

	/**
     * 通过value获取枚举类型.
     */
    public static RtuTypeEnum getByValue(String value) {
        // Comparison is exact, so "4b" does not match RESERVOIR's "4B" and, like any unknown or
        // null value, throws IllegalArgumentException.
        for (RtuTypeEnum typeEnum : values()) {
            if(typeEnum.value.equals(value)){
                return typeEnum;
            }
        }
        throw new IllegalArgumentException("No element matches " + value);
    }


	
}
