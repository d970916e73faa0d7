/*
 * Starts and stops the gateway's communication services when the Spring root context refreshes,
 * and keeps their handles in static fields that other code reads. The refresh handler reads a file
 * path, calls start(), launches a TCPReset thread and caches keep-online flags per station.
 * start() reads the communication settings and starts the serial server for the first row. It then
 * sets up the shared IoContext, starts the automatic and manual collection workers, caches the
 * special-treatment table and opens one TCP server per enabled row that has a port. stop() and
 * broadcast() work on what start() built, so they only work after it has run.
 */
package com.misaza.gwmange.listener;

import cn.hutool.core.collection.CollUtil;

import com.misaza.gwmange.pojo.DiceSpecialtreatment;
import com.misaza.gwmange.pojo.ParaCommeqip;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.vo.ServerStateVO;
import com.misaza.gwmange.serialtool.COMServer;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.socket.TCPServer;
import com.misaza.gwmange.socket.link.IoContext;
import com.misaza.gwmange.socket.link.impl.IoSelectorProvider;
import com.misaza.gwmange.socket.link.impl.SchedulerImpl;
import com.misaza.gwmange.thread.TCPReset;
import com.misaza.gwmange.util.DataReadAuto;
import com.misaza.gwmange.util.DataWriteFetch;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

@Component
public class Listener implements ApplicationListener<ContextRefreshedEvent> {
    public static Logger log = Logger.getLogger(Listener.class);
    /**
     * A new list is built on each start(); stop() and broadcast() loop over it, so before start()
     * runs it is null.
     */
    public static List<TCPServer> tcpServerList;
    public static COMServer comServer = new COMServer();//北斗串口
    public static Integer linkTime = 5;
    //采集数据用的变量
    public static DataReadAuto sdataReadAuto;//自动采集
    public static DataWriteFetch sdataWriteFetch;//手动采集

    //自动采集配置
    public static int state = 0;
    /**
     * Holds the first settings row from the last start(); stop() ends the serial server only when
     * this is non-null.
     */
    public static ParaCommeqip commeqip;
    public static boolean isPrint = false;//是否打印消息
    public static Map<String,String> keepOnlineMap = new HashMap<>();
    public static Map<Integer, Queue> map = new HashMap<>();
    public static Map<String, BigDecimal> waterMap = new HashMap<>();
    public static List<TCPServer.ClientListener> listenerlist = new ArrayList<>();
    public static List<ParaCommeqip> commeqips = new ArrayList<>();

    /**
     * Maps dictionary id to its table flag; start() adds entries without clearing, so entries from
     * an earlier start stay unless the same id is loaded again.
     */
    public static Map<Integer,Boolean> specialtreatmentMap = new HashMap<>();

    //各端口时间统计
    public static Map<Integer, ServerStateVO> serverStateMap = new HashMap<>();

    public static String rtuDataFindFilespath = null;//数据查询文件路径
    public static String rtuDataFindFilesstr = null;
    public static Boolean rtuDataFindFilesdone = false;
    public static String filepath = null;

