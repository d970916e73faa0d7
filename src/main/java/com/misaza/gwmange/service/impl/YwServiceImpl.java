/*
 * Serves the maintenance staff's mobile endpoints: login, listing a worker's work orders, claiming
 * an order, and registering an order's installation photos. Each handler reads plain request
 * parameters and encrypts the phone with DesensitizationUtil.AESEncrypt before passing it to
 * userMapper.selectPhone. A non-blank "username" parameter then overrides the user code found by
 * phone. Work orders are read and updated through YwWorkOrderMapper, and photo records are
 * inserted through YwOrderRegisterMapper. Results go back as fastjson objects, and the injected
 * mappers are the only state the handlers share.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.dao.YwOrderRegisterMapper;
import com.misaza.gwmange.dao.YwWorkOrderMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.pojo.YwOrderRegister;
import com.misaza.gwmange.pojo.YwWorkOrder;
import com.misaza.gwmange.service.YwService;
import com.misaza.gwmange.util.Database;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.DesensitizationUtil;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Service
public class YwServiceImpl implements YwService {
	
	@Autowired
	YwWorkOrderMapper workOrderMapper;
	
	@Autowired
	YwOrderRegisterMapper orderRegisterMapper;
	
	@Autowired
	UserMapper userMapper;
	
	/**
	 * @Description  运维根据订单 编号上传图片（安装照片上传 接口） ajax
	 */
	@Override
	public JSONObject addProductAjax(HttpServletRequest request) {
		// The phone is encrypted only when it is non-blank, so a missing or blank phone reaches
		// selectPhone unchanged and the user is then null unless "username" supplies the code.
		String phone = request.getParameter("phone");
		if(StrUtil.isNotBlank(phone)) {
			phone = DesensitizationUtil.AESEncrypt(phone);
		}
		
		String code = request.getParameter("username");
		User user = userMapper.selectPhone(phone);
		String userCode = user == null ? null : user.getCode();
		if(StrUtil.isNotBlank(code)) {
			userCode = code;
		}
		
		String order = request.getParameter("order_id");
		Integer orderId = null;
		// This parse sits outside the try blocks below, so a non-numeric order_id throws
		// NumberFormatException out of the method instead of producing a JSON failure.
		if(StrUtil.isNotBlank(order)) {
			orderId = Integer.parseInt(order);
		}
		
		String summary = request.getParameter("summary");
		// Each ischange* flag is stored as an integer later on, and an absent flag becomes 0.
		String ischangeBattery = request.getParameter("ischangeBattery");
		
		String ischangeSolarBattery = request.getParameter("ischangeSolarBattery");
		
		String ischangeWire = request.getParameter("ischangeWire");
		
		String ischangeRtu = request.getParameter("ischangeRtu");
		
		String ischangeSIM = request.getParameter("ischangeSIM");
		
		String ischangeSensor = request.getParameter("ischangeSensor");
		String longitude = request.getParameter("longitude");
		String latitude = request.getParameter("latitude");
		
		MultipartHttpServletRequest mReq = null;
		MultipartFile imgurl0 = null,imgurl1 = null,imgurl2 = null;
		InputStream is0 = null,is1 = null,is2 = null;
		String imageName0 = "",imageName1 = "",imageName2 = "";
		String image0 = "",image1 = "",image2 = "";
		String name0 = "",name1 = "",name2 = "";	
		String ext0 = "",ext1 = "",ext2 = "";
		String url ="";
		String path="";
		JSONObject json = new JSONObject();
		JSONObject jsonImg = new JSONObject();
		PrintWriter writer = null;	
		// Holds notes about missing fields; it appears only in the failure message built by the
		// inner catch.
		String message="";
		try{
			try{
				// A request that is not multipart fails this cast, and the inner catch turns that
				// into state false.
				mReq = (MultipartHttpServletRequest) request;
				imgurl0 = mReq.getFile("Imgfiles0");
				imgurl1 = mReq.getFile("Imgfiles1");
				imgurl2 = mReq.getFile("Imgfiles2");
				// These checks only append to message and never return, so the upload continues
				// whatever they find.
				if(orderId == null){
					message = message+"order_id未上传成功;";
				}
				if(summary == null){
					message = message+"summary概述未上传成功;";
				}
				if(phone == null){
					message = message+"phone用户电话未上传成功;";
				}
				if(imgurl0 == null || imgurl1 == null || imgurl2 == null){
					message = message+"图片未上传成功;";
				}
				// All three files must be non-empty; if any one is empty, the method answers
				// "文件名为空!" and writes nothing.
				if(!imgurl0.isEmpty() && !imgurl1.isEmpty() && !imgurl2.isEmpty()){
					is0 = imgurl0.getInputStream();
					is1 = imgurl1.getInputStream();
					is2 = imgurl2.getInputStream();
					
					// Each stored name is a random UUID with its hyphens removed, giving 32 hex
					// characters, so only the extension comes from the client's filename.
					name0 = UUID.randomUUID().toString().replaceAll("-", "");
					name1 = UUID.randomUUID().toString().replaceAll("-", "");
					name2 = UUID.randomUUID().toString().replaceAll("-", "");
					ext0 = FilenameUtils.getExtension(imgurl0.getOriginalFilename());
					ext1 = FilenameUtils.getExtension(imgurl1.getOriginalFilename());
					ext2 = FilenameUtils.getExtension(imgurl2.getOriginalFilename());
					// One bad extension rejects all three files before anything is written to
					// disk; this return still runs the finally block that closes the opened
					// streams.
					if(!isImageExt(ext0) || !isImageExt(ext1) || !isImageExt(ext2)){
						json.put("state", false);
						json.put("message", "文件类型不支持!");
						return json;
					}

					Database database = new Database();
					database.DatabaseConnection();
					
					// Every file lands in <Listener.filepath>/Images/workorder/, and the directory
					// is created on first use.
					path = Listener.filepath + "/Images";
					
				    File f=new File(path + "/workorder/");
				    if (!f.exists()) {
				        f.mkdirs();
				    }	    
				    image0 = name0 + "." + ext0;
				    image1 = name1 + "." + ext1;
				    image2 = name2 + "." + ext2;
				    
				}else{
					json.put("state", false);
				    json.put("message", "文件名为空!");
				    return json;
				    
				}
				// The files are written before any database row is inserted, so a later failure
				// leaves them on disk while the response reports failure.
				imgurl0.transferTo(new File(path + "/workorder/" + image0));
				imgurl1.transferTo(new File(path + "/workorder/" + image1));
				imgurl2.transferTo(new File(path + "/workorder/" + image2));
				
				YwOrderRegister imageVO = new YwOrderRegister();
				// A flag that is present but not numeric throws here, and the inner catch reports
				// it as an upload failure.
				if(ischangeBattery != null) {
					imageVO.setIschangeBattery(Integer.parseInt(ischangeBattery));
				}else {
					imageVO.setIschangeBattery(0);
				}
				if(ischangeSolarBattery != null) {
					imageVO.setIschangeSolarBattery(Integer.parseInt(ischangeSolarBattery));
				}else {
					imageVO.setIschangeSolarBattery(0);
				}
				if(ischangeWire != null) {
					imageVO.setIschangeWire(Integer.parseInt(ischangeWire));
				}else {
					imageVO.setIschangeWire(0);
				}
				if(ischangeRtu != null) {
					imageVO.setIschangeRtu(Integer.parseInt(ischangeRtu));
				}else {
					imageVO.setIschangeRtu(0);
				}
				if(ischangeSIM != null) {
					imageVO.setIschangeSim(Integer.parseInt(ischangeSIM));
				}else {
					imageVO.setIschangeSim(0);
				}
				if(ischangeSensor != null) {
					imageVO.setIschangeSensor(Integer.parseInt(ischangeSensor));
				}else {
					imageVO.setIschangeSensor(0);
				}
				
				imageVO.setOrderId(orderId);
				imageVO.setUserCode(userCode);
				// The record stores a URL under the "/heroan/Images/workorder/" prefix, not the
				// filesystem path the file was written to.
				imageVO.setImgurl0("/heroan/Images/workorder/"+image0);
				imageVO.setImgurl1("/heroan/Images/workorder/"+image1);
				imageVO.setImgurl2("/heroan/Images/workorder/"+image2);
				imageVO.setSummary(summary);
				// A missing or empty coordinate is stored as an empty string, not null.
				if(longitude != null && !"".equals(longitude)) {
					imageVO.setLongitude(longitude);
				}else {
					imageVO.setLongitude("");
				}
				if(latitude != null && !"".equals(latitude)) {
					imageVO.setLatitude(latitude);
				}else {
					imageVO.setLatitude("");
				}
				imageVO.setCreateTime(new Date());
				orderRegisterMapper.insertSelective(imageVO);
				
				// After the register row is inserted, the order is reassigned to the uploading
				// user.
				YwWorkOrder wo = workOrderMapper.selectWorkOrderById(orderId);
				wo.setPossessUsercode(userCode);
				String schId = request.getParameter("schId");
				// schId "0" sets status 2, and "1" sets status 3 and stamps the finish time. Any
				// other value, or a missing one, leaves the status as it was.
				if("0".equals(schId)) {
					wo.setSchId(2);
				}else if("1".equals(schId)) {
					wo.setSchId(3);
					wo.setFinishTime(new Date());
				}
				workOrderMapper.updateByPrimaryKeySelective(wo);
				
				json.put("state", true);
				json.put("message", "success");
	   	    }catch (Exception e){
				e.getMessage();
				System.out.println(e.getMessage());
				json.put("state", false);
				json.put("message", "文件上传失败;"+message);
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally{
			IOUtils.closeQuietly(is0);
			IOUtils.closeQuietly(is1);
			IOUtils.closeQuietly(is2);
		}
		return json;
	}
	
	/**
	 * Matches the extension against a fixed list, ignoring case: "PNG" passes and null fails.
	 */
	private static boolean isImageExt(String ext) {
		return ext != null && Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp").contains(ext.toLowerCase());
	}
	
	/**
	 * @Description  登录 ajax
	 */
	@Override
	public JSONObject loginAjax(HttpServletRequest req) {
		String phone = req.getParameter("phone");
		if(StrUtil.isNotBlank(phone)) {
			phone = DesensitizationUtil.AESEncrypt(phone);
		}
		String password = req.getParameter("password");
		
		String registerId = req.getParameter("registerId");
		String type = req.getParameter("type");
		
		JSONObject json = new JSONObject();
		// Response codes are 10001 for a blank phone or password, 10002 for an unknown user or a
		// wrong password, and 10000 for success. The two 10002 cases share one message, so the
		// caller cannot tell them apart.
		if(StrUtil.isBlank(phone) || StrUtil.isBlank(password)) {
			json.put("code", 10001);
			json.put("msg", "账号或密码不能为空");
			return json;
		}
		User user = userMapper.selectPhone(phone);
		if(ObjectUtil.isEmpty(user)) {
			json.put("code", 10002);
			json.put("msg", "账号或密码错误");
			return json;
		}
		// The submitted password is compared with String.equals against the stored value exactly
		// as the mapper returns it.
		if(!password.equals(user.getPassword())) {
			json.put("code", 10002);
			json.put("msg", "账号或密码错误");
			return json;
		}
		// The registerId is saved only when both type and registerId are non-blank; login succeeds
		// either way.
		if(StrUtil.isNotBlank(type) && StrUtil.isNotBlank(registerId)) {
			user.setRegisterId(registerId);
			userMapper.updateByPrimaryKeySelective(user);
		}

		json.put("code", 10000);
		json.put("msg", "成功");
		return json;
	}
	
	/**
	 * @Description  显示运维工作订单详细信息 ajax
	 */	
	@Override
	public JSONArray operationalAjax(HttpServletRequest request) {
		String phone = request.getParameter("phone");
		if(StrUtil.isNotBlank(phone)) {
			phone = DesensitizationUtil.AESEncrypt(phone);
		}
		
		String code = request.getParameter("username");
		User user = userMapper.selectPhone(phone);
		String userCode = user == null ? null : user.getCode();
		if(StrUtil.isNotBlank(code)) {
			userCode = code;
		}
		
		// userCode may be null when neither phone nor username resolves, and it is passed to the
		// query as is.
		List<YwWorkOrder> selectoperational = workOrderMapper.selectoperational(userCode);
		Integer orderId = null;
		String planfinishTime = "";
		String companyId = "";
		String projectId = "";
		Integer  typename = null;
		String orderName = "";
		String orderSummary = "";
		Integer schName = null;
		String finishTime = "";
		String createTime = "";
		JSONArray gateArray = new JSONArray();
		DateFormat df = new DateFormat();
		for (YwWorkOrder operational : selectoperational) {
			orderId = operational.getOrderId();
			companyId = operational.getCompanyId();
			projectId = operational.getProjectId();
			typename = operational.getOtypeId();
			orderName = operational.getOrderName();
			orderSummary = operational.getOrderSummary();
			schName = operational.getSchId();
			// times must not carry over from the previous order
			finishTime = "";
			planfinishTime = "";
			createTime = "";
			// A null timestamp is sent as an empty string; otherwise it is formatted with
			// DateFormat.dateTimeToStrLong.
			if(operational.getFinishTime() != null) {
				finishTime = df.dateTimeToStrLong(operational.getFinishTime());
			}
			if(operational.getPlanfinishTime() != null) {
				planfinishTime = df.dateTimeToStrLong(operational.getPlanfinishTime());
			}
			if(operational.getCreateTime() != null) {
				createTime = df.dateTimeToStrLong(operational.getCreateTime());
			}
			
			JSONObject obj = new JSONObject();
			obj.put("order_id", orderId);
			obj.put("company_id", companyId);
			obj.put("project_id", projectId);
			obj.put("typename", typename);
			obj.put("order_name", orderName);
			obj.put("order_summary", orderSummary);
			// The "sch_same" key carries the order's status id.
			obj.put("sch_same", schName);
			obj.put("finish_time", finishTime);
			obj.put("create_time", createTime);

			gateArray.add(obj);
		}
		
		return gateArray;
	}

	/**
	 * @Description 根据订单号接收订单
	 */
	@Override
	public JSONObject singleOrdersAjax(HttpServletRequest request) {
		JSONObject json = new JSONObject();
		String phone = request.getParameter("phone");
		if(StrUtil.isNotBlank(phone)) {
			phone = DesensitizationUtil.AESEncrypt(phone);
		}
		
		String code = request.getParameter("username");
		User user = userMapper.selectPhone(phone);
		String userCode = user == null ? null : user.getCode();
		if(StrUtil.isNotBlank(code)) {
			userCode = code;
		}
		
		String order = request.getParameter("order_id");
		Integer orderId = null;
		if(StrUtil.isNotBlank(order)) {
			orderId = Integer.parseInt(order);
		}
		
		// A missing order_id leaves orderId null, and an order that is not found makes the
		// response state false.
		YwWorkOrder wo = workOrderMapper.selectWorkOrderById(orderId);
		if(wo == null) {
			json.put("state", false);
		    json.put("message", "失败");
		}else {
			// Claiming overwrites any existing owner without checking the current status, and
			// updateByPrimaryKeySelective writes the entity back.
			wo.setPossessUsercode(userCode);
			workOrderMapper.updateByPrimaryKeySelective(wo);
			json.put("state", true);
			json.put("message", "成功");
		}
		return json;
	}
	
}
