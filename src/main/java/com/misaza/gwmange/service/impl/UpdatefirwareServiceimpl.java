/*
 * Manages firmware-update records for stations: it assigns an update file to each station in a
 * list, stores uploaded firmware files, pages through update records with a computed progress
 * percentage and a status label, and cancels a pending update. Assigning and cancelling share one
 * rule, which is to look up the station's existing record and delete it before anything else.
 * Uploads return a web path under "/images/" that callers can store as the update file.
 */
package com.misaza.gwmange.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllUpdateMsgMapper;
import com.misaza.gwmange.dao.BllUpdatefirwareMapper;
import com.misaza.gwmange.pojo.BllUpdatefirware;
import com.misaza.gwmange.service.UpdatefirwareService;
import com.misaza.gwmange.util.Utility;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class UpdatefirwareServiceimpl implements UpdatefirwareService {

    @Autowired
    private BllUpdatefirwareMapper updatedao;
    
    @Autowired
    BllUpdateMsgMapper updateMsgDAO;
    
    @Override
    public JSONObject addUpdateToRtu(String fileName,String filell,  String station) {
    	 // A null station throws here, while an empty string still runs once with an empty station
    	 // id.
    	 String[] rtus=station.split(",");
    	 JSONObject job = new JSONObject();
         for(String rtu:rtus) {	 
        	 // Any existing record for the station is deleted first, so each station keeps at most
        	 // one update record.
        	 BllUpdatefirware updatefirware = updatedao.getUpdatefileStation(rtu);
	         if(updatefirware!=null) {
	        	 updatedao.removeUpdatefirwareVersion(updatefirware.getId());
	         }
	         BllUpdatefirware bllUpdatefirware=new BllUpdatefirware();
	         bllUpdatefirware.setCreateTime(Utility.getDateNowStr("yyyy-MM-dd HH:mm:ss"));
	         bllUpdatefirware.setLastUpdateTime(bllUpdatefirware.getCreateTime());
	         bllUpdatefirware.setUpdateFile(fileName);
	         bllUpdatefirware.setStationId(rtu);
	         bllUpdatefirware.setDiscard(0);
	         bllUpdatefirware.setLastUpdateTime(Utility.getDateNowStr("yyyy-MM-dd HH:mm:ss"));
	         bllUpdatefirware.setRestartCount(0);
	         bllUpdatefirware.setCreateTime(Utility.getDateNowStr("yyyy-MM-dd HH:mm:ss"));
	         bllUpdatefirware.setFileName(filell);
	         // The "code" key is overwritten on each pass, so the returned object holds only the
	         // last station's insert result.
	         job.put("code", updatedao.insertUpdatefirware(bllUpdatefirware));
         }        
         return job; 
    }

	@Override
	public String doPutToFileServer(MultipartFile Mufile, String url) {
		String fileName = baseName(Mufile.getOriginalFilename());
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String format = fmt.format(new Date());
		// The url is joined directly, so it must end with a path separator; a 17-digit millisecond
		// timestamp prefix keeps same-named uploads apart.
		String uploadUrl=url+format+fileName;
		String url1 = "/images/"+format+fileName;
		try {
			File file = new File(uploadUrl);
			// create the target directory, not a directory in place of the file
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			Mufile.transferTo(file);
			return url1;
		} catch (IOException e) {
			e.printStackTrace();
			// A failed transfer returns null instead of a path, so callers must check for it.
			return null;
		}
	}

	private static String baseName(String name) {
		if (name == null) {
			return null;
		}
		int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return idx >= 0 ? name.substring(idx + 1) : name;
	}

	@Override
	public JSONObject listUpdateData(HttpServletRequest req) {
		 
			HttpSession session=req.getSession();
			String code=(String) session.getAttribute("LOGIN_USER");
			String companyId = (String) session.getAttribute("companyid");
			String stationId = req.getParameter("stationId");
			Integer IS_SYSTEM=(Integer) session.getAttribute("IS_SYSTEM");
			String[] strs =  stationId.split(",");
			// A missing or non-numeric page throws; page 1 and page 0 both give offset 0, and page
			// 3 gives offset 30 for 15-row pages.
			int page = Integer.parseInt(req.getParameter("page"));
			if(page!=0){
				page=(page-1)*15;
			}
			JSONObject jo = new JSONObject();
			JSONArray ja = new JSONArray();
			JSONObject job = null;
			List<BllUpdatefirware> updatefirwares=null;
			int total=0;
	    	// IS_SYSTEM must be in the session, and 1 lists by station ids alone while any other
	    	// value also filters by the login user code.
	    	if (IS_SYSTEM == 1) {
	    		updatefirwares = updatedao.listUpdatefirwareById(strs,page);
	    		total = updatedao.countUpdatefirwareById(strs);
	    	}else{
	    		updatefirwares = updatedao.listUpdatefirwareByCompanyId(strs,page,code);
	    		total= updatedao.countUpdatefirwareByIdCompanyId(strs,code);
	    	}
	    	if(updatefirwares!=null&&updatefirwares.size()!=0) {
	    	  for(BllUpdatefirware bllUpdatefirware:updatefirwares){
	    		  job = new JSONObject();
	    		  String addr=bllUpdatefirware.getStationId();
	    		  String name=bllUpdatefirware.getFileName();
	    		  int pkindex = bllUpdatefirware.getPkindex();
	    		  int pktotal = bllUpdatefirware.getPktotal();
	    		  // For example pkindex 3 and pktotal 4 give 75.0%; pkindex 0 and pktotal 0 give
	    		  // NaN, which rounds to 0.0%.
	    		  String jssb=(double)Math.round((Double.parseDouble(pkindex+"")/Double.parseDouble(pktotal+""))*100)+"%";
	    		  job.put("jstime", "完成");
	    		  // The status label depends only on the flags: success not 0 keeps the first
	    		  // label, and discard 1 wins next; otherwise a nonzero pktotal means in progress
	    		  // and zero means waiting.
	    		  if(bllUpdatefirware.getSuccess()==0) {
	    			  job.put("jstime", "待升级");
		    		  if(bllUpdatefirware.getDiscard()==1) {
		    			  job.put("jstime", "已取消");
		    		  }else {
		    			  if(bllUpdatefirware.getPktotal()!=0) {
		    				  job.put("jstime", "升级中");
		    			  }
		    		  }
	    		  }
	    		  job.put("addr", addr);
	    		  job.put("name", name);
	    		  job.put("jssb", jssb);
	    		  ja.add(job);
	    	  }
	    	}
	    	jo.put("total", total);
			jo.put("rows", ja);
			return jo;
	}

	@Override
	public JSONObject cancelUpdate(HttpServletRequest req) {
		JSONObject job = new JSONObject();
		 String stationaddr= req.getParameter("stationaddr");
		 BllUpdatefirware updatefirware = updatedao.getUpdatefileStation(stationaddr);
		 // Queued update messages for the station are removed even when no update record is found.
		 updateMsgDAO.remove(stationaddr);
         if(updatefirware!=null) {
        	 updatedao.removeUpdatefirwareVersion(updatefirware.getId());
        	 job.put("msg", "已取消，需重启设备");
         }else {
        	 job.put("msg", "取消失败");
         }
		return job;
	}

}
