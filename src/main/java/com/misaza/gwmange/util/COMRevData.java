/*
 * Stores raw frames received from remote stations, stores the rows decoded from them, and keeps
 * each station's RtuInfo row current. dataParsing checks the CRC of the buffer given to the
 * three-argument constructor and reads the station address and a frame type byte. By that byte it
 * takes one of four paths: sensor parameters, element readings with the station's stored formulas
 * applied, version data, or raw storage of unknown frames. Each path writes a BllOrgrecord first,
 * then attaches child rows to its id. insertData does the same for already-decoded Beidou data,
 * and element rows in both methods go through the shared decode object.
 */
package com.misaza.gwmange.util;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.misaza.gwmanage.enums.MsgByteType;
import com.misaza.gwmanage.enums.RtuTypeEnum;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllOrgrecordMapper;
import com.misaza.gwmange.dao.BllSensorparameterMapper;
import com.misaza.gwmange.dao.DictElementMapper;
import com.misaza.gwmange.dao.DictSensorparameterMapper;
import com.misaza.gwmange.dao.ParaFactorsMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.BllSensorparameter;
import com.misaza.gwmange.pojo.DataElement;
import com.misaza.gwmange.pojo.DataSensorparameter;
import com.misaza.gwmange.pojo.DataVersion;
import com.misaza.gwmange.pojo.DictElement;
import com.misaza.gwmange.pojo.DictSensorparameter;
import com.misaza.gwmange.pojo.ElementParameter;
import com.misaza.gwmange.pojo.ParaFactors;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.SensorParameter;
import com.misaza.gwmange.pojo.vo.CurrencyDataVO;
import com.misaza.gwmange.socket.link.decode.impl.RevdataDecodeimpl;

