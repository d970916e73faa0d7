/*
 * Joins a DataElement's collected image pieces into one byte array and writes it as a file under a
 * per-station, per-day folder. It then records the image, including a Base64 copy of its bytes,
 * through the image DAO, using the same relative path as its URL.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllImg;
import com.misaza.gwmange.pojo.DataElement;
import com.misaza.gwmange.socket.SocketDAOUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Date;

/**
 * 拼好的图片写入 Listener.filepath/Images/<addr>/<yyyy-MM-dd>/ 并登记到 t_bll_img
 */
public class BufferImgUtil {

	public void byte2image(DataElement de, String addr, String fileName) throws IOException {
		byte[] image = Utility.listToBytes(de.getSumimageList());
		Date now = new Date();
		// 水资源报文不带时间，按接收时间
		Date datatime = de.getDatatime() == null ? now : Utility.date2date(de.getDatatime());
		Date sendtime = de.getSendtime() == null ? now : Utility.date2date(de.getSendtime());
		// The folder date comes from the data time, so an image is filed under the day of its data
		// time, not the day it arrived.
		String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(datatime);
		File dir = new File(Listener.filepath + "/Images/" + addr + "/" + date);
		// mkdirs does nothing when the folder already exists, and Files.write replaces an existing
		// file with the same name.
		dir.mkdirs();
		Files.write(new File(dir, fileName).toPath(), image);

		BllImg img = new BllImg();
		img.setStationid(de.getStationaddr());
		img.setDatatime(datatime);
		img.setSendtime(sendtime);
		img.setCreateTime(now);
		// 页面以 /heroan/Images/ + imgUrl 访问
		img.setImgUrl(addr + "/" + date + "/" + fileName);
		img.setImgName(fileName);
		img.setMsgId(de.getMsgId());
		img.setBase64(Base64.getEncoder().encodeToString(image));
		SocketDAOUtil.imgdao.insertImg(img);
	}
}
