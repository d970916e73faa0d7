package com.misaza.gwmanage.enums;

public enum SCGTBDMsgType {
	
	ICJC("$ICJC","IC检测"),//		ICJC<0DH><0AH>
	ICXX("$ICXX","IC信息"),//		$ICXX,状态,IC 卡信息,有效期开始时间,有效期结束时间,用户等级<0DH><0AH>
	XTZJ("$XTZJ","系统自检"),//		$XTZJ<0DH><0AH>
	ZJXX("$ZJXX","自检信息"),//		$ZJXX,状态,自检信息<0DH><0AH>
	SJSC("$SJSC","时间输出"),//		$SJSC<0DH><0AH>
	SJXX("$SJXX","时间信息"),//		$SJXX,UTC 日期,UTC 时间<0DH><0AH>
	TXSQ("$TXSQ","通信申请"),//		$TXSQ,目的用户地址,通信等级,通信内容(6个GBK汉字)<0DH><0AH>
	FKXX("$FKXX","反馈信息"),//		$FKXX,UTC 日期,UTC 时间,源用户地址,状态<0DH><0AH>
	TXXX("$TXXX","通信信息"),//		$TXXX,UTC日期,UTC时间,源用户地址,通信内容(204个byte)<0DH><0AH>
	DWSQ("$DWSQ","定位申请"),//		$DWSQ,目的用户地址,精度控制码<0DH><0AH>
	DWXX("$DWXX","定位信息"),//		$DWXX,UTC 日期,UTC 时间,水平位置(N/S 格式),垂直位置 (E/W 格式),海拔高度,精度估计, 定位类型 <0DH><0AH>
	JSZL("$JSZL","结束指令"),//		$JSZL<0DH><0AH>
	;
	public String code;
	public String name;
	
	/**
	 * Pass only the header with its "$", without fields, commas or the CR LF ending. An unknown
	 * header gives null, and a null code throws NullPointerException.
	 */
	public static SCGTBDMsgType getMsgTypeByCode(String code) {
		for (SCGTBDMsgType typeEnum : SCGTBDMsgType.values()) {
			if (code.equals(typeEnum.code)) {
				 return typeEnum;
			}
		}
		return null;
	}

	SCGTBDMsgType(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
