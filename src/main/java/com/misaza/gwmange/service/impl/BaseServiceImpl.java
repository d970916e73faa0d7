/*
 * Shared base for service implementations: it holds string key constants, two video client
 * objects, a converter from sensor parameter records to labelled view objects,
 * page-to-message-type helpers, and two routines that store a refreshed access token. The
 * converter and both page helpers use the same enum families (system, attribute, rain, collection,
 * camera), selected through MsgType keys. The token routines change the passed StYs7 in place and
 * then persist it through ys7Dao.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.dahua.openapi.business.impl.UserManagerImpl;
import com.misaza.gwmanage.enums.AttributeParamEnum;
import com.misaza.gwmanage.enums.CameraElementEnum;
import com.misaza.gwmanage.enums.CollectionElementsEnum;
import com.misaza.gwmanage.enums.MsgType;
import com.misaza.gwmanage.enums.RainElementEnum;
import com.misaza.gwmanage.enums.SystemParamEnum;
import com.misaza.gwmange.dao.StYs7Mapper;
import com.misaza.gwmange.pojo.BllSensorparameterNew;
import com.misaza.gwmange.pojo.StYs7;
import com.misaza.gwmange.pojo.vo.BaseEnumVO;
import com.misaza.gwmange.pojo.vo.NewElementVO;
import com.misaza.gwmange.pojo.vo.ParamNewVO;
import com.misaza.gwmange.pojo.vo.VideoVO;
import com.misaza.gwmange.util.Utility;
import com.misaza.ys7.openapi.husiness.impl.VideoYs7ManagerImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseServiceImpl {

	@Autowired
	StYs7Mapper ys7Dao;
	
	/**
	 * These keys are plain instance fields, neither static nor final, so each subclass instance
	 * carries its own copy and a subclass can reassign them.
	 */
	protected String OK="200";
	protected String LOGIN_USER = "LOGIN_USER";//;登录用户
	protected String COMPANY_ID=  "companyid";
	protected String  ACCOUNT =  "account";
	protected String  ROLE    =  "role";
	protected String  RIGHT_ID=  "rightId";
	protected String  PROJECT_ID =  "projectid";
	protected String  SUBSYSTEM_ID =  "subsystemId";
	protected String  IS_SYSTEM  =  "IS_SYSTEM";
	protected String VERSION  ="version";
	protected String SHOW_ALL_PROJECT ="SHOW_ALL_PROJECT";// 可以看到自己的和sub project
	protected String COMPANY_ALIAS  ="COMPANY_ALIAS";// 可以看到自己的和sub 公司的project
	protected String PROJECT_ALIAS  ="PROJECT_ALIAS";// 可以看到自己的和sub 公司的project

	/**
	 * Both clients are created with new per instance rather than injected, so every subclass
	 * instance builds its own.
	 */
	VideoYs7ManagerImpl ys7_usermanager=new VideoYs7ManagerImpl();//此类可以进行海康威视云台控制和视频获取
	UserManagerImpl usermanager=new UserManagerImpl();//此类可以进行大华云台控制和视频获取

	
	/**
	 * Hands back a fresh ArrayList on every call, so callers may add to it without affecting later
	 * calls.
	 */
	protected List<VideoVO> listVideoByHK(){
		// 返回空列表
		List<VideoVO> videoVoList = new ArrayList<VideoVO>();
		return videoVoList ;
	}
	
	/**
	 * 将paramIdentify转变为label
	 * @param target
	 * @return
	 */
	protected ParamNewVO sensorparameter2ParamNewVOconvert(BllSensorparameterNew target) {
		// Datatype picks the enum family through MsgType and elementtype picks the element inside
		// it; each read/setup pair of message types shares one lookup, and the matched constant's
		// properties are copied into a BaseEnumVO so later steps treat all families alike.
		ParamNewVO paramNewVO = new ParamNewVO();
		
		byte type =  Utility.str2byte(target.getDatatype());
		byte paramType = Utility.str2byte(target.getElementtype());
		
		// An unmatched message type falls to default and leaves vo freshly constructed, with no
		// properties copied in.
		BaseEnumVO vo = new BaseEnumVO();
		switch (MsgType.getTypeByKey(type)) {
		case  CUSTOM_READ_CAMERA:
		case  CUSTOM_SETUP_CAMERA:
			CameraElementEnum cameraEnum = CameraElementEnum.getDataByiden(paramType);
			BeanUtils.copyProperties(cameraEnum, vo);
			break;
		case  CUSTOM_READ_PARAM:
		case  CUSTOM_SETUP_PARAM:
			CollectionElementsEnum elementEnum = CollectionElementsEnum.getDataByiden(paramType);
			BeanUtils.copyProperties(elementEnum, vo);
			break;
		case  CUSTOM_READ_RAIN_PARAM:
		case  CUSTOM_SETUP_RAIN_PARAM:
			RainElementEnum rainElementEnum = RainElementEnum.getDataByiden(paramType);
			BeanUtils.copyProperties(rainElementEnum, vo);
			break;
		case  CUSTOM_READ_SYSTEM_PARAM:
		case  CUSTOM_SETUP_SYSTEM_PARAM:
			SystemParamEnum systemParamEnum = SystemParamEnum.getDataByiden(paramType);
			BeanUtils.copyProperties(systemParamEnum, vo);
			break;
		case  CUSTOM_READ_PARAM_ATTRIBUTE:
		case  CUSTOM_SETUP_PARAM_ATTRIBUTE:
			AttributeParamEnum attributeParamEnum = AttributeParamEnum.getDataByiden(paramType);
			BeanUtils.copyProperties(attributeParamEnum, vo);
			break;
		default:
			break;
		}
		String value = target.getDatacontent();
		// With options, datacontent holds the current value followed by option labels: "2,Off,On"
		// yields value "2" and entries with dataContent "0"/stationAddr "Off" and "1"/"On".
		// Without a comma the whole string stays the value and the list is empty.
		if(vo.getIncludeOptions()) {
			String[] values = value.split(",");
			value = values[0];
			List<NewElementVO> elemengVOList = new ArrayList<NewElementVO>();
			for (int i = 1; i < values.length; i++) {
				NewElementVO  elemengVO = new NewElementVO();
				elemengVO.setDataContent(i-1+"");
				elemengVO.setStationAddr(values[i]);
				elemengVOList.add(elemengVO);
			}
			// The option list is set only in this branch.
			paramNewVO.setElemengVOList(elemengVOList);
		}
		paramNewVO.setValue(value);
		paramNewVO.setCode(Utility.byte2str(paramType));
		paramNewVO.setName(vo.getName());
		return paramNewVO;
	}
	
	/**
	 * 根据参数页码，获得参数类型，和参数列表
	 * @param page
	 * @return
	 */
	protected Map<String,Object> listParam(Integer page) {
		// Puts the MsgType read key under "type" and that page's element identifiers under
		// "keyList". The switch unboxes page, so it must be non-null.
		Map<String,Object> map = new HashMap<String,Object>();
		List<String> keyList = new ArrayList<String>();
		switch (page) {
		// Pages 1 to 3 share the system family and 4 to 5 the attribute family; only constants
		// whose page field equals the requested page are kept, so page 2 lists just system
		// parameters tagged 2.
		case 1:
		case 2:
		case 3:
			map.put("type", Utility.byte2str(MsgType.CUSTOM_READ_SYSTEM_PARAM.key));
			for (SystemParamEnum systemParamEnum : SystemParamEnum.values()) {
				if (systemParamEnum.page == page) {
					keyList.add(Utility.byte2str(systemParamEnum.iden));
				}
			}
			break;
		case 4:
		case 5:
			map.put("type", Utility.byte2str(MsgType.CUSTOM_READ_PARAM_ATTRIBUTE.key));
			for (AttributeParamEnum systemParamEnum : AttributeParamEnum.values()) {
				if (systemParamEnum.page == page) {
					keyList.add(Utility.byte2str(systemParamEnum.iden));
				}
			}
			break;
		// Pages 6 to 8 each take every constant of their family with no page filter.
		case 6:
			map.put("type", Utility.byte2str(MsgType.CUSTOM_READ_RAIN_PARAM.key));
			for (RainElementEnum systemParamEnum : RainElementEnum.values()) {
				keyList.add(Utility.byte2str(systemParamEnum.iden));
			}
			break;
		case 7:
			map.put("type", Utility.byte2str(MsgType.CUSTOM_READ_PARAM.key));
			for (CollectionElementsEnum systemParamEnum : CollectionElementsEnum.values()) {
				keyList.add(Utility.byte2str(systemParamEnum.iden));
			}
			break;
		case 8:
			map.put("type", Utility.byte2str(MsgType.CUSTOM_READ_CAMERA.key));
			for (CameraElementEnum systemParamEnum : CameraElementEnum.values()) {
				keyList.add(Utility.byte2str(systemParamEnum.iden));
			}
			break;
		// Page 9 has no enum family: it asks for CUSTOM_READ_DATA with one fixed key.
		case 9:
			map.put("type", Utility.byte2str(MsgType.CUSTOM_READ_DATA.key));
			keyList.add("01");
			break;
		// Any other page omits "type" and returns an empty keyList, so callers cannot assume
		// "type" is present.
		default:
			break;
		}
		map.put("keyList", keyList);
		return map;
	}

	protected Map<String, Object> listReadParam(Integer page) {
		// Same page layout as listParam, but "type" holds each family's CUSTOM_SETUP key; page 9
		// is absent here, so it falls to default like any unknown page.
		Map<String, Object> map = new HashMap<String, Object>();
		List<String> keyList = new ArrayList<String>();
		switch (page) {
			case 1:
			case 2:
			case 3:
				map.put("type", Utility.byte2str(MsgType.CUSTOM_SETUP_SYSTEM_PARAM.key));
				for (SystemParamEnum systemParamEnum : SystemParamEnum.values()) {
					if (systemParamEnum.page == page) {
						keyList.add(Utility.byte2str(systemParamEnum.iden));
					}
				}
				break;
			case 4:
			case 5:
				map.put("type", Utility.byte2str(MsgType.CUSTOM_SETUP_PARAM_ATTRIBUTE.key));
				for (AttributeParamEnum systemParamEnum : AttributeParamEnum.values()) {
					if (systemParamEnum.page == page) {
						keyList.add(Utility.byte2str(systemParamEnum.iden));
					}
				}
				break;
			case 6:
				map.put("type", Utility.byte2str(MsgType.CUSTOM_SETUP_RAIN_PARAM.key));
				for (RainElementEnum systemParamEnum : RainElementEnum.values()) {
					keyList.add(Utility.byte2str(systemParamEnum.iden));
				}
				break;
			case 7:
				map.put("type", Utility.byte2str(MsgType.CUSTOM_SETUP_PARAM.key));
				for (CollectionElementsEnum systemParamEnum : CollectionElementsEnum.values()) {
					keyList.add(Utility.byte2str(systemParamEnum.iden));
				}
				break;
			case 8:
				map.put("type", Utility.byte2str(MsgType.CUSTOM_SETUP_CAMERA.key));
				for (CameraElementEnum systemParamEnum : CameraElementEnum.values()) {
					keyList.add(Utility.byte2str(systemParamEnum.iden));
				}
				break;
			default:
				break;
		}
		map.put("keyList", keyList);
		return map;
	}



	/**
	 * expireTime is treated as an absolute instant in epoch milliseconds via Date.setTime, and a
	 * missing value reads as 0 through getLongValue. json must carry a "data" object.
	 */
	public void upYsByHK(JSONObject json,StYs7 ys7){


		com.alibaba.fastjson.JSONObject ys7Data = json.getJSONObject("data");
		long expireTime = ys7Data.getLongValue("expireTime");
		Date date=new Date();
		date.setTime(expireTime);
		ys7.setAccessToken(ys7Data.getString("accessToken"));
		ys7.setExpireTime(date);
		ys7Dao.updateStYs7(ys7);

	}
	/**
	 * Unlike upYsByHK, expireTime here is a lifetime in seconds counted from now: 7200 gives an
	 * expiry two hours after the call, and a missing value gives the current time.
	 */
	public void upYsByDH(com.alibaba.fastjson.JSONObject json,StYs7 ys7){
		com.alibaba.fastjson.JSONObject ys7Data = json.getJSONObject("data");
		int expireTime = ys7Data.getIntValue("expireTime");//多长时间过期
		Date date= DateUtil.date();
		Date newDate = DateUtil.offsetSecond(date,expireTime);
		ys7.setAccessToken(ys7Data.getString("accessToken"));
		ys7.setExpireTime(newDate);
		ys7Dao.updateStYs7(ys7);
	}
	
}
