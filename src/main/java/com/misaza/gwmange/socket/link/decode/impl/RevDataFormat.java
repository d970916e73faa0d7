/*
 * Wraps a received byte buffer with an identifier and a system code, and keeps a string form of
 * its bytes; sl651 looks for an 18-byte header that starts with a fixed marker byte.
 */
package com.misaza.gwmange.socket.link.decode.impl;

import com.misaza.gwmange.util.Utility;

import java.nio.ByteBuffer;

public class RevDataFormat {
	String identigication;
	Integer system;
	ByteBuffer byteBuffer;
	String msg;
	
	
	public RevDataFormat(String identigication, Integer system, ByteBuffer byteBuffer) {
		super();
		this.identigication = identigication;
		this.system = system;
		this.byteBuffer = byteBuffer;
		byte[] slc = new byte[byteBuffer.remaining()];
		byteBuffer.get(slc);
		msg = Utility.bytes2str(slc);
		// rewind sets the position back to zero, not to where it was on entry, so later readers
		// start from the first byte.
		byteBuffer.rewind();
	}

	public void sl651() {
		Boolean iscom=false;
		if(byteBuffer.limit()>=18 && byteBuffer.get(0)==(byte)0x24) {
			byteBuffer.rewind();
			byte[] slc = new byte[18];
			byteBuffer.get(slc);
			byteBuffer.mark();
			iscom=true;
		}
	}
	
	public void ascii() {
		
	}
	
	public void szy206() {
		
	}

}
