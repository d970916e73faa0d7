/*
 * Pairs a java.nio Selector with a boolean flag; close() only sets the flag to true and leaves the
 * Selector itself as it is.
 */
package com.misaza.gwmange.pojo;

import java.nio.channels.Selector;

public class SelectorDO {

	public SelectorDO(Selector selector, boolean state) {
		super();
		this.selector = selector;
		this.state = state;
	}
	private Selector selector;
	private boolean state = false;
	
	public Selector getSelector() {
		return selector;
	}
	public void setSelector(Selector selector) {
		this.selector = selector;
	}
	public boolean isState() {
		return state;
	}
	public void setState(boolean state) {
		this.state = state;
	}
	public void close() {
		this.state = true;
	}
	
}
