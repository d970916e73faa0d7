/*
 * A thread that sends a station's pending parameter messages over one socket. It loads rows for
 * the station with state arguments "1" and "0" through the "pcdao" bean, and converts each
 * non-empty message to bytes before broadcasting it. Each row is then updated by id.
 */
package com.misaza.gwmange.thread;

import com.misaza.gwmange.dao.BllSettingMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllSetting;
import com.misaza.gwmange.util.ApplicationContextUtil;
import com.misaza.gwmange.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OutPutParameterThread extends Thread {
	private final Logger LOG = LoggerFactory.getLogger(OutPutParameterThread.class);
	private String socketid;
	private String stationid;

	public OutPutParameterThread(String socketid, String stationid) {
		this.socketid = socketid;
		this.stationid = stationid;
	}

	public void run() {
		try {
			BllSettingMapper pcdao = (BllSettingMapper) ApplicationContextUtil.getBean("pcdao");
			List<BllSetting> pclist = pcdao.listParameterCommonByState(stationid, "1", "0");
			if (pclist == null || pclist.size() == 0) {
				return;
			}
			for (int i = 0; i < pclist.size(); i++) {
				if (pclist.get(i).getMessage() != null && !pclist.get(i).getMessage().equals("")) {
					byte[] output = Utility.str2bytes(pclist.get(i).getMessage());
					try {
						// 发送查询或设置报文
						Listener.broadcast(output, socketid);
					} catch (Exception e) {
						// The stack trace is captured as text so it goes into the log rather than
						// standard error.
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						e.printStackTrace(new PrintStream(baos));
						// 转换成字符串
						String exception = baos.toString();
						LOG.info("发送查询或设置报文{},失败,失败原因{}",pclist.get(i).getMessage(),exception);
					}
				}
				// This runs for every row, including rows with an empty message and rows whose
				// send failed.
				pcdao.updateParameterCommon(pclist.get(i).getId());
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
