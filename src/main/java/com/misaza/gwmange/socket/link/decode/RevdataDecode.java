package com.misaza.gwmange.socket.link.decode;

import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.DataElement;
import com.misaza.gwmange.pojo.DataVersion;
import com.misaza.gwmange.pojo.M2u;
import com.misaza.gwmange.pojo.RtuInfo;
import com.misaza.gwmange.pojo.vo.GateNewVO;
import com.misaza.gwmange.revdata.VO.VerticalVelocityVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Contract for decoding station reports, storing them and deriving flow, accumulation and alarm
 * values from them; most methods take the socket ID and address so results stay tied to the
 * connection that delivered the data.
 */
public interface RevdataDecode {
	/**
	 * 中心站下发主动查询或者设置单个要素系统数据
	 * @param dataElement
	 */
	void gateData(DataElement dataElement);
	
	/**
	 * Handles a batch of gate readings received on one socket, within the window from startTime to
	 * endTime.
	 */
	public void gateDataNew(List<GateNewVO> gateNewVOList, String socketID, String socketAddr,Date startTime,Date endTime);
	
	/**
	 * 公共报文组织并储存
	 * @Title: outPutMsg
	 * @param data 原始报文
	 * @param resultByte  执行结果信息
	 * @param result  执行结果
	 * @param stationaddr  站点链接ID
	 * @param socketId  socketid
	 * @param funcode
	 * @return void    返回类型
	 */
	public void outPutMsg(byte[] data,byte[] resultByte,byte result,String stationaddr,String socketId,String funcode);
	
	/**
	 * 只储存公共报文
	 * @Title: insertMsg
	 * @param msg 公共报文
	 * @param socketId
	 * @return void    返回类型
	 */
	public void insertMsg(DataElement msg,String socketId);
	
	/**
	 * 储存图像报文及记录到sys_msg表中
	 * @Title: createM2u
	 * @param m2u   公共报文
	 * @param status  是否接收到图片名
	 * @return void    返回类型
	 */public void createM2u(M2u m2u,boolean status);
	
	/**
	 * 获取累计值
	 * @Title: flowInterval
	 * @param stationid   站点ID
	 * @param a   参数id
	 * @param startTime  开始时间
	 * @return String    返回累计值
	 */
	public String flowInterval(String stationid,String a,Date startTime);
	
	/**
	 * 判断版本是否相同，相同则不下发查询
	 * @Title: rtuVersion
	 * @param ve 数据版本帧
	 * @param rtuInfo  站点信息
	 * @return RtuInfo    返回类型
	 */
	public RtuInfo rtuVersion(DataVersion ve,RtuInfo rtuInfo);
	
	/**
	 * 线上法流量计算
	 * @Title: cktotalRailGap
	 * @param bllElement
	 * @param socketID
	 * @param socketAddr
	 * @return void    返回类型
	 */
	public void cktotalRailGap(BllElement bllElement,String socketID,String socketAddr);
	
	/**
	 * 流道面积计算(水位流速法)
	 * @Title: flowCalculation
	 * @param rtuInfo 站点信息
	 * @param e  要素信息
	 * @param socketid
	 * @param socketAddr
	 * @param isLastHour
	 */
	public boolean flowCalculation(RtuInfo rtuInfo,DataElement e,String socketid,String socketAddr,int isLastHour) throws Exception;
	
	/**
	 * 流道面积计算(水位流速法到中文)
	 * @Title: flowCalculationTimeInternal
	 * @param rtuInfo
	 * @param bllElement
	 * @param stationAddr
	 * @return boolean    返回类型
	 */
	public boolean flowCalculationTimeInternal(RtuInfo rtuInfo,BllElement bllElement,String stationAddr) throws Exception;

	/**
	 * 当原始要素为超纵封或低于水位要素阈值、原始要素为0或者负数流速，告警
	 * @Title: abnormalWaterlevelAndSpeed
	 * @param element
	 * @return BllElement    返回类型
	 */
    public BllElement abnormalWaterlevelAndSpeed(BllElement element);
 
    /**
     * 当原始水位要素为0或低于水位阈值或以下，流速依然有数据
     * @Title: abnormalWaterlevel
     * @param element
     * @return BllElement    返回类型
     */
    public BllElement abnormalWaterlevel(BllElement element);
    
    /**
     * 当原始水位要素为超纵封或低于水位要素阈值，或流速依然有数据
     * @Title: abnormalWaterSpeed
     * @param element
     * @return BllElement    返回类型
     */
    public BllElement abnormalWaterSpeed(BllElement element);
	
    /**
     * 双轨雷达
     */
    public VerticalVelocityVO dualTrackRadarFlowCalculation(VerticalVelocityVO velocityVO,BigDecimal smSpeed,Date initDate);
    /**
     * 累积流量
     */
    public BllElement calcuAccumulateFlow(BllElement bllElement);
    /**
     * 异常告警
     */
    public void abnormalAlarm(BllElement bllElement,String description);
  
}
