/*
 * Checked exception whose toString returns a fixed message saying there are too many listener
 * objects.
 */
package com.misaza.gwmange.excetion;

public class TooManyListeners extends Exception {
	
	private static final long serialVersionUID = 1L;
	public String toString() {
		return "监听类对象过多！";
	}
}
