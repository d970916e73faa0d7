/*
 * Result type that passes its payload to HEROANJSONResult's data constructor and adds nothing of
 * its own.
 */
package com.misaza.gwmange.vo;

import com.misaza.gwmange.util.HEROANJSONResult;

/**
 * 服务结果，字段同 HEROANJSONResult（status、msg、data）
 */
public class ResultVO extends HEROANJSONResult {

	public ResultVO(Object data) {
		super(data);
	}
}
