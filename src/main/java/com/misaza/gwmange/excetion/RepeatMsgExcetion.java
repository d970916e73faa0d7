/*
 * Checked exception for a repeated message, holding the message and a separate text to show.
 */
package com.misaza.gwmange.excetion;

import com.misaza.gwmange.util.Utility;

public class RepeatMsgExcetion extends Exception {
	
	private static final long serialVersionUID = 1L;
	String msg;
	String excetion;
	public RepeatMsgExcetion(String msg, String excetion) {
		this.excetion = excetion;
		this.msg = msg;
	}
	/**
	 * Each call logs msg through Utility.log, so printing the exception twice logs twice; only
	 * excetion is returned.
	 */
	public String toString() {
		Utility.log("repeatMsgExcetion", "【有重复报文产生"+msg+"】");
		return (excetion);
	}
}
