/*
 * Declares RTU and station operations. Typed lookups return RtuInfo by address, station id or log
 * number. Request-driven queries list stations, run info, state and gate info as JSON. Writes
 * change online settings, switch states and update or delete records, and readexcel imports rows
 * from an uploaded spreadsheet stream.
 */
package com.misaza.gwmange.service;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.pojo.RtuInfo;

import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface RtuInfoService {

    /**
     * Takes the station type as a String and returns untyped objects.
     */
    List<Object> selectRtuInfoByStationType(String bll_stationType);
    List<RtuInfo> getBllNewstsitems();
    JSONObject GetRtuList(HttpServletRequest request);
    List<RtuInfo> bllNewst(String metrics);
    JSONObject listRunInfor(HttpServletRequest request);
    JSONObject listRtuinfoByProjectId(HttpServletRequest request);
    JSONObject rtuState(HttpServletRequest request);
    RtuInfo getBllNewstByaddress(String address);
    RtuInfo getRtuBystationid(String stataionid);
    /**
     * Both the station id and the new isKeepOnline value arrive as strings, and the int result is
     * returned to the caller.
     */
    int changeIskeeponline(String stationiD,String isKeepOnline);
    /**根据测站id获取测站名称**/
    List<Object> listBllNewstId(String bllLlogNumber);
    RtuInfo getBllNewst(String bllLlogNumber);
    JSONObject getNewstOnline(String settingItem);
    JSONObject ListNewst(HttpServletRequest request);
    /**
     * Saves the given RtuInfo and reports success as a boolean.
     */
    boolean setNewst(RtuInfo rtuInfoToken);
    int deleteByPrimaryKey(String id);
    JSONObject ListRtu(HttpServletRequest request);
    JSONObject selectControlType(HttpServletRequest request);
    JSONObject listRtuinfoAll(HttpServletRequest request);
    JSONObject listRunInfoOperationInfo(HttpServletRequest request);
    JSONObject getOnOff(HttpServletRequest request);
    JSONObject setOnOff(HttpServletRequest request);
    JSONObject selectRtuInfoAll(HttpServletRequest request);
    JSONObject listRtuDetection(HttpServletRequest request);
    JSONObject setNewstdata(HttpServletRequest request);

    /**
     * 根据测站ID获取闸门信息
     */
    JSONObject getRtuGateInfo(HttpServletRequest request);


    /**
     * Receives the upload as a stream together with its original file name and a records array,
     * and answers in JSON.
     */
    JSONObject readexcel(InputStream inputStream, String originalFile, String[] records);


    /**
     * Pages with an int page number and page size instead of reading them from a request.
     */
    JSONObject getNewstData(int pageNum, int pageSize);
}
