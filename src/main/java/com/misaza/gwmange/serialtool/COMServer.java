/*
 * Opens and closes one serial port using the port name and bps held in the shared
 * Listener.commeqip settings. start always closes the port first, so it can be called again to
 * reopen the port with changed settings.
 */
package com.misaza.gwmange.serialtool;

import cn.hutool.core.util.StrUtil;

import com.misaza.gwmange.listener.Listener;

/**
 * 串口服务
 */
public class COMServer {

    private SerialPortUtils serialPort;

    public COMServer() {
        this.serialPort = new SerialPortUtils();
    }

    /**
     * 指定串口
     */
    public boolean start() {
        boolean done = false;
        serialPort.closeSerialPort();
        // A blank port name counts as success, so a setup without a serial device still reports
        // true.
        if (StrUtil.isBlank(Listener.commeqip.getComNumber())) {
            return true;
        }
        if (Listener.commeqip.getComNumber() == null
                || Listener.commeqip.getComNumber().equals("") || Listener.commeqip.getBps() == null
                || Listener.commeqip.getBps() == 0) {
            return done;
        }
        // The name is passed upper-cased, so com4 is handed to the port as COM4.
        ParamConfig paramConfig =
                new ParamConfig(Listener.commeqip.getComNumber().toUpperCase(), Listener.commeqip.getBps(), 0, 8, 1);
        done = serialPort.init(paramConfig);
        return done;
    }

    /**
     * 关闭串口
     */
    public void end() {
        if (StrUtil.isBlank(Listener.commeqip.getComNumber())) {
            return;
        }
        if (Listener.commeqip.getBps() == null
                || Listener.commeqip.getBps() == 0 || Listener.commeqip.getComNumber() == null) {
            return;
        }
        this.serialPort.closeSerialPort();
    }


    /**
     * Opens COM4 at 9600 directly, bypassing Listener.commeqip.
     */
    public static void main(String[] args) {
        SerialPortUtils serialPort = new SerialPortUtils();
        ParamConfig paramConfig =
                new ParamConfig("COM4", 9600, 0, 8, 1);
        serialPort.init(paramConfig);
    }


}
