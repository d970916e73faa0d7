/*
 * Checked exception whose toString returns a fixed message saying closing the serial port output
 * stream failed.
 */
package com.misaza.gwmange.excetion;

public class SerialPortOutputStreamCloseFailure extends Exception {
	
	private static final long serialVersionUID = 1L;

	public String toString() {
		return "关闭串口对象的输出流出错！";
	}

}
