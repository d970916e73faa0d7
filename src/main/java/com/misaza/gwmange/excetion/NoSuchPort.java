/*
 * Checked exception whose toString returns a fixed message saying no serial device matches the
 * port.
 */
package com.misaza.gwmange.excetion;

public class NoSuchPort extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public String toString() {
		return "没有该端口对应的串口设备！";
	}
}
