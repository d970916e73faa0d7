/*
 * Holds one page of results. data starts as an empty list and has no setter, so callers add rows
 * through getData().
 */
package com.misaza.gwmange.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页结果：状态码、总数、本页数据
 */
public class ContextUtil {

	private int code;

	private int count;

	private List<Object> data = new ArrayList<Object>();

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<Object> getData() {
		return data;
	}
}
