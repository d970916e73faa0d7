/*
 * Drives a firmware upgrade for the device identified by m2.getHstand(). startUp looks for an
 * upgrade record: if one exists, it deletes the stored update message and sends package pkindex +
 * 1 through Firmware; otherwise it may resend the stored update message. continueUp saves the
 * frame number the device reports as pkindex and asks for the next frame, which is the index
 * startUp reads back.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.misaza.gwmange.dao.BllUpdateMsgMapper;
import com.misaza.gwmange.dao.BllUpdatefirwareMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllUpdateMsg;
import com.misaza.gwmange.pojo.BllUpdatefirware;
import com.misaza.gwmange.pojo.M2u;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class RouteSetParams {

    @Autowired
    BllUpdatefirwareMapper bupfiledao = (BllUpdatefirwareMapper) ApplicationContextUtil.getBean("bupfiledao");

    @Autowired
    BllUpdateMsgMapper bumgdao = (BllUpdateMsgMapper) ApplicationContextUtil.getBean("bumgdao");

    public void startUp(M2u m2) {// 设置路由升级命令

        try {

            BllUpdatefirware upstation = bupfiledao.getUpdatefileStationBypkindex(m2.getHstand());

            if (upstation != null) {
                bumgdao.remove(m2.getHstand());
                Firmware fmw = new Firmware();
                int willSI = upstation.getPkindex() + 1; // 请求下一个
                fmw.sendMessage(willSI,m2,upstation);
            } else {
                bumgdao= (BllUpdateMsgMapper) ApplicationContextUtil.getBean("bumgdao");
                BllUpdateMsg upMsg = bumgdao.getUpdateMsg(m2.getHstand());
                if (upMsg != null) {
                    Date date = DateUtil.date();
                    // Hutool's between gives the absolute gap in seconds, so argument order does
                    // not matter; a message last updated 45 seconds ago is broadcast again.
                    long diff = DateUtil.between(date, upMsg.getLastUpdateTime(), DateUnit.SECOND);
                    if (diff > 30) {
                        byte[] output = Utility.str2bytes(upMsg.getMsg());
                        Listener.broadcast(output, m2.getCtx());
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void continueUp (M2u m2) {
        BllUpdatefirware upstation = bupfiledao.getUpdatefileStation(m2.getHstand());

        // A null or empty record means no upgrade is running, so nothing is saved or sent.
        if (ObjectUtil.isEmpty(upstation)) {
            return;
        }

        int willSI = 0;
            willSI = m2.getFrames() + 1;

        // Progress is saved before the next frame is requested, so a later startUp resumes from
        // this frame plus one.
        upstation.setLastUpdateTime(Utility.getDateNowStr("yyyy-MM-dd HH:mm:ss"));
        upstation.setPkindex(m2.getFrames());
        bupfiledao.updateFirmwareupdateModel(upstation);

        Firmware firmware = new Firmware();
        firmware.sendMessage(willSI,m2,upstation);
    }
}
