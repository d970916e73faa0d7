/*
 * Maps data-column codes to display names and a weight, grouped as station-wide readings, video
 * water level, flow-cart readings and hard-coded element codes; getByValue turns a raw code back
 * into its constant.
 */
package com.misaza.gwmanage.enums;

public enum MainColumn {

	//全站
	VJ("d19", "当前瞬时流速",1),
	Q("d18", "瞬时流量",2),
	VC_TOTALLUEX1("d177", "累积流量(1位小数)",3),
	VC_TOTALFLUEX("d23", "累积流量",4),
	VT("d6", "电源电压",5),
	PN05("d17", "5分钟降水量",6),
	VC_SINGAL("d22", "信号强度",7),
	ZT("d24", "遥测站状态及报警信息",8),
	PT("d26", "累积降水量",9),
	PJ("d27", "当前降水量",10),
	SOFT_VER("d2", "软件版本",11),

	/**
	 * Weights restart at 1 in each group, so equal weights occur across groups.
	 */
	WATER_VIDEO("d74", "视频水位",1),
	Z("d3", "瞬时河道水位",2),


	//流量小车
	ZTS("d350", "测流状态",1),
	ASCII_Z("d339", "测流水位（ASCII水位(m)",2),
	DIS("d353","起点距",3),
	ASCII_VJ("d347", "ASCII垂线流速(m/s)",4),
	ZTM("d349", "小车状态",5),
	VTM("d345", "小车电压(V)",6),
	VT_ASCLL("d346", "设备电压(V)",7),
	US("d341", "风速(m/s)",8),
	TS01("d351", "张力1(Kg)",9),
	TS02("d352", "张力2(Kg)",10),
	AI("d340", "ASCII气温(℃)",11),
	ROLL("d343", "横摇(°)",12),
	PEND("d344","纵摆(°)",13),
	UC("d342","风向(1-16)",14),

	//硬编码
	ASCII_Z_0("Z", "测流水位",0),

	Z_0("0X39", "瞬时河道水位",0),

	ZU("0X3B","库(闸、站)上水位",0),

	ASCII_VJ_0("VJ", "垂线流速",0),

	DRP("0XF4", "1小时内每5分钟时段雨量",0),

	VT_0("0X38", "电源电压",0),
	VTM_0("VTM", "小车电压",0),
	ASCII_VT_0("VT", "设备电压",0),

	VJ_0("0X37", "当前瞬时流速",0),

	Q_0("0X27", "瞬时流量",0);




	public String code;
	public String name;
	public Integer weight;

	MainColumn(String code, String name,Integer weight) {
		this.code = code;
		this.name = name;
		this.weight=weight;
	}

	/**
	 * Linear scan returning the constant whose code equals value exactly; an unknown code or null
	 * yields null, so callers must check.
	 */
	public static MainColumn getByValue(String value) {
		for (MainColumn typeEnum : MainColumn.values()) {
			if (typeEnum.code.equals(value)) {
				return typeEnum;
			}
		}
		return null;
	}

}
