/*
 * Checks a connection each time it fires and closes it once nothing has arrived for the idle
 * timeout, unless its station is marked to stay online. Otherwise it re-arms itself for the time
 * remaining, so it fires only as often as needed.
 */
package com.misaza.gwmange.socket.link.core.schedule;

import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.socket.link.CloseUtils;
import com.misaza.gwmange.socket.link.core.Connector;
import com.misaza.gwmange.socket.link.core.ScheduleJob;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 空闲超时任务：连接超过设定时间未收到数据即关闭，保持在线的测站(Listener.keepOnlineMap为"1")除外
 */
public class IdleTimeoutScheduleJob extends ScheduleJob {
    private final Logger LOG = LoggerFactory.getLogger(IdleTimeoutScheduleJob.class);

    public IdleTimeoutScheduleJob(long idleTime, TimeUnit unit, Connector connector) {
        super(idleTime, unit, connector);
    }

    @Override
    public void run() {
        long lastActiveTime = connector.getLastActiveTime();
        // Time left before the connection counts as idle. With a 60000 ms timeout and last
        // activity 45000 ms ago, this gives 15000, so the job runs again in 15 s.
        long nextDelay = idleTimeoutMilliseconds - (System.currentTimeMillis() - lastActiveTime);
        if (nextDelay <= 0 && isKeepOnline()) {
            // A kept-online connection is checked again one full timeout later instead of being
            // closed.
            schedule(idleTimeoutMilliseconds);
        } else if (nextDelay <= 0) {
            LOG.info("连接{}空闲超时，关闭", connector.getKey());
            CloseUtils.close(connector);
        } else {
            schedule(nextDelay);
        }
    }

    /**
     * 连接所属测站(rtu_info.identification为连接key)是否保持在线
     */
    private boolean isKeepOnline() {
        String key = connector.getKey().toString();
        // The whole station list is scanned on every expiry, matching by the key's string form.
        for (RtuInfo rtu : SocketDAOUtil.rtuInfoDao.listRtu()) {
            if (key.equals(rtu.getIdentification()) && "1".equals(Listener.keepOnlineMap.get(rtu.getStationId()))) {
                return true;
            }
        }
        return false;
    }
}
