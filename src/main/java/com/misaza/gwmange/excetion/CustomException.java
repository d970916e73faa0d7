/*
 * Checked exception that carries a caller-supplied text.
 */
package com.misaza.gwmange.excetion;

public class CustomException extends Exception {
	
	private String error;

	public CustomException(String error) {
		this.error = error;
	}
	
	/**
	 * Returns only the stored text without the class name; getMessage is not overridden, and the
	 * text is never passed to Exception.
	 */
	@Override
	public String toString() {
		return error;
	}

	private static final long serialVersionUID = 1L;

}
