/*
 * Checked exception whose toString returns a fixed message saying the port's device is not a
 * serial port.
 */
package com.misaza.gwmange.excetion;

public class NotASerialPort extends Exception {

		private static final long serialVersionUID = 1L;
		
		public String toString() {
			return "端口指向设备不是串口类型！";
		}

}
