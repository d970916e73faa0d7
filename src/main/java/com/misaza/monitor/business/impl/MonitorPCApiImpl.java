/*
 * Takes snapshots of this host and JVM and posts them as JSON to a monitoring server. getStartMsg
 * gathers fixed facts, and getTimingMsg adds current memory, CPU and thread figures. sendStartMsg
 * and sendTiming each take a snapshot, and sendTiming stamps the registerId. Both go through post,
 * which joins server URL and path and parses the reply into a JSONObject. Host lookup, address
 * detection and sending turn failures into null, so problems show only as null fields, a logged
 * warning or a null return.
 */
package com.misaza.monitor.business.impl;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.misaza.monitor.business.MonitorPCApi;
import com.misaza.monitor.business.dto.StartMsgDTO;
import com.misaza.monitor.business.dto.TimingMsgDTO;
import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.apache.catalina.util.ServerInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 向监控服务器发送本机的启动消息和定时消息 (JSON)
 */
@Service
public class MonitorPCApiImpl implements MonitorPCApi {

    Logger LOG = LoggerFactory.getLogger(MonitorPCApiImpl.class);

    @Override
    public StartMsgDTO getStartMsg() {
        // Casting to the com.sun.management subtype gives memory and CPU figures the standard
        // interface lacks. The cast fails if the platform bean is not that subtype.
        OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        StartMsgDTO msg = new StartMsgDTO();
        msg.setHostName(hostName());
        msg.setInnerAddress(address(true));
        msg.setOuterAddress(address(false));
        msg.setOsName(System.getProperty("os.name"));
        msg.setOsVersion(System.getProperty("os.version"));
        msg.setOsArch(System.getProperty("os.arch"));
        msg.setJvmVendor(System.getProperty("java.vm.vendor"));
        msg.setJvmVersion(System.getProperty("java.version"));
        msg.setTomcatVersion(ServerInfo.getServerInfo());
        msg.setCoreNum(os.getAvailableProcessors());
        msg.setPhysicalMemory(os.getTotalMemorySize());
        msg.setStartTime(ManagementFactory.getRuntimeMXBean().getStartTime());
        return msg;
    }

    @Override
    public TimingMsgDTO getTimingMsg() {
        OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        Runtime runtime = Runtime.getRuntime();
        TimingMsgDTO msg = new TimingMsgDTO();
        msg.setHostName(hostName());
        msg.setInnerAddress(address(true));
        msg.setOuterAddress(address(false));
        msg.setOsName(System.getProperty("os.name"));
        msg.setOsVersion(System.getProperty("os.version"));
        msg.setOsArch(System.getProperty("os.arch"));
        msg.setJvmVendor(System.getProperty("java.vm.vendor"));
        msg.setJvmVersion(System.getProperty("java.version"));
        msg.setTomcatVersion(ServerInfo.getServerInfo());
        // Both sizes are in bytes and describe the whole machine, not the JVM heap.
        long physical = os.getTotalMemorySize();
        long available = os.getFreeMemorySize();
        msg.setPhysicalMemory(physical);
        msg.setAvailableMemory(available);
        // Percent of memory in use, truncated: 16 GiB total with 4 GiB free gives 12*100/16 = 75.
        // A zero total leaves null instead of dividing by zero.
        msg.setMemoryLoad(physical > 0 ? (int) ((physical - available) * 100 / physical) : null);
        msg.setCoreNum(os.getAvailableProcessors());
        double cpu = os.getCpuLoad();
        // getCpuLoad returns a 0.0..1.0 share of system CPU, or a negative value when unavailable,
        // which becomes null; 0.374 rounds to 37.
        msg.setCpuRatio(cpu < 0 ? null : (int) Math.round(cpu * 100));
        msg.setTotalThread(ManagementFactory.getThreadMXBean().getThreadCount());
        // These figures describe the JVM heap: 512 MB total and 200 MB free gives 312 MB used.
        msg.setTotalMemory(runtime.totalMemory());
        msg.setFreeMemory(runtime.freeMemory());
        msg.setUsedMemory(runtime.totalMemory() - runtime.freeMemory());
        return msg;
    }

    @Override
    public void sendStartMsg(String sendServerUrl, String sendStartUrl) {
        // The start message carries no registerId, and the reply is discarded.
        post(sendServerUrl, sendStartUrl, getStartMsg());
    }

    @Override
    public JSONObject sendTiming(String sendServerUrl, String sendTimingUrl, String registerId) {
        TimingMsgDTO msg = getTimingMsg();
        // Set after the snapshot, since getTimingMsg has no registerId to fill in.
        msg.setRegisterId(registerId);
        return post(sendServerUrl, sendTimingUrl, msg);
    }

    /**
     * 以 JSON 发送到 服务器地址/路径, 返回应答; 失败只记日志, 返回 null
     */
    private JSONObject post(String serverUrl, String path, Object msg) {
        // Removes at most one slash from each side before joining with one, so "a/" and "/b" give
        // "a/b".
        String url = StrUtil.removeSuffix(serverUrl, "/") + "/" + StrUtil.removePrefix(path, "/");
        try {
            // Sends the JSON body with a 10000 ms timeout and parses the reply text as a JSON
            // object.
            return JSONObject.parseObject(HttpUtil.post(url, JSON.toJSONString(msg), 10000));
        } catch (Exception e) {
            // Timeouts, connection errors and non-JSON replies all land here, so callers of
            // sendTiming must expect null.
            LOG.warn("监控消息发送失败 " + url + ": " + e);
            return null;
        }
    }

    private static String hostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 本机 IPv4 地址: inner 取内网地址 (无则取本机名解析的地址), 否则取第一个公网地址 (无则 null)
     */
    private static String address(boolean inner) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Down interfaces are skipped, and loopback ones are too, so the scan never picks
                // a loopback address.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    // IPv4 only, without link-local addresses. isSiteLocalAddress matches the
                    // private 10, 172.16–31 and 192.168 ranges, so inner takes those and outer
                    // takes the rest. Enumeration order decides which match comes first.
                    if (addr instanceof Inet4Address && !addr.isLinkLocalAddress() && addr.isSiteLocalAddress() == inner) {
                        return addr.getHostAddress();
                    }
                }
            }
            // With no match, inner falls back to the address the host name resolves to, which may
            // be loopback, while outer stays null.
            return inner ? InetAddress.getLocalHost().getHostAddress() : null;
        } catch (Exception e) {
            // Errors while listing interfaces or resolving the host give null for either kind.
            return null;
        }
    }
}