import java.nio.ByteBuffer;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class COMRevData {

    @Autowired
    private DictElementMapper dedao;

    @Autowired
    private DictSensorparameterMapper dspdao;

    //报文入口
    @Autowired
    private BllOrgrecordMapper bodao;

    @Autowired
    private BllElementMapper bedao;

    @Autowired
    private RtuInfoMapper rtuInfoDao;

    @Autowired
    private BllSensorparameterMapper bspdao;

    @Autowired
    private ParaFactorsMapper paraFactorsDao;

    /**
     * Frame to parse. dataParsing rewinds it before each read, so its position on entry does not
     * matter, but only the three-argument constructor sets it.
     */
    ByteBuffer byteBuffer;

    /**
     * Copied to the RtuInfo only when not blank, so a blank phone leaves stationPhone unset on the
     * object passed to insert or update.
     */
    String phone;

    /**
     * Written as the source of every BllOrgrecord that dataParsing stores.
     */
    Integer byteType;



    /**
     * One decoder per instance. Elements from dataParsing or insertData are passed to addElement,
     * and insertAllElement is called once at the end of each method.
     */
    private RevdataDecodeimpl decode = new RevdataDecodeimpl();

    public COMRevData(ByteBuffer byteBuffer, String phone, Integer byteType) {
        super();
        // Mappers are looked up by bean name from the application context, so the fields are
        // filled even when this class is built with new.
        this.paraFactorsDao=(ParaFactorsMapper) ApplicationContextUtil
                .getBean("paraFactorsDao");
        this.dedao=(DictElementMapper) ApplicationContextUtil
                .getBean("dedao");
        this.dspdao=(DictSensorparameterMapper) ApplicationContextUtil
                .getBean("dspdao");
        this.bodao=(BllOrgrecordMapper) ApplicationContextUtil
                .getBean("bodao");
        this.bedao=(BllElementMapper) ApplicationContextUtil
                .getBean("bedao");
        this.rtuInfoDao=(RtuInfoMapper) ApplicationContextUtil
                .getBean("rtuInfoDao");
        this.bspdao=(BllSensorparameterMapper) ApplicationContextUtil
                .getBean("bspdao");
        this.byteBuffer = byteBuffer;
        this.phone = phone;
        this.byteType = byteType;
    }

    /**
     * Leaves byteBuffer, phone and byteType null, so an instance built this way suits insertData,
     * not dataParsing.
     */
    public COMRevData() {
        super();
        this.paraFactorsDao=(ParaFactorsMapper) ApplicationContextUtil
                .getBean("paraFactorsDao");
        this.dedao=(DictElementMapper) ApplicationContextUtil
                .getBean("dedao");
        this.dspdao=(DictSensorparameterMapper) ApplicationContextUtil
                .getBean("dspdao");
        this.bodao=(BllOrgrecordMapper) ApplicationContextUtil
                .getBean("bodao");
        this.bedao=(BllElementMapper) ApplicationContextUtil
                .getBean("bedao");
        this.rtuInfoDao=(RtuInfoMapper) ApplicationContextUtil
                .getBean("rtuInfoDao");
        this.bspdao=(BllSensorparameterMapper) ApplicationContextUtil
                .getBean("bspdao");
    }

    /**
     * Nothing is stored when the CRC check fails. An exception inside the try is printed and skips
     * the remaining steps of the try, including the RtuInfo write, but insertAllElement still runs
     * afterwards for elements already passed to decode.
     */
    public void dataParsing(){
        DateFormat df = new DateFormat();
        // The full frame is copied to text for the unknown-type branch, then the buffer is rewound
        // so the CRC check reads from byte 0.
        byteBuffer.rewind();
        byte[] buffer1 = new byte[byteBuffer.remaining()];
        byteBuffer.get(buffer1);
        String byteStr = Utility.bytes2str(buffer1);
        byteBuffer.rewind();

        String stationid = null;
        byte[] stationPass = null;


        boolean b = Utility.crcCheck(byteBuffer);
        if (b) {
            // Three single-byte header fields come first, so the station address sits at index 3,
            // the password at index 8 and markNum at index 10.
            byteBuffer.rewind();

            //测试帧长
            byteBuffer.get();
            //起始符
            byteBuffer.get();
            //功能码
            byteBuffer.get();
            byte[] stationaddress = new byte[5];
            byteBuffer.get(stationaddress);
            stationid = Utility.bytes2str(stationaddress);
            //获取密码
            byte[] b1 = new byte[2];
            byteBuffer.get(b1);
            stationPass = b1;
            //获取数据帧功能码
            byte markNum = byteBuffer.get();
            // Rewound so the ParameterSetting readers receive the buffer at position 0.
            byteBuffer.rewind();

            RtuInfo rtu = new RtuInfo();
            rtu.setStationId(stationid);

            if(StrUtil.isNotBlank(phone)){
                rtu.setStationPhone(phone);
            }

            // Holds the frame type as two hex digits with no prefix, e.g. byte 0x41 gives "41"; it
            // becomes the record's opertypeid.
            String setOpertypeid = "";
            BllOrgrecord orgrecord = new BllOrgrecord();
            orgrecord.setSource(byteType);

            try {
            // Types 0x40 to 0x43 carry sensor parameters, decoded against the dictionary list from
            // dspdao.
            if (markNum == (byte)0x41||markNum == (byte)0x43 || markNum ==(byte)0x42 || markNum ==(byte)0x40) {
                switch (markNum) {
                    case (byte)0x41:
                        setOpertypeid = "41";
                        break;
                    case (byte)0x43:
                        setOpertypeid = "43";
                        break;
                    case (byte)0x42:
                        setOpertypeid = "42";
                        break;
                    case (byte)0x40:
                        setOpertypeid = "40";
                        break;
                }

                    List<DictSensorparameter>  des = dspdao.listDictSensorparameter();

                    //参数设置读取传感器数据
                    DataSensorparameter de = ParameterSetting.readParameterSensor(byteBuffer,des);

                    orgrecord.setOrgdatabytes(de.getOrgrecord());
                    //报文逻辑分析
                    //获取站地址RTU
                    orgrecord.setStationaddr(stationid);
                    //获取操作类型id
                    orgrecord.setOpertypeid(setOpertypeid);
                    //数据默认区分已读未读
                    orgrecord.setSend("1");//已读第二个是null
                    //发送时间
                    orgrecord.setReporttime(Utility.date2date(de.getRevtime()));
                    // Inserted before the child rows, because each child reads orgrecord.getId()
                    // after this call.
                    bodao.insetOrgrecord(orgrecord);

                    System.out.println("参数数据报文");

                        // Each parameter becomes one BllSensorparameter row written directly
                        // through bspdao rather than through decode. Its key is upper-cased and
                        // prefixed, e.g. key "a1" is stored as "0XA1".
                        for (SensorParameter ep : de.getSensorparameterList()) {

                            BllSensorparameter bllElement = new BllSensorparameter();
                            bllElement.setStationaddr(de.getStationaddr());
                            bllElement.setDatatime(Utility.date2date(de.getRevtime()));
                            bllElement.setReporttime(Utility.date2date(de.getRevtime()));
                            bllElement.setElementtype("0X"+ep.getKey().toUpperCase());
                            bllElement.setDatatype(de.getFunctioncode());
                            bllElement.setDatacontent(ep.getvalue());
                            bllElement.setOrgrecordid(orgrecord.getId());
                            bspdao.insert(bllElement);
                    }
            }else if (markNum == (byte)0x37||markNum == (byte)0x33 ||markNum ==(byte) 0x32||markNum == (byte)0x38) {
                    switch (markNum) {
                        case (byte)0x37:
                            setOpertypeid = "37";
                            break;
                        case (byte)0x32:
                            setOpertypeid = "32";
                            break;
                        case (byte)0x33:
                            setOpertypeid = "33";
                            break;
                        case (byte)0x38:
                            setOpertypeid = "38";
                            break;
                    }


                    List<DictElement>  des = dedao.listElement();

                    DataElement de = ParameterSetting.Getrealdata(byteBuffer,des,false);

                    orgrecord.setOrgdatabytes(de.getOrgrecord());
                    //报文逻辑分析
                    //获取站地址RTU
                    orgrecord.setStationaddr(stationid);
                    //获取操作类型id
                    orgrecord.setOpertypeid(setOpertypeid);
                    //数据默认区分已读未读
                    orgrecord.setSend("1");//已读第二个是null
                    //发送时间
                    orgrecord.setReporttime(Utility.date2date(de.getSendtime()));

                    bodao.insetOrgrecord(orgrecord);
                    rtu.setStationType(RtuTypeEnum.getByValue(de.getStationtype()).getId()+"");
                    // 因子第一步
                    List<ParaFactors> paraFactors = paraFactorsDao.listParaFactorsAddr(stationid);
                    // 因子第二部
                    List<ParaFactors> paraFactorFlows = paraFactorsDao.listParaFactorsAddrflow(stationid);
                    for (ElementParameter ep : de.getElementParameterList()) {
                        BllElement bllElement = new BllElement();
                        bllElement.setId(IdUtil.objectId());
                        bllElement.setStationaddr(de.getStationaddr());
                        bllElement.setDatatime(Utility.date2date(de.getDatatime()));
                        bllElement.setReporttime(Utility.date2date(de.getSendtime()));

                        String Elementtype = ep.getColKey();
                        String Datacontent = ep.getvalue();
                        // 获取中心因子

                        if (paraFactors != null && paraFactors.size() != 0) {
                            // Only the first formula whose colKey equals the 0X-prefixed
                            // upper-case key is used. The equation is split on '=' and each
                            // lowercase x on the right is replaced by the reading, e.g. "y=x*0.1"
                            // with reading "250" becomes "250*0.1", which ForMulaClculationUtil
                            // evaluates. An equation with no '=' throws and jumps to the catch.
                            for (ParaFactors  paraFactor : paraFactors) {
                            	
                                if (paraFactor.getColKey().equals("0X"+Elementtype.toUpperCase())) {

                                    String[] result = paraFactor.getEqyatiom().split("=");
                                    String ForMula = result[1].replace("x", Datacontent);
                                    Datacontent = ForMulaClculationUtil.getResultByStrCal(ForMula);
                                    break;
                                }
                            }
                        }
                      
                        // The row keeps the original key but carries the converted value.
                        bllElement.setElementtype("0X"+Elementtype.toUpperCase());
                        bllElement.setDatatype(de.getFunctioncode());
                        bllElement.setDatacontent(Datacontent);

                        bllElement.setOrgrecordid(orgrecord.getId());
                        decode.addElement(bllElement);


                        // 获取流量因子
                        if (paraFactorFlows != null && paraFactorFlows.size() != 0) {

                            // A matching flow formula is applied to the value already converted
                            // above. The extra row is typed by colKeyJg upper-cased with no 0X
                            // prefix. Elementtype and Datacontent are overwritten here, and the
                            // loop breaks right after.
                            for (ParaFactors paraFactorFlow : paraFactorFlows) {
                                if (paraFactorFlow.getColKey().equals("0X"+Elementtype.toUpperCase())) {// 修改要素名为因子名
                                    BllElement bllElement2 = new BllElement();
                                    bllElement2.setStationaddr(de.getStationaddr());
                                    bllElement2.setDatatime(Utility.date2date(de.getDatatime()));
                                    bllElement2.setReporttime(Utility.date2date(de.getSendtime()));
                                    String[] result = paraFactorFlow.getEqyatiom().split("=");
                                    String ForMula = result[1].replace("x", Datacontent);
                                    Datacontent = ForMulaClculationUtil.getResultByStrCal(ForMula);

                                    Elementtype = paraFactorFlow.getColKeyJg();

                                    bllElement2.setElementtype(Elementtype.toUpperCase());
                                    bllElement2.setDatatype(de.getFunctioncode());
                                    bllElement2.setDatacontent(Datacontent);
                                    bllElement2.setOrgrecordid(orgrecord.getId());
                                    bllElement2.setId(IdUtil.objectId());
                                    decode.addElement(bllElement2);
                                    break;
                                }
                            }

                        }

                    }

                } else if (markNum == 0x45) {
                setOpertypeid = "45";

                    //版本获取
                    DataVersion dv = ParameterSetting.readParameterSensor(byteBuffer);

                    orgrecord.setOrgdatabytes(dv.getorgrecord());
                    //报文逻辑分析
                    //获取站地址RTU
                    orgrecord.setStationaddr(stationid);

                    orgrecord.setReporttime(Utility.date2date(dv.getrevtime()));
                    //获取操作类型id

                    orgrecord.setOpertypeid(setOpertypeid);
                    //数据默认区分已读未读
                    orgrecord.setSend("1");//已读第二个是null
                    bodao.insetOrgrecord(orgrecord);

                    rtu.setPassword(dv.getstationPass());
                    rtu.setCentralStation(dv.getcentralStation());
                    rtu.setStationVersion(dv.getfatherversion()+""+dv.getchildversion());


            } else {
                //保存其他报文
                orgrecord.setOrgdatabytes(byteStr);
                //设置地址
                orgrecord.setStationaddr(stationid);
                orgrecord.setRecvtime(df.getDayDate(0));
                //发送时间
                orgrecord.setReporttime(df.getDayDate(0));
                //获取操作类型id 未知数据
                orgrecord.setOpertypeid("2f");

                orgrecord.setSend("1");//已读第二个是null

                bodao.insetOrgrecord(orgrecord);

            }

            // Every branch ends here. A new station row uses the station address as address, alias
            // and RTU number; an existing row is updated from the RtuInfo filled in above.
            RtuInfo bNewst = rtuInfoDao.getRtuBystationid(stationid);

            if (bNewst == null) {
                //设置rtu必要属性数据
                rtu.setStationAddr(stationid);
                rtu.setStationAlias(stationid);
                rtu.setStationRtuno(stationid);// rtu的部位编号 采用站地址
                rtuInfoDao.insertRTU(rtu);
            }else {
                rtuInfoDao.updateRtuBystationid(rtu);
            }
        } catch (Exception e) {
                e.printStackTrace();

        }

        // Placed outside the try, so elements passed to decode before a failure are still written.
        decode.insertAllElement();

        }

    }

    //插入北斗数据
    public void insertData(CurrencyDataVO  currencyDataVO){

        // Stores already-decoded Beidou data as one raw record with type "7F" and Beidou source,
        // then its elements. An unknown station is inserted with project and company "1" and
        // subsystem 1; a known one gets a new update time. Unlike dataParsing there is no try, so
        // a failing insert stops the method before any element is written.
        BllOrgrecord orgrecord = new BllOrgrecord();

        orgrecord.setOrgdatabytes(currencyDataVO.getMsg());

        //设置地址
        orgrecord.setStationaddr(currencyDataVO.getStationAddr());
        orgrecord.setRecvtime(currencyDataVO.getDataTime());
        //发送时间
        orgrecord.setReporttime(currencyDataVO.getDataTime());
        //获取操作类型id
        orgrecord.setOpertypeid("7F");

        orgrecord.setSource(MsgByteType.BEIDOU.type);

        orgrecord.setSend("1");//已读第二个是null

        bodao.insetOrgrecord(orgrecord);
        RtuInfo rtu = new RtuInfo();
        rtu.setUpdateTime(DateUtil.date());

        RtuInfo bNewst = rtuInfoDao.getRtuBystationid(currencyDataVO.getStationAddr());
        rtu.setStationId(currencyDataVO.getStationAddr());

        if (bNewst == null) {
            //设置rtu必要属性数据
            rtu.setStationAddr(currencyDataVO.getStationAddr());
            rtu.setStationAlias(currencyDataVO.getStationAddr());
            rtu.setStationRtuno(currencyDataVO.getStationAddr());// rtu的部位编号 采用站地址
            rtu.setProjectId("1");
            rtu.setCompanyId("1");
            rtu.setSubsystemId(1);
            rtuInfoDao.insertRTU(rtu);
        }else {
            rtuInfoDao.updateRtuBystationid(rtu);
        }


        for (int i = 0; i < currencyDataVO.getBllElements().size(); i++) {

            BllElement element = currencyDataVO.getBllElements().get(i);

            // The VO's own BllElement objects are changed in place to point at the new record
            // before being passed to decode.
            element.setOrgrecordid(orgrecord.getId());

            decode.addElement(element);
        }



        decode.insertAllElement();
    }

}
