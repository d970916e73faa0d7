/*
 * Reassembles an image sent in numbered packets. Each readImage call records the raw packet as
 * hex, skips an 11-byte header, and reads a two-byte little-endian length and that many image
 * bytes. It stores them in imagedataList under the decimal packet number, replacing the data for a
 * number already seen. When the packet number is "01", the bytes of all stored packets are joined
 * in list order into the returned element's sumimageList, so packets must arrive in the order
 * their bytes are to be concatenated.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.pojo.DataElement;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 分包图片报文解析
 */
public class SzyImageClass {
	
	/**
	 * Holds one entry per packet number, in first-arrival order; entries stay after a join, since
	 * this class never removes them.
	 */
	public List<DataElement> imagedataList = new ArrayList<>();
	
	public String stationaddr; // 站点

	public String getStationaddr() {
		return stationaddr;
	}

	public void setStationaddr(String stationaddr) {
		this.stationaddr = stationaddr;
	}

	public int num = 0;
	
	private byte[] output;

	public byte[] getOutput() {
		return output;
	}

	public void setOutput(byte[] output) {
		this.output = output;
	}
	
	/**
	 * 解析图片数据
	 * @param buffer
	 * @param stationaddr
	 * @param index 包序号(十六进制)
	 * @return
	 * @throws ParseException
	 */
	public DataElement readImage(ByteBuffer buffer, String stationaddr,String index) throws ParseException {
		DataElement dsp = new DataElement();
		try {
			this.stationaddr = stationaddr;
			
			// 原始报文
			byte[] dataor = new byte[buffer.remaining()];
			buffer.get(dataor);
			String orgrecord = Utility.byteshstr(dataor); // 原始报文
			dsp.setOrgrecord(orgrecord);
			buffer.rewind();
			
			byte[] dataHerd = new byte[11];
			buffer.get(dataHerd);
			
			dsp.setStationaddr(stationaddr);
			
			// 包图片数据长度
			byte[] imagelens = new byte[2];
			buffer.get(imagelens);
			byte[] imagelens1  = new byte[2];
			
			// Swapping puts the high byte first: bytes 0x34 0x12 become hex "1234", which parses
			// to length 4660.
			imagelens1[0] =	imagelens[1];
			imagelens1[1] =	imagelens[0];
			String ilen = Utility.byteshstr(imagelens1);
			BigInteger bis =new BigInteger(ilen, 16);
			int len = Integer.parseInt(bis.toString(10));
			// 包序号
			dsp.setIndexpackage(new BigInteger(index, 16).toString(10));

			// 图片文件数据
			byte[] imagedata = new byte[len];
			// Throws BufferUnderflowException, rewrapped below, if fewer than len bytes remain
			// after the 13 already consumed.
			buffer.get(imagedata);
			
			// 每个序列的图片集合
			dsp.setImageList(imagedata);
			
			if (imagedataList.size() > 0) {
				boolean ishave = false;
				for(int i =0;i<imagedataList.size();i++) {
		        	DataElement element = imagedataList.get(i);
		        	if (element.getIndexpackage().equals(dsp.getIndexpackage())) {
		        		// 设置图片数据
						imagedataList.get(i).setImageList(dsp.getImageList());
						ishave = true;
		        	}
		        }
				if (!ishave) {
					imagedataList.add(dsp);
					ishave =false;
				}
			} else {
				imagedataList.add(dsp);
			}
			
			
	        if (index.equals("01")) {
	        	List<Byte> sumImage =new ArrayList<Byte>();
	        	for (DataElement elementParameter : imagedataList) {
	        		for (Byte byte1 : elementParameter.getImageList()) {
	        			sumImage.add(byte1);
					}
				}
	        	List<Byte> sumImagess =new ArrayList<Byte>();  
	        	sumImagess.addAll(sumImage);
	        	dsp.setSumimageList(sumImagess);
	        	sumImage.clear();
	        	
	        	return dsp;
	        } 
			
		} catch (Exception e) {
			// Every failure becomes a ParseException at offset 0, with the original exception kept
			// as its cause.
			ParseException pe = new ParseException(String.valueOf(e.getMessage()), 0);
			pe.initCause(e);
			throw pe;
		}

		// Errors are thrown as ParseException, so a packet that is not the final one returns dsp
		// without the joined image.
		return dsp;
	}
	
}
