/*
 * Opens a serial port through jSerialComm and collects the incoming bytes into one shared buffer
 * from the library's listener thread. Complete frames are cut from the front of that buffer with
 * BDMsgFormat.format. After the lock is released, each frame goes either to
 * HYBDElementAnalysisUtil or to COMRevData. init must run before any bytes arrive, and both init
 * and any failure end by going through closeSerialPort, which clears the port and the buffer
 * together. Every access to the buffer is synchronized on the buffer list itself, because the
 * listener thread and the callers of close reach it at the same time.
 */
package com.misaza.gwmange.serialtool;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.misaza.gwmanage.enums.MsgByteType;
import com.misaza.gwmange.excetion.NoSuchPort;
import com.misaza.gwmange.excetion.PortInUse;
import com.misaza.gwmange.excetion.SerialPortParameterFailure;
import com.misaza.gwmange.excetion.TooManyListeners;
import com.misaza.gwmange.util.COMRevData;
import com.misaza.gwmange.util.HYBDElementAnalysisUtil;
import com.misaza.gwmange.util.Utility;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 北斗串口: 打开串口, 在后台接收字节, 每收到完整的一帧交给 COMRevData 解析入库
 */
public class SerialPortUtils {

    /** 缓存超过此长度仍组不成帧时丢弃 */
    private static final int MAX_BUFFER = 4096;

    /**
     * Null while closed; it is set only after openPort succeeds, so the catch in init can close a
     * half-configured port.
     */
    private SerialPort serialPort;

    /** 已收到、尚未组成完整帧的字节 */
    private final List<Byte> byteList = new ArrayList<>();

    /**
     * 按参数打开串口并开始接收; 失败时记日志, 返回 false
     */
    public boolean init(ParamConfig config) {
        // Closing first means a second init releases the earlier port and drops its leftover bytes
        // before opening a new one.
        closeSerialPort();
        try {
            // Throws NoSuchPort when neither the port list nor a file path matches; the catch
            // below handles it.
            SerialPort port = findPort(config.getSerialNumber());
            if (!port.openPort()) {
                throw new PortInUse();
            }
            // Stored before the parameters and listener are applied, so if either step fails,
            // closeSerialPort in the catch still closes this open port.
            serialPort = port;
            // For example, stopBit 3 gives ONE_POINT_FIVE_STOP_BITS, stopBit 2 gives
            // TWO_STOP_BITS, and 1 or 0 both give ONE_STOP_BIT.
            int stopBits = config.getStopBit() == 2 ? SerialPort.TWO_STOP_BITS
                    : config.getStopBit() == 3 ? SerialPort.ONE_POINT_FIVE_STOP_BITS : SerialPort.ONE_STOP_BIT;
            if (!port.setComPortParameters(config.getBaudRate(), config.getDataBit(), stopBits, config.getCheckoutBit())) {
                throw new SerialPortParameterFailure();
            }
            // Only data-received events are requested, so jSerialComm passes the bytes along with
            // each event on its own thread. addDataListener returns false when a listener is
            // already registered on the port.
            boolean added = port.addDataListener(new SerialPortDataListener() {
                @Override
                public int getListeningEvents() {
                    // With this event type the received bytes come inside the event, so no
                    // separate read call is needed.
                    return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
                }

                @Override
                public void serialEvent(SerialPortEvent event) {
                    receive(event.getReceivedData());
                }
            });
            if (!added) {
                throw new TooManyListeners();
            }
            Utility.log("bdMsg", "【串口已打开" + port.getSystemPortPath() + "】");
            return true;
        } catch (Exception e) {
            // Every failure, including the custom exceptions, is only logged; callers learn of it
            // only from the false return.
            Utility.log("bdMsg", "【串口" + config.getSerialNumber() + "打开失败: " + e + "】");
            closeSerialPort();
            return false;
        }
    }

    /**
     * 关闭串口, 丢弃未成帧的字节
     */
    public void closeSerialPort() {
        // The listener is removed before the port is closed, so no further receive callbacks start
        // on this port.
        if (serialPort != null) {
            serialPort.removeDataListener();
            serialPort.closePort();
            serialPort = null;
        }
        // The buffer is cleared even when no port was open, under the same lock that receive uses.
        synchronized (byteList) {
            byteList.clear();
        }
    }

