/*
 * Serves station (RTU) records to a web front end. Most public methods read request parameters or
 * session attributes, choose one mapper query by caller role and filters, and reshape the RtuInfo
 * rows into fastjson objects with keys such as code, data, rows or total. The caller's role comes
 * either from the IS_SYSTEM session attribute, which login code must set first, or from
 * IS_SYSTEM(code), which asks the user and role-right mappers. Writes go through setNewst,
 * setNewstdata, changeIskeeponline and readexcel, which keep station, gate and correction-factor
 * rows together, while setOnOff sends a relay command through the shared Listener.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.sax.handler.RowHandler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmanage.enums.AlarmType;
import com.misaza.gwmanage.enums.ControlType;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllSensorparameterMapper;
import com.misaza.gwmange.dao.DictElementMapper;
import com.misaza.gwmange.dao.DictStationtypeMapper;
import com.misaza.gwmange.dao.OnlineRateMapper;
import com.misaza.gwmange.dao.ParaFactorsMapper;
import com.misaza.gwmange.dao.RtuGateMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.dao.RtuStateMapper;
import com.misaza.gwmange.dao.StAlarmQueryMapper;
import com.misaza.gwmange.dao.SysRightRoleMapper;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.dao.UserRtuMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllSensorparameter;
import com.misaza.gwmange.pojo.DictStationtype;
import com.misaza.gwmange.pojo.OnlineRate;
import com.misaza.gwmange.pojo.ParaFactors;
import com.misaza.gwmange.pojo.RtuGate;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.RtuState;
import com.misaza.gwmange.pojo.SysRightRole;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.pojo.UserRtu;
import com.misaza.gwmange.pojo.vo.GateVO;
import com.misaza.gwmange.pojo.vo.RtuGateInfoVO;
import com.misaza.gwmange.pojo.vo.RtuStateVO;
import com.misaza.gwmange.service.RtuInfoService;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.ParameterSetting;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RtuInfoServiceImpl implements RtuInfoService {

    @Resource
    UserMapper userDao;
    @Autowired
    RtuInfoMapper dao;

    @Autowired
    ParaFactorsMapper paraFactorsMapper;
    @Autowired
    DictElementMapper dictElementMapper;
    @Autowired
    BllElementMapper bllElementMapper;

    @Autowired
    DictStationtypeMapper dictStationtypeMapper;

    @Autowired
    BllSensorparameterMapper bspdao;

    @Resource
    UserRtuMapper userRtuDao;

    @Autowired
    private OnlineRateMapper onlineRateMapper;

    @Autowired
    private RtuStateMapper rtuStateMapper;

    @Autowired
    private StAlarmQueryMapper alarmQueryMapper;

    @Autowired
    RtuGateMapper rtuGateMapper;
    /**
     * Username treated as the administrator by rtuState. getRtuGateInfo compares against the same
     * text written as a literal, so changing this field alone affects only rtuState.
     */
    public static String ADMIN = "sysywmg";

    @Autowired
    SysRightRoleMapper sysRightRoleMapper;

    /**
     * Returns 1 when the first user found for code has a role right whose id is 1, and 0
     * otherwise. The loop keeps scanning after a match, so only whether any such right exists
     * matters. The user list must not be empty, since the first entry's role id is read directly.
     * The 4 is passed to selectRightByRoleId unchanged.
     */
    public Integer IS_SYSTEM(String code) {
        List<User> users = userDao.listUser(code);
        List<SysRightRole> srr = sysRightRoleMapper.selectRightByRoleId(users.get(0).getRoleId(), 4);
        boolean flag = false;
        for (int i = 0; i < srr.size(); i++) {
            if (srr.get(i).getRightId() == 1) {// 系统角色
                flag = true;
            }
        }
        if (flag) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Lists the stations of the user's company for a picker and separately reports the stations
     * the user is already linked to. The company is taken from the first user found for code. Each
     * name puts the id in parentheses before the alias, so id 0000012345 with alias Pump gives
     * (0000012345)Pump.
     */
    @Override
    public JSONObject selectRtuInfoAll(HttpServletRequest request) {
        JSONObject job = new JSONObject();
        String code = request.getParameter("code");
        List<User> user = userDao.listUser(code);
        List<RtuInfo> newsts = dao.listRtuInfoByCompanyId(user.get(0).getCompany());
        JSONArray ja = new JSONArray();
        for (RtuInfo newst : newsts) {
            JSONObject subjob = new JSONObject();
            subjob.put("id", newst.getStationId());
            subjob.put("name", "(" + newst.getStationId() + ")" + newst.getStationAlias());
            ja.add(subjob);
        }
        List<UserRtu> project = userRtuDao.selecUserRtu(code);
        // Comma-joined station ids of the user's links, each followed by a comma: two links A and
        // B give A,B, and no links give an empty string.
        String str = "";
        for (UserRtu project1 : project) {
            str = str + project1.getStationId() + ",";
        }
        job.put("code", 1);
        job.put("data", ja);
        job.put("str", str);
        job.put("msg", "成功");
        return job;
    }

    /*
     * 功能 : 分页查询终端运行信息
     */
    @Override
    public JSONObject listRunInfor(HttpServletRequest request) {
        // Pages through station run info, 15 rows per page. page is 1-based and must be numeric.
        // It becomes a row offset, so page 3 gives (3 − 1) × 15 = 30 and page 1 gives 0. Zero or
        // negative values are passed on unchanged.
        String page = request.getParameter("page");
        int startPage = Integer.parseInt(page);
        if (startPage > 0) {
            startPage = (startPage - 1) * 15;
        }
        int total = 0;
        HttpSession session = request.getSession();
        // LOGIN_USER and IS_SYSTEM must already be in the session, because IS_SYSTEM is unboxed in
        // the comparisons below.
        String code = (String) session.getAttribute("LOGIN_USER");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        String companyId = (String) session.getAttribute("companyid");
        String stationId = request.getParameter("stationId");
        String stationType = request.getParameter("stationType");
        List<RtuInfo> listRunInfor = null;
        // A station filter takes precedence, and the grouped query then runs with a null user code
        // whatever the caller's role. total is always counted with the same arguments as the page
        // query, so it describes the same rows.
        if (null != stationId && !"".equals(stationId)) {
            listRunInfor = dao.listRtuInfoGroup(startPage, 15, stationType, null, stationId, null);
            total = dao.countRtuInfoGroup(stationType, null, stationId, null);
        } else {
            // Without a station filter, the session flag picks the user code: system users pass
            // null, others pass their login code. The stationType value qita switches to the NO
            // queries, which take no station type argument.
            if (IS_SYSTEM == 1) {
                if ("qita".equals(stationType)) {
                    listRunInfor = dao.listRtuInfoGroupNO(startPage, 15, null, stationId, null);
                    total = dao.countRtuInfoGroupNO(null, stationId, null);
                } else {
                    listRunInfor = dao.listRtuInfoGroup(startPage, 15, stationType, null, stationId, null);
                    total = dao.countRtuInfoGroup(stationType, null, stationId, null);
                }
            } else {
                if ("qita".equals(stationType)) {
                    listRunInfor = dao.listRtuInfoGroupNO(startPage, 15, null, stationId, code);
                    total = dao.countRtuInfoGroupNO(null, stationId, code);

                } else {
                    listRunInfor = dao.listRtuInfoGroup(startPage, 15, stationType, null, stationId, code);
                    total = dao.countRtuInfoGroup(stationType, null, stationId, code);
                }
            }
        }
        JSONArray gateArray = new JSONArray();
        // Each row becomes one JSON object. Null or empty text fields are written as empty
        // strings, so most keys are present on every row. iskeeponline is copied as it is, null
        // included.
        for (int i = 0; i < listRunInfor.size(); i++) {
            JSONObject obj = new JSONObject();
            // Both id and stationAddr are filled from the station id, not from the stored address.
            String stationAddr = listRunInfor.get(i).getStationId();
            obj.put("id", stationAddr);
            if (stationAddr == null || "".equals(stationAddr)) {
                obj.put("stationAddr", "");
            } else {
                obj.put("stationAddr", stationAddr);
            }
            String stationname = listRunInfor.get(i).getStationAlias();
            if (stationname == null || "".equals(stationname)) {
                obj.put("stationname", "");
            } else {
                obj.put("stationname", stationname);
            }
            String stationrtuno = listRunInfor.get(i).getStationRtuno();
            if (stationrtuno == null || "".equals(stationrtuno)) {
                obj.put("stationrtuno", "");
            } else {
                obj.put("stationrtuno", stationrtuno);
            }
            String iskeeponline = listRunInfor.get(i).getIskeeponline();
            obj.put("iskeeponline", iskeeponline);
            String version = listRunInfor.get(i).getStationVersion();
            if (version == null || "".equals(version)) {
                obj.put("version", "");
            } else {
                obj.put("version", version);
            }
            String StationType = listRunInfor.get(i).getStationType();
            if (StationType == null || "".equals(StationType)) {
                obj.put("StationType", "");
            } else {
                // The type code is resolved through the station type dictionary, and the detail
                // text of the first match is shown, while the raw code goes under sttp. Rows
                // without a type get no sttp key. The dictionary must hold an entry for every type
                // code in use, because the first element is read directly.
                List<DictStationtype> listStation = dictStationtypeMapper.listStation(StationType);
                obj.put("StationType", listStation.get(0).getDetial());
                obj.put("sttp", StationType);
            }
            String station_id = listRunInfor.get(i).getStationId();
            if (station_id == null || "".equals(station_id)) {
                obj.put("station_id", "");
            } else {
                obj.put("station_id", station_id);
            }
            String password = listRunInfor.get(i).getPassword();
            if (password == null || "".equals(password)) {
                obj.put("password", "");
            } else {
                obj.put("password", password);
            }
            String phone = listRunInfor.get(i).getPhone();
            if (phone == null || "".equals(phone)) {
                obj.put("phone", "");
            } else {
                obj.put("phone", phone);
            }
            String online = listRunInfor.get(i).getOnline();
            if (online == null || "".equals(online)) {
                obj.put("online", "");
            } else {
                obj.put("online", online);
            }
            // The timestamp is formatted by DateFormat.dateTimeToStrLong, and a missing timestamp
            // becomes an empty string so the column is never null.
            DateFormat df = new DateFormat();
            Date data = listRunInfor.get(i).getDatatime();
            if (data != null) {
                String datatim = df.dateTimeToStrLong(data);
                obj.put("datatime", datatim);
            } else {
                obj.put("datatime", "");
            }
            String datacontent = listRunInfor.get(i).getDatacontent();
            if (datacontent == null || "".equals(datacontent)) {
                obj.put("datacontent", "");
            } else {
                obj.put("datacontent", datacontent);
            }
            gateArray.add(obj);
        }
        // rows holds only the current page, while total counts every matching row. A total of 31
        // therefore means three pages of 15.
        JSONObject job = new JSONObject();
        job.put("rows", gateArray);
        job.put("total", total);
        return job;
    }

    @Override
    public List<RtuInfo> bllNewst(String sttp) {
        return null;
    }

    /*
     * 功能 :保持在线
     */
    @Override
    public int changeIskeeponline(String id, String iskeeponline) {
        // Looks up the record by station id and stores the flag in the shared
        // Listener.keepOnlineMap under that record's station id. The map is written before the
        // stored row is updated, so it holds the new value even when the update affects no row.
        // The record must exist, because its station id is read directly.
        RtuInfo getRtuBystationid = dao.getRtuBystationid(id);
        String sta = getRtuBystationid.getStationId();
        Listener.keepOnlineMap.put(sta, iskeeponline);
        // Returns the row count reported by the update mapper.
        return dao.changeIskeeponline(id, iskeeponline);
    }

    /*
     * 功能 :获取rtu站点下拉
     */
    @Override
    public List<RtuInfo> getBllNewstsitems() {
        return dao.getBllNewstsitems();
    }

    /*
     * 功能 :根据站点ID获得详情
     */
    @Override
    public List<Object> listBllNewstId(String id) {

        // Builds one detail object for the edit form and returns it as the only element of an
        // array. A record must exist for id, because its fields are read without a null check.
        RtuInfo database = dao.getRtuBystationid(id);
        JSONArray gateArray = new JSONArray();
        JSONObject obj = new JSONObject();

        obj.put("id", id);
        obj.put("longitude", database.getLongitude()); // 经纬度
        obj.put("subsystemId", database.getSubsystemId()); // 子系统
        obj.put("latitude", database.getLatitude()); // 经纬度
        obj.put("controlType", database.getControlType()); // 控制类型

        // When the station has an address, str carries the flow-related factor rows for that
        // address, or an empty string when there are none. When the station has no address, the
        // str key is left out.
        String stationAddr = database.getStationAddr();
        if (stationAddr == null || "".equals(stationAddr)) {
            obj.put("stationAddr", "");
        } else {
            obj.put("stationAddr", stationAddr);
            List<ParaFactors> listParaFactorsAddr_fl = paraFactorsMapper.listParaFactorsAddrflow(stationAddr);
            String str = "";
            if (listParaFactorsAddr_fl.size() > 0) {
                String colnamejg = null;
                for (int k = 0; k < listParaFactorsAddr_fl.size(); k++) {
                    listParaFactorsAddr_fl.get(k).getColname();
                    colnamejg = listParaFactorsAddr_fl.get(k).getColnamejg();

                    str = str + colnamejg + ",";
                }
                obj.put("str", listParaFactorsAddr_fl);
            } else {
                obj.put("str", "");
            }
        }
        // All factor rows for the address are attached unchanged under sub. The address passed
        // here is null when the record has none.
        List<ParaFactors> listParaFactorsAddr = paraFactorsMapper.listParaFactorsAddr(stationAddr);
        for (int i = 0; i < listParaFactorsAddr.size(); i++) {
            JSONObject sub = new JSONObject();
            String coy = listParaFactorsAddr.get(i).getColKey();
            String type = dictElementMapper.selectcolName(coy);
            sub.put("coy", coy);
            sub.put("type", type);
        }
        obj.put("sub", listParaFactorsAddr);

        String stationname = database.getStationAlias();
        if (stationname == null || "".equals(stationname)) {
            obj.put("stationname", "");
        } else {
            obj.put("stationname", stationname);
        }
        String stationrtuno = database.getStationRtuno();
        if (stationrtuno == null || "".equals(stationrtuno)) {
            obj.put("stationrtuno", "");
        } else {
            obj.put("stationrtuno", stationrtuno);
        }
        String iskeeponline = database.getIskeeponline();
        obj.put("iskeeponline", iskeeponline);
        String version = database.getStationVersion();
        if (version == null || "".equals(version)) {
            obj.put("version", "");
        } else {
            obj.put("version", version);
        }
        String StationType = database.getStationType();
        if (StationType == null || "".equals(StationType)) {
            obj.put("StationType", "");
        } else {
            obj.put("StationType", StationType);
        }

        String flowInterval = database.getFlowinterval();
        if (flowInterval == null || "".equals(flowInterval)) {
            obj.put("flowInterval", "");
        } else {
            obj.put("flowInterval", flowInterval);
        }

        // A non-empty flow calculation value also selects the factor row that matches it. That
        // row's key, result key and equation are copied to colkey, colkeyJg and eqyatiom. If no
        // such row exists, those three keys are absent.
        String flowCalculation = database.getFlowcalculation();
        if (flowCalculation == null || "".equals(flowCalculation)) {
            obj.put("flowCalculation", "");
        } else {
            obj.put("flowCalculation", flowCalculation);
            ParaFactors getlistParaFactorsflow = paraFactorsMapper.getlistParaFactorsflow(stationAddr, flowCalculation);
            if (getlistParaFactorsflow != null) {
                String colkey = getlistParaFactorsflow.getColKey();
                String colkeyJg = getlistParaFactorsflow.getColKeyJg();
                String eqyatiom_fl = getlistParaFactorsflow.getEqyatiom();
                obj.put("colkey", colkey);
                obj.put("colkeyJg", colkeyJg);
                obj.put("eqyatiom", eqyatiom_fl);
            }

        }

        // Only null is replaced here, and it is replaced by the number 0 rather than a string. An
        // empty status string passes through unchanged.
        String StationStatus = database.getStationStatus();
        if (StationStatus == null) {
            obj.put("StationStatus", 0);
        } else {
            obj.put("StationStatus", StationStatus);
        }
        String station_id = database.getStationId();
        if (station_id == null || "".equals(station_id)) {
            obj.put("station_id", "");
        } else {
            obj.put("station_id", station_id);
        }
        String password = database.getPassword();
        if (password == null || "".equals(password)) {
            obj.put("password", "");
        } else {
            obj.put("password", password);
        }

        String phone = database.getPhone();
        if (phone == null || "".equals(phone)) {
            obj.put("phone", "");
        } else {
            obj.put("phone", phone);
        }

        String companyId = database.getCompanyId();
        if (companyId == null || "".equals(companyId)) {
            obj.put("companyId", "");
        } else {
            obj.put("companyId", companyId);
        }

        String companyAlias = database.getCompanyAlias();
        if (companyAlias == null || "".equals(companyAlias)) {
            obj.put("companyAlias", "");
        } else {
            obj.put("companyAlias", companyAlias);
        }

        String projectId = database.getProjectId();
        if (projectId == null || "".equals(projectId)) {
            obj.put("projectId", "");
        } else {
            obj.put("projectId", projectId);
        }

        String projectAlias = database.getProjectAlias();
        if (projectAlias == null || "".equals(projectAlias)) {
            obj.put("projectAlias", "");
        } else {
            obj.put("projectAlias", projectAlias);
        }
        String online = database.getOnline();
        if (online == null || "".equals(online)) {
            obj.put("online", "");
        } else {
            obj.put("online", online);

        }
        // The station's gate names are joined with a trailing comma, so gates A and B give A,B,
        // and no gates give an empty string. This matches the comma list that setNewstdata splits
        // when saving.
        List<RtuGate> listeg = rtuGateMapper.selectRtuGateByStationId(id);
        String name = "";
        for (RtuGate eg : listeg) {
            name = name + eg.getGateName() + ",";
        }
        obj.put("gateName", name);
        gateArray.add(obj);
        return gateArray;

    }

    /*
     * 功能 :根据站点ID取得终端
     */
    @Override
    public RtuInfo getBllNewst(String stationId) {
        RtuInfo database = dao.getRtuBystationid(stationId);
        return database;

    }

    @Override
    public JSONObject getNewstOnline(String StationAddr) {
        RtuInfo getRtuBystationAddr = dao.getRtuBystationAddr(StationAddr);
        return null;
    }

    /*
     * 功能 :获取终端下拉列表
     */
    @Override
    public JSONObject ListNewst(HttpServletRequest request) {
        // The list follows a fixed precedence. A non-empty projectId wins, then companyId. Only
        // when both are empty does the session role decide between all stations and those linked
        // to the login user, which requires the session attributes to be set.
        HttpSession session = request.getSession();
        String code = (String) session.getAttribute("LOGIN_USER");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        String projectId = request.getParameter("projectId");
        String company = request.getParameter("companyId");
        List<RtuInfo> newsts = null;
        if (null != projectId && !"".equals(projectId)) {
            newsts = dao.listNewstAllProjectId(projectId);
        } else if (null != company && !"".equals(company)) {
            newsts = dao.listNewstAllCompanyId(company);
        } else {
            if (IS_SYSTEM == 1) {
                newsts = dao.listNewstAll(null);
            } else {
                newsts = dao.listNewstAllByUserId(code, null);
            }
        }
        JSONObject job = new JSONObject();
        // A non-empty result gives code 1 with id/value pairs. An empty or null result gives code
        // 0 and no data key.
        if (newsts != null && newsts.size() != 0) {
            JSONArray ja = new JSONArray();
            for (RtuInfo newst : newsts) {
                JSONObject subjob = new JSONObject();
                subjob.put("id", newst.getStationId());
                subjob.put("value", newst.getStationAlias());
                ja.add(subjob);

            }
            job.put("code", 1);
            job.put("data", ja);
            return job;
        }
        job.put("code", 0);
        return job;
    }

    /*
     * 功能 :分页列出rtu
     */
    @Override
    public JSONObject getNewstData(int pageSize, int pageindex) {
        // The first argument is used as the page size and the second as a zero-based page index.
        // The mapper receives their product first and the size second, so (15, 2) passes 30 and
        // 15. This is the same offset-then-count shape as the (offset, 15) pairs in listRunInfor.
        Integer page = pageSize;
        Integer pagesize = pageindex;
        List<RtuInfo> newsts = dao.listRtuInfo(pagesize * page, page, null, null);
        JSONObject job = new JSONObject();
        if (newsts != null && newsts.size() != 0) {
            JSONArray ja = new JSONArray();
            for (RtuInfo newst : newsts) {
                JSONObject subjob = new JSONObject();
                subjob.put("Id", newst.getStationId());
                // Null address, alias, type and online values are replaced with empty strings on
                // the entity itself before they are copied out. phone is always sent as an empty
                // string.
                if (newst.getStationAddr() == null) {
                    newst.setStationAddr("");
                }
                subjob.put("StationAddr", newst.getStationAddr());
                if (newst.getStationAlias() == null) {
                    newst.setStationAlias("");
                }
                subjob.put("StationName", newst.getStationAlias());
                if (newst.getStationType() == null) {
                    newst.setStationType("");
                }
                subjob.put("StationType", newst.getStationType());
                subjob.put("StationStatus", newst.getStationStatus());
                subjob.put("StationRtuNo", newst.getStationRtuno());
                if (newst.getStationRtuno() == null) {
                    newst.setStationRtuno("");
                }
                subjob.put("station_id", newst.getStationId());
                if (newst.getOnline() == null) {
                    newst.setOnline("");
                }
                if (newst.getPassword() == null) {
                    subjob.put("password", "");
                } else {
                    subjob.put("password", new String(newst.getPassword()));
                }
                subjob.put("online", newst.getOnline());
                subjob.put("phone", "");
                ja.add(subjob);

            }
            // total is counted with the same null filters as the page query, independent of which
            // page was asked for.
            job.put("total", dao.countlistRtuInfo(null, null));
            job.put("rows", ja);
            return job;
        }
        // An empty page returns an object with no keys at all, unlike the code 0 reply used by the
        // list methods.
        return job;
    }

    /*
     * 功能 :根据站点ID查询rtu
     */
    public RtuInfo getBllNewstById(String id) {
        RtuInfo database = dao.getRtuBystationid(id);
        return database;

    }

    /*
     * 功能 :保存终端设备
     */
    @Override
    public boolean setNewst(RtuInfo nt) {
        // A null entity returns false. An id of 0 marks a new record, which is inserted. Any other
        // id updates the record by station id. Both paths return true only when the mapper reports
        // at least one affected row.
        if (nt != null) {
            if (nt.getId() == 0) {
                int ret = dao.insertRTU(nt);
                if (ret > 0) {
                    return true;
                }
                return false;
            } else {
                int ret = dao.updateRtuBystationid(nt);
                if (ret > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * 功能 :查询终端 通过地址
     */
    @Override
    public RtuInfo getBllNewstByaddress(String address) {
        // The address is looked up as a station id. setNewstdata stores the same value in both
        // fields, so stations saved there are found this way.
        RtuInfo database = dao.getRtuBystationid(address);
        return database;
    }

    @Override
    public RtuInfo getRtuBystationid(String stationId) {
        RtuInfo database = dao.getRtuBystationid(stationId);
        return database;
    }

    @Override
    public int deleteByPrimaryKey(String stationId) {
        return dao.deleteByPrimaryKey(stationId);
    }

    /*
     * 功能 :列出rtu
     */
    @Override
    public JSONObject ListRtu(HttpServletRequest req) {
        // code is set to 1 before the query, so it is 1 whatever the list holds. System users get
        // listRtu, and others get the stations linked to their login code with no type filter.
        JSONObject job = new JSONObject();
        HttpSession session = req.getSession();
        String code = (String) session.getAttribute("LOGIN_USER");
        String companyId = (String) session.getAttribute("companyid");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        List<RtuInfo> rtus = null;
        job.put("code", 1);
        if (IS_SYSTEM == 1) {
            rtus = dao.listRtu();
        } else {
            rtus = dao.listNewstAllByUserId(code, null);
        }
        job.put("data", rtus);
        return job;

    }

    /*
     * 功能 :根据站点类型查询rtu
     */
    @Override
    public List<Object> selectRtuInfoByStationType(String stationType) {

        // Queries with a null user code. The three text fields have null replaced by empty
        // strings, while controlType is copied as it is, null included.
        List<RtuInfo> listRtuInfo = dao.selectRtuInfoByStationType(null, stationType);
        JSONArray gateArray = new JSONArray();
        for (int i = 0; i < listRtuInfo.size(); i++) {
            JSONObject obj = new JSONObject();

            String stationId = listRtuInfo.get(i).getStationId();
            if (stationId == null || "".equals(stationId)) {
                obj.put("stationId", "");
            } else {
                obj.put("stationId", stationId);
            }

            String stationAddr = listRtuInfo.get(i).getStationAddr();
            if (stationAddr == null || "".equals(stationAddr)) {
                obj.put("stationAddr", "");
            } else {
                obj.put("stationAddr", stationAddr);
            }

            String stationAlias = listRtuInfo.get(i).getStationAlias();
            if (stationAlias == null || "".equals(stationAlias)) {
                obj.put("stationAlias", "");
            } else {
                obj.put("stationAlias", stationAlias);
            }

            Integer controlType = listRtuInfo.get(i).getControlType();
            obj.put("controlType", controlType);

            gateArray.add(obj);
        }
        return gateArray;
    }

    /*
     *
     * 功能 :前端取得rtu信息
     *
     */
    @Override
    public JSONObject GetRtuList(HttpServletRequest request) {
        // Unlike the session-based methods, this one works out the role from the username
        // parameter through IS_SYSTEM on every call. That user must exist.
        String code = request.getParameter("username");
        String stationType = request.getParameter("stationType");
        Integer IS_SYSTEM = IS_SYSTEM(code);
        List<RtuInfo> newsts = null;
        JSONObject job = new JSONObject();
        // Only the type filter 4 is kept. Any other value, or none, becomes null, so stationType 2
        // is sent to the mapper as null.
        if (!"4".equals(stationType)) {
            stationType = null;
        }
        // For system users the code is cleared to null before the typed query. Other users query
        // the stations linked to their code.
        if (IS_SYSTEM == 1) {
            code = null;
            newsts = dao.selectRtuInfoByStationType(code, stationType);
        } else {
            newsts = dao.listNewstAllByUserId(code, stationType);
        }
        if (newsts != null && newsts.size() != 0) {
            JSONArray ja = new JSONArray();
            for (RtuInfo newst : newsts) {
                JSONObject subjob = new JSONObject();
                subjob.put("stationId", newst.getStationId());
                subjob.put("stationAddr", newst.getStationAddr());
                subjob.put("stationAlias", newst.getStationAlias());
                subjob.put("stationRtuno", newst.getStationRtuno());
                subjob.put("longitude", newst.getLongitude());
                subjob.put("latitude", newst.getLatitude());
                subjob.put("state", newst.getOnline());
                subjob.put("stationType", newst.getStationType());
                // controlType is reported only for type 4 stations and is null for all others.
                if ("4".equals(newst.getStationType())) {
                    subjob.put("controlType", newst.getControlType());
                } else {
                    subjob.put("controlType", null);
                }

                ja.add(subjob);

            }
            job.put("code", 1);
            job.put("data", ja);
            job.put("msg", "成功");
            return job;
        }
        // An empty result returns an object with no code, data or msg keys.
        return job;
    }

    /*
     * 功能 :获取开关状态参数
     */
    @Override
    public JSONObject getOnOff(HttpServletRequest request) {
        JSONObject json = new JSONObject();
        String stationaddr = request.getParameter("stationaddr");
        // Returns the sensor parameter rows stored for the station under the fixed element type
        // text given here. They are placed under msg with code 1 whether or not any rows were
        // found.
        List<BllSensorparameter> listBllElementByElementType = bspdao.listBllElementByElementType(stationaddr,
                "0XFF4C");
        json.put("code", 1);
        json.put("msg", listBllElementByElementType);
        return json;
    }

    /*
     * 功能 :设置开关状态
     */
    @Override
    public JSONObject setOnOff(HttpServletRequest request) {
        JSONObject json = new JSONObject();
        String onOffState = request.getParameter("onOffState");
        String stationaddr = request.getParameter("stationaddr");
        // The station address is looked up as a station id. A missing record returns code 0 before
        // any command is built or sent.
        RtuInfo newst = dao.getRtuBystationid(stationaddr);
        if (newst == null) {
            String inquireValveState = "无法找到rtu";
            json.put("code", 0);
            json.put("msg", inquireValveState);
            return json;
        }
        ParameterSetting ps = new ParameterSetting();
        // ParameterSetting.ControlRelay builds the command bytes from the address, a fixed code
        // text and the requested state. Listener.broadcast then sends them to the connection named
        // by the record's identification, and only a result of 1 counts as sent.
        byte[] msg = ps.ControlRelay(stationaddr, "FF4C", onOffState);
        int result = Listener.broadcast(msg, newst.getIdentification());
        if (result == 1) {
            json.put("code", 1);
            json.put("msg", "成功");
            return json;
        } else {
            json.put("code", 0);
            json.put("msg", "发送失败");
            return json;
        }
    }

    /*
     * 功能 :取得站点rtuid 和rtu 名字
     */
    @Override
    public JSONObject listRtuinfoAll(HttpServletRequest request) {
        // System users get every station of the requested type, and others get the stations linked
        // to their login code. Each entry is labelled (id)alias. An empty result gives code 0 with
        // no data key.
        JSONObject job = new JSONObject();
        HttpSession session = request.getSession();
        String code = (String) session.getAttribute("LOGIN_USER");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");
        String stationType = request.getParameter("stationType");
        List<RtuInfo> newsts = null;
        if (IS_SYSTEM == 1) {
            newsts = dao.listNewstAll(stationType);
        } else {
            newsts = dao.listRtuInfoByUserId(code, stationType);
        }
        if (newsts != null && newsts.size() != 0) {
            JSONArray ja = new JSONArray();
            for (RtuInfo newst : newsts) {
                JSONObject subjob = new JSONObject();
                subjob.put("id", newst.getStationId());
                subjob.put("value", "(" + newst.getStationId() + ")" + newst.getStationAlias());
                ja.add(subjob);
            }
            job.put("code", 1);
            job.put("data", ja);
            return job;
        }
        job.put("code", 0);
        return job;

    }

    /*
     * 功能 :分页查询终端运行信息
     */
    @Override
    public JSONObject listRunInfoOperationInfo(HttpServletRequest request) {
        // Uses the same offset rule and branch order as listRunInfor, so page 2 starts at row 15.
        // The difference is that non-system users are filtered through the UserIdAndType queries,
        // and qita uses their NO variants, which take no type.
        JSONObject job = new JSONObject();
        String page = request.getParameter("page");
        int startPage = Integer.parseInt(page);
        if (startPage > 0) {
            startPage = (startPage - 1) * 15;
        }
        int total = 0;
        HttpSession session = request.getSession();
        String code = (String) session.getAttribute("LOGIN_USER");
        Integer IS_SYSTEM = (Integer) session.getAttribute("IS_SYSTEM");

        String stationId = request.getParameter("stationId");
        String stationType = request.getParameter("stationType");
        List<RtuInfo> listRunInfor = null;
        if (stationId != null && !"".equals(stationId)) {
            listRunInfor = dao.listRtuInfoGroup(startPage, 15, stationType, null, stationId, null);
            total = dao.countRtuInfoGroup(stationType, null, stationId, null);
        } else {
            if (IS_SYSTEM == 1) {
                if ("qita".equals(stationType)) {
                    listRunInfor = dao.listRtuInfoGroupNO(startPage, 15, null, stationId, null);
                    total = dao.countRtuInfoGroupNO(null, stationId, null);
                } else {
                    listRunInfor = dao.listRtuInfoGroup(startPage, 15, stationType, null, stationId, null);
                    total = dao.countRtuInfoGroup(stationType, null, stationId, null);
                }
            } else {
                if ("qita".equals(stationType)) {
                    listRunInfor = dao.listRtuInfoGroupByUserIdAndTypeNO(startPage, 15, stationId, code);
                    total = dao.countlistRtuInfoGroupByUserIdAndTypeNO(stationId, code);
                } else {
                    listRunInfor = dao.listRtuInfoGroupByUserIdAndType(startPage, 15, stationType, stationId, code);
                    total = dao.countlistRtuInfoGroupByUserIdAndType(stationType, stationId, code);
                }
            }
        }
        JSONArray gateArray = new JSONArray();
        for (int i = 0; i < listRunInfor.size(); i++) {
            JSONObject obj = new JSONObject();
            String stationAddr = listRunInfor.get(i).getStationId();
            obj.put("id", stationAddr);
            if (stationAddr == null || "".equals(stationAddr)) {
                obj.put("stationAddr", "");
            } else {
                obj.put("stationAddr", stationAddr);
            }
            // The type and alias are read early because the name shown below depends on the type.
            String StationType = listRunInfor.get(i).getStationType();
            String stationname = listRunInfor.get(i).getStationAlias();
            String stationrtuno = listRunInfor.get(i).getStationRtuno();
            if (stationrtuno == null || "".equals(stationrtuno)) {
                obj.put("stationrtuno", "");
            } else {
                obj.put("stationrtuno", stationrtuno);
            }
            String iskeeponline = listRunInfor.get(i).getIskeeponline();
            obj.put("iskeeponline", iskeeponline);
            String version = listRunInfor.get(i).getStationVersion();
            if (version == null || "".equals(version)) {
                obj.put("version", "");
            } else {
                obj.put("version", version);
            }

            // Rows without a type show the alias as stored, null included. Typed rows resolve
            // their label through the dictionary. Type 4 rows with a non-blank gate name show
            // alias:gate, so alias Pump with gate North gives Pump:North.
            if (StationType == null || "".equals(StationType)) {
                obj.put("stationname", stationname);
                obj.put("StationType", "");
            } else {
                List<DictStationtype> listStation = dictStationtypeMapper.listStation(StationType);
                obj.put("StationType", listStation.get(0).getDetial());
                obj.put("sttp", StationType);
                if ("4".equals(StationType) && StrUtil.isNotBlank(listRunInfor.get(i).getGateName())) {
                    obj.put("stationname", stationname + ":" + listRunInfor.get(i).getGateName());
                } else {
                    obj.put("stationname", stationname);
                }
            }
            String station_id = listRunInfor.get(i).getStationId();
            if (station_id == null || "".equals(station_id)) {
                obj.put("station_id", "");
            } else {
                obj.put("station_id", station_id);
            }
            String password = listRunInfor.get(i).getPassword();
            if (password == null || "".equals(password)) {
                obj.put("password", "");
            } else {
                obj.put("password", password);
            }
            String phone = listRunInfor.get(i).getPhone();
            if (phone == null || "".equals(phone)) {
                obj.put("phone", "");
            } else {
                obj.put("phone", phone);
            }

            String online = listRunInfor.get(i).getOnline();
            if (online == null || "".equals(online)) {
                obj.put("online", "");
            } else {
                obj.put("online", online);

            }

            DateFormat df = new DateFormat();
            Date data = listRunInfor.get(i).getDatatime();
            if (data != null) {
                String datatim = df.dateTimeToStrLong(data);
                obj.put("datatime", datatim);
            } else {
                obj.put("datatime", "");
            }
            String datacontent = listRunInfor.get(i).getDatacontent();
            if (datacontent == null || "".equals(datacontent)) {
                obj.put("datacontent", "");
            } else {
                obj.put("datacontent", datacontent);
            }

            gateArray.add(obj);
        }
        job.put("rows", gateArray);
        job.put("total", total);
        return job;
    }

    /*
     * 功能 :根据项目id或公司id拿到 rtuid
     */
    @Override
    public JSONObject listRtuinfoByProjectId(HttpServletRequest request) {

        // Uses the same precedence as ListNewst, projectId then companyId then all stations, but
        // with no role check and with (id)alias labels. StrUtil.isNotBlank treats whitespace-only
        // parameters as absent, so they fall through to the next choice.
        String projectId = request.getParameter("projectId");
        String companyId = request.getParameter("companyId");
        JSONObject job = new JSONObject();
        List<RtuInfo> newsts = null;
        if (StrUtil.isNotBlank(projectId)) {
            newsts = dao.listNewstAllProjectId(projectId);
        } else if (StrUtil.isNotBlank(companyId)) {
            newsts = dao.listNewstAllCompanyId(companyId);
        } else {
            newsts = dao.listNewstAll(null);
        }
        if (newsts != null && newsts.size() != 0) {
            JSONArray ja = new JSONArray();
            for (RtuInfo newst : newsts) {
                JSONObject subjob = new JSONObject();
                subjob.put("id", newst.getStationId());
                subjob.put("value", "(" + newst.getStationId() + ")" + newst.getStationAlias());
                ja.add(subjob);

            }
            job.put("code", 1);
            job.put("data", ja);
            return job;
        }
        job.put("code", 0);
        return job;

    }

    /*
     * 功能 :获取终端状态
     */
    @Override
    public JSONObject rtuState(HttpServletRequest req) {
        // Counts stations and alarms for one user. The alarm code list combines seven AlarmType
        // codes: one flow code, four rain codes, one water level code and the open state. The
        // flow, rain and water lists are built separately before being merged into type.
        String username = req.getParameter("username");
        RtuStateVO rtuStateVO = new RtuStateVO();
        List<Integer> type = new ArrayList<>();
        // 流量报警
        List<Integer> flowType = new ArrayList<>();
        flowType.add(AlarmType.FLOW.code);
        type.addAll(flowType);
        // 雨量报警
        List<Integer> rainType = new ArrayList<>();
        rainType.add(AlarmType.RAIN_FAIL_BLUE.code);
        rainType.add(AlarmType.RAIN_FAIL_ORANGE.code);
        rainType.add(AlarmType.RAIN_FAIL_YELLOW.code);
        rainType.add(AlarmType.RAIN_FAIL_RED.code);
        type.addAll(rainType);
        // 水位报警
        List<Integer> waterType = new ArrayList<>();
        waterType.add(AlarmType.WATER_LEVEL.code);
        type.addAll(waterType);
        // 状态报警
        type.add(AlarmType.OPEN.code);

        JSONObject job = new JSONObject();
        //管理员角色
        if (ADMIN.equals(username)) {
            // On the admin path, the properties of the row returned by getByDate are copied onto
            // the VO by matching names. When no row comes back, the VO fields keep their defaults.
            // Alarms of every listed type are then counted with no user argument.
            OnlineRate onlineRate = onlineRateMapper.getByDate();
            if (onlineRate != null) {
                BeanUtils.copyProperties(onlineRate, rtuStateVO);
            }
            int alarm = alarmQueryMapper.countByType(type);
            rtuStateVO.setAlarm(alarm);


        } else {
            // One map is reused for three counts, so the order matters. total is counted before
            // any state key exists, then state 1 and state 0 in turn replace each other for the
            // online and offline counts.
            Map<String, Object> map = new HashMap<>();
            // 取用户名下所有站点
            map.put("code", username);
            Integer total = rtuStateMapper.countLineByUser(map);
            // 查询用户名下站点在线
            map.put("state", 1);
            Integer online = rtuStateMapper.countLineByUser(map);
            //查询用户名下站点离线
            map.put("state", 0);
            Integer offline = rtuStateMapper.countLineByUser(map);
            rtuStateVO.setTotal(total);
            rtuStateVO.setOffline(offline);
            rtuStateVO.setOnline(online);
            // Both puts use the key paramsList, so the second replaces the first and the alarm
            // query receives the full seven-code list.
            map.put("paramsList", flowType);
            map.put("paramsList", type);
            // 查询用户名下站点报警
            int alarm = alarmQueryMapper.countByTypeAndUser(map);
            rtuStateVO.setAlarm(alarm);
        }
        job.put("code", 1);
        job.put("data", rtuStateVO);
        job.put("msg", "成功");
        return job;
    }

    /*
     * 功能 :终端状态检测
     */
    @Override
    public JSONObject listRtuDetection(HttpServletRequest request) {
        // The role comes from the username parameter through IS_SYSTEM. With a project filter,
        // system users query listRtuDetection with a null code, and others use listRtuDetection1
        // with their code. Without a project filter, both use listRtuDetection and differ only in
        // whether the code is null. rtuState is passed through unchanged in every branch.
        JSONObject job = new JSONObject();
        String projectId = request.getParameter("projectId");
        String rtuState = request.getParameter("rtuState");
        String code = request.getParameter("username");
        Integer IS_SYSTEM = IS_SYSTEM(code);
        List<RtuState> listRtuInfo = null;
        if (StrUtil.isNotBlank(projectId)) {
            if (IS_SYSTEM == 1) {
                listRtuInfo = rtuStateMapper.listRtuDetection(null, projectId, rtuState);
            } else {
                listRtuInfo = rtuStateMapper.listRtuDetection1(code, projectId, rtuState);
            }
        } else {
            if (IS_SYSTEM == 1) {
                listRtuInfo = rtuStateMapper.listRtuDetection(null, null, rtuState);
            } else {
                listRtuInfo = rtuStateMapper.listRtuDetection(code, null, rtuState);
            }
        }
        DateFormat df = new DateFormat();
        JSONArray gateArray = new JSONArray();
        for (RtuState ri : listRtuInfo) {
            JSONObject obj = new JSONObject();
            obj.put("stationAlias", ri.getRtuName());
            obj.put("state", ri.getState());
            // A missing report time is written as null rather than as an empty string.
            if (ri.getReportTime() != null) {
                obj.put("reportTime", df.dateTimeToStrLong(ri.getReportTime()));
            } else {
                obj.put("reportTime", null);
            }
            gateArray.add(obj);
        }
        job.put("data", gateArray);
        job.put("code", 1);
        return job;
    }

    /*
     *
     * 功能 :控制类型
     *
     */
    @Override
    public JSONObject selectControlType(HttpServletRequest request) {
        // Lists control types 0 to 3 as id/name pairs taken from ControlType.getByValue, so that
        // enum must map all four values. This reply uses status 200 in place of the code key used
        // by the other methods.
        JSONObject job = new JSONObject();
        List<GateVO> li = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            GateVO ct = new GateVO();
            ct.setId(i);
            ct.setName(ControlType.getByValue(i).getName());
            li.add(ct);
        }
        job.put("data", li);
        job.put("status", 200);
        return job;
    }

    /*
     * 功能 :设置终端设备数据
     */
    @Override
    public JSONObject setNewstdata(HttpServletRequest request) {
        // The request fields fill one RtuInfo. address is stored as both station address and
        // station id, which is why later lookups by station id use it.
        String address = request.getParameter("address"); // 采集器地址
        String codeid = request.getParameter("codeid"); // 仪表地址
        String statname = request.getParameter("statname"); // 站点名字
        String statType = request.getParameter("statType"); // 站点类型
        String phone = request.getParameter("phone"); // 电话号码
        String password = request.getParameter("password"); // 密码
        String flowInterval = request.getParameter("flowInterval"); // 流量间隔
        String flowCalculation = request.getParameter("flowCalculation"); // 流量计算
        String id = request.getParameter("id"); // rtuid
        String project = request.getParameter("project"); // 工程id
        String latitude = request.getParameter("latitude"); // 纬度
        String longitude = request.getParameter("longitude"); // 经度
        String subsystem = request.getParameter("subsystemId"); // 子系统
        String controlType = request.getParameter("controlType"); // 控制器
        String gateName = request.getParameter("gateName"); // 闸门名称,逗号分隔
        String[] name = null;
        // Gate names arrive comma-separated, with parentheses sent as the HTML references &#40;
        // and &#41;. Each reference becomes a parenthesis followed by a space before splitting, so
        // A&#40;1&#41;,B yields the names "A( 1) " and "B".
        if (StrUtil.isNotBlank(gateName)) {
            gateName = gateName.replace("&#40;", "( ").replace("&#41;", ") ");
            name = gateName.split(",");
        }

        // Control type n needs at least n + 1 names, one for each gate from 0 to n. For example,
        // control type 2 with only two names is rejected before anything is written. Without a
        // control type, no names are required.
        if (StrUtil.isNotBlank(controlType) && (name == null || name.length < Integer.parseInt(controlType) + 1)) {
            JSONObject err = new JSONObject();
            err.put("message", "保存失败");
            err.put("status", false);
            return err;
        }

        // id must be numeric. 0 means a new station, and any other value means an edit of an
        // existing one.
        int Id = Integer.parseInt(id);
        Integer subsystemId = null;

        // A blank subsystem keeps the value already stored for the address, or null when no record
        // exists yet.
        if (StrUtil.isNotBlank(subsystem)) {
            subsystemId = Integer.parseInt(subsystem);
        } else {
            RtuInfo current = dao.getRtuBystationid(address);
            subsystemId = current != null ? current.getSubsystemId() : null;
        }

        RtuInfo nt = new RtuInfo();
        nt.setPassword(password);
        nt.setStationAddr(address);
        nt.setStationId(address);
        nt.setStationAlias(statname);
        nt.setStationRtuno(codeid);
        nt.setStationType(statType);
        nt.setFlowinterval(flowInterval);
        nt.setFlowcalculation(flowCalculation);
        nt.setPhone(phone);
        nt.setId(Id);
        nt.setProjectId(project);
        nt.setLatitude(latitude);
        nt.setLongitude(longitude);
        nt.setUpdateTime(new Date());
        nt.setSubsystemId(subsystemId);

        if (StrUtil.isNotBlank(controlType)) {
            int ty = Integer.parseInt(controlType);
            nt.setControlType(ty);
            // For a new station whose address is not stored yet, the gate rows are rebuilt before
            // the station row is inserted. Gate 0 uses the bare address and a null number, and
            // gate i uses address#i with number i. Control type 2 therefore gives address,
            // address#1 and address#2, named by the first three submitted names.
            if (Id == 0 && dao.getRtuBystationid(address) == null) {
                rtuGateMapper.deleteByPrimaryKey(address);
                for (int i = 0; i <= ty; i++) {
                    String gateId = address;
                    String gateNum = null;
                    if (i != 0) {
                        gateId = address + "#" + i;
                        gateNum = i + "";
                    }
                    RtuGate rg = new RtuGate();
                    rg.setStationId(address);
                    rg.setGateId(gateId);
                    rg.setGateName(name[i]);
                    rg.setGateNum(gateNum);
                    rg.setUpdateTime(new Date());
                    rg.setCreateTime(new Date());
                    rtuGateMapper.insertSelective(rg);
                }
            }
        }

        JSONObject json = new JSONObject();

        // The insert path checks again for an existing station id and reports the existing record
        // instead of inserting a second one.
        if (Id == 0) {
            RtuInfo address1 = dao.getRtuBystationid(address);
            if (address1 != null) {
                json.put("message", "已存在");
                json.put("status", false);
            } else {
                int ret = dao.insertRTU(nt);
                if (ret > 0) {
                    json.put("message", "保存成功");
                    json.put("status", true);
                } else {
                    json.put("message", "保存失败");
                    json.put("status", false);
                }
            }

        } else {
            // An edit loads the stored record by station id, which is the address, and copies the
            // form fields onto it. Fields the form does not carry keep their stored values.
            RtuInfo ntold = dao.getRtuBystationid(nt.getStationId());
            if (ntold == null) {
                json.put("message", "保存失败,修改的不存在");
                json.put("status", false);
            } else {
                ntold.setPassword(nt.getPassword());
                ntold.setStationAddr(nt.getStationAddr());
                ntold.setStationId(nt.getStationId());
                ntold.setStationAlias(nt.getStationAlias());
                // 站点rtu编号
                ntold.setStationRtuno(nt.getStationRtuno());
                // 站点类型
                ntold.setStationType(nt.getStationType());
                ntold.setFlowinterval(nt.getFlowinterval());

                ntold.setFlowcalculation(nt.getFlowcalculation());
                ntold.setPhone(nt.getPhone());
                // 自增长id
                ntold.setId(Id);
                // 工程id
                ntold.setProjectId(project);
                // 修正经纬度
                ntold.setLatitude(latitude);
                // 修正经纬度
                ntold.setLongitude(longitude);
                ntold.setUpdateTime(new Date());
                ntold.setSubsystemId(subsystemId);
                // With a control type, the station's gate rows are deleted by address and
                // recreated from the submitted names using the same id scheme as for a new
                // station. This happens before the station row itself is updated.
                if (StrUtil.isNotBlank(controlType)) {
                    int ty = Integer.parseInt(controlType);
                    ntold.setControlType(ty);
                    rtuGateMapper.deleteByPrimaryKey(address);
                    for (int i = 0; i <= ty; i++) {
                        String gateId = address;
                        String gateNum = null;
                        if (i != 0) {
                            gateId = address + "#" + i;
                            gateNum = i + "";
                        }
                        RtuGate rg = new RtuGate();
                        rg.setStationId(address);
                        rg.setGateId(gateId);
                        rg.setGateName(name[i]);
                        rg.setGateNum(gateNum);
                        rg.setUpdateTime(new Date());
                        rg.setCreateTime(new Date());
                        rtuGateMapper.insertSelective(rg);
                    }
                }

                // status is true only when the update reports at least one affected row.
                int ret = dao.updateRtuBystationid(ntold);
                if (ret > 0) {
                    json.put("message", "保存成功");
                    json.put("status", true);
                } else {
                    json.put("message", "保存失败");
                    json.put("status", false);
                }

            }
        }

        return json;
    }

    @Override
    public JSONObject getRtuGateInfo(HttpServletRequest request) {
        // Passes stationType, a null stationId and the user code to getRtuGateInfo. The literal
        // sysywmg, the same text as ADMIN, clears the code to null. data holds whatever the mapper
        // returns, and code is 1 even when the list is empty.
        String code = request.getParameter("username");
        String stationType = request.getParameter("stationType");
        List<RtuGateInfoVO> newsts = null;
        JSONObject job = new JSONObject();
        Map<String, Object> map = new HashMap<>();
        map.put("stationType", stationType);
        map.put("stationId", null);
        if ("sysywmg".equals(code)) {
            code = null;
            map.put("code", code);
            newsts = dao.getRtuGateInfo(map);
        } else {
            map.put("code", code);
            newsts = dao.getRtuGateInfo(map);
        }
        job.put("data", newsts);
        job.put("msg", "成功");
        job.put("code", 1);
        return job;
    }

    /**
     * Shared by every instance of this class. The row handler appends each sheet row here, and
     * readexcel reads the list back while holding this service's lock.
     */
    private static List<List<Object>> lineList = new ArrayList<>();

    /**
     * Empties lineList and returns a handler that appends each row as a list of cell objects,
     * copied through a fastjson JSONArray. The sheet and row indexes are ignored.
     */
    private RowHandler createRowHandler() {
        lineList.removeAll(lineList);
        RowHandler rowHandler = new RowHandler() {
            @Override
            public void handle(int sheetIndex, int rowIndex, List<Object> rowlist) {
                JSONArray jsonObject = new JSONArray(rowlist);
                lineList.add(jsonObject.toJavaList(Object.class));
            }

        };
        return rowHandler;
    }

    @Override
    public synchronized JSONObject readexcel(InputStream is, String fileName, String[] columNames) {
        lineList.clear();
        // The extension after the last dot picks the reader, ignoring case: .xlsx uses the
        // 2007-format SAX reader and .xls the 2003-format one, both on sheet 0. fileName must
        // contain a dot. Any other extension reads nothing, and the method then reports success
        // with no rows processed.
        if (".xlsx".equalsIgnoreCase(fileName.substring(fileName.lastIndexOf(".")))) {
            ExcelUtil.read07BySax(is, 0, createRowHandler());
        }
        if (".xls".equalsIgnoreCase(fileName.substring(fileName.lastIndexOf(".")))) {
            ExcelUtil.read03BySax(is, 0, createRowHandler());
        }

        // excel内容转换
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // 去除标头
        if (!lineList.isEmpty()) {
            // The first two rows are treated as headers and dropped. Each removal is guarded, so a
            // sheet with fewer rows simply leaves an empty list.
            lineList.remove(0);
        }
        if (!lineList.isEmpty()) {
            lineList.remove(0);
        }
        // 获取所有内容
        for (int i = 0; i < lineList.size(); i++) {
            // Reading stops at the first null row.
            if (lineList.get(i) == null) {
                break;
            }
            Map<String, Object> hashMap = new HashMap<>();

            // Cells are matched to columNames by position. Missing trailing cells and null cells
            // become empty strings, and cells beyond the last name are ignored. columNames must
            // include stationId, stationRtuno, stationAlias, colKey and eqyatiom, because those
            // entries are read below with toString.
            for (int j = 0; j < columNames.length; j++) {
                Object property = null;
                if (j < lineList.get(i).size()) {
                    property = lineList.get(i).get(j);
                    if (ObjectUtil.isNull(property)) {
                        property = "";
                    }
                } else {
                    property = "";
                }
                hashMap.put(columNames[j], property);
            }
            dataList.add(hashMap);
        }
        // 将地址位数不够10位的补0,超过的从地址尾部截取到够10位
        String str = "错误信息：";
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> map = dataList.get(i);
            // Rows with a blank stationId are skipped. Ids are normalised to 10 characters:
            // shorter ones are left-padded with zeros, so 12345 becomes 0000012345, and longer
            // ones keep their last 10, so 123456789012 becomes 3456789012.
            String stationId = map.get("stationId").toString();
            // 地址为空下一条
            if (!StrUtil.isBlank(stationId)) {
                if (stationId.length() < 10) {
                    stationId = StringUtils.leftPad(stationId, 10, "0");

                } else if (stationId.length() > 10) {
                    stationId = stationId.substring(stationId.length() - 10);
                }
                // A blank stationRtuno takes the normalised station id; otherwise it gets the same
                // 10-character rule. A blank alias also falls back to the station id.
                String stationRtuno = map.get("stationRtuno").toString();
                if (StrUtil.isBlank(stationRtuno)) {
                    // 地址为空赋值
                    stationRtuno = stationId;
                } else {
                    if (stationRtuno.length() < 10) {
                        stationRtuno = StringUtils.leftPad(stationRtuno, 10, "0");

                    } else if (stationRtuno.length() > 10) {
                        stationRtuno = stationRtuno.substring(stationRtuno.length() - 10);
                    }
                }
                String stationAlias = map.get("stationAlias").toString();
                if (StrUtil.isBlank(stationAlias)) {
                    stationAlias = stationId;
                }

                String colKey = map.get("colKey").toString();
                String eqyatiom = map.get("eqyatiom").toString();
                // The station row is updated when one exists for the id, and otherwise inserted
                // with only the id, RTU number and alias set. A mapper exception is caught and the
                // id is appended to the error text, so one bad row does not stop the import.
                RtuInfo rtu = dao.getRtuBystationid(stationId);
                boolean isInsertRI = false;
                if (ObjectUtil.isNull(rtu)) {
                    isInsertRI = true;
                    rtu = new RtuInfo();
                }
                rtu.setStationId(stationId);
                rtu.setStationRtuno(stationRtuno);
                rtu.setStationAlias(stationAlias);
                if (isInsertRI) {
                    try {
                        dao.insertRTU(rtu);
                    } catch (Exception e) {
                        str = str + stationId + ":入rtu_info库||";
                    }
                } else {
                    try {
                        dao.updateRtuBystationid(rtu);
                    } catch (Exception e) {
                        str = str + stationId + ":入rtu_info库||";
                    }
                }
                // The correction factor row is matched on station id and colKey and upserted the
                // same way, with the row's equation and a fresh create time. Its failures add a
                // separate error entry, so one spreadsheet row can add two entries.
                ParaFactors pf = paraFactorsMapper.getlistParaFactorsColKey(stationId, colKey);
                boolean isInsertPF = false;
                if (ObjectUtil.isNull(pf)) {
                    isInsertPF = true;
                    pf = new ParaFactors();
                }
                pf.setColKey(colKey);
                pf.setEqyatiom(eqyatiom);
                pf.setStationAddr(stationId);
                pf.setCreateTime(new Date());
                if (isInsertPF) {
                    try {
                        paraFactorsMapper.insertParaFactors(pf);
                    } catch (Exception e) {
                        str = str + stationId + ":修正要素入库||";
                    }
                } else {
                    try {
                        paraFactorsMapper.updateParaFactors(pf);
                    } catch (Exception e) {
                        str = str + stationId + ":修正要素入库||";
                    }
                }
            }
        }
        // code is 10000 in every case. msg is the accumulated error text, or the success text when
        // nothing was appended to the prefix.
        JSONObject json = new JSONObject();
        json.put("code", 10000);
        if (str.equals("错误信息：")) {
            str = "成功";
        }
        json.put("msg", str);
        return json;
    }

}
