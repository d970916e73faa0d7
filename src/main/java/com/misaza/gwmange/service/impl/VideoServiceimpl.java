/*
 * Spring service that keeps video accounts and station bindings and turns them into device lists,
 * stream addresses and pan-tilt commands. A StYs7 row holds an app key, a secret, a cached access
 * token with its expiry, a company and an account type. A StVideo row ties a station to one of
 * those accounts and to a device ID. Request methods read HttpServletRequest parameters and
 * session attributes, query the mappers, and answer with a JSONObject whose "code" or "status" key
 * carries the outcome. Provider work is chosen by switching on VideoType.getByValue(accounttype)
 * into HIKVISION, DAHUA and BENMAI branches, each with its own client class. Several branches
 * fetch a new token when none is stored, or when the reply code is 10002 or TK1002, save it with
 * updateStYs7 so later calls reuse it, and then repeat the first call once.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dahua.openapi.business.impl.UserManagerImpl;
import com.misaza.benmai.openapi.business.impl.VedioBenMaiApiImpl;
import com.misaza.gwmanage.enums.BenMaiContro;
import com.misaza.gwmanage.enums.DAHUAPtzContro;
import com.misaza.gwmanage.enums.HKPtzContro;
import com.misaza.gwmanage.enums.VideoType;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.dao.StVideoMapper;
import com.misaza.gwmange.dao.StYs7Mapper;
import com.misaza.gwmange.dao.SysRightRoleMapper;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.StVideo;
import com.misaza.gwmange.pojo.StYs7;
import com.misaza.gwmange.pojo.SysRightRole;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.pojo.bo.VideoAccountBO;
import com.misaza.gwmange.service.VideoService;
import com.misaza.gwmange.util.HEROANJSONResult;
import com.misaza.gwmange.util.YsPostUrl;
import com.misaza.ys7.openapi.husiness.impl.VideoYs7ManagerImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 视频
 *
 */
@Service
public class VideoServiceimpl implements VideoService{

    /**
     * Mapper for StVideo rows. Each row ties a station ID, a StYs7 account ID and a device ID; the
     * account ID is read as text and parsed with Integer.parseInt wherever a StYs7 has to be
     * loaded for a device.
     */
    @Autowired
    StVideoMapper videoDao;
    /**
     * Mapper for StYs7 rows. updateStYs7 serves both for editing an account and for saving a
     * renewed access token and expiry time from the provider branches.
     */
    @Autowired
    StYs7Mapper ys7Dao;
    /**
     * Station mapper, used only by getVideoRelationRtuByVideoId to list the stations a video can
     * be bound to.
     */
    @Autowired
    RtuInfoMapper rtuInfoDao;
    VideoYs7ManagerImpl userManager2 = new VideoYs7ManagerImpl();
    /**
     * User mapper, used only by IS_SYSTEM(code) to find the caller's role.
     */
    @Resource
    UserMapper userDao;
    @Autowired
    SysRightRoleMapper sysRightRoleMapper;
    //判断当前用户是否具有超级用户的权限
    public Integer IS_SYSTEM(String code){
        // The role comes from the first user that listUser returns for the code, so an empty
        // result makes get(0) throw IndexOutOfBoundsException. The rights of that role are then
        // loaded with 4 as the second argument.
        List<SysRightRole> srr=sysRightRoleMapper.selectRightByRoleId(userDao.listUser(code).get(0).getRoleId(), 4);
        boolean flag=false;
        // Every right is scanned and the loop keeps going after a match. The answer is 1 when any
        // right has ID 1 and 0 otherwise: a role with rights 3 and 1 gives 1, and a role with only
        // right 3 gives 0.
        for(int i=0;i<srr.size();i++){
            if(srr.get(i).getRightId()==1){
                flag=true;
            }
        }
        if(flag){
            return 1;
        }
        return 0;
    }
    @Override
    public JSONObject listAllVideo(HttpServletRequest req) {
        // Turns the 1-based page number into a row offset for 15-row pages: page 3 becomes
        // (3-1)*15 = 30 and page 1 becomes 0. Zero and negative values pass through unchanged. A
        // missing or non-numeric parameter throws NumberFormatException, which this method does
        // not catch.
        int page=Integer.parseInt(req.getParameter("page")) ;
        if(page>0){
            page=(page-1)*15;
        }
        HttpSession session = req.getSession();
        String code=(String)session.getAttribute("LOGIN_USER");
        // IS_SYSTEM is taken from the session and unboxed in the comparison below, so the login
        // step must already have stored it. The value 1 lists every video with a null user filter;
        // any other value limits the list to rows the mapper links to the LOGIN_USER code.
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        List<StVideo> videos=null;
        int total=0;
        if(IS_SYSTEM == 1){
            videos = videoDao.listVideo(page, null);
            total=videoDao.countVideo(null);
        }
        else{
            videos = videoDao.listVideo(page, code);
            total=videoDao.countVideo(code);

        }
        // total counts every row the filter matches, not just the up to 15 on this page, so the
        // client can compute the page count.
        JSONObject job=new JSONObject();
        job.put("rows", videos);
        job.put("total", total);
        return job;
    }

    @Override
    public JSONObject listAllYs7Bypage(HttpServletRequest req) {
        // Same 15-row offset rule as listAllVideo. Here non-system callers are scoped by company
        // rather than by user code.
        int page=Integer.parseInt(req.getParameter("page")) ;
        if(page>0){
            page=(page-1)*15;
        }
        HttpSession session = req.getSession();
        // companyid comes from the session and not from the request, so a non-system caller cannot
        // widen the list by sending a different company.
        String companyId=(String) session.getAttribute("companyid");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        List<StYs7> videos=null;
        int total=0;
        if(IS_SYSTEM == 1) {
            videos = ys7Dao.listStYs7ByPage(page);
            total=ys7Dao.countAllStYs7();
        }
        else {
            videos = ys7Dao.listStYs7ByPageCompanyId(page,companyId);
            total=ys7Dao.countAllStYs7CompanyId(companyId);

        }
        // Each row is changed in place to carry the VideoType name for its stored accounttype, so
        // the grid can show a label instead of the number.
        for(int i=0;i<videos.size();i++){
            int type=videos.get(i).getAccounttype();
            String accountTypeName=VideoType.getByValue(type).getName();
            videos.get(i).setAccountTypeName(accountTypeName);
        }

        JSONObject job=new JSONObject();
        job.put("rows", videos);
        job.put("total", total);
        return job;
    }
    @Override
    public JSONObject listAllYs7(HttpServletRequest req) {
        JSONObject job=new JSONObject();
        HttpSession session = req.getSession();
        String companyId=(String) session.getAttribute("companyid");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        List<StYs7> videos=null;
        // Unpaged variant. Any exception inside the try, including the unboxing of a missing
        // IS_SYSTEM attribute, leaves code 0 and no data key.
        try {
            if(IS_SYSTEM==1){
                videos=ys7Dao.listAllStYs7();
            }else {
                videos=ys7Dao.listAllStYs7CompanyId(companyId);
            }
            job.put("code", 1);
            job.put("data",videos);
        } catch (Exception e) {
            job.put("code", 0);
        }
        return job;
    }