    /**
     * 按名称找串口, 不分大小写 (COMServer 传入大写名称, 而 Linux 设备路径区分大小写);
     * 未列出的设备 (如 socat 建立的 /dev/pts/N) 按路径查找
     */
    private static SerialPort findPort(String name) throws NoSuchPort {
        // The first pass matches either the short name or the full path, ignoring case.
        for (SerialPort port : SerialPort.getCommPorts()) {
            if (name.equalsIgnoreCase(port.getSystemPortName()) || name.equalsIgnoreCase(port.getSystemPortPath())) {
                return port;
            }
        }
        // If a name like "/DEV/PTS/3" is not listed, the exact path is tried first, then the
        // lower-case "/dev/pts/3".
        for (String path : new String[]{name, name.toLowerCase()}) {
            if (new File(path).exists()) {
                return SerialPort.getCommPort(path);
            }
        }
        throw new NoSuchPort();
    }

    /**
     * 追加收到的字节, 取出缓存中全部完整的帧, 再逐帧解析
     */
    private void receive(byte[] data) {
        // Frames are gathered while the lock is held and parsed only after it is released, so slow
        // parsing does not hold up the next callback or closeSerialPort.
        List<ByteBuffer> frames = new ArrayList<>();
        synchronized (byteList) {
            for (byte b : data) {
                byteList.add(b);
            }
            try {
                ByteBuffer frame;
                // The loop stops when the buffer is empty or format returns null because no
                // complete frame is there yet; partial bytes stay for the next callback.
                while (!byteList.isEmpty() && (frame = BDMsgFormat.format(byteList)) != null) {
                    // 一个字节 0x01: 没有正文的北斗消息或无法识别的数据, 已全部处理
                    if (frame.remaining() == 1) {
                        byteList.clear();
                        break;
                    }
                    // By default exactly the frame's length is removed from the front. The later
                    // Math.min with the buffer size keeps subList in range when the computed
                    // length is larger than what is buffered.
                    int consumed = frame.remaining();
                    if (byteList.get(0) == '$') {
                        // $TXXX 第 5、6 字节是整条消息的长度; 其前还有别的 $ 消息时整段都已处理
                        consumed = byteList.size();
                        if (byteList.get(1) == 'T' && byteList.get(2) == 'X' && byteList.get(3) == 'X' && byteList.get(4) == 'X') {
                            // & 0xFF stops bytes of 0x80 and above from going negative. For
                            // example, 0x01 and 0x02 give (1<<8)|2 = 258; with 300 bytes buffered,
                            // 258 are removed and 42 stay.
                            consumed = Math.min(consumed, ((byteList.get(5) & 0xFF) << 8) | (byteList.get(6) & 0xFF));
                        }
                    }
                    // 其余情况 otherBDMsg 已删去 7E7E 之前的字节, 帧位于缓存开头
                    byteList.subList(0, Math.min(consumed, byteList.size())).clear();
                    // The frame keeps its own bytes, so clearing those bytes from the buffer does
                    // not affect it.
                    frames.add(frame);
                }
            } catch (Exception e) {
                // On a format error the whole buffer is logged and dropped, so one bad sequence
                // cannot block all later data. Frames already cut in this call are still parsed.
                Utility.log("bdMsg", "【报文验证出错" + Utility.bytes2str(Utility.byteList2bytes(byteList)) + " " + e + "】");
                byteList.clear();
            }
            // This check runs after each callback. For example, 5000 buffered bytes that never
            // formed a frame are all discarded.
            if (byteList.size() > MAX_BUFFER) {
                byteList.clear();
            }
        }
        // Each frame is parsed in its own try, so one failing frame is logged and the rest still
        // run.
        for (ByteBuffer frame : frames) {
            try {
                Utility.log("bdMsg", "【北斗报文" + Utility.bytes2str(frame.array()) + "】");
                if (HYBDElementAnalysisUtil.isHanYU(frame)) {
                    // rewind sets the position back to 0, so formatMsg starts at the frame's first
                    // byte no matter how far the isHanYU check read.
                    frame.rewind();
                    HYBDElementAnalysisUtil.formatMsg(frame);
                } else {
                    // Every frame that is not recognized above goes here, with a null second
                    // argument and the BEIDOU type code.
                    new COMRevData(frame, null, MsgByteType.BEIDOU.type).dataParsing();
                }
            } catch (Exception e) {
                Utility.log("bdMsg", "【报文解析出错" + Utility.bytes2str(frame.array()) + " " + e + "】");
            }
        }
    }
}
