package com.misaza.gwmange.util;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmanage.enums.GateState;
import com.misaza.gwmanage.enums.MeasurementStatus;
import com.misaza.gwmanage.enums.MsgType;
import com.misaza.gwmanage.enums.RtuTypeEnum;
import com.misaza.gwmanage.enums.SL651Code;
import com.misaza.gwmanage.enums.Sl651Limiter;
import com.misaza.gwmange.dao.BllSettingMapper;
import com.misaza.gwmange.excetion.RepeatMsgExcetion;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.BllGate;
import com.misaza.gwmange.pojo.BllOrgrecord;
import com.misaza.gwmange.pojo.BllSensorparameter;
import com.misaza.gwmange.pojo.BllSensorparameterNew;
import com.misaza.gwmange.pojo.BllSensorparameterResult;
import com.misaza.gwmange.pojo.BllSetting;
import com.misaza.gwmange.pojo.BllValve;
import com.misaza.gwmange.pojo.BllWaterPump;
import com.misaza.gwmange.pojo.DataElement;
import com.misaza.gwmange.pojo.DataSensorparameter;
import com.misaza.gwmange.pojo.DataVersion;
import com.misaza.gwmange.pojo.DictElement;
import com.misaza.gwmange.pojo.DictSensorparameter;
import com.misaza.gwmange.pojo.ElementParameter;
import com.misaza.gwmange.pojo.GateSetting;
import com.misaza.gwmange.pojo.M2u;
import com.misaza.gwmange.pojo.ParaFactors;
import com.misaza.gwmange.pojo.RadarCalcu;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.SensorParameter;
import com.misaza.gwmange.pojo.TransmittingClass;
import com.misaza.gwmange.pojo.TvValveInfo;
import com.misaza.gwmange.pojo.vo.CallConfirmationVO;
import com.misaza.gwmange.pojo.vo.CurrencyVO;
import com.misaza.gwmange.pojo.vo.CustomCameraVO;
import com.misaza.gwmange.pojo.vo.ParameterVO;
import com.misaza.gwmange.pojo.vo.TimeSlotVO;
import com.misaza.gwmange.pojo.vo.ValveGwVO;
import com.misaza.gwmange.pojo.vo.ValveVO;
import com.misaza.gwmange.revdata.VO.VerticalVelocityVO;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.socket.link.decode.impl.RevdataDecodeimpl;
import com.misaza.gwmange.starttask.StartTask;
import com.misaza.gwmange.waterLib.FormMain;
import com.misaza.gwmange.waterLib.MainDBUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * @Description 报文解析入口
 */
public class RevData {
	
	private final Logger LOG =LoggerFactory.getLogger(RevData.class);
	
	private RevdataDecodeimpl decode = new RevdataDecodeimpl();


