/*
 * Sends control and read commands to field stations. Each command looks up the station's RtuInfo,
 * builds a byte frame with ParameterSetting and hands it to Listener.broadcast using the station's
 * identification. A broadcast result of 1 is the only outcome reported as success. An unknown
 * station returns false before any frame is built.
 */
package com.misaza.gwmange.service.impl;

import com.misaza.gwmange.dao.BllValveMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllSetting;
import com.misaza.gwmange.pojo.BllValve;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.service.BllValveService;
import com.misaza.gwmange.util.ParameterSetting;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BllValveServiceImpl implements BllValveService {

	@Autowired
	BllValveMapper valvedao;
	@Autowired
	RtuInfoMapper rtuInfoDao;
	@Override
	public int removeValve(Integer id) {
		return 0;
	}

	@Override
	public int insertValve(BllValve record) {
		return 0;
	}

	@Override
	public List<BllValve> listValveByStationid(String station) {
		List<BllValve> valves = valvedao.listValveByStationid(station);
		// An empty list is normalised to null, so callers only need a null check.
		if (valves == null || valves.size() == 0){
			return null;
		}
		return valves;
	}

	@Override
	public int updateValve(BllValve record) {
		return 0;
	}

	@Override
	public Boolean FkControl(String stationaddr,List<String> fkidList) {
		RtuInfo newst= rtuInfoDao.getRtuBystationid(stationaddr);
		if(newst==null)return false;
		ParameterSetting ps= new ParameterSetting();
		byte[] msg=ps.ControlFK(stationaddr,fkidList);
		int result= Listener.broadcast(msg, newst.getIdentification());
		if(result==1){
			// After a successful send, a one-shot timer sends a GetFKOpenClose read to the same
			// station 10000 ms later. The method returns true right away without waiting for that
			// read.
			final Timer timer=new Timer();
			final String sta=newst.getStationAddr();
			final String identification=newst.getIdentification();
			timer.schedule(new TimerTask() {
				@Override
				public void run(){
					try {
						byte[] msg= ParameterSetting.GetFKOpenClose(sta);
						 Listener.broadcast(msg, identification);
					} finally {
						timer.cancel();
					}
				}
			}, 10000);
			return true;
		}
		return false;
	}

	@Override
	public Boolean OpenVideo(String stationaddr) {
		// Keeps the first 10 characters, for example "0001130001#2" becomes "0001130001". An
		// address shorter than 10 characters throws StringIndexOutOfBoundsException.
		stationaddr=stationaddr.substring(0,10);
		RtuInfo newst= rtuInfoDao.getRtuBystationid(stationaddr);
		if(newst==null)return false;
		ParameterSetting ps= new ParameterSetting();
		byte[] msg=ps.OpenVideo(stationaddr);
		int result= Listener.broadcast(msg, newst.getIdentification());
		if(result==1){
			return true;
		}
		return false;
	}

	/**
	 * Prints the truncation result for the sample address.
	 */
	public static void main(String[] args) {
		String stationAddr = "0001130001#2";
		stationAddr = stationAddr.substring(0, 10);
		System.out.println(stationAddr);
	}
	@Override
	public Boolean GetImage(String stationaddr) {
		RtuInfo newst= rtuInfoDao.getRtuBystationid(stationaddr);
		if(newst==null)return false;
		BllSetting st = new BllSetting();
		ParameterSetting ps= new ParameterSetting();
		byte[] msg=ps.GetImage(stationaddr);
		int result= Listener.broadcast(msg, newst.getIdentification());
		if(result==1){
			return true;
		}
		return false;
	}

	@Override
	public Boolean ControlPump(String stationaddr, String PumpNo,
			String onOffState) {
		RtuInfo newst= rtuInfoDao.getRtuBystationid(stationaddr);
		if(newst==null)return false;
		ParameterSetting ps= new ParameterSetting();
		byte[] msg=null;
		// A state of "1" is sent to ControlPump as "0" and "2" as "1". Any other value returns
		// false without sending.
		switch(onOffState){
			case "1":msg=ps.ControlPump(stationaddr,PumpNo,"0");
			break;
			case "2":msg=ps.ControlPump(stationaddr,PumpNo,"1");
			break;
			default:return false;
		}
		int result= Listener.broadcast(msg, newst.getIdentification());
		if(result==1){
			return true;
		}
		return false;
	}

	@Override
	public Boolean Transmitting(String data, String timeout, String callback, String rtuid) {
		RtuInfo newst= rtuInfoDao.getRtuBystationid(rtuid);
		if(newst==null)return false;
		ParameterSetting ps= new ParameterSetting();
		// Passes the caller's data, timeout and callback straight into the frame for the given
		// rtuid.
		byte[] msg=ps.Transmitting(data,  timeout,  callback,  rtuid);
		int result= Listener.broadcast(msg, newst.getIdentification());
		if(result==1){
			return true;
		}
		return false;
	}

	@Override
	public Boolean ReadTransmitting(String rtuid) {
		return null;
	}

	@Override
	public Boolean openVideoV3(String stationaddr) 
	{
		stationaddr=stationaddr.substring(0,10);
		// The ReadPowerdata frame is built from the truncated address before the station lookup,
		// which uses the same 10-character address.
		byte[] bytes = ParameterSetting.ReadPowerdata(stationaddr);
		RtuInfo newst= rtuInfoDao.getRtuBystationid(stationaddr);
		if(newst==null)return false;
		int result= Listener.broadcast(bytes, newst.getIdentification());
		if(result==1)return true;
		else return false;
	}



}
