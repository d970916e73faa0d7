/*
 * Wraps a payload in a new ResultVO; the no-argument form wraps null.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.vo.ResultVO;

public class ResultVOUtil {

	public static ResultVO success(Object data) {
		return new ResultVO(data);
	}

	public static ResultVO success() {
		return new ResultVO(null);
	}
}
