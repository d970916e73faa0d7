/*
 * Checked exception whose toString returns a fixed message saying sending data to the serial port
 * failed.
 */
package com.misaza.gwmange.excetion;

public class SendDataToSerialPortFailure extends Exception {

	private static final long serialVersionUID = 1L;

	public String toString() {
		return "向串口发送数据失败！";
	}
}