    public static String javagatewayUrl = null;//获取java接受地址

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Only the root context has no parent; a child context that refreshes also fires this
        // event, and this check keeps the startup from running twice.
        if(event.getApplicationContext().getParent() == null){
            SocketDAOUtil.rtuInfoDao.updateNewstOnlineTypeALLRTU();
            // Reads the file path from the company-logo record with id 1.
            filepath = SocketDAOUtil.sysCompanylogoMapper.selectSysCompanylogo(1).getFilepath();
            start();
            new TCPReset().start();
            keepOnlineRtu();
        }
    }

    /* *
     * 使用端口启动
     * 返回数：
     * 0: 没有可启动项;
     * 2: 已启动服务端
     */
    public static int start() {
        commeqips = SocketDAOUtil.pceqdao.listParamsSettings(null);
        // With no settings rows, the serial server is not started and commeqip keeps whatever
        // value it had before.
        if (CollUtil.isNotEmpty(commeqips)) {
            commeqip = commeqips.get(0);
            comServer.start();
        }
        try {
            // An IOException here is only printed, and startup goes on to the workers and servers.
            IoContext.setup().ioProvider(new IoSelectorProvider())
                    .scheduler(new SchedulerImpl(1)).start();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        tcpServerList = new ArrayList<>();
        sdataReadAuto = new DataReadAuto();
        sdataReadAuto.setName("sdataReadAuto");
        sdataWriteFetch = new DataWriteFetch();
        sdataWriteFetch.setName("sdataWriteFetch");
        // The manual worker has its flag set to false before it is started.
        sdataWriteFetch.setDataWriteFetch(false);
        sdataWriteFetch.start();
        sdataReadAuto.start();
        //读取特殊处理
        List<DiceSpecialtreatment> specialtreatmentList = SocketDAOUtil.dictSpecialtreatmentDAO.getData();
        for (DiceSpecialtreatment dst : specialtreatmentList) {
            specialtreatmentMap.put(dst.getId(), dst.getTable());
        }
        int type = 0;
        boolean serverStart = false;
        //启动服务端
        for (ParaCommeqip p : commeqips) {
            // A server opens only for a row with isenable 1 and a port that is neither null nor 0;
            // e.g. rows (1, 5001), (1, 0), (0, 5002) open only port 5001, and start() returns 2.
            if (p.getIsenable() == 1) {
                if (p.getServerport() != null && p.getServerport() != 0) {
                    TCPServer tcpServer = new TCPServer(p.getServerport());
                    tcpServer.start();
                    //初始化各端口时间统计
                    ServerStateVO vo = new ServerStateVO();
                    vo.setPort(p.getServerport());
                    vo.setHours(new ArrayList<>());
                    vo.setMinutes(new ArrayList<>());
                    vo.setHourMax(0);
                    vo.setMinuteMax(0);
                    // Rows without a subsystem id count as system 1.
                    if(p.getSubsystemId() == null) {
                        vo.setSystem(1);
                    } else {
                        vo.setSystem(p.getSubsystemId());
                    }
                    // Keyed by port, so two rows with the same port leave only the last entry
                    // here, while both servers still go into tcpServerList.
                    serverStateMap.put(p.getServerport(), vo);

                    tcpServerList.add(tcpServer);
                    serverStart = true;
                }
            }
        }
        // The result is 0 when no server opened and 2 when at least one did; no other value comes
        // back.
        if (serverStart) {
            type = type + 2;
        }
        return type;
    }

    /**
     * 使用端口关闭
     */
    public static void stop() {
        // Stops the TCP servers, then the serial server and both workers, and last the IoContext.
        for (TCPServer server : tcpServerList) {
            server.stop();
        }
        if (commeqip != null) {
            comServer.end();
        }
        sdataReadAuto.exit();
        sdataWriteFetch.exit();
        try {
            IoContext.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int broadcast(byte[] bytes, String commondType) {
        int result = 0;
        // Sends to each server in list order and stops at the first one that returns 1. Otherwise
        // the result is the last server's value, or 0 for an empty list; e.g. results 0 then 1
        // stop after the second server and return 1.
        for (TCPServer server : tcpServerList) {

            result = server.broadcast(bytes, commondType);
            if (result == 1) {
                break;
            }
        }
        return result;
    }

    /**
     * 缓存读取保持在线RTU信息;
     */
    public void keepOnlineRtu() {
        // A station listed twice keeps the flag from its last row.
        List<RtuInfo> rtuList = SocketDAOUtil.rtuInfoDao.listRtu();
        for (RtuInfo rtu : rtuList) {
            keepOnlineMap.put(rtu.getStationId() , rtu.getIskeeponline());
        }
    }
    /**
     * 调试打印
     * @param text
     */
    public static void print(String text) {
        // Writes to standard output, not the log4j logger.
        if (isPrint) {
            System.out.println(text);
        }
    }
}
