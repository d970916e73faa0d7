/*
 * Rebuilds an image that arrives split over several frames, keeping the pieces in imagedataList
 * between calls to readImage. Each frame gives its whole hex as orgrecord, then fixed fields: two
 * skipped bytes, centre address, 5-byte station address, 2-byte password, function code, three
 * skipped bytes and a 3-byte package field. A package numbered 001 clears earlier pieces and
 * carries extra header fields. After that come the image bytes and an end marker. When the marker
 * is 0x03, the payloads are joined into sumimageList, so the frames of one image must go to the
 * same instance, starting with 001.
 */
package com.misaza.gwmange.util;

import com.misaza.gwmange.pojo.DataElement;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图像对象
 */
public class ImageClass {
    /**
     * Shared across readImage calls and cleared only when a 001 package arrives.
     */
    public List<DataElement> imagedataList = new ArrayList<DataElement>();
    /**
     * 采集器地址
     **/
    private String stationaddr;

    /**
     * 操作类型
     **/
    private String Opertype;

    /**
     * 包数量
     **/
    public int num = 0;

    /**
     * 需要输出的数据
     */
    private byte[] output;


    public String getStationaddr() {
        return stationaddr;
    }

    public void setStationaddr(String stationaddr) {
        this.stationaddr = stationaddr;
    }

    public String getOpertype() {
        return Opertype;
    }

    public void setOpertype(String opertype) {
        Opertype = opertype;
    }

    public byte[] getOutput() {
        return output;
    }

    public void setOutput(byte[] output) {
        this.output = output;
    }

    /**
     * Any failure is rethrown as a ParseException whose offset is the buffer position at the
     * moment of failure, with the original exception as its cause.
     */
    public DataElement readImage(ByteBuffer buffer) throws ParseException{
        DataElement dsp=new DataElement();
        try {
            // mark and reset let the whole remaining frame be copied for orgrecord and then parsed
            // again from the same start.
            buffer.mark();
            byte[] tempNumber = new byte[buffer.remaining()];
            buffer.get(tempNumber);
            String orgrecord = Utility.bytes2str(tempNumber);
            dsp.setOrgrecord(orgrecord);
            buffer.reset();
            /** 2个字节的 relayAddress 跳过 **/
            buffer.get();
            buffer.get();

            /** 中心站地址 0xff已被约定为广播地址，所以中心站地址设定时，不能大于等于0xff **/
            byte centerAddress = buffer.get();
            /** 终端地址 **/
            byte[] stationaddress = new byte[5];
            buffer.get(stationaddress);
            dsp.setCentralStation(Utility.bytes2str(new byte[]{centerAddress}));
            dsp.setStationaddr(Utility.bytes2str(stationaddress));//采集器地址
            stationaddr=Utility.bytes2str(stationaddress);
            /** 密码 **/
            byte[] stationPass = new byte[2];
            buffer.get(stationPass);
            dsp.setStationPass(Utility.bytes2str(stationPass));
            /** 功能码 **/
            byte markNum = buffer.get();
            dsp.setFunctioncode(Utility.bytes2str(new byte[]{markNum}));
            /** 不能用标识 **/
            byte[] uselessNumber = new byte[3];
            buffer.get(uselessNumber);
            /**包号**/
            byte[] packages = new byte[3];
            buffer.get(packages);
            String packagestr = Utility.bytes2str(packages);
            String packagetemp = packagestr;
            // Left-pads the package text to six characters; the first three are the total count
            // and the last three the index, e.g. "12001" becomes "012001", total "012", index
            // "001".
            for (int i = 0; i < 6 - packagestr.length(); i++) {
                packagetemp = "0" + packagetemp;
            }

            dsp.setSumpackages(packagetemp.substring(0, 3));//总包数量
            dsp.setIndexpackage(packagetemp.substring(3, 6));//包号
            // Taken from the unpadded text, which gives the same last three characters as the
            // padded one when it has at least three.
            String indexpacka = packagestr.substring(packagestr.length() - 3, packagestr.length());
            // Only the first package carries serial number, send time, station type and data time,
            // so only it reads them.
            if (indexpacka.equals("001")) {
                imagedataList.clear();
                /** 流水号 **/
                byte[] num = new byte[2];
                buffer.get(num);
                /** 发送时间 **/
                byte[] bytlooktime = new byte[6];
                buffer.get(bytlooktime);
                dsp.setSendtime(Utility.bytes2str(bytlooktime));
                /**数据标识**/
                byte[] f1f1 = new byte[2];
                buffer.get(f1f1);

                /*** 采集器地址 **/
                byte[] stationaddress1 = new byte[5];
                buffer.get(stationaddress1);

                byte[] stationtype = new byte[1];
                buffer.get(stationtype);
                dsp.setStationtype(Utility.bytes2str(stationtype));

                /**数据标识**/
                byte[] f0f0 = new byte[2];
                buffer.get(f0f0);

                /**数据时间**/
                byte[] datatime = new byte[5];
                buffer.get(datatime);
                dsp.setDatatime(Utility.bytes2str(datatime));

                /**数据标识**/
                byte[] f3f3 = new byte[2];
                buffer.get(f3f3);
            }


            /*** 图像数据 **/
            byte[] imagedata = new byte[(buffer.remaining() - 3)];
            buffer.get(imagedata);
            dsp.setImageList(imagedata);

            /*** End  **/
            byte end = buffer.get();
            dsp.setEnd(end);

            if (imagedataList.size() > 0) {
                boolean ishave = false;
                // A repeated index only replaces the stored payload, keeping the earlier element
                // and its header fields.
                for (int i = 0; i < imagedataList.size(); i++) {
                    DataElement element = imagedataList.get(i);
                    if (element.getIndexpackage().equals( dsp.getIndexpackage())) {
                        imagedataList.get(i).setImageList(dsp.getImageList());
                        ishave = true;

                    }
                }
                if (!ishave) {
                    imagedataList.add(dsp);
                    ishave = false;
                }
            } else {
                imagedataList.add(dsp);
            }

            // Payloads are joined in list order, which is arrival order, not sorted by index; the
            // times come from the first entry, the 001 package when the sequence began there.
            if (end == 0x03) {//最后一帧
                List<Byte> sumImage = new ArrayList<>();
                for (DataElement elementParameter:imagedataList) {
                    for (Byte byte1 :elementParameter.getImageList())
                    {
                        sumImage .add(byte1);
                    }
                }
                dsp.setSendtime(imagedataList.get(0).getSendtime());
                dsp.setDatatime(imagedataList.get(0).getDatatime());
                List<Byte> sumImagess = new ArrayList<>();
                sumImagess.addAll(sumImage);
                dsp.setSumimageList(sumImagess);
                sumImage.clear();
                return dsp;
            }
        } catch (Exception e) {
            ParseException pe = new ParseException(String.valueOf(e), buffer.position());
            pe.initCause(e);
            throw pe;
        }
        // Frames other than the last also return their element, without sumimageList set.
        return dsp;
    }

}