    @Override
    public JSONObject getRtuVideoToken(HttpServletRequest req) {
        // Both an account and a video have to be found for the station. If either lookup is empty,
        // the reply holds only code 0.
        String stationId =req.getParameter("stationid");
        StYs7 ys7=ys7Dao.getStYs7ByStation(stationId);
        StVideo video=videoDao.getVideoByStation(stationId);
        JSONObject job=new JSONObject();

        if(ObjectUtil.isEmpty(ys7) || ObjectUtil.isEmpty(video)) {
            job.put("code", 0);
        }else {

            job.put("code", 1);
            // A blank stored token is fetched through YsPostUrl with the account's key and secret.
            // The new token and expiry are saved, so the next request for any station on this
            // account reuses them.
            if (StrUtil.isBlank(ys7.getAccessToken())) {
                StYs7 ys = YsPostUrl.httpURLConnectionPOST(ys7.getAppkey(), ys7.getSecret());
                ys7.setAccessToken(ys.getAccessToken());
                ys7.setExpireTime(ys.getExpireTime());
                ys7Dao.updateStYs7(ys7);
            } else {
                Date newDate = DateUtil.date();
                // DateUtil.between with isAbs false gives the whole days from now to expiry, and
                // the value is negative once the token has expired. At 1 or less the token is
                // renewed early. Example: an expiry 30 hours away gives 1, so the token is
                // renewed; one 3 days away gives 3, so the stored token is kept.
                long betweenDay = DateUtil.between(newDate, ys7.getExpireTime(), DateUnit.DAY, false);
                if (betweenDay <= 1)
                {
                    StYs7 ys = YsPostUrl.httpURLConnectionPOST(ys7.getAppkey(), ys7.getSecret());
                    ys7.setAccessToken(ys.getAccessToken());
                    ys7.setExpireTime(ys.getExpireTime());
                    ys7Dao.updateStYs7(ys7);
                }
            }
            // The client gets the account token under data and the station's device ID under
            // videoCode, which is enough to open the player.
            job.put("data", ys7.getAccessToken());
            job.put("videoCode", video.getVideoId());
            return job;

        }

        return job;
    }

    @Override
    @Transactional
    public JSONObject removeYs7(HttpServletRequest req) {
        // Deletes the account first and then every video bound to it, so no StVideo row is left
        // pointing at a removed account. Both calls run inside this @Transactional method. A
        // non-numeric id fails in parseInt before anything is deleted and gives code 0.
        JSONObject job=new JSONObject();
        try {
            int id=Integer.parseInt(req.getParameter("id"));
            ys7Dao.removeStYs7Byid(id);
            videoDao.removebyYs7Id(id);
            job.put("code", 1);
        } catch (Exception e) {
            job.put("code", 0);
        }
        return job;
    }

    @Override
    public JSONObject removeVideo(HttpServletRequest req) {
        JSONObject job=new JSONObject();
        try {
            // Only the StVideo row with this id is targeted. A missing or non-numeric id gives
            // code 0.
            int id=Integer.parseInt(req.getParameter("id"));
            videoDao.removebyId(id);
            job.put("code", 1);
        } catch (Exception e) {
            job.put("code", 0);
        }
        return job;
    }

    @Override
    public JSONObject updateYs7(HttpServletRequest req) {
        JSONObject job=new JSONObject();
        try {
            int id=Integer.parseInt(req.getParameter("id"));
            String account=req.getParameter("edit_account");
            String appKey=req.getParameter("AppKey");
            String secret=req.getParameter("Secret");
            String companyId=req.getParameter("companyId");
            // When accounttype is blank the account type stays 1. A non-numeric value throws, and
            // the whole update then answers code 0.
            String accounttype=req.getParameter("accounttype");//视频账号类型
            int  accountT=1;//设置默认为1
            if (StrUtil.isNotBlank(accounttype)){
                accountT=Integer.parseInt(accounttype);
            }
            StYs7 ysy=new StYs7();
            ysy.setAccountName(account);
            ysy.setAppkey(appKey);
            ysy.setSecret(secret);
            ysy.setId(id);
            ysy.setCompanyId(companyId);
            ysy.setAccounttype(accountT);
            ys7Dao.updateStYs7(ysy);
            // After the account is saved, every video bound to it is deleted. Changing an
            // account's key, secret or type therefore unbinds all of its stations, and they must
            // be bound again.
            videoDao.removebyYs7Id(id);
            job.put("code", 1);
        } catch (Exception e) {
            job.put("code", 0);
        }
        return job;
    }

    @Override
    public JSONObject updateVideo(HttpServletRequest req) {
        JSONObject job=new JSONObject();
        try {
            // Form fields: videoid is the row being edited, updata_rtu the station, updata_account
            // the account ID, updata_video the device ID, and videoCode the value stored as
            // videoUrl, which the HIKVISION stream URL later uses as its user part.
            int id=Integer.parseInt(req.getParameter("videoid"));
            String stationId=req.getParameter("updata_rtu");
            String ys7Id=req.getParameter("updata_account");
            String videoId=req.getParameter("updata_video");
            String videoUrl=req.getParameter("videoCode");
            StVideo	video=videoDao.getVideoByStation(stationId);
            // Keeps one video per station. If the chosen station is already held by a different
            // row, that row is deleted before this row takes the station. Example: moving row 7
            // onto a station held by row 9 deletes row 9, while saving row 7 again on its own
            // station deletes nothing.
            if(ObjectUtil.isNotEmpty(video) && video.getId() != id) {
                videoDao.removebyId(video.getId());
            }
            video=new StVideo();
            video.setId(id);
            video.setStationId(stationId);
            video.setYs7Id(ys7Id);
            video.setVideoId(videoId);
            video.setVideoUrl(videoUrl);
            videoDao.updateVideo(video);
            job.put("code", 1);
        } catch (Exception e) {
            job.put("code", 0);
        }
        return job;
    }

    @Override
    public JSONObject addYs7(HttpServletRequest req) {
        JSONObject job=new JSONObject();
        try {
            String account=req.getParameter("account");
            String appKey=req.getParameter("AppKey");
            String secret=req.getParameter("Secret");
            String companyId=req.getParameter("companyId");
            // Same rule as in updateYs7: a blank type falls back to 1, and a non-numeric type ends
            // in code 0.
            String accounttype=req.getParameter("accounttype");//视频账号类型
            int  accountT=1;//设置默认为1
            if (StrUtil.isNotBlank(accounttype)){
                accountT=Integer.parseInt(accounttype);
            }
            StYs7 ysy=new StYs7();
            ysy.setAccountName(account);
            ysy.setAppkey(appKey);
            ysy.setSecret(secret);
            // createTime is set only here. updateYs7 builds its object without it.
            ysy.setCreateTime(DateUtil.date());
            ysy.setCompanyId(companyId);
            ysy.setAccounttype(accountT);

            ys7Dao.addStYs7(ysy);
            job.put("code", 1);
        } catch (Exception e) {
            job.put("code", 0);
        }
        return job;
    }

    @Override
    public JSONObject addVideo(HttpServletRequest req) {
        JSONObject job=new JSONObject();
        try {
            String stationId=req.getParameter("add_rtu");
            // Adding to a station that already has a video replaces the old binding instead of
            // creating a second one: the existing row is deleted before the insert. The stationId
            // can be null here, and the mapper's handling of that decides whether a row is found.
            StVideo	video=videoDao.getVideoByStation(stationId);
            if(ObjectUtil.isNotEmpty(video)) {
                videoDao.removebyId(video.getId());
            }
            String ys7Id=req.getParameter("add_account");
            String videoId=req.getParameter("add_video");
            String videoUrl=req.getParameter("videoCode");
            video=new StVideo();
            video.setStationId(stationId);
            video.setYs7Id(ys7Id);
            video.setVideoId(videoId);
            video.setVideoUrl(videoUrl);
            videoDao.addVideo(video);
            job.put("code", 1);
        } catch (Exception e) {
            job.put("code", 0);
        }
        return job;
    }

