/*
 * Records remote parameter requests in a table and then polls the same table for a success flag
 * set elsewhere.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllRemotecontrolMapper;
import com.misaza.gwmange.pojo.BllRemotecontrol;
import com.misaza.gwmange.service.BllRemotecontrolService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**   
* @Description: 参数配置接口实现类
*/
@Service
public class BllRemotecontrolServiceImpl implements BllRemotecontrolService{
	@Autowired
	BllRemotecontrolMapper dao;

	@Override
	public JSONObject sendRemoteParameter(String hardwareid, String type) {
		BllRemotecontrol brc = new BllRemotecontrol();
		// The row for this hardware id and type is deleted first, so a new request replaces any
		// earlier one instead of adding a duplicate.
		dao.removeRemotecontrol(hardwareid,type);
		brc.setHardwareid(hardwareid);
		brc.setType(type);
		dao.insertBRemotecontrol(brc);
		return null;
	}
	
	@Override
	public JSONObject UpdateRemoteParameter( String hardwareid, String type) {
		boolean none =true;
		BllRemotecontrol brc = new BllRemotecontrol();
		int i=0;
		// Polls at most three times, one second apart, and stops early once success is "1". It
		// still sleeps after a hit, so a call takes one to three seconds and returns null either
		// way.
		do{
			brc = dao.getBllRemotecontrol( hardwareid, type);
			if (brc != null && "1".equals(brc.getSuccess())) {
				none =false;
			}
			i++;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}while(none&&i!=3);
		return null;
	}

}
