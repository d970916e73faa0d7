/*
 * Holds two ints, length and pointLen, each 0 until set; toString prints them as DataLength
 * [length=5, pointLen=2] for those values.
 */
package com.misaza.gwmange.pojo.vo;

public class DataLength {
	int length;
	int pointLen;

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getPointLen() {
		return pointLen;
	}

	public void setPointLen(int pointLen) {
		this.pointLen = pointLen;
	}

	@Override
	public String toString() {
		return "DataLength [length=" + length + ", pointLen=" + pointLen + "]";
	}

	
}