    @Override
    public JSONObject getYs7Byid(HttpServletRequest req) {
        // Lists the devices of one account that are still free to bind, as videoID and videoName
        // pairs. Codes are strings here: "0" on failure and "10000" on success, unlike the integer
        // codes of the add, update and remove methods.
        int id=Integer.parseInt(req.getParameter("id"));
        JSONObject job=new JSONObject();
        // videoId names the device already bound to the row being edited. A blank value is
        // replaced by a fixed non-blank string, so videoId_old.equals(...) in the final filter
        // always has a non-null receiver.
        String videoId_old=req.getParameter("videoId");
        if(StrUtil.isBlank(videoId_old)) {
            videoId_old="examplecorp";
        }
        StYs7 ys7=ys7Dao.getStYs7Byid(id);
        job.put("code", "1");
        if(ObjectUtil.isEmpty(ys7)) {
            job.put("code", "0");
            job.put("msg", "没有找到视频账号");
            return job;
        }
        // The videos already bound to this account are loaded before any provider call, and their
        // device IDs drive the filter at the end. The account ID is passed to the mapper as text.
        List<StVideo> videoList=videoDao.listVideoByYs7(id+"");
        JSONArray videoArray=new JSONArray();
        JSONObject json=new JSONObject();
        JSONArray array=new JSONArray();
        String appKey=ys7.getAppkey();
        String appSecret=ys7.getSecret();
        // Every branch leaves videoArray holding objects with videoID and videoName, whatever
        // field names the provider uses. An account type that maps to another enum constant falls
        // into default and leaves the list empty, so the reply is success with no devices.
        switch (VideoType.getByValue(ys7.getAccounttype())){
            case HIKVISION:{
                VideoYs7ManagerImpl ys7_usermanager = new VideoYs7ManagerImpl();
                // With no stored token, a token is fetched first. This provider's expireTime is
                // used directly as epoch milliseconds, and the device list is then requested with
                // the new token.
                if(StrUtil.isBlank(ys7.getAccessToken())) {
                    json=ys7_usermanager.lappTokenGet(appKey, appSecret);
                    if("200".equals(json.getString("code"))){
                        JSONObject ys7Data=json.getJSONObject("data");
                        long expireTime=ys7Data.getLongValue("expireTime");
                        Date date = new Date();
                        date.setTime(expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(date);
                        ys7Dao.updateStYs7(ys7);
                        json=ys7_usermanager.lappDeviceList(ys7.getAccessToken());

                    }else {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }

                }else {
                    // With a stored token, the list is requested at once. Only reply code 10002
                    // makes the code fetch and save a new token and ask for the list a second
                    // time; any other code falls through to the success check below.
                    json=ys7_usermanager.lappDeviceList(ys7.getAccessToken());
                    if("10002".equals(json.getString("code"))){
                        json=ys7_usermanager.lappTokenGet(appKey, appSecret);
                        if("200".equals(json.getString("code"))){
                            JSONObject ys7Data=json.getJSONObject("data");
                            long expireTime=ys7Data.getLongValue("expireTime");
                            Date date = new Date();
                            date.setTime(expireTime);
                            ys7.setAccessToken(ys7Data.getString("accessToken"));
                            ys7.setExpireTime(date);
                            ys7Dao.updateStYs7(ys7);
                            json=ys7_usermanager.lappDeviceList(ys7.getAccessToken());

                        }else {
                            job.put("code", "0");
                            job.put("msg", json.getString("msg"));
                            return job;
                        }


                    }
                }
                // Whichever path ran, only code "200" counts as success. Otherwise the provider's
                // msg is passed back with code "0".
                if("200".equals(json.getString("code")))
                {

                    array=json.getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object=new JSONObject();
                        // deviceSerial becomes videoID and channelName becomes videoName, so later
                        // matching against StVideo.videoId uses the serial.
                        object.put("videoID", array.getJSONObject(i).getString("deviceSerial"));
                        object.put("videoName", array.getJSONObject(i).getString("channelName"));
                        videoArray.add(object);
                    }

                }
                else
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("msg"));
                    return job;
                }
            }
            break;
            case DAHUA:{
                UserManagerImpl usermanager = new UserManagerImpl();
                // Same shape as the HIKVISION branch, but success is code "0", the renewal code is
                // TK1002, and expireTime is a number of seconds added to the current time. An
                // expireTime of 259200 gives an expiry three days from now.
                if(StrUtil.isBlank(ys7.getAccessToken())) {
                    json=usermanager.accessToken(appKey, appSecret);
                    if("0".equals(json.getString("code"))){
                        JSONObject ys7Data=json.getJSONObject("data");
                        int expireTime=ys7Data.getIntValue("expireTime");
                        Date date = DateUtil.date();
                        Date newDate=DateUtil.offsetSecond(date, expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(newDate);
                        ys7Dao.updateStYs7(ys7);
                        json=usermanager.deviceList(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken());
                    }else {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }
                }else {
                    json=usermanager.deviceList(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken());
                    if("TK1002".equals(json.getString("code"))){
                        json=usermanager.accessToken(appKey, appSecret);
                        if("0".equals(json.getString("code"))){
                            JSONObject ys7Data=json.getJSONObject("data");
                            int expireTime=ys7Data.getIntValue("expireTime");
                            Date date = DateUtil.date();
                            Date newDate=DateUtil.offsetSecond(date, expireTime);
                            ys7.setAccessToken(ys7Data.getString("accessToken"));
                            ys7.setExpireTime(newDate);
                            ys7Dao.updateStYs7(ys7);
                            json=usermanager.deviceList(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken());

                        }else {
                            job.put("code", "0");
                            job.put("msg", json.getString("msg"));
                            return job;
                        }
                    }
                }
                if("0".equals(json.getString("code")))
                {
                    JSONObject dahua_data=json.getJSONObject("data");
                    // This provider nests the list under data.devices, and its deviceId and name
                    // become videoID and videoName.
                    array=dahua_data.getJSONArray("devices");

                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object=new JSONObject();
                        object.put("videoID", array.getJSONObject(i).getString("deviceId"));
                        object.put("videoName", array.getJSONObject(i).getString("name"));
                        videoArray.add(object);
                    }

                }
                else
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("msg"));
                    return job;
                }
            }
            break;
            case BENMAI:{
                VedioBenMaiApiImpl benMaiApi=new VedioBenMaiApiImpl();
                // No token is stored for this type. Each request logs in, reads the group device
                // list with the access_token and state from the login reply, and then logs out
                // with the state from the device-list reply. Success is status "200", and the
                // error text comes from reason.
                json=benMaiApi.LoginAction(appKey, appSecret);
                if(!"200".equals(json.getString("status")))
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("reason"));
                    return job;
                }
                json=benMaiApi.GetGroupDeviceAction(appKey, json.getString("access_token"), json.getString("state"));
                if(!"200".equals(json.getString("status")))
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("reason"));
                    return job;
                }
                array=json.getJSONArray("device_info");

                for (int i = 0; i < array.size(); i++) {
                    JSONObject object=new JSONObject();
                    object.put("videoID", array.getJSONObject(i).getString("hid"));
                    object.put("videoName", array.getJSONObject(i).getString("name"));
                    videoArray.add(object);
                }
                benMaiApi.loginoutAction(appSecret, appSecret, json.getString("state"));

            }
            break;
            default:
        }
        // Drops every device already bound to a video of this account, except the one bound to the
        // row being edited, so the edit form can keep its current device. Example: the provider
        // lists A, B and C, bound videos use A and B, and videoId_old is B; A is dropped while B
        // and C are kept.
        JSONArray videoArray_new=new JSONArray();
        for (int i = 0; i < videoArray.size(); i++) {
            JSONObject object=videoArray.getJSONObject(i);
            boolean  done=true;
            for (int j = 0; j < videoList.size(); j++) {
                StVideo		video=videoList.get(j);
                String videoId=video.getVideoId();
                if(videoId.equals(object.getString("videoID")) && !videoId_old.equals(videoId)) {
                    done=false;
                    break;
                }
            }
            if(done) {
                videoArray_new.add(object);
            }
        }
        job.put("code", "10000");
        job.put("data", videoArray_new);
        job.put("company", ys7.getCompanyId());
        return job;
    }

    @Override
    public JSONObject getRtuVideoTokenById(HttpServletRequest req) {
        // Pages hold 4 rows here. Page 2 gives offset 4 and page 1 gives 0; page 0 would give -4
        // and is raised to 0. A blank page means offset 0.
        int id=Integer.parseInt(req.getParameter("id"));
        String pageStr=req.getParameter("page");//第几页
        int page=0;
        if (StrUtil.isNotBlank(pageStr)) {
            page=Integer.parseInt(pageStr);
            page=(page-1)*4;
            if(page<0) {
                page=0;
            }
        }
        JSONObject job=new JSONObject();
        HttpSession session = req.getSession();
        String code=(String)session.getAttribute("LOGIN_USER");//用户id
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        StYs7 ys7=ys7Dao.getStYs7Byid(id);
        if(ObjectUtil.isEmpty(ys7)) {
            job.put("code", "0");
            return job;
        }
        List<StVideo> videoList=new ArrayList<>();
        List<StVideo> videoListAll=new ArrayList<>();
        // One map feeds two queries. The first call, without isLimit, supplies the full list whose
        // size becomes total. The second call is the same except that isLimit is "1", and its rows
        // are the ones returned.
        Map<String, Object> map=new HashMap<>();
        map.put("ys7Id", id);
        map.put("page", page);
        map.put("num", 4);
        int total=0;
        // Non-system users are filtered by their LOGIN_USER code through listVideoByUserAndYs.
        // System users go through listVideoBySysAndYs with no code key in the map.
        if(IS_SYSTEM != 1){
            map.put("code", code);
            videoListAll=videoDao.listVideoByUserAndYs(map);
            map.put("isLimit", "1");
            videoList=videoDao.listVideoByUserAndYs(map);

        }else {
            videoListAll=videoDao.listVideoBySysAndYs(map);
            map.put("isLimit", "1");
            videoList=videoDao.listVideoBySysAndYs(map);
        }
        if(videoListAll!=null) {
            total=videoListAll.size();
        }

        JSONArray videoArray=new JSONArray();
        JSONObject json=new JSONObject();

        JSONArray array=new JSONArray();
        String appKey=ys7.getAppkey();
        String appSecret=ys7.getSecret();
        // videoType is put before the provider switch, so it is present in the error replies as
        // well.
        job.put("videoType", ys7.getAccounttype());//账号类型
        switch (VideoType.getByValue(ys7.getAccounttype())){
            // Token handling matches getYs7Byid. Here each device object also carries the
            // provider's status value, so the page can show whether a camera is reachable.
            case HIKVISION:{
                VideoYs7ManagerImpl ys7_usermanager = new VideoYs7ManagerImpl();
                if(StrUtil.isBlank(ys7.getAccessToken())) {
                    json=ys7_usermanager.lappTokenGet(appKey, appSecret);
                    if("200".equals(json.getString("code"))){
                        JSONObject ys7Data=json.getJSONObject("data");
                        long expireTime=ys7Data.getLongValue("expireTime");
                        Date date = new Date();
                        date.setTime(expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(date);
                        ys7Dao.updateStYs7(ys7);
                        json=ys7_usermanager.lappDeviceList(ys7.getAccessToken());

                    }else {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }

                }else {
                    json=ys7_usermanager.lappDeviceList(ys7.getAccessToken());
                    if("10002".equals(json.getString("code"))){
                        json=ys7_usermanager.lappTokenGet(appKey, appSecret);
                        if("200".equals(json.getString("code"))){
                            JSONObject ys7Data=json.getJSONObject("data");
                            long expireTime=ys7Data.getLongValue("expireTime");
                            Date date = new Date();
                            date.setTime(expireTime);
                            ys7.setAccessToken(ys7Data.getString("accessToken"));
                            ys7.setExpireTime(date);
                            ys7Dao.updateStYs7(ys7);
                            json=ys7_usermanager.lappDeviceList(ys7.getAccessToken());

                        }else {
                            job.put("code", "0");
                            job.put("msg", json.getString("msg"));
                            return job;
                        }


                    }
                }
                if("200".equals(json.getString("code")))
                {
                    array=json.getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object=new JSONObject();
                        object.put("videoID", array.getJSONObject(i).getString("deviceSerial"));
                        object.put("videoName", array.getJSONObject(i).getString("channelName"));
                        object.put("status", array.getJSONObject(i).getString("status"));
                        videoArray.add(object);
                    }

                }
                else
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("msg"));
                    return job;
                }
            }
            break;
            case DAHUA:{
                UserManagerImpl usermanager = new UserManagerImpl();
                if(StrUtil.isBlank(ys7.getAccessToken())) {
                    json=usermanager.accessToken(appKey, appSecret);
                    if("0".equals(json.getString("code"))){
                        JSONObject ys7Data=json.getJSONObject("data");
                        int expireTime=ys7Data.getIntValue("expireTime");
                        Date date = DateUtil.date();
                        Date newDate=DateUtil.offsetSecond(date, expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(newDate);
                        ys7Dao.updateStYs7(ys7);
                        json=usermanager.deviceList(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken());
                    }else {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }
                }else {
                    json=usermanager.deviceList(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken());
                    if("TK1002".equals(json.getString("code"))){
                        json=usermanager.accessToken(appKey, appSecret);
                        if("0".equals(json.getString("code"))){
                            JSONObject ys7Data=json.getJSONObject("data");
                            int expireTime=ys7Data.getIntValue("expireTime");
                            Date date = DateUtil.date();
                            Date newDate=DateUtil.offsetSecond(date, expireTime);
                            ys7.setAccessToken(ys7Data.getString("accessToken"));
                            ys7.setExpireTime(newDate);
                            ys7Dao.updateStYs7(ys7);
                            json=usermanager.deviceList(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken());

                        }else {
                            job.put("code", "0");
                            job.put("msg", json.getString("msg"));
                            return job;
                        }
                    }
                }
                if("0".equals(json.getString("code")))
                {
                    JSONObject dahua_data=json.getJSONObject("data");
                    array=dahua_data.getJSONArray("devices");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object=new JSONObject();
                        object.put("videoID", array.getJSONObject(i).getString("deviceId"));
                        object.put("videoName", array.getJSONObject(i).getString("name"));
                        object.put("status", array.getJSONObject(i).getString("status"));
                        videoArray.add(object);
                    }

                }
                else
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("msg"));
                    return job;
                }
            }
            break;
            case BENMAI:{
                VedioBenMaiApiImpl benMaiApi=new VedioBenMaiApiImpl();
                json=benMaiApi.LoginAction(appKey, appSecret);
                if(!"200".equals(json.getString("status")))
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("reason"));
                    return job;
                }
                json=benMaiApi.GetGroupDeviceAction(appKey, json.getString("access_token"), json.getString("state"));
                if(!"200".equals(json.getString("status")))
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("reason"));
                    return job;
                }
                array=json.getJSONArray("device_info");

                for (int i = 0; i < array.size(); i++) {
                    JSONObject object=new JSONObject();
                    object.put("videoID", array.getJSONObject(i).getString("hid"));
                    object.put("videoName", array.getJSONObject(i).getString("name"));
                    object.put("status", array.getJSONObject(i).getString("status"));
                    videoArray.add(object);
                }
                benMaiApi.loginoutAction(appSecret, appSecret, json.getString("state"));

            }
            break;
            default:
        }
        // Joins the page of bound videos with the live device list. For each video, in page order,
        // the first device with the same ID gets the station name and rtuId and is added. A video
        // whose device the provider did not list is left out, so data can hold fewer than 4 items
        // while total still counts that video.
        JSONArray videoArray_new=new JSONArray();
        for (int j = 0; j < videoList.size(); j++) {
            StVideo		video=videoList.get(j);
            for (int i = 0; i < videoArray.size(); i++) {
                JSONObject object=videoArray.getJSONObject(i);
                if(object.get("videoID").equals(video.getVideoId())) {
                    object.put("name", video.getStationName());
                    object.put("rtuId", video.getStationId());
                    videoArray_new.add(object);
                    break;
                }
            }

        }
        job.put("code", "10000");
        job.put("data",videoArray_new);
        job.put("total", total);
        // page is sent back as the computed row offset, not as the page number the client sent: a
        // request for page 3 returns 8.
        job.put("page", page);
        return job;
    }

    @Override
    public JSONObject getVideoRelationRtuByVideoId(HttpServletRequest req) {
        String str=req.getParameter("id");
        HttpSession session = req.getSession();
        String code=(String) session.getAttribute("LOGIN_USER");
        JSONObject job=new JSONObject();

        try {
            // Unlike the listing methods, system rights come from the database through
            // IS_SYSTEM(code) and not from the session, so a role change takes effect without a
            // new login.
            Integer IS_SYSTEM = IS_SYSTEM(code);
            job.put("code", 1);
            int id=Integer.parseInt(str);
            // A missing video causes a NullPointerException at video.getStationId() below, and the
            // catch turns it into code 0. By then videoData and rtuData may already be in the
            // reply.
            StVideo	video=videoDao.getVideoById(id);
            job.put("videoData", video);
            List<RtuInfo> rtus=null;
            if(IS_SYSTEM==1) {
                rtus=rtuInfoDao.listRtu();
            }else {
                rtus=rtuInfoDao.listNewstAllByUserId(code,null);
            }
            job.put("rtuData", rtus);
            // ys7Data holds the accounts the mapper links to the video's station.
            List<StYs7> ys=ys7Dao.getYsByStationId(video.getStationId());
            job.put("ys7Data", ys);
        } catch (Exception e) {
            job.put("code", 0);
        }
        return job;
    }

    @Override
    public JSONObject listVideoByDahua(HttpServletRequest req) {
        String pageStr=req.getParameter("page");
        String idStr=req.getParameter("token");
        int page=0;
        JSONObject json=new JSONObject();
        // Offset for 4-row pages: page 3 gives 8. A blank page means offset 0.
        if(StrUtil.isNotBlank(pageStr)) {
            page=Integer.parseInt(pageStr);
            page=(page-1)*4;
        }
        // The token parameter identifies the account for both the list query and the count. When
        // it is blank the reply is code 0 with the message that the account is required.
        if(StrUtil.isBlank(idStr)) {
            json.put("code", 0);
            json.put("msg", "账号不能为空");
            return json;
        }
        List<StVideo> videoList=videoDao.listVideoByDahua(page, idStr);
        int total=videoDao.countVideoByDahua(idStr);
        json.put("code", 1);
        json.put("total", total);
        json.put("page", page);
        json.put("rows", videoList);
        return json;
    }

    @Override
    public JSONObject deviceList(HttpServletRequest req) {
        String appid=req.getParameter("appid");
        String appSecret=req.getParameter("secret");
        String token=req.getParameter("token");
        UserManagerImpl userManager = new UserManagerImpl();
        // The caller's app ID, secret and token go straight to the provider, and only its data
        // object is returned, so the caller never sees the provider code. A reply without data
        // gives null.
        JSONObject json=userManager.deviceList(appid, appSecret, token);
        JSONObject jsonData=json.getJSONObject("data");
        return jsonData;
    }

    @Override
    public JSONObject getVideoUrlByDAHUA(String videoid) {
        JSONObject json=new JSONObject();
        JSONObject job=new JSONObject();
        UserManagerImpl userManager = new UserManagerImpl();
        // Builds play information for whatever type the device's account has. A device ID with no
        // StVideo row answers code "0" with the message that the device number is wrong.
        StVideo		video=videoDao.getVideoByVideoId(videoid);
        if(video==null) {
            job.put("code", "0");
            job.put("msg", "设备编号错误");
            return job;
        }
        int id=Integer.parseInt(video.getYs7Id());
        StYs7 ys7=ys7Dao.getStYs7Byid(id);
        String appid=ys7.getAppkey();
        String appSecret=ys7.getSecret();
        String token=ys7.getAccessToken();
        // A blank stored token is replaced by a fixed non-blank string. The DAHUA branch sends it,
        // and a token the provider rejects there is then renewed through the TK1002 path.
        if(StrUtil.isBlank(token)) {
            token="Examplecorp";
        }
        job.put("videoType", ys7.getAccounttype());//账号类型



        String url="";
        switch (VideoType.getByValue(ys7.getAccounttype())){
            case HIKVISION:{
                String identifer=video.getVideoUrl();
                if(StrUtil.isBlank(identifer)) {
                    job.put("code", "0");
                    job.put("msg", "未输入验证码");
                    return job;
                }
                // The URL takes the stored videoUrl as its user part and always uses channel 1.
                // With a videoUrl of ABC and a device of D1, the user part is ABC and the path
                // ends in /D1/1.live.
                url="ezopen://"+identifer+"@open.ys7.com/"+videoid+"/1.live";
            }
            break;
            case DAHUA:{
                // Asks for a kit token for this device. On TK1002 the account token is renewed,
                // saved and put into token, and the kit token is requested once more. On success
                // token is overwritten with the kit token, so for this type the reply's token
                // field carries the kit token and not the account token.
                json=userManager.getKitToken(appid, appSecret, token, videoid, "0");
                if("TK1002".equals(json.getString("code"))){
                    json=userManager.accessToken(appid, appSecret);
                    if("0".equals(json.getString("code"))){
                        JSONObject ys7Data=json.getJSONObject("data");
                        int expireTime=ys7Data.getIntValue("expireTime");
                        Date date = DateUtil.date();
                        Date newDate=DateUtil.offsetSecond(date, expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(newDate);
                        ys7Dao.updateStYs7(ys7);
                        token=ys7.getAccessToken();
                        json=userManager.getKitToken(appid, appSecret, token, videoid, "0");
                    }else {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }
                }
                if(!"0".equals(json.getString("code"))){
                    job.put("code", "0");
                    job.put("msg", json.getString("msg"));
                    return job;
                }
                JSONObject ys7Data=json.getJSONObject("data");
                token=ys7Data.getString("kitToken");
                // The address uses the device ID with fixed stream values; the player needs the
                // kit token returned alongside it.
                url="imou://open.lechange.com/"+videoid+"/0/1?streamId=1";
            }
            break;
            case BENMAI:{
                VedioBenMaiApiImpl benMaiApi = new VedioBenMaiApiImpl();
                // Logs in only to check the credentials, then reads hlsurl for the device and logs
                // out. The token field stays the stored account token or the fixed default.
                json=benMaiApi.LoginAction(appid, appSecret);
                if(!"200".equals(json.getString("status"))) {
                    job.put("code", "0");
                    job.put("msg", json.getString("reason"));
                    return job;
                }
                JSONObject jsonBenMai=benMaiApi.GetDevStreamUrl(videoid);
                url=jsonBenMai.getString("hlsurl");
                benMaiApi.loginoutAction(appSecret, appSecret, json.getString("state"));
            }
            break;
            default:
        }



        // Success here is "1000", a different string from the "10000" that the listing methods
        // return, so each caller must test against the value of the method it called.
        job.put("code", "1000");
        job.put("liveAddress", url);
        job.put("token", token);
        return job;
    }

    @Override
    public JSONObject startDirectionVideo(HttpServletRequest req) {
        String directionStr=req.getParameter("direction");
        String deviceSerial=req.getParameter("deviceSerial");
        // direction is the client's direction number. Each branch converts it through its own enum
        // (HKPtzContro, DAHUAPtzContro, BenMaiContro) with getByValue(...).getValue() before
        // sending it. deviceSerial must match a bound StVideo, or video.getYs7Id() throws a
        // NullPointerException.
        int direction=Integer.parseInt(directionStr);
        StVideo		video=videoDao.getVideoByVideoId(deviceSerial);
        int id=Integer.parseInt(video.getYs7Id());
        StYs7 ys7=ys7Dao.getStYs7Byid(id);
        String appid=ys7.getAppkey();
        String appSecret=ys7.getSecret();
        String token=ys7.getAccessToken();
        JSONObject json=new JSONObject();
        JSONObject object=new JSONObject();

        switch (VideoType.getByValue(ys7.getAccounttype())){
            case HIKVISION:{
                VideoYs7ManagerImpl userManager_ys7 = new VideoYs7ManagerImpl();
                direction=HKPtzContro.getByValue(direction).getValue();
                // The stored token is used as it is, with no renewal, so a stale token returns the
                // provider's msg with code "0".
                json=userManager_ys7.lappDevicePtzStart(token, deviceSerial, direction);
                if(!"200".equals(json.getString("code"))) {
                    object.put("code", "0");
                    object.put("msg", json.getString("msg"));
                    return object;
                }
            }break;
            case DAHUA:{
                try {
                    UserManagerImpl userManager = new UserManagerImpl();
                    direction=DAHUAPtzContro.getByValue(direction).getValue();
                    // The mapped direction is sent as text along with the app key, secret and
                    // stored token. Success is code "0".
                    json=userManager.controlMovePTZ(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken(), deviceSerial, direction+"");
                    if(!"0".equals(json.getString("code"))) {
                        object.put("code", "0");
                        object.put("msg", json.getString("msg"));
                        return object;
                    }
                }catch (Exception e){
                    object.put("code", "0");
                    object.put("msg", "设备不支持当前操作");
                    return null;

                }
            }break;
            case BENMAI:{
                try {
                    direction=BenMaiContro.getByValue(direction).getValue();
                    VedioBenMaiApiImpl benMaiApi = new VedioBenMaiApiImpl();
                    // Logs in, sends the control command with access_token and state, and logs out
                    // only after both steps succeed.
                    json=benMaiApi.LoginAction(appid, appSecret);
                    if(!"200".equals(json.getString("status"))) {
                        object.put("code", "0");
                        object.put("msg", json.getString("reason"));
                        return object;
                    }
                    json=benMaiApi.ControlAction(appid, json.getString("access_token"), json.getString("state"), deviceSerial, direction+"");
                    if(!"200".equals(json.getString("status"))) {
                        object.put("code", "0");
                        object.put("msg", json.getString("reason"));
                        return object;
                    }
                    benMaiApi.loginoutAction(appSecret, appSecret, json.getString("state"));
                }catch (Exception e){
                    object.put("code", "0");
                    object.put("msg", "设备不支持当前操作");
                    return null;
                }
            }break;
            default:
        }



        // "10000" is returned once a branch finishes without an early return. An account type that
        // reaches default sends nothing and still reports success.
        object.put("code", "10000");
        return object;
    }

    @Override
    public JSONObject listVideoByYs7(HttpServletRequest req) {
        String ys7id=req.getParameter("id");
        JSONObject object=new JSONObject();
        // CollUtil.isEmpty treats null and empty alike. Either one gives code 0 with the message
        // that no station is bound under this account.
        List<StVideo> videoList=videoDao.listVideoByYs7(ys7id);
        if(CollUtil.isEmpty(videoList)) {
            object.put("code", 0);
            object.put("msg", "该账号下视频站未绑定站点");
        }else {
            object.put("code", 1);
            object.put("data", videoList);
        }
        return object;
    }

    @Override
    public JSONObject lappDevicePtzStop(HttpServletRequest req) {
        String deviceSerial=req.getParameter("deviceSerial");
        StVideo		video=videoDao.getVideoByVideoId(deviceSerial);
        int id=Integer.parseInt(video.getYs7Id());
        StYs7 ys7=ys7Dao.getStYs7Byid(id);

        JSONObject json=new JSONObject();

        String token=ys7.getAccessToken();
        JSONObject object=new JSONObject();

        switch (VideoType.getByValue(ys7.getAccounttype())){
            case HIKVISION:{
                VideoYs7ManagerImpl userManager_ys7 = new VideoYs7ManagerImpl();
                // The stop command uses the stored token with direction 0 and no renewal. The
                // provider's msg is passed back with code "0" when it does not answer "200".
                json=userManager_ys7.lappDevicePtzStop(token, deviceSerial, 0);
                if(!"200".equals(json.getString("code"))) {
                    object.put("code", "0");
                    object.put("msg", json.getString("msg"));
                    return object;
                }
            }break;
            case DAHUA:{

            }break;
            case BENMAI:{
            }break;
            default:
        }



        // Success here is the integer 10000, while startDirectionVideo returns the string "10000".
        object.put("code", 10000);
        return object;
    }

    @Override
    public HEROANJSONResult getVideoAccountByid(Integer accountId) {

        // A missing row gives an error result with an empty message. Otherwise the properties are
        // copied by name into VideoAccountBO, so only the fields the BO declares reach the caller.
        StYs7 ys7 = ys7Dao.getStYs7Byid(accountId);
        if (ObjectUtil.isNull(ys7)) {
            return HEROANJSONResult.errorMsg("");
        }
        VideoAccountBO videoAccountBO = new VideoAccountBO();
        BeanUtils.copyProperties(ys7, videoAccountBO);
        return HEROANJSONResult.ok(videoAccountBO);
    }

    @Override
    public JSONObject getVideoBYRtu(String rtuId) {

        // Returns null when the station has no video, otherwise the reply of getVideoUrlByDAHUA
        // for the station's device.
        StVideo		video=videoDao.getVideoByStation(rtuId);
        if(video==null) {
            return null; }
        return getVideoUrlByDAHUA(video.getVideoId());
    }

    @Override
    public JSONObject getYsByStationId(HttpServletRequest req) {
        String stationId=req.getParameter("stationId");
        JSONObject job=new JSONObject();
        try {
            // code 1 is put before the query. If the query throws, code is overwritten with 0 and
            // no data key is added.
            job.put("code", 1);
            List<StYs7> ys=ys7Dao.getYsByStationId(stationId);
            job.put("data", ys);
        } catch (Exception e) {
            job.put("code", 0);
        }
        return job;
    }

    @Override
    public JSONObject getPalyByRtuId(String rtuId) {
        JSONObject job=new JSONObject();
        // Wraps getVideoPlayUrl and reports with status 200 or 500 instead of code. No bound
        // video, or any inner code other than "200", becomes status 500 with the inner msg.
        StVideo		video=videoDao.getVideoByStation(rtuId);
        if(video==null) {
            job.put("status", 500);
            job.put("msg", "未绑定视频，无法查看");
            return job;
        }
        JSONObject json=getVideoPlayUrl(video.getVideoId());
        String code=json.getString("code");
        if(!code.equals("200")) {
            String msg=json.getString("msg");
            job.put("status", 500);
            job.put("msg", msg);
            return job;
        }
        if(code.equals("1")) {
            job.put("status", 500);
            job.put("msg", "设备离线");
            return job;
        }
        String rtmp=json.getString("rtmp");
        String liveAddress=json.getString("liveAddress");
        String videoType=json.getString("videoType");
        JSONObject object=new JSONObject();
        object.put("liveAddress", liveAddress);
        object.put("videoType", videoType);
        // rtmp is copied as it is and is empty text for DAHUA accounts, because getVideoPlayUrl
        // sets it that way.
        object.put("rtmp", rtmp);
        job.put("status", 200);
        job.put("data", object);
        return job;
    }

    /**
     * Finds live stream addresses for a bound device. The inner code is "200" on success, "1" for
     * the provider answers DV1007, 205 and 203, and "0" for other failures. The caller reads
     * liveAddress, rtmp and videoType only on "200".
     */
    public JSONObject getVideoPlayUrl(String videoid) {
        JSONObject json=new JSONObject();
        StVideo		video=videoDao.getVideoByVideoId(videoid);
        int id=Integer.parseInt(video.getYs7Id());
        StYs7 ys7=ys7Dao.getStYs7Byid(id);
        String appKey=ys7.getAppkey();
        String appSecret=ys7.getSecret();
        JSONObject  datajson=new JSONObject();
        JSONObject  videoJson=new JSONObject();
        JSONArray dataList=new JSONArray();

        switch (VideoType.getByValue(ys7.getAccounttype())){
            case HIKVISION:{
                VideoYs7ManagerImpl ys7Api = new VideoYs7ManagerImpl();

                // liveAddressLimited is tried first with the stored token. On 10002 a new token is
                // fetched and saved, and the call is repeated once.
                videoJson=ys7Api.liveAddressLimited(ys7.getAccessToken(), videoid);
                if("10002".equals(videoJson.getString("code"))){
                    videoJson=ys7Api.lappTokenGet(appKey, appSecret);
                    if("200".equals(videoJson.getString("code"))){
                        JSONObject ys7Data=videoJson.getJSONObject("data");
                        long expireTime=ys7Data.getLongValue("expireTime");
                        Date date = new Date();
                        date.setTime(expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(date);
                        ys7Dao.updateStYs7(ys7);
                        videoJson=ys7Api.liveAddressLimited(ys7.getAccessToken(), videoid);

                    }else {
                        json.put("code", "0");
                        json.put("msg", videoJson.getString("msg"));
                        return json;
                    }


                }
                if(!"200".equals(videoJson.getString("code"))) {
                    json.put("code", "0");
                    json.put("msg", videoJson.getString("msg"));
                    return json;
                }
                if("20007".equals(videoJson.getString("code"))) {
                    json.put("code", "1");
                    json.put("msg", videoJson.getString("msg"));
                    return json;
                }
                json.put("code", "200");
                json.put("videoType", ys7.getAccounttype());//账号类型
                dataList=videoJson.getJSONArray("data");
                // The first entry of data supplies hls as liveAddress and also rtmp.
                datajson=	(JSONObject) dataList.get(0);
                json.put("liveAddress", datajson.getString("hls"));
                json.put("rtmp", datajson.getString("rtmp"));
            }
            break;
            case DAHUA:{
                UserManagerImpl userManager = new UserManagerImpl();
                videoJson=userManager.getLiveStreamInfo(appKey, appSecret, ys7.getAccessToken(), videoid);
                if("TK1002".equals(videoJson.getString("code"))){
                    videoJson=userManager.accessToken(appKey, appSecret);
                    if("0".equals(videoJson.getString("code"))){
                        JSONObject ys7Data=videoJson.getJSONObject("data");
                        int expireTime=ys7Data.getIntValue("expireTime");
                        Date date = DateUtil.date();
                        Date newDate=DateUtil.offsetSecond(date, expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(newDate);
                        ys7Dao.updateStYs7(ys7);
                        videoJson=userManager.getLiveStreamInfo(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken(), video.getVideoId());
                    }else {
                        json.put("code", "0");
                        json.put("msg", videoJson.getString("msg"));
                        return json;
                    }

                }

                // DV1007 is checked after any token renewal and passed on as code "1". LV1002
                // makes the code call bindDeviceLiveHttps and then request the stream info again.
                // Any other code that is not "0" fails with code "0".
                if("DV1007".equals(videoJson.getString("code"))) {
                    json.put("code", "1");
                    json.put("msg", videoJson.getString("msg"));
                    return json;
                }
                if("LV1002".equals(videoJson.getString("code"))) {
                    videoJson=userManager.bindDeviceLiveHttps(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken(), videoid);
                    if(!"0".equals(videoJson.getString("code"))) {
                        json.put("code", "0");
                        json.put("msg", videoJson.getString("msg"));
                        return json;
                    }
                    videoJson=userManager.getLiveStreamInfo(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken(), videoid);
                }else {
                    if(!"0".equals(videoJson.getString("code"))) {
                        json.put("code", "0");
                        json.put("msg", videoJson.getString("msg"));
                        return json;
                    }
                }
                // Reads data.streams[0]: its hls becomes liveAddress, and rtmp is set to empty
                // text because this branch has no rtmp address.
                videoJson=videoJson.getJSONObject("data");
                dataList=videoJson.getJSONArray("streams");
                datajson=	(JSONObject) dataList.get(0);
                json.put("code", "200");
                json.put("videoType", ys7.getAccounttype());
                json.put("liveAddress", datajson.getString("hls"));
                json.put("rtmp", "");
            }
            break;
            case BENMAI:{
                VedioBenMaiApiImpl benMaiApi = new VedioBenMaiApiImpl();
                // Login status 205 is passed on as code "1", and any other status that is not
                // "200" as code "0". A later GetDevStreamUrl status of 203 becomes code "1" with
                // the message that the device is not online.
                datajson=benMaiApi.LoginAction(appKey, appSecret);
                if("205".equals(datajson.getString("status"))) {
                    json.put("code", "1");
                    json.put("msg", datajson.getString("reason"));
                    return json;
                }
                if(!"200".equals(datajson.getString("status"))) {
                    json.put("code", "0");
                    json.put("msg", datajson.getString("reason"));
                    return json;
                }

                JSONObject jsonBenMai=benMaiApi.GetDevStreamUrl(videoid);
                if("203".equals(jsonBenMai.getString("status"))) {
                    json.put("code", "1");
                    json.put("msg", "设备不在线");
                    return json;
                }
                json.put("code", "200");
                json.put("liveAddress", jsonBenMai.getString("hlsurl"));
                json.put("videoType", ys7.getAccounttype());
                json.put("rtmp", jsonBenMai.getString("rtmpurl"));
                // Logout uses the state from the login reply. The early returns above come before
                // this call.
                benMaiApi.loginoutAction(appSecret, appSecret, datajson.getString("state"));
            }
            break;
            default:
        }



        return json;
    }

    @Override
    public JSONObject getVideoByRtuId(String rtuId) {
        // Finds the station's device, then loads the video again by that device ID to reach its
        // account. Once the account is found, videoType is in every reply.
        StVideo		video1=videoDao.getVideoByStation(rtuId);
        if(video1==null) {return null; }
        String videoid = video1.getVideoId();

        JSONObject json=new JSONObject();
        JSONObject job=new JSONObject();
        UserManagerImpl userManager = new UserManagerImpl();
        StVideo		video=videoDao.getVideoByVideoId(videoid);
        if(video==null) {
            job.put("code", "0");
            job.put("msg", "设备编号错误");
            return job;
        }

        int id=Integer.parseInt(video.getYs7Id());
        StYs7 ys7=ys7Dao.getStYs7Byid(id);
        String appid=ys7.getAppkey();
        String appSecret=ys7.getSecret();
        String token=ys7.getAccessToken();
        if(StrUtil.isBlank(token)) {
            token="Examplecorp";
        }
        job.put("videoType", ys7.getAccounttype());//账号类型

        // getstatue asks the provider for its device list and picks out this device. Only a data
        // object whose status reads "1" lets the method go on; anything else answers code "0" with
        // liveAddress set to the text "null". getstatue has already turned status 2 into 1, so
        // both count as playable.
        JSONObject getstatue = getstatue(ys7, video1);
        job.put("videoStatue",getstatue);
        if(getstatue==null){
            job.put("code", "0");
            job.put("liveAddress", "null");
            return job;
        }else{
            JSONObject getstatuedata = getstatue.getJSONObject("data");
            if(getstatuedata!=null&&getstatuedata.getString("status").equals("1")) {}
            else{
                job.put("code", "0");
                job.put("liveAddress", "null");
                return job;
            }


        }


        String url="";
        // token and key are put before the switch, so every later reply, the error replies
        // included, carries the app key and the token as read at that point. A token renewed in
        // the DAHUA branch updates the local variable but not this entry.
        job.put("token",token);
        job.put("key",appid);
        switch (VideoType.getByValue(ys7.getAccounttype())){
            case HIKVISION:{
                String identifer=video.getVideoUrl();
                if(StrUtil.isBlank(identifer)) {
                    job.put("code", "0");
                    job.put("msg", "未输入验证码");
                    return job;
                }
                // Unlike getVideoUrlByDAHUA, the channel comes from the StVideo row and defaults
                // to 1 when blank. Channel 3 on device D1 gives a path ending in /D1/3.live.
                String channel = video.getChannel();
                if(StrUtil.isBlank(channel)){channel="1";}
                url="ezopen://"+identifer+"@open.ys7.com/"+videoid+"/"+channel+".live";
                job.put("liveAddress",url);
            }
            break;
            case DAHUA:{

                // Same sequence as getVideoPlayUrl: renew on TK1002, bind and query again on
                // LV1002. There is no DV1007 case here, and streams[0].hls becomes liveAddress.
                json=userManager.getLiveStreamInfo(appid, appSecret, token, videoid);
                if("TK1002".equals(json.getString("code"))){
                    json=userManager.accessToken(appid, appSecret);
                    if("0".equals(json.getString("code"))){
                        JSONObject ys7Data=json.getJSONObject("data");
                        int expireTime=ys7Data.getIntValue("expireTime");
                        Date date = DateUtil.date();
                        Date newDate=DateUtil.offsetSecond(date, expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(newDate);
                        ys7Dao.updateStYs7(ys7);
                        token=ys7.getAccessToken();
                        json=userManager.getLiveStreamInfo(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken(), videoid);
                    }else {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }

                }
                if("LV1002".equals(json.getString("code"))) {
                    json=userManager.bindDeviceLiveHttps(appid, appSecret, token, videoid);
                    if(!"0".equals(json.getString("code"))) {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }
                    json=userManager.getLiveStreamInfo(appid, appSecret, token, videoid);
                }else {
                    if(!"0".equals(json.getString("code"))) {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }
                }
                json=json.getJSONObject("data");
                JSONArray arrayDahua=json.getJSONArray("streams");
                json=arrayDahua.getJSONObject(0);

                job.put("liveAddress",json.getString("hls"));
                job.put("rtmp","");
            }
            break;
            case BENMAI:{
                VedioBenMaiApiImpl benMaiApi = new VedioBenMaiApiImpl();
                json=benMaiApi.LoginAction(appid, appSecret);
                if(!"200".equals(json.getString("status"))) {
                    job.put("code", "0");
                    job.put("msg", json.getString("reason"));
                    return job;
                }
                JSONObject jsonBenMai=benMaiApi.GetDevStreamUrl(videoid);

                job.put("liveAddress",jsonBenMai.getString("hlsurl"));
                job.put("rtmp",jsonBenMai.getString("rtmpurl"));
                benMaiApi.loginoutAction(appSecret, appSecret, json.getString("state"));

            }
            break;
            default:
        }



        // Success is "1000", the same string that getVideoUrlByDAHUA uses.
        job.put("code", "1000");
        return job;
    }


    /**
     * Reports the provider's view of one device. On success data holds that device object with the
     * name and rtuId from sv, or null when the provider does not list it. A failure returns code
     * "0" with msg and no data key. A renewed token is set on the passed ys7 object and saved, so
     * the caller's object also carries the new token.
     */
    public JSONObject getstatue(StYs7 ys7,StVideo sv){
        JSONObject job=new JSONObject();
        JSONArray videoArray=new JSONArray();
        JSONObject json=new JSONObject();
        JSONArray array=new JSONArray();
        String appKey=ys7.getAppkey();
        String appSecret=ys7.getSecret();
        // Token handling and list parsing repeat the getRtuVideoTokenById branches, including the
        // status field on each device.
        switch (VideoType.getByValue(ys7.getAccounttype())){
            case HIKVISION:{
                VideoYs7ManagerImpl ys7_usermanager = new VideoYs7ManagerImpl();
                if(StrUtil.isBlank(ys7.getAccessToken())) {
                    json=ys7_usermanager.lappTokenGet(appKey, appSecret);
                    if("200".equals(json.getString("code"))){
                        JSONObject ys7Data=json.getJSONObject("data");
                        long expireTime=ys7Data.getLongValue("expireTime");
                        Date date = new Date();
                        date.setTime(expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(date);
                        ys7Dao.updateStYs7(ys7);
                        json=ys7_usermanager.lappDeviceList(ys7.getAccessToken());

                    }else {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }

                }else {
                    json=ys7_usermanager.lappDeviceList(ys7.getAccessToken());
                    if("10002".equals(json.getString("code"))){
                        json=ys7_usermanager.lappTokenGet(appKey, appSecret);
                        if("200".equals(json.getString("code"))){
                            JSONObject ys7Data=json.getJSONObject("data");
                            long expireTime=ys7Data.getLongValue("expireTime");
                            Date date = new Date();
                            date.setTime(expireTime);
                            ys7.setAccessToken(ys7Data.getString("accessToken"));
                            ys7.setExpireTime(date);
                            ys7Dao.updateStYs7(ys7);
                            json=ys7_usermanager.lappDeviceList(ys7.getAccessToken());

                        }else {
                            job.put("code", "0");
                            job.put("msg", json.getString("msg"));
                            return job;
                        }
                    }
                }
                if("200".equals(json.getString("code")))
                {

                    array=json.getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object=new JSONObject();
                        object.put("videoID", array.getJSONObject(i).getString("deviceSerial"));
                        object.put("videoName", array.getJSONObject(i).getString("channelName"));
                        object.put("status", array.getJSONObject(i).getString("status"));
                        videoArray.add(object);
                    }

                }
                else
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("msg"));
                    return job;
                }
            }
            break;
            case DAHUA:{
                UserManagerImpl usermanager = new UserManagerImpl();
                if(StrUtil.isBlank(ys7.getAccessToken())) {
                    json=usermanager.accessToken(appKey, appSecret);
                    if("0".equals(json.getString("code"))){
                        JSONObject ys7Data=json.getJSONObject("data");
                        int expireTime=ys7Data.getIntValue("expireTime");
                        Date date = DateUtil.date();
                        Date newDate=DateUtil.offsetSecond(date, expireTime);
                        ys7.setAccessToken(ys7Data.getString("accessToken"));
                        ys7.setExpireTime(newDate);
                        ys7Dao.updateStYs7(ys7);
                        json=usermanager.deviceList(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken());
                    }else {
                        job.put("code", "0");
                        job.put("msg", json.getString("msg"));
                        return job;
                    }
                }else {
                    json=usermanager.deviceList(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken());
                    if("TK1002".equals(json.getString("code"))){
                        json=usermanager.accessToken(appKey, appSecret);
                        if("0".equals(json.getString("code"))){
                            JSONObject ys7Data=json.getJSONObject("data");
                            int expireTime=ys7Data.getIntValue("expireTime");
                            Date date = DateUtil.date();
                            Date newDate=DateUtil.offsetSecond(date, expireTime);
                            ys7.setAccessToken(ys7Data.getString("accessToken"));
                            ys7.setExpireTime(newDate);
                            ys7Dao.updateStYs7(ys7);
                            json=usermanager.deviceList(ys7.getAppkey(), ys7.getSecret(), ys7.getAccessToken());

                        }else {
                            job.put("code", "0");
                            job.put("msg", json.getString("msg"));
                            return job;
                        }
                    }
                }
                if("0".equals(json.getString("code")))
                {
                    JSONObject dahua_data=json.getJSONObject("data");
                    array=dahua_data.getJSONArray("devices");

                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object=new JSONObject();
                        object.put("videoID", array.getJSONObject(i).getString("deviceId"));
                        object.put("videoName", array.getJSONObject(i).getString("name"));
                        object.put("status", array.getJSONObject(i).getString("status"));
                        videoArray.add(object);
                    }

                }
                else
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("msg"));
                    return job;
                }
            }
            break;
            case BENMAI:{
                VedioBenMaiApiImpl benMaiApi=new VedioBenMaiApiImpl();
                json=benMaiApi.LoginAction(appKey, appSecret);
                if(!"200".equals(json.getString("status")))
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("reason"));
                    return job;
                }
                json=benMaiApi.GetGroupDeviceAction(appKey, json.getString("access_token"), json.getString("state"));
                if(!"200".equals(json.getString("status")))
                {
                    job.put("code", "0");
                    job.put("msg", json.getString("reason"));
                    return job;
                }
                array=json.getJSONArray("device_info");

                for (int i = 0; i < array.size(); i++) {
                    JSONObject object=new JSONObject();
                    object.put("videoID", array.getJSONObject(i).getString("hid"));
                    object.put("videoName", array.getJSONObject(i).getString("name"));
                    object.put("status", array.getJSONObject(i).getString("status"));
                    videoArray.add(object);
                }
                benMaiApi.loginoutAction(appSecret, appSecret, json.getString("state"));

            }
            break;
            default:
        }
        // Keeps only the devices whose videoID equals sv's device ID. Provider status 2 is
        // rewritten to 1 so callers test a single value: statuses 2 and 1 both come out as 1, and
        // 0 stays 0.
        JSONArray videoArray_new=new JSONArray();
        for (int i = 0; i < videoArray.size(); i++) {
            JSONObject object=videoArray.getJSONObject(i);
            if(object.get("videoID").equals(sv.getVideoId())) {
                object.put("name", sv.getStationName());
                object.put("rtuId", sv.getStationId());
                if(object.getInteger("status")==2){
                    object.put("status", 1);
                }
                videoArray_new.add(object);
            }
        }
        if(videoArray_new!=null&&videoArray_new.size()>0){
            job.put("code", "10000");
            // Only the first match is returned, even if the provider lists the device more than
            // once. Code "10000" is set only when a match exists.
            job.put("data",videoArray_new.getJSONObject(0));
        }else{
            job.put("data",null);
        }
        return job;

    }



}
