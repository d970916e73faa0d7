/*
 * Checked exception whose toString returns a fixed message saying setting serial parameters
 * failed, so opening did not complete.
 */
package com.misaza.gwmange.excetion;

public class SerialPortParameterFailure extends Exception{

	private static final long serialVersionUID = 1L;
	public String toString() {
		return "设置串口参数失败！打开串口操作未完成！";
	}
}
