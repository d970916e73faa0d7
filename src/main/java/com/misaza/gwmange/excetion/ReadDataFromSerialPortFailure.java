/*
 * Checked exception whose toString returns a fixed message about an error reading from the serial
 * port.
 */
package com.misaza.gwmange.excetion;

public class ReadDataFromSerialPortFailure extends Exception {

	private static final long serialVersionUID = 1L;
	public String toString() {
		return "从串口读取数据时出错！";
	}
}
