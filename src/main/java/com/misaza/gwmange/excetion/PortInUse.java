/*
 * Checked exception whose toString returns a fixed message saying the port is already in use.
 */
package com.misaza.gwmange.excetion;

public class PortInUse extends Exception {

		private static final long serialVersionUID = 1L;
		
		public String toString() {
			return "端口已被占用！";
		}
}
