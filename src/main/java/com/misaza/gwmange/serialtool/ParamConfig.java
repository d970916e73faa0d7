/*
 * Immutable holder for serial port settings: all five fields are set only by the constructor, and
 * there are no setters. A new ParamConfig is needed to change any setting.
 */
package com.misaza.gwmange.serialtool;

/**
 * 串口参数: 串口名, 波特率, 校验位(0 无, 1 奇, 2 偶, 3 标记, 4 空格), 数据位, 停止位(1, 2, 3 表示 1.5)
 */
public class ParamConfig {

    private String serialNumber;

    private int baudRate;

    /**
     * SerialPortUtils passes this unchanged as the parity argument, so it must already be a value
     * the library accepts.
     */
    private int checkoutBit;

    private int dataBit;

    /**
     * SerialPortUtils maps 2 to two stop bits and 3 to one and a half, and any other value, 0
     * included, to one stop bit.
     */
    private int stopBit;

    /**
     * Values are stored without range checks; a bad baud rate or data bit count shows up only when
     * the port parameters are applied.
     */
    public ParamConfig(String serialNumber, int baudRate, int checkoutBit, int dataBit, int stopBit) {
        this.serialNumber = serialNumber;
        this.baudRate = baudRate;
        this.checkoutBit = checkoutBit;
        this.dataBit = dataBit;
        this.stopBit = stopBit;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getCheckoutBit() {
        return checkoutBit;
    }

    public int getDataBit() {
        return dataBit;
    }

    public int getStopBit() {
        return stopBit;
    }
}