	public void formatSzy(ByteBuffer byteBuffer,String Identification,Integer system) {
		try{
			byte[] originalBytes = new byte[byteBuffer.remaining()];
			byteBuffer.get(originalBytes);
			String originalStr = Utility.bytes2str(originalBytes);
			System.out.println(originalStr);
			byteBuffer.rewind();
			byte[] headerByte = new byte[3];
			byteBuffer.get(headerByte);
			byteBuffer.mark();
			
			int dataLen = byteBuffer.remaining()-2;
			byte[] data = new byte[dataLen];
			byteBuffer.get(data);
			if(Utility.Crc_8(data, dataLen) == byteBuffer.get()){
				//获取控制域
				byteBuffer.reset();
				byte[] datacode = new byte[1];
				byteBuffer.get(datacode);
				String codestr = Utility.bytes2str(datacode);
				String in = new BigInteger(codestr,16).toString(2);
				String int1 = in;
				for (int i = 0; i < 8-in.length(); i++) {
					int1 = "0"+int1;
				}
				String div = int1.substring(1,2);
				byte[] divs = new byte[1];
				String divsstr = "";
				if(div.equals("1")){
					byteBuffer.get(divs);
				 divsstr = Utility.bytes2str(divs);
				}
				String keybin = int1.substring(4, 8);
				String key = new BigInteger(keybin,2).toString();
				//获取站地址
				byte[] stationaddr3 = new byte[3];
				byteBuffer.get(stationaddr3);
				String st3 = Utility.bcd2Str(stationaddr3);
				for (int i = 0; i < 6-st3.length(); i++) {
					st3 = "0"+st3;
				}
				//站地址后两字节
				byte[] stationaddr2 = new byte[2];
				byteBuffer.get(stationaddr2);
				byte[] stationaddr22 = new byte[2];
				stationaddr22[0]=stationaddr2[1];
				stationaddr22[1]=stationaddr2[0];
				String st2 = Utility.hexToDec(Utility.bytes2str(stationaddr22));
				String st4 = st2;
				for (int i = 0; i < 4-st2.length(); i++) {
					st4 = "0"+st4;
				}
				String stationaddr = st3+st4;
				byte[] dataafn = new byte[1];
				byteBuffer.get(dataafn);
				String afn = Utility.bytes2str(dataafn);
				DateFormat df = new DateFormat();
				
				BllOrgrecord orgrecord23 = new BllOrgrecord();
				byte[] output = null;
				if(!afn.toLowerCase().equals("61")){
					orgrecord23.setOrgdatabytes(originalStr);
					orgrecord23.setStationaddr(stationaddr);
					orgrecord23.setOpertypeid(afn);
					orgrecord23.setSend("1");
					orgrecord23.setSumpacket(1);
					orgrecord23.setIndexpacket(1);
					orgrecord23.setReporttime(df.getDayDate(0));
					SocketDAOUtil.bodao.insetOrgrecord(orgrecord23);
					
					
					output = ParameterSetting.ReplyMessageSzy(stationaddr3,stationaddr2,datacode,dataafn);
					BllOrgrecord orgrecord2 = new BllOrgrecord();
					Listener.broadcast(output, Identification);
					orgrecord2.setOrgdatabytes(Utility.bytes2str(output));
					orgrecord2.setStationaddr(stationaddr);
					orgrecord2.setOpertypeid(afn);
					orgrecord2.setSend("0");
					orgrecord2.setSumpacket(1);
					orgrecord2.setIndexpacket(1);
					orgrecord2.setReporttime(df.getDayDate(0));
					SocketDAOUtil.bodao.insetOrgrecord(orgrecord2);
				}
				
				//更新RTU表
				RtuInfo rtu = new RtuInfo();
				
					rtu.setStationId(stationaddr);
					rtu.setStationStatus("在线");
					rtu.setOnline("1");
					rtu.setIdentification(Identification);
				
				RtuInfo rtuNew = SocketDAOUtil.rtuInfoDao.getRtuBystationid(stationaddr);
				
				if(ObjectUtil.isEmpty(rtuNew)) {
					rtu.setStationAlias(stationaddr);
					rtu.setStationAddr(stationaddr);
					rtu.setStationRtuno(stationaddr);
					rtu.setStationMan("示例厂商");
					
					SocketDAOUtil.rtuInfoDao.insertRTU(rtu);
				}else {
					SocketDAOUtil.rtuInfoDao.updateRtuBystationid(rtu);
				}
				
				List<DictElement> des = SocketDAOUtil.dedao.listElement();
				byteBuffer.rewind();
				if(afn.toLowerCase().equals("c0")||afn.toLowerCase().equals("c1")){
					DataElement de = ParameterSetting.GetrealdataSzy(byteBuffer, des,key,stationaddr);
					if(!codestr.equals("0")){
						for (ElementParameter ep : de.getElementParameterList()) {
							JSONObject jo = new JSONObject();
							BllElement bllElement = new BllElement();
							bllElement.setStationaddr(de.getStationaddr());
							bllElement.setDatatime(Utility.date2date(de.getSendtime()));
							bllElement.setReporttime(Utility.date2date(de.getSendtime()));
							String Elementtype = ep.getColKey();
							jo.put("ElementType", Elementtype);
							String Datacontent = ep.getvalue();
							bllElement.setElementtype(Elementtype.toUpperCase());
							bllElement.setDatatype(afn);
							bllElement.setDatacontent(Datacontent);
							bllElement.setOrgrecordid(orgrecord23.getId());
							jo.put("ElementContent", Datacontent);
							
							decode.addElement(bllElement);
						}
						decode.insertAllElement();
					}
				}else if(afn.toLowerCase().equals("61")){
					boolean ishave = false;
					DataElement deimg = null;
					SzyImageClass imageClass = SocketDAOUtil.szyicMap.get(stationaddr);
					if(imageClass!=null){
						deimg = imageClass.readImage(byteBuffer,stationaddr,divsstr);
						byte[] outputi;
						if(deimg == null){
							 outputi = imageClass.getOutput();
						}else{
							 outputi = ParameterSetting.ReplyImageMessageSzy(stationaddr3,stationaddr2,datacode,dataafn,divsstr);
						}
						imageClass.setOutput(outputi);
						try {
							Listener.broadcast(outputi, Identification);
						} catch (Exception e) {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							e.printStackTrace(new PrintStream(baos));
		                	String exception = baos.toString();
		                	LOG.info("图片报文回复：{},回复失败,失败原因{},socket:{}",Utility.bytes2str(outputi),exception,Identification);
						}
						BllOrgrecord orgrecord3 = new BllOrgrecord();
						orgrecord3.setOrgdatabytes(Utility.bytes2str(outputi));
						orgrecord3.setStationaddr(stationaddr);
						orgrecord3.setOpertypeid(afn);
						orgrecord3.setSend("0");
						orgrecord3.setReporttime(df.getDayDate(0));
						SocketDAOUtil.bodao.insetOrgrecord(orgrecord3);
						
						ishave = true;
					}
					if(!ishave){
						SzyImageClass IC = new SzyImageClass();
						deimg = IC.readImage(byteBuffer,stationaddr,divsstr);
						byte[] outputi = ParameterSetting.ReplyImageMessageSzy(stationaddr3,stationaddr2,datacode,dataafn,divsstr);
						IC.setOutput(outputi);
						try {
							Listener.broadcast(outputi, Identification);
						} catch (Exception e) {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							e.printStackTrace(new PrintStream(baos));
		                	String exception = baos.toString();
		                	LOG.info("图片报文回复：{},回复失败,失败原因{}",Utility.bytes2str(outputi),exception);
						}
						BllOrgrecord orgrecord4 = new BllOrgrecord();
						orgrecord4.setOrgdatabytes(Utility.bytes2str(outputi));
						orgrecord4.setStationaddr(stationaddr);
						orgrecord4.setOpertypeid(afn);
						orgrecord4.setSend("0");
						orgrecord4.setReporttime(df.getDayDate(0));
						SocketDAOUtil.bodao.insetOrgrecord(orgrecord4);
						
						SocketDAOUtil.szyicMap.put(stationaddr, IC);
					}
					if(deimg!=null){
						BllOrgrecord orgrecord = new BllOrgrecord();
						orgrecord.setOrgdatabytes(originalStr);
						orgrecord.setStationaddr(stationaddr);
						orgrecord.setReporttime(df.getDayDate(0));
						orgrecord.setOpertypeid(afn);
						orgrecord.setIndexpacket(BinaryUtil.transRadixInt(divsstr));
						SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
						deimg.setMsgId(orgrecord.getId());
					}
					if(deimg!=null && deimg.getSumimageList() != null && deimg.getSumimageList().size() != 0){
						BufferImgUtil imgutil = new BufferImgUtil();
						String addr = stationaddr.substring(2,stationaddr.length());
						imgutil.byte2image(deimg,addr, addr +"-"+df.dateTimeToStrLongImg(new Date())+".jpg");
						
						SocketDAOUtil.szyicMap.remove(stationaddr);
					}
				
					}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 报文入口地址
	 * @param  byteBuffer (报文byte数组格式 包含头尾 )
	 * @return void
	 *
	 */
	public void run(ByteBuffer byteBuffer,String Identification, Integer system) throws RepeatMsgExcetion {
		String fileName = "analysisMsg";
		
		byte[] datasss = new byte[byteBuffer.remaining()];
		byteBuffer.get(datasss);
		String msg = Utility.bytes2str(datasss);
		byteBuffer.rewind();
		System.out.println(msg);
		boolean isUp = false;
		if(byteBuffer.get(0)==0x01){
			byteBuffer.mark();
			if (Utility.crcCheckASCII(byteBuffer)) {
                try {
                    //第一位 0x01
                    byteBuffer.reset();
                    byteBuffer.get();
                    byte[] data = new byte[byteBuffer.remaining()];
                    byteBuffer.get(data);
                    String orgrecord = Utility.bytesToAscii(data);
                    String orgrecord_byte = Utility.bytes2str(data);
                    orgrecord = orgrecord.replace("\u0002", "");
                    orgrecord = orgrecord.replace("\u0003", "");
                    //中心站地址
                    String center = orgrecord.substring(0, 2);
                    //测站地址
                    String stationaddr = orgrecord.substring(2, 12);
                    //PD号
                    String pd = orgrecord.substring(12, 16);
                    //功能码
                    String code = orgrecord.substring(16, 18);
                    String flownum = orgrecord.substring(22, 26);

                    byte[] output = ParameterSetting.ReplyASCIIMessage(stationaddr, center, pd, code, flownum);
                    String out = Utility.bytesToAscii(output);
                    try {
                        Listener.broadcast(output,Identification);
                    } catch (Exception e) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        e.printStackTrace(new PrintStream(baos));
                        String exception = baos.toString();
                        LOG.info("{}回复：{},回复失败,socket{},失败原因{}",code,Utility.bytes2str(output),Identification,exception);
                    }
                    DateFormat df = new DateFormat();
                    BllOrgrecord orgrecord22 = new BllOrgrecord();
                    orgrecord22.setOrgdatabytes(out);
                    orgrecord22.setStationaddr(stationaddr);
                    orgrecord22.setOpertypeid(code);
                    orgrecord22.setSend("0");
                    orgrecord22.setSumpacket(1);
                    orgrecord22.setIndexpacket(1);
                    orgrecord22.setReporttime(df.getDayDate(0));
                    try {
                        SocketDAOUtil.bodao.insetOrgrecord(orgrecord22);
                    } catch (Exception e) {
                        System.out.println("插入回复报文报错:" + e.toString());
                    }
                    if(code.equals("2F")){
                        System.out.println("ASCII链路维持报:" + orgrecord);
                        return;
                    }
                    //获取字典表
                    List<DictElement> des = SocketDAOUtil.dedao.listElement();

                    //报文解析为要素
                    DataElement de = new DataElement();
                    try {
                        de = ParameterSetting.GetASCIIrealdata(orgrecord, des);
                    } catch (Exception e) {
                        System.out.println("解析报文报错:" + e.toString());
                    }
                    //原始报文转换结构类
                    BllOrgrecord orgrecord2 = new BllOrgrecord();
                    orgrecord2.setOrgdatabytes(orgrecord_byte);
                    orgrecord2.setStationaddr(stationaddr);
                    orgrecord2.setOpertypeid(de.getFunctioncode());
                    orgrecord2.setSend("1");
                    orgrecord2.setSumpacket(1);
                    orgrecord2.setIndexpacket(1);
                    Date sendTime = Utility.date2date(de.getSendtime());
                    orgrecord2.setReporttime(sendTime);
                    try {
                        //插入原始报文
                        SocketDAOUtil.bodao.insetOrgrecord(orgrecord2);
                    } catch (Exception e) {
                        System.out.println("插入原始报文报错:" + e.toString());
                    }

                    //更新RTU表
                    RtuInfo rtu = new RtuInfo();

                    rtu.setStationId(stationaddr);
                    rtu.setStationStatus("在线");
                    rtu.setOnline("1");
                    rtu.setIdentification(Identification);

                    RtuInfo rtuNew = SocketDAOUtil.rtuInfoDao.getRtuBystationid(stationaddr);

                    if(ObjectUtil.isEmpty(rtuNew)) {
                        rtu.setStationAlias(stationaddr);
                        rtu.setStationAddr(stationaddr);
                        rtu.setStationRtuno(stationaddr);
                        rtu.setStationMan("示例厂商");
                        //插入rtu表
                        SocketDAOUtil.rtuInfoDao.insertRTU(rtu);
                    }else {
                        //更新rtu表
                        SocketDAOUtil.rtuInfoDao.updateRtuBystationid(rtu);
                    }

                    if(de.getStationaddr()!=null) {
                        String waterLevel = "0.00";
                        boolean isCalcuStart = false;
                        boolean isCalcuEnd = false;
                        Date datatime = Utility.date2date(de.getDatatime());
                        boolean isCalcu = false;
                        BigDecimal speed = BigDecimal.ZERO;
                        //从内存获取雷达计算的vo类
                        VerticalVelocityVO velocityVO = SocketDAOUtil.dual_track_radar_flow_calculation.get(stationaddr);
                        for (ElementParameter ep : de.getElementParameterList()) {
                            //获取解析的要素值
                            BllElement bllElement = new BllElement();
                            bllElement.setStationaddr(de.getStationaddr());
                            bllElement.setDatatime(datatime);
                            bllElement.setReporttime(sendTime);
                            String elementtype = ep.getColKey();
                            String datacontent = ep.getvalue();
                            elementtype = elementtype.toUpperCase();
                            bllElement.setElementtype(elementtype);
                            bllElement.setDatatype(de.getFunctioncode());
                            bllElement.setOrgrecordid(orgrecord2.getId());
                            //水位
                            if (SL651Code.WATER_LEVEL.getCode().equals(elementtype)){
                                waterLevel =datacontent;
                            }
                            //测量状态记录
                            if (elementtype.equals(SL651Code.MEASUREMENT_STATUS.getCode())){

                                switch (MeasurementStatus.getByValue(datacontent)){
                                    case START:
                                        isCalcuStart = true;
                                        break;
                                    case END:
                                        isCalcuEnd = true;
                                        break;
                                    default:
                                }
                                datacontent = MeasurementStatus.getByValue(datacontent).getName();

                            }
                            //垂线流速
                            if (elementtype.equals(SL651Code.VERTICAL_VELOCITY.getCode())){
                                speed = new BigDecimal(datacontent);
                                if (speed.compareTo(new BigDecimal(Sl651Limiter.LOW.number.intValue())) == 0){
                                    datacontent = Sl651Limiter.LOW.name;
                                }else if (speed.compareTo(new BigDecimal(Sl651Limiter.FAIL.number.intValue())) == 0){
                                    datacontent = Sl651Limiter.FAIL.name;
                                }
                                //流速异常时改变状态码
                                if (ObjectUtil.isNotNull(velocityVO)){
                                    if(speed.compareTo(new BigDecimal(Sl651Limiter.LOW.number.intValue())) == 0){
                                        velocityVO.setStatus(MeasurementStatus.ERROR_LOW.getCode());
                                    }else if (speed.compareTo(new BigDecimal(Sl651Limiter.FAIL.number.intValue())) == 0){
                                        velocityVO.setStatus(MeasurementStatus.ERROR_FAIL.getCode());
                                    }
                                    if (!"5".equals(velocityVO.getStatus()) && !"6".equals(velocityVO.getStatus())){
                                        velocityVO.setStatus(MeasurementStatus.HAVE_IN_HAND.getCode());
                                    }
                                    isCalcu = true;
                                }
                            }
                            //垂线集合
                            if (elementtype.equals(SL651Code.VERTICAL_DISTANCE.getCode())){
                                if (ObjectUtil.isNotNull(velocityVO)) {
                                    velocityVO.getVertical().add(datacontent);
                                }
                            }
                            bllElement.setDatacontent(datacontent);
                            decode.addElement(bllElement);
                        }
                        if (isCalcuStart && ObjectUtil.isNotNull(velocityVO)){
                            BigDecimal altitude = velocityVO.getAltitude();
                            BigDecimal waterlevel = new BigDecimal(waterLevel);
                            BigDecimal waterDepth =altitude.add(waterlevel);
                            velocityVO.setWaterDepth(waterDepth);
                            velocityVO.setWaterlevel(waterlevel);
                            velocityVO.setStatus(MeasurementStatus.START.getCode());
                        }
                        if (isCalcu){
                            velocityVO = decode.dualTrackRadarFlowCalculation(velocityVO,speed,sendTime);
                            SocketDAOUtil.dual_track_radar_flow_calculation.put(stationaddr,velocityVO);
                        }
                        if (isCalcuEnd){
                            if (ObjectUtil.isNotNull(velocityVO) && !"5".equals(velocityVO.getStatus()) && !"6".equals(velocityVO.getStatus())) {
                                    List<RadarCalcu> list = velocityVO.getList();
                                    if(list!=null && list.size()!=0) {
                                        //计算总流量
                                        BllElement flowElement = new BllElement();
                                        flowElement.setOrgrecordid(orgrecord2.getId());
                                        flowElement.setStationaddr(de.getStationaddr());
                                        flowElement.setDatatime(datatime);
                                        flowElement.setReporttime(sendTime);
                                        flowElement.setElementtype(SL651Code.CALCU_FLOW.getCode());
                                        flowElement.setDatatype(de.getFunctioncode());
                                        flowElement.setDatacontent(velocityVO.getActualSumFlow().toString());
                                        decode.addElement(flowElement);
                                        //实时流量
                                        BllElement actualFlowElement = new BllElement();
                                        actualFlowElement.setOrgrecordid(orgrecord2.getId());
                                        actualFlowElement.setStationaddr(de.getStationaddr());
                                        actualFlowElement.setDatatime(datatime);
                                        actualFlowElement.setReporttime(sendTime);
                                        actualFlowElement.setElementtype(SL651Code.ACTUAL_CALCU_FLOW.getCode());
                                        actualFlowElement.setDatatype(de.getFunctioncode());
                                        actualFlowElement.setDatacontent(velocityVO.getActualSumFlow().toString());
                                        decode.addElement(actualFlowElement);
                                        //保存雷达波计算过程数据
                                        for (RadarCalcu radarCalcu : list) {
                                            radarCalcu.setFlowElementId(orgrecord2.getId());
                                            radarCalcu.setActualFlowElementId(orgrecord2.getId());
                                            SocketDAOUtil.radarCalcuDAO.insert(radarCalcu);
                                        }
                                    }
                                    velocityVO.setStatus(MeasurementStatus.END.getCode());
                            }else {
                                SocketDAOUtil.dual_track_radar_flow_calculation.remove(stationaddr);
                            }
                        }
                    }else {
                        System.out.println("ASCII解析异常:" + orgrecord);
                        return;
                    }
                } catch (Exception e) {
                    LOG.error("ASCII报文处理异常:{}", msg, e);
                }
            }
		}else {
			Boolean iscom = false;
			//判断报文是否是双加报文
			if(byteBuffer.get(0)==0x24){
				byteBuffer.rewind();
				byte[] bytes = new byte[18];
				byteBuffer.get(bytes);
				byteBuffer.mark();
				iscom = true;
			}
			M2u m2u = new M2u();
			DateFormat df = new DateFormat();
			byte hb0 = byteBuffer.get();
			byte hb1 = byteBuffer.get();
			if(hb0==(byte)0x7e&&hb1==(byte)0x7e){
				if(iscom){byteBuffer.reset();}else{byteBuffer.rewind();}

				//双加报文去掉尾部两字节
				int datalen = 0;
				if(iscom){
					datalen = byteBuffer.remaining() - 2;
				}else {
					datalen = byteBuffer.remaining();
				}
				byte[] datass = new byte[datalen];
				byteBuffer.get(datass);
				
				byteBuffer = ByteBuffer.wrap(datass);
				byteBuffer.put(datass);
				
				
				//crc校验
				if(Utility.crcCheck(byteBuffer)){
					byteBuffer.rewind();
					
					int number = byteBuffer.remaining() - 2 ;
					byte[] bytes = new byte[number];
					byteBuffer.get(bytes);
					byte[] crcs = new byte[2];
					byteBuffer.get(crcs);
					String CRC = Utility.bytes2str(crcs);
					byteBuffer.rewind();
					ByteBuffer bbuffer= ByteBuffer.wrap(datass); 
					bbuffer.rewind();
					
					hb0 = byteBuffer.get();
					hb1 = byteBuffer.get();
				
					//中心站地址
					byte head_centerAddress =byteBuffer.get();
					m2u.setHead_centerAddress(head_centerAddress);
					
					//头站地址
					byte[] stationaddress = new byte[5];
					byteBuffer.get(stationaddress);
					m2u.setH_station(stationaddress);
					String stationid = Utility.bytes2str(stationaddress);
					m2u.setHstand(stationid);
					//头密码
					byte[] stationPass = new byte[2];
					byteBuffer.get(stationPass);
					m2u.setHead_password(stationPass);
					
					//标识符
					byte markNum = byteBuffer.get();
					if(markNum== (byte) 0xE0){
						byteBuffer.rewind();
						isUp = true;
						m2u = ParameterSetting.analysisUpateMsg(byteBuffer);
						m2u.setCtx(Identification);
						decode.createM2u(m2u,isUp);
						return;
					}else{
						byteBuffer.rewind();
						JSONObject job = new JSONObject();
						RtuInfo rtu = new RtuInfo();
						job.put("StationRtuNo", stationid);
						job.put("StationName", stationid);
						job.put("StationAddr", stationid);		
						
						rtu.setStationId(stationid);
						rtu.setStationStatus("在线");
						rtu.setOnline("1");
						String setOpertypeid = Utility.byte2str(markNum);
						long start = System.currentTimeMillis();
						//查询rtuinfo表
						RtuInfo rtuNew = SocketDAOUtil.rtuInfoDao.getRtuBystationid(stationid);
						long end = System.currentTimeMillis();
						long time = end - start;
						if (time>500) {
							Utility.log(fileName,"查询RTU用时：" + time + "ms");
						}
						
						MsgType msgTypeenum = MsgType.getTypeByKey(markNum);
						if(msgTypeenum != null && markNum != (byte) 0xEB){
							//回复报文
						    decode.outPutMsg(stationaddress,stationPass,markNum,Identification,stationid,setOpertypeid);
			
							
							CustomCameraVO customCameraVO = RtuAnalysisUtil.camera(byteBuffer,msgTypeenum);
							
							CurrencyVO currency = customCameraVO.getCurrency();
							BllOrgrecord orgrecord = new BllOrgrecord();
							orgrecord.setOrgdatabytes(msg);
							orgrecord.setStationaddr(stationid);
							orgrecord.setOpertypeid(setOpertypeid);
							orgrecord.setSend("1");
							orgrecord.setSumpacket(1);
							orgrecord.setIndexpacket(1);
							orgrecord.setReporttime(currency.getReportTime());
							SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
							if(customCameraVO.getStrList() != null && customCameraVO.getStrList().size() > 0){
								SocketDAOUtil.bllSensorparameterResultMapper.deleteByPrimaryKey(stationid,setOpertypeid,customCameraVO.getStrList());
								SocketDAOUtil.bllSensorparameterNewMapper.deleteByPrimaryKey(stationid,setOpertypeid,customCameraVO.getStrList());
							}
							for (ParameterVO parameterVO : customCameraVO.getParameterVO()) {
								BllSensorparameterNew parameter = new BllSensorparameterNew();
								if(StrUtil.isNotBlank(customCameraVO.getSerial())){
									parameter.setSerial(customCameraVO.getSerial());
								}
								parameter.setRecvtime(DateUtil.date());
								parameter.setOrgrecordid(orgrecord.getId());
								parameter.setId(IdUtil.objectId());
								parameter.setReporttime(currency.getReportTime());
								parameter.setStationaddr(currency.getStationAddr());
								parameter.setDatatype(Utility.byte2str(markNum));
								parameter.setElementtype(parameterVO.getDataType());
								parameter.setDatacontent(parameterVO.getValue());
								if(msgTypeenum.isreplay){
									BllSensorparameterResult resutl = new BllSensorparameterResult();
									BeanUtils.copyProperties(parameter,resutl );
									SocketDAOUtil.bllSensorparameterResultMapper.insertSelective(resutl);
								}else{
									SocketDAOUtil.bllSensorparameterNewMapper.insertSelective(parameter);
								}
							}
						}else if(markNum==(byte) 76){
							BllWaterPump bllwaterPump = ParameterSetting.analysisWaterPump( byteBuffer);
							decode.outPutMsg(stationaddress,stationPass,markNum,Identification,stationid,setOpertypeid);
							BllOrgrecord orgrecord = new BllOrgrecord();
							orgrecord.setOrgdatabytes(msg);							
							orgrecord.setStationaddr(stationid);
							orgrecord.setOpertypeid(setOpertypeid);
							orgrecord.setSend("1");
							orgrecord.setSumpacket(1);
							orgrecord.setIndexpacket(1);
							orgrecord.setReporttime(bllwaterPump.getCreateTime());
							SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
							bllwaterPump.setMsgId(orgrecord.getId());
							SocketDAOUtil.bllWaterPumpMapper.replaceSelective(bllwaterPump);
						}else if(markNum==(byte) 65 || markNum==(byte) 67
								|| markNum==(byte) 66 || markNum==(byte) 64
								|| markNum==(byte) 239){
							
						  if(markNum==(byte) 65){
						  setOpertypeid = "41";
						  }else if(markNum==(byte) 67){ 
						  setOpertypeid = "43";
					 	 }else if(markNum==(byte) 66){ 
						  setOpertypeid = "42";
						  }else if(markNum==(byte) 64){
						  setOpertypeid = "40";
						  }else if(markNum==(byte) 239){ 
						  setOpertypeid = "EF";
						  }
						 
							//回复报文
						    decode.outPutMsg(stationaddress,stationPass,markNum,Identification,stationid,setOpertypeid);
							//在接收到回复后，将执行结果更新到网关设置表中
							String id = StartTask.mapid.get(stationid);
							if(id!=null){
								GateSetting setting = new GateSetting();
								setting.setExecuteBack(GateState.OPERATION_SUCCESS.getId()+"");
								setting.setRtu(stationid);
								setting.setId(id);
								SocketDAOUtil.gateSettingDao.updateGateBackByid(setting);
								StartTask.mapdate.remove(stationid);
								StartTask.mapid.remove(stationid);
							}
							List<DictSensorparameter> des = SocketDAOUtil.dspdao.listDictSensorparameter();
							DataSensorparameter de = new DataSensorparameter();
							if(markNum==(byte) 239){
								try {
									TransmittingClass tc = new TransmittingClass();
									tc.setRtuid(stationid);
									tc.setData(ParameterSetting.readTransmitting(bbuffer,des).getSensorparameterList().get(0).getvalue());
									for (TransmittingClass tcs : SocketDAOUtil.transmittingList) {
										if(tcs.getRtuid().equals(stationid)){
											//回调透传结果
											String path = tcs.getCallback()+"?"+"backdata="+URLEncoder.encode(String.valueOf(tc.getData()), "UTF-8")+"&"+"rtustate=1&"+"rtuid="+URLEncoder.encode(stationid, "UTF-8");
											GoUrl.interfaceUtil(path, "");
										}
									}
									for (int i = 0; i < SocketDAOUtil.transmittingRevList.size(); i++) {
										if(SocketDAOUtil.transmittingRevList.get(i).getRtuid().equals(stationid)){
											SocketDAOUtil.transmittingRevList.remove(i);
										}
									}
									SocketDAOUtil.transmittingRevList.add(tc);
								} catch (Exception e) {
									LOG.error("透传回复处理异常:{}", msg, e);
								}
								return;
							}
							
							try {
								de = ParameterSetting.readParameterSensor(bbuffer, des);
							}catch (Exception e) {
								e.printStackTrace();
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								e.printStackTrace(new PrintStream(baos));
			                	String exception = baos.toString();
							    Utility.log("SensorMsg", "解析报错"+msg);
								Utility.log("SensorMsg", exception);
							}
								
							if(de != null){
								BllOrgrecord orgrecord = new BllOrgrecord();
								orgrecord.setOrgdatabytes(de.getOrgrecord());
								orgrecord.setStationaddr(stationid);
								orgrecord.setOpertypeid(setOpertypeid);
								orgrecord.setSend("1");
								orgrecord.setSumpacket(1);
								orgrecord.setIndexpacket(1);
								orgrecord.setReporttime(Utility.date2date(de.getRevtime()));
								SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
								Listener.print(DateUtil.date()+"参数数据报文");
								for (SensorParameter ep : de.getSensorparameterList()) {
									
									BllSensorparameter bllElement = new BllSensorparameter();
									bllElement.setStationaddr(de.getStationaddr());
									bllElement.setDatatime(Utility.date2date(de.getRevtime()));
									bllElement.setReporttime(Utility.date2date(de.getRevtime()));
									bllElement.setElementtype("0X"+ep.getKey().toUpperCase());
									bllElement.setDatatype(de.getFunctioncode());
									
									
									if("FF37".equals(ep.getKey().toUpperCase())) {
										BllGate gate =new BllGate();
										gate.setRtu(stationid);
										gate.setGateOpeningMax(ep.getvalue());
										SocketDAOUtil.gateDao.updateGateById(gate);
									}
									
									String value = ep.getvalue();
									value = StrUtil.isNotBlank(value)?value.replace("ÿ",""):null;
									bllElement.setDatacontent(value);
									bllElement.setOrgrecordid(orgrecord.getId());
									SocketDAOUtil.bspdao.insert(bllElement);
									
									
								}
							}
						}else if(markNum == (byte) 49){
							//时段报文
							try {
								decode.outPutMsg(stationaddress,stationPass,markNum,Identification,stationid,Utility.byte2str(markNum));
								TimeSlotVO timeSlotVO = ParameterSetting.analyticTimeInterval(bbuffer, Utility.byte2str(markNum));
								BllOrgrecord orgrecord = new BllOrgrecord();
								orgrecord.setOrgdatabytes(timeSlotVO.getOrgrecord());
								orgrecord.setStationaddr(stationid);
								orgrecord.setOpertypeid(Utility.byte2str(markNum));
								orgrecord.setSend("1");
								orgrecord.setSumpacket(1);
								orgrecord.setIndexpacket(1);
								CurrencyVO currencyVO = timeSlotVO.getCurrencyVO();
								orgrecord.setReporttime(currencyVO.getReportTime());
								SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
								rtu.setStationType(RtuTypeEnum.getByValue(currencyVO.getType()).getId()+"");
								List<ParaFactors> paraFactors = SocketDAOUtil.paraFactorsDao.listParaFactorsAddr(stationid);
								List<BllElement> elementList = timeSlotVO.getElementList();
								for (BllElement element : elementList) {
									element.setOrgrecordid(orgrecord.getId());
									String elementType = element.getElementtype();
									String datacontent = element.getDatacontent();
									if (Listener.specialtreatmentMap.get(1) != null && Listener.specialtreatmentMap.get(1) == true
											&& elementType.equals("39")) {
										// 不含 F 时，大于等于600视为无效值
										String[] dataContentList = datacontent.split("\\.");
										String bigDecimal = dataContentList[0];
										if (!(bigDecimal.toUpperCase().contains("F"))) {
											BigDecimal decimal = new BigDecimal(bigDecimal);
											BigDecimal decimal2 = new BigDecimal("600");
											if (decimal.compareTo(decimal2) > -1) {
												datacontent = "ffffff";
											}
										}
									}
									if(paraFactors != null && paraFactors.size() != 0 && !(datacontent.toUpperCase().contains("F"))){
										for (ParaFactors paraFactor : paraFactors) {
											if (paraFactor.getColKey().equals("0X" + elementType)) {
												// 计算公式
												String[] result = paraFactor.getEqyatiom().split("=");
												String ForMula = result[1].replace("x", datacontent);
												datacontent = ForMulaClculationUtil.getResultByStrCal(ForMula);
												element.setDatacontent(datacontent);
												break;
											}
										}
									}
									element.setElementtype("0X"+elementType);
									if(elementType.equals("26")){
										if(Listener.commeqip.getCktotalRailGap() == 1)
										decode.cktotalRailGap(element,datacontent,setOpertypeid);
									}else if(elementType.equals("FFB2")){
										rtu.setLongitude(datacontent);
									}else if(elementType.equals("FFB1")){
										rtu.setLatitude(datacontent);
									}
									element.setDatacontent(datacontent);
									if(elementType.equals("45")){
										String rtuName = element.getStationaddr();
										if(ObjectUtil.isNotNull(rtuNew)){
											rtuName = rtuNew.getStationAlias();
										}
										decode.abnormalAlarm(element,rtuName);
									}
									boolean colkeyJGType = decode.flowCalculationTimeInternal(rtuNew, element, datacontent);
									if (colkeyJGType) {
										String isFlowIntervl = "0";
										if (ObjectUtil.isNotEmpty(rtuNew)) {
											isFlowIntervl = rtuNew.getFlowinterval();
											if (StrUtil.isBlank(isFlowIntervl)) {
												isFlowIntervl = "0";
											}
										}
										if (elementType.equals("FF04")) {
											if ("0".equals(isFlowIntervl)) {
												element = decode.calcuAccumulateFlow(element);
												decode.addElement(element);
											}
										} else {
											if (Listener.specialtreatmentMap.get(6) != null && Listener.specialtreatmentMap.get(6) == true){
												element = decode.abnormalWaterlevelAndSpeed(element);
											}
											decode.addElement(element);
										}
										if (elementType.equals("27") && StrUtil.isNotBlank(isFlowIntervl)
												&& "1".equals(isFlowIntervl)) {
											String flowContext = decode.flowInterval(stationid, element.getDatacontent(), element.getReporttime());
											BllElement bllElementNew = new BllElement();
											BeanUtils.copyProperties(element,bllElementNew);
											bllElementNew.setDatacontent(flowContext);
											bllElementNew.setElementtype("0XFF04");
											decode.addElement(bllElementNew);
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								e.printStackTrace(new PrintStream(baos));
			                	String exception = baos.toString();
							    Utility.log("msg", "解析报错"+msg);
								Utility.log("msg", exception);
							}
						}else if(markNum == (byte) 48){
							//回复报文
							byte[] output = ParameterSetting.ReplyMessage(stationaddress,stationPass,markNum);
							Listener.broadcast(output, Identification);
						}else if(markNum == (byte) 0xEB){
							//召测确认报文
							CallConfirmationVO callConfirmationVO = ParameterSetting.callConfirmation(byteBuffer);
							BllElement bllElement = new BllElement();
							bllElement.setStationaddr(callConfirmationVO.getStationAddr());
							bllElement.setDatatype("EB");
							bllElement.setElementtype("0XD3");
							bllElement.setDatatime(callConfirmationVO.getReportTime());
							bllElement.setReporttime(callConfirmationVO.getReportTime());
							bllElement.setRecvtime(DateUtil.date());
							bllElement.setDatacontent(callConfirmationVO.getData());
							decode.addElement(bllElement);
						}else if(markNum ==(byte) 54 || markNum ==(byte) 59 ){
							setOpertypeid = Utility.byte2str(markNum);
							//图片报文
							try {
								boolean ishave = false;
								DataElement deimg = null;
								for (ImageClass imageClass : SocketDAOUtil.icList) {
									if(imageClass.getStationaddr().equals(stationid) && imageClass.getOpertype().equals(setOpertypeid)){
										deimg = imageClass.readImage(bbuffer);
										
										byte[] output;
										if(deimg == null){
											 output = imageClass.getOutput();
										}else{
											 output = ParameterSetting.ReplyImageMessage(stationaddress,deimg.getIndexpackage(),deimg.getEnd(),markNum);
										}
										imageClass.setOutput(output);
										Listener.broadcast(output, Identification);
										BllOrgrecord orgrecord2 = new BllOrgrecord();
										orgrecord2.setOrgdatabytes(Utility.bytes2str(output));
										orgrecord2.setStationaddr(stationid);
										orgrecord2.setOpertypeid(setOpertypeid);
										orgrecord2.setSend("0");
										orgrecord2.setReporttime(df.getDayDate(0));
										SocketDAOUtil.bodao.insetOrgrecord(orgrecord2);
										ishave = true;
										break;
									}
								}
								
								if(!ishave){
									ImageClass IC = new ImageClass();
									IC.setOpertype(setOpertypeid);
									deimg = IC.readImage(bbuffer);
									byte[] output = ParameterSetting.ReplyImageMessage(stationaddress,deimg.getIndexpackage(),deimg.getEnd(),markNum);
									IC.setOutput(output);
									try {
										Listener.broadcast(output, Identification);
									} catch (Exception e) {
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										e.printStackTrace(new PrintStream(baos));
					                	String exception = baos.toString();
					                	LOG.info("图片报文回复：{},回复失败,失败原因{}",Utility.bytes2str(output),exception);
									}
									BllOrgrecord orgrecord2 = new BllOrgrecord();
									orgrecord2.setOrgdatabytes(Utility.bytes2str(output));
									orgrecord2.setStationaddr(stationid);
									orgrecord2.setOpertypeid(setOpertypeid);
									orgrecord2.setSend("0");
									orgrecord2.setReporttime(df.getDayDate(0));
									SocketDAOUtil.bodao.insetOrgrecord(orgrecord2);
									SocketDAOUtil.icList.add(IC);
								}
								
								if(deimg!=null){
									BllOrgrecord orgrecord = new BllOrgrecord();
									orgrecord.setOrgdatabytes(msg);
									orgrecord.setStationaddr(stationid);
									orgrecord.setReporttime(df.getDayDate(0));
									orgrecord.setOpertypeid(setOpertypeid);
									orgrecord.setSend("1");
									orgrecord.setIndexpacket(Integer.parseInt(deimg.getIndexpackage(), 16));
									orgrecord.setSumpacket(Integer.parseInt(deimg.getSumpackages(), 16));
									SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
									deimg.setMsgId(orgrecord.getId());
								}
								if(deimg!=null && deimg.getSumimageList() != null && deimg.getSumimageList().size() != 0){
										BufferImgUtil imgutil = new BufferImgUtil();
										String addr = stationid.substring(2,stationid.length());
										imgutil.byte2image(deimg,addr, addr +"-"+df.dateTimeToStrLongImg(Utility.date2date(deimg.getDatatime()))+".jpg");
										//移除已经通讯完成的图片
										for (ImageClass imageClass : SocketDAOUtil.icList) {
											if(imageClass.getStationaddr().equals(deimg.getStationaddr()) && imageClass.getOpertype().equals(setOpertypeid)){
												SocketDAOUtil.icList.remove(imageClass);
												break;
											}
										}
								}
							}catch (Exception e) {
								e.printStackTrace();
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								e.printStackTrace(new PrintStream(baos));
			                	String exception = baos.toString();
							    Utility.log("versionMsg", "解析报错"+msg);
								Utility.log("msg", exception);
							}
						}else if(markNum ==(byte) 69){
							
							try {
								setOpertypeid = "45"; 
								//回复报文
								byte[] output = ParameterSetting.ReplyMessage(stationaddress,stationPass,markNum);
								Listener.broadcast(output, Identification);
								DataVersion dv = ParameterSetting.readParameterSensor(byteBuffer);
								rtu = decode.rtuVersion(dv,rtu);
								job.put("SoftVersion", rtu.getStationVersion());
							} catch (Exception e) {
								e.printStackTrace();
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								e.printStackTrace(new PrintStream(baos));
			                	String exception = baos.toString();
							    Utility.log("versionMsg", "解析报错"+msg);
								Utility.log("msg", exception);
							}
						}else if(markNum ==(byte) 58 || markNum ==(byte) 77 || markNum ==(byte) 82   ){
							try {
								setOpertypeid = "3A"; 
								Listener.print(DateUtil.date()+"阀控器报文");
								decode.outPutMsg(stationaddress,stationPass,markNum,Identification,stationid,setOpertypeid);
								//解析阀控器报文
								DataElement de = ParameterSetting.readFKParameter(bbuffer);
								decode.insertMsg(de,setOpertypeid);
								for (BllValve valve : de.getFKParameterList()) {
									int updatetype = SocketDAOUtil.valveDao.updateValve(valve);
									if(updatetype == 0){
										SocketDAOUtil.valveDao.insertValve(valve);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								e.printStackTrace(new PrintStream(baos));
			                	String exception = baos.toString();
							    Utility.log("versionMsg", "解析报错"+msg);
								Utility.log("msg", exception);
							}
						}else if(markNum ==(byte) 113  ){
							try {
								setOpertypeid = "71"; 
								decode.outPutMsg(stationaddress,stationPass,markNum,Identification,stationid,setOpertypeid);
								//解析阀控器报文
								ValveGwVO valveGwVO = ParameterSetting.readFKParameterNew(bbuffer);
								//插入原始报文
								CurrencyVO currencyVO = valveGwVO.getCurrencyVO();
								BllOrgrecord orgrecord = new BllOrgrecord();
								orgrecord.setOrgdatabytes(valveGwVO.getOrgrecord());
								orgrecord.setStationaddr(currencyVO.getStationAddr());
								orgrecord.setRecvtime(DateUtil.date());
								orgrecord.setReporttime(currencyVO.getReportTime());
								orgrecord.setIndexpacket(1);
								orgrecord.setSumpacket(1);
								orgrecord.setSend("1");
								SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
								//插入要素
								List<BllElement> elementList = valveGwVO.getElementList();
								for (BllElement element : elementList) {
									element.setOrgrecordid(orgrecord.getId());
									decode.addElement(element);
								}
                                 //底层阀门变化
								List<ValveVO> valveList = valveGwVO.getValveList();
								for (ValveVO valveVO : valveList) {
									TvValveInfo valve = new TvValveInfo();
									valve.setValveId(valveVO.getValveAddr());
									valve.setBatteryVoltage(valveVO.getVoltage());
									valve.setSignalQuality(valveVO.getSignalRecv());
									valve.setSignal(valveVO.getSignalSend());
									valve.setOnState(valveVO.getValveState());
									valve.setDataTime(currencyVO.getDataTime());
									SocketDAOUtil.TvValveDAO.update(valve);
								}
							} catch (Exception e) {
								e.printStackTrace();
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								e.printStackTrace(new PrintStream(baos));
			                	String exception = baos.toString();
							    Utility.log("versionMsg", "解析报错"+msg);
								Utility.log("msg", exception);
							}
						}else if(markNum == (byte) 55 || markNum == (byte) 51 || markNum == (byte) 50||
								 markNum == (byte) 56||markNum == (byte) 52){
						
							boolean isTimeInterval = false;
							if(markNum == (byte) 51){
								setOpertypeid = "33";

							}else if(markNum == (byte) 50){
								setOpertypeid = "32";
								
							}else if(markNum == (byte) 55){
							    setOpertypeid = "37";
								
							}else if(markNum == (byte) 56){
								setOpertypeid = "38";
								
							}else if(markNum == (byte) 52){
								setOpertypeid = "34";
							}
							
							
							//回复报文
							decode.outPutMsg(stationaddress,stationPass,markNum,Identification,stationid,setOpertypeid);
							
							String lastMsgCRC = SocketDAOUtil.lastmsgMap.get(stationid);
							if(lastMsgCRC!=null && lastMsgCRC.equals(CRC)){
								throw new RepeatMsgExcetion(msg, "重复发送报文");
							}
							SocketDAOUtil.lastmsgMap.put(stationid, CRC);	
							
							try {
								start = System.currentTimeMillis();
								end = System.currentTimeMillis();
								time = end - start ;
								
								start = System.currentTimeMillis();
								//获取字典表
								List<DictElement> des = SocketDAOUtil.dedao.listElement();
								end = System.currentTimeMillis();
								time = end - start ;
								if (time>500) {
									Utility.log(fileName,"获取所有要素用时：" + time + "ms");
								}
								start = System.currentTimeMillis();
								//报文解析为要素
								DataElement de = ParameterSetting.Getrealdata(bbuffer, des,isTimeInterval);
								end = System.currentTimeMillis();
								time = end - start ;
								if (time>500) {
									Utility.log(fileName,"解析所有要素用时：" + time + "ms");
								}
								//原始报文转换结构类
								BllOrgrecord orgrecord = new BllOrgrecord();
								orgrecord.setOrgdatabytes(Utility.bytes2str(datasss));
								orgrecord.setStationaddr(stationid);
								orgrecord.setOpertypeid(setOpertypeid);
								orgrecord.setSend("1");
								orgrecord.setSumpacket(1);
								orgrecord.setIndexpacket(1);
								
								Date msgSendTime = Utility.date2date(de.getSendtime());
								Date msgDataTime = Utility.date2date(de.getDatatime());
								
								orgrecord.setReporttime(msgSendTime);
								start = System.currentTimeMillis();
								//插入原始报文
								SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
								end = System.currentTimeMillis();
								time =end - start ;
								if (time>500) {
									Utility.log(fileName,"原始报文用时：" + time + "ms");
								}
								
							
								String id = StartTask.mapid.get(stationid);
								if(id!=null){
									GateSetting setting = new GateSetting();
									setting.setExecuteBack(GateState.OPERATION_SUCCESS.getId()+"");
									setting.setRtu(stationid);
									setting.setId(id);
									SocketDAOUtil.gateSettingDao.updateGateBackByid(setting);
									StartTask.mapdate.remove(stationid);
									StartTask.mapid.remove(stationid);
								}
								rtu.setStationType(RtuTypeEnum.getByValue(de.getStationtype()).getId()+"");
								
								//插入要素报文
								List<ParaFactors> paraFactors = SocketDAOUtil.paraFactorsDao.listParaFactorsAddr(stationid);
								job.put("msgType", de.getStationtype());
								job.put("stationid", stationid);
								
								JSONArray ja = new JSONArray();
								String GetElementList = "";

							if(de.getStationtype().equals("47")){
								List<DataElement> deList = new ArrayList<>();
								Map<String, List<ElementParameter>> collect = de.getElementParameterList().stream()
			                            .collect(Collectors.groupingBy(ElementParameter::getColKey));
								 for (Map.Entry<String, List<ElementParameter>> entry : collect.entrySet()) {
									if(entry.getValue().size() == 1){
										String tim = "20"+de.getDatatime();
										DataElement del = new DataElement();
										del.setCentralStation(de.getCentralStation());
										del.setEnd(de.getEnd());
										del.setFunctioncode(de.getFunctioncode());
										del.setOrgrecord(de.getOrgrecord());
										del.setSendtime(de.getSendtime());
										del.setStationaddr(de.getStationaddr());
										del.setStationPass(de.getStationPass());
										del.setStationtype(de.getStationtype());
										cn.hutool.core.date.DateTime dateColl = DateUtil.parseDateTime(tim.substring(0, 4)+"-"+tim.substring(4, 6)+"-"+tim.substring(6, 8)+" "+tim.substring(8, 10)+":"+tim.substring(10, 12)+":"+"00");
					                    cn.hutool.core.date.DateTime dateColl1 = dateColl.offset(DateField.HOUR,0);
					                    del.setDatatime(dateColl1.toString("yyMMddHHmmss"));
					                    List<ElementParameter> epList = new ArrayList<>();
					                    epList.add(entry.getValue().get(0));
					                    del.setElementParameterList(epList);
					                    deList.add(del);
									}else{
										//多个同类要素按4小时间隔向前推算时间
										for (int i = 0; i < entry.getValue().size() ; i++) {
											String tim = "20"+de.getDatatime();
											DataElement del = new DataElement();
											del.setCentralStation(de.getCentralStation());
											del.setEnd(de.getEnd());
											del.setFunctioncode(de.getFunctioncode());
											del.setOrgrecord(de.getOrgrecord());
											del.setSendtime(de.getSendtime());
											del.setStationaddr(de.getStationaddr());
											del.setStationPass(de.getStationPass());
											del.setStationtype(de.getStationtype());
											cn.hutool.core.date.DateTime dateColl = DateUtil.parseDateTime(tim.substring(0, 4)+"-"+tim.substring(4, 6)+"-"+tim.substring(6, 8)+" "+tim.substring(8, 10)+":"+tim.substring(10, 12)+":"+"00");
						                    cn.hutool.core.date.DateTime dateColl1 = dateColl.offset(DateField.HOUR,-(20-(i*4)));
						                    del.setDatatime(dateColl1.toString("yyMMddHHmmss"));
						                    List<ElementParameter> epList = new ArrayList<>();
						                    epList.add(entry.getValue().get(i));
						                    del.setElementParameterList(epList);
						                    deList.add(del);
										}
									}
								 }
								 for (DataElement delement : deList) {
									for (ElementParameter ep :delement. getElementParameterList()) {
											JSONObject jo = new JSONObject();
											BllElement bllElement = new BllElement();
											bllElement.setStationaddr(delement.getStationaddr());
											bllElement.setDatatime(DateUtil.parse(delement.getDatatime(), "yyMMddHHmmss"));
											if(ep.getDataTime() != null){
												 bllElement.setDatatime(ep.getDataTime());
											}
											bllElement.setReporttime(msgSendTime);
											String Elementtype = ep.getColKey();
											jo.put("ElementType", Elementtype);
											String Datacontent = ep.getvalue();
											GetElementList = GetElementList+ep.getDid()+",";
											if(paraFactors != null && paraFactors.size() != 0){
											for (ParaFactors paraFactor : paraFactors) {
												String colKey = paraFactor.getColKey().toUpperCase().replace("0X", "");
												if(colKey.equals(Elementtype)){
													String[] result = paraFactor.getEqyatiom().split("=");
													String ForMula = result[1].replace("x",Datacontent);
													Datacontent = ForMulaClculationUtil.getResultByStrCal(ForMula);
													break ;
												}
											}
										}
											bllElement.setElementtype("0X"+Elementtype.toUpperCase());
											bllElement.setDatatype(delement.getFunctioncode());
											
											if(ep.getColKey().equals("26")){
		    									if(Listener.commeqip.getCktotalRailGap() == 1)
		    									decode.cktotalRailGap(bllElement,Datacontent,setOpertypeid);
		    								}
											bllElement.setDatacontent(Datacontent);
											jo.put("ElementContent", Datacontent);
											ja.add(jo);
											bllElement.setOrgrecordid(orgrecord.getId());
											
											
											String rtuName = bllElement.getStationaddr();
											if(ObjectUtil.isNotNull(rtuNew)){
												rtuName = rtuNew.getStationAlias();
											}
											if(ep.getColKey().equals("45")){
												decode.abnormalAlarm(bllElement,rtuName);
											}
										
												boolean colkeyJGType = decode.flowCalculation(rtuNew,de,Datacontent,Elementtype,orgrecord.getId());
												if(colkeyJGType) {
													String isFlowIntervl ="0";
													if(ObjectUtil.isNotEmpty(rtuNew)) {
														isFlowIntervl = rtuNew.getFlowinterval();
														if(StrUtil.isBlank(isFlowIntervl)) {
															isFlowIntervl ="0";
														}
													}
													if(ep.getColKey().toUpperCase().equals("FF04")) {
														if("0".equals(isFlowIntervl)) {
															bllElement = decode.calcuAccumulateFlow(bllElement);
															decode.addElement(bllElement);
														}
														
													}else {
														decode.addElement(bllElement);
													}
													if(ep.getColKey().toUpperCase().equals("27") && StrUtil.isNotBlank(isFlowIntervl) && "1".equals(isFlowIntervl)) {
														String flowContext = decode.flowInterval(stationid,bllElement.getDatacontent(),bllElement.getReporttime());
														BllElement bllElementNew = new BllElement();
														BeanUtils.copyProperties(bllElement,bllElementNew);
														bllElementNew.setDatacontent(flowContext);
														bllElementNew.setElementtype("0XFF04");
														decode.addElement(bllElementNew);
													}
												}
										}
								 }
								 
							}else{
								List<ElementParameter> elementParameterList = de.getElementParameterList();
								for (ElementParameter ep : elementParameterList) {
									JSONObject jo = new JSONObject();
									BllElement bllElement = new BllElement();
									bllElement.setStationaddr(de.getStationaddr());
									bllElement.setOrgrecordid(orgrecord.getId());
									bllElement.setDatatime(msgDataTime);
									if(ep.getDataTime() != null){
										 bllElement.setDatatime(ep.getDataTime());
									}
									bllElement.setReporttime(Utility.date2date(de.getSendtime()));
									String Elementtype = ep.getColKey();
									jo.put("ElementType", Elementtype);
									String Datacontent = ep.getvalue();
									
									if (!(Listener.specialtreatmentMap.get(1) == null)) {
										if (Listener.specialtreatmentMap.get(1) == true) {
											if (ep.getColKey().equals("39")) {
												// 不含 F 时，大于等于600视为无效值
												String[] dataContentList = Datacontent.split("\\.");
												String bigDecimal = dataContentList[0];
												if (!(bigDecimal.toUpperCase().contains("F"))) {
													BigDecimal decimal = new BigDecimal(bigDecimal);
													BigDecimal decimal2 = new BigDecimal("600");
													if (decimal.compareTo(decimal2) > -1) {
														Datacontent = "ffffff";
													}
												}
											} 
										}
									}
									GetElementList = GetElementList+ep.getDid()+",";
									if(paraFactors != null && paraFactors.size() != 0){
										if (!(Datacontent.toUpperCase().contains("F"))) {
											for (ParaFactors paraFactor : paraFactors) {
												if (paraFactor.getColKey().equals("0X" + Elementtype.toUpperCase())) {
													// 计算公式
													String[] result = paraFactor.getEqyatiom().split("=");
													String ForMula = result[1].replace("x", Datacontent);
													Datacontent = ForMulaClculationUtil.getResultByStrCal(ForMula);
													ep.setvalue(Datacontent);
													break;
												}
											}
										}
									}
									bllElement.setElementtype("0X"+Elementtype.toUpperCase());
									bllElement.setDatatype(de.getFunctioncode());
									String rtuName = bllElement.getStationaddr();
									if(ObjectUtil.isNotNull(rtuNew)){
										rtuName = rtuNew.getStationAlias();
									}
									if(ep.getColKey().equals("26")){
    									if(Listener.commeqip.getCktotalRailGap() == 1)
    									decode.cktotalRailGap(bllElement,Datacontent,setOpertypeid);
    								}else if(ep.getColKey().toUpperCase().equals("FFB2")){
										rtu.setLongitude(ep.getvalue());
    								}else if(ep.getColKey().toUpperCase().equals("FFB1")){
										rtu.setLatitude(ep.getvalue());
    								}
									bllElement.setDatacontent(Datacontent);

									if(ep.getColKey().equals("45")){
	                                	   decode.abnormalAlarm(bllElement,rtuName);
	                                     }
									jo.put("ElementContent", Datacontent);
									ja.add(jo);
									boolean colkeyJGType = decode.flowCalculation(rtuNew, de, Datacontent, Elementtype,orgrecord.getId());
									if (colkeyJGType) {
										String isFlowIntervl = "0";
										if (ObjectUtil.isNotEmpty(rtuNew)) {
											isFlowIntervl = rtuNew.getFlowinterval();
											if (StrUtil.isBlank(isFlowIntervl)) {
												isFlowIntervl = "0";
											}
										}
										if (ep.getColKey().toUpperCase().equals("FF04")) {
											if ("0".equals(isFlowIntervl)) {
												bllElement = decode.calcuAccumulateFlow(bllElement);
												decode.addElement(bllElement);
											}

										} else {
											if (!(Listener.specialtreatmentMap.get(6) == null)) {
												if (Listener.specialtreatmentMap.get(6) == true){
													bllElement =  decode.abnormalWaterlevelAndSpeed(bllElement);
												}
											}
											decode.addElement(bllElement);
										}
										if (ep.getColKey().toUpperCase().equals("27") && StrUtil.isNotBlank(isFlowIntervl)
												&& "1".equals(isFlowIntervl)) {
											String flowContext = decode.flowInterval(stationid, bllElement.getDatacontent(), bllElement.getReporttime());
											BllElement bllElementNew = new BllElement();
											BeanUtils.copyProperties(bllElement,bllElementNew);
											bllElementNew.setDatacontent(flowContext);
											bllElementNew.setElementtype("0XFF04");
											decode.addElement(bllElementNew);
										}
									}
								}
							 }
						
							if(de.getGateNewVOList() != null && de.getGateNewVOList().size()>0){
								decode.gateDataNew(de.getGateNewVOList(),stationid,setOpertypeid,msgDataTime,msgSendTime);
							}
							
							if(de.getStationtype().equals("5A")){
								decode.gateData(de);
							}
							
							job.put("GetElementList", GetElementList);
							job.put("data", ja);
							
							if(Listener.commeqip.getPlatformType() != null  && Listener.commeqip.getPlatformType() == 3){
								MainDBUtils mainDBUtils = new MainDBUtils();
								mainDBUtils.SaveToHr_waterDB(job);
							}
							end = System.currentTimeMillis();
							time = end - start ;
							if (time>500) {
								Utility.log(fileName,"报文解析后的数据格式化用时：" + time + "ms");
							}
							}catch (Exception e) {
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								e.printStackTrace(new PrintStream(baos));
			                	String exception = baos.toString();
				  			    Utility.log("msg", "解析报错"+msg);
				  			    Utility.log("msg", exception);
							}	
						}else{
							//链路维持报
							BllOrgrecord orgrecord = new BllOrgrecord();
							orgrecord.setOrgdatabytes(Utility.bytes2str(datass));
							orgrecord.setStationaddr(stationid);
							orgrecord.setRecvtime(df.getDayDate(0));
							orgrecord.setReporttime(df.getDayDate(0));
							orgrecord.setOpertypeid("2f");
							Listener.print(DateUtil.date()+"链路维持报");
							orgrecord.setIndexpacket(1);
							orgrecord.setSumpacket(1);
							orgrecord.setSend("1");
							SocketDAOUtil.bodao.insetOrgrecord(orgrecord);
						}
						
						if(Listener.commeqip.getPlatformType() != null && Listener.commeqip.getPlatformType() == 2){
							FormMain fm = new FormMain();
							fm.LoopShow(job);
						}
						start = System.currentTimeMillis();
						rtu.setIdentification(Identification);
						if(ObjectUtil.isEmpty(rtuNew)) {
							rtu.setStationAlias(stationid);
							rtu.setStationAddr(stationid);
							rtu.setStationRtuno(stationid);
							rtu.setStationMan("示例厂商");
							rtu.setCreateDatetime(DateUtil.now());
							rtu.setSubsystemId(system);
							rtu.setSuperProjectId(1);
							//插入rtu表
							SocketDAOUtil.rtuInfoDao.insertRTU(rtu);
						}else {
							//更新rtu表
							SocketDAOUtil.rtuInfoDao.updateRtuBystationid(rtu);
						}
						end = System.currentTimeMillis();
						time = end - start;
						if (time>200) {
							Utility.log(fileName,"更新rtuinfo用时：" + time + "ms");
						}
						m2u.setCtx(Identification);
						//下发待发送的查询或设置报文
						OutPutParameter(Identification, stationid);
						start = System.currentTimeMillis();
						decode.createM2u(m2u,isUp);
						end = System.currentTimeMillis();
						time = end - start;
						if (time>200) {
							Utility.log(fileName,"判断Rtu是否需要更新bin用时：" + time + "ms");
						}
					}
					}else{
						byteBuffer.rewind();
						byte[] t = new byte[byteBuffer.remaining()];
						byteBuffer.get(t);
						Utility.log("msg", "CRC校验不通过："+Utility.bytes2str(t));
					}
				}
			}
		decode.insertAllElement();
	}
	
	public void OutPutParameter(String Identification,String stationid){
		try {
			BllSettingMapper pcdao = (BllSettingMapper)ApplicationContextUtil.getBean("pcdao");
			List<BllSetting> pclist = pcdao.listParameterCommonByState(stationid,"1","0");
			if(pclist!=null && pclist.size()!=0){
				for (int i = 0; i < pclist.size(); i++) {
					if(pclist.get(i).getMessage()!=null && !pclist.get(i).getMessage().equals("")){
						byte[] output = Utility.str2bytes(pclist.get(i).getMessage());
						try {
							Listener.broadcast(output, Identification);
						} catch (Exception e) {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							e.printStackTrace(new PrintStream(baos));
		                	String exception = baos.toString();
		                	LOG.info("发送查询或设置报文{},失败,失败原因{}",pclist.get(i).getMessage(),exception);
		                	continue;
						}
					}
						
					pcdao.updateParameterCommon(pclist.get(i).getId());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
