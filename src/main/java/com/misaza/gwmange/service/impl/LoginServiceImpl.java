/*
 * Handles user login and the platform branding lookup. loginTesting finds a user by username or by
 * AES-encrypted phone and checks the password of the first match. On success it fills the session
 * with the user's identity, role, company, project, subsystem, system flag and right list. The
 * JSON reply carries map settings, a landing url and an isShow flag. getCompanyLogo reads branding
 * record 1 and the subsystem names into a CompanylogoVO, and as a side effect it writes two static
 * fields of Listener.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllCompanyInfoMapper;
import com.misaza.gwmange.dao.SysCompanylogoMapper;
import com.misaza.gwmange.dao.SysRightRoleMapper;
import com.misaza.gwmange.dao.SysSubsystemMapper;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.dao.UserProjectMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllCompanyInfo;
import com.misaza.gwmange.pojo.DiceSpecialtreatment;
import com.misaza.gwmange.pojo.SysCompanylogo;
import com.misaza.gwmange.pojo.SysRightRole;
import com.misaza.gwmange.pojo.SysSubsystem;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.pojo.bo.CompanylogoVO;
import com.misaza.gwmange.service.LoginService;
import com.misaza.gwmange.socket.SocketDAOUtil;
import com.misaza.gwmange.util.Database;
import com.misaza.gwmange.util.DesensitizationUtil;
import com.misaza.gwmange.util.HEROANJSONResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginServiceImpl extends BaseServiceImpl  implements LoginService {
	@Resource
	UserMapper userDao;
	@Resource
	UserProjectMapper userProjectDao;
	@Autowired
	SysRightRoleMapper sysRightRoleMapper;
	@Autowired
	BllCompanyInfoMapper companyDao;
	@Autowired
	SysCompanylogoMapper sysCompanylogoMapper;
	@Autowired
	SysSubsystemMapper sysSubsystemMapper;
	
	
	@Override
	public JSONObject loginTesting(HttpServletRequest request) {
		JSONObject json=new JSONObject();
		try {
			
			List<User> user=new ArrayList<>();
			String code = request.getParameter("username");
			if(StrUtil.isNotBlank(code)) {
				user = userDao.listUser(code);
			}
			String phone = request.getParameter("phone");
			if(StrUtil.isNotBlank(phone)) {
				// The phone is encrypted before the query because stored phones are held in
				// encrypted form; the reply decrypts the stored phone back further down.
				phone=DesensitizationUtil.AESEncrypt(phone);
				User user1 = userDao.selectPhone(phone);
				if(user1!=null) {
					user.add(user1);
				}
			}
			String password = request.getParameter("password");
			String requestType = request.getParameter("requestType");
			String registerId = request.getParameter("registerId");
			if (user.size()<=0) {
				json.put("code", 0);
				json.put("msg", "用户名或密码错误");
			}else{
				//判断用户密码是否正确
				if (user.get(0).getPassword().equals(password)) {
					HttpSession session = request.getSession();
					// Changes the session id while keeping the session object fetched just above,
					// so the attributes set next belong to the new id.
					request.changeSessionId();
					String account = user.get(0).getName();
					session.setAttribute(ACCOUNT, account);
					// 保存登录用户客户
					session.setAttribute(LOGIN_USER, user.get(0).getCode());
					// 保存登录用户角色
					String roles = user.get(0).getRoleId();
					session.setAttribute(ROLE, roles);
					// 保存登录用户所属企业
					session.setAttribute(COMPANY_ID, user.get(0).getCompany());
					// 保存登录用户所属项目
					session.setAttribute(PROJECT_ID, user.get(0).getProjectId());
					// 将子系统id保存到session
					session.setAttribute(SUBSYSTEM_ID, user.get(0).getSubsystemId());
					// 将是否系统维护保存到session
					session.setAttribute(IS_SYSTEM, user.get(0).getIsSystem());
					
					
					List<BllCompanyInfo> companys = companyDao.selectCompanyNameAll(user.get(0).getCompany());
					// Without a company record the reply falls back to fixed values: company id 1,
					// 北京, and a map centred at 39.915, 116.404 at level 14. With a record, a blank
					// level still becomes 14.
					if(companys.size()==0) {
						json.put("companyid", "1");
						json.put("companyProvince", "北京");
						json.put("companyProvinceid", "1");
						json.put("map_lat", "39.915");
						json.put("map_lng", "116.404");
						json.put("map_level", "14");
					}else {
						json.put("companyid", companys.get(0).getCompanyId());
						json.put("companyProvince", companys.get(0).getProvinceName());
						json.put("companyProvinceid", companys.get(0).getProvinceId());
						json.put("map_lat", companys.get(0).getLat());
						json.put("map_lng", companys.get(0).getLng());
						json.put("map_level", StrUtil.isBlank(companys.get(0).getLevel())?"14":companys.get(0).getLevel());
					}
					Database database = new Database();
					Properties prop = database.DatabaseConnection();
					// The version is read from the jdbc.version property and kept in the session
					// with a 版本号: prefix.
					String version = (String) prop.get("jdbc.version");
					session.setAttribute(VERSION, "版本号:"+version);
					boolean flag=false;
					String str="";
					//获取角色权限
					List<SysRightRole> srr = sysRightRoleMapper.selectRightByRoleId(roles,4);
					for (int i = 0; i < srr.size(); i++) {
						// Right ids accumulate with a trailing comma, so rights 1 and 5 give
						// "1,5,", which is stored under RIGHT_ID.
						str+=srr.get(i).getRightId()+",";
						if(srr.get(i).getRightId()==1){
							flag=true;
						}
					}
					// Right 1 or the user code sysywmg makes the user system level. The flag is
					// stored both under the literal key IS_SYSTEM and under the IS_SYSTEM
					// constant, replacing the getIsSystem value set above.
					if(flag||"sysywmg".equals(user.get(0).getCode())){
						session.setAttribute("IS_SYSTEM", 1);
						session.setAttribute(IS_SYSTEM, 1);
					}else{
						session.setAttribute("IS_SYSTEM", 0);
						session.setAttribute(IS_SYSTEM, 0);
					}
					session.setAttribute(RIGHT_ID, str);
					json.put("code", 1);
					String phon=user.get(0).getPhone();
					try {
						// If decryption throws, the stored phone is returned unchanged.
						phon =DesensitizationUtil.AESDecrypt(phon);
					} catch (Exception e) {
					}
					json.put("phone",phon);
					json.put("username", user.get(0).getCode());
					json.put("msg", "成功");
					// Only the assignment below is governed by this if; the url chain and
					// everything after it run for every successful login. Values 0, 1, 2 and 3
					// pick a landing page, and any other value leaves url unset.
					if(requestType == null || "".equals(requestType))
						requestType = "0";
						if(requestType.equals("0"))
							json.put("url", "loginSuccess");
						else if(requestType.equals("2"))
							json.put("url", "stationhistorydata");
						else if(requestType.equals("1"))
							json.put("url", "videoList");
						else if(requestType.equals("3"))
							json.put("url", "realtimedata");
						// A non-blank registerId is saved onto the user row with a selective
						// update.
						if(StrUtil.isNotBlank(registerId)) {
							User u = user.get(0);
							u.setRegisterId(registerId);
							userDao.updateByPrimaryKeySelective(u);
						}
						
						
						//登录成功后查询是否增加设备类型
						boolean isshow = false;
						// The entry with id 8 sets isShow from its table flag, and if several
						// entries have id 8 the last one wins. An entry that throws is printed and
						// skipped.
						List<DiceSpecialtreatment> specialtreatment=SocketDAOUtil.dictSpecialtreatmentDAO.getData();
						for (DiceSpecialtreatment spec : specialtreatment) {
							try {
								if(spec.getId() == 8) {
								if(spec.getTable()) {
									isshow = true;
								}else {
									isshow = false;
								}
								}
							} catch (Exception e) {
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								//将错误栈信息打印到Byte数组输出流
								e.printStackTrace(new PrintStream(baos));
								//将字节流按系统默认编码转换为字符串
								String exception = baos.toString();
								System.out.println(exception);
							}
						}
						if(isshow) {
							json.put("isShow", 1);	
						}else {
							json.put("isShow", 0);	
						}
						
				} else{
					json.put("code", 0);
					json.put("msg", "用户名或密码错误");
				}
				
			}
		} catch (Exception e) {
			// Any other failure answers code 0 with no msg and prints the stack trace to standard
			// output.
			json.put("code", 0);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			//将错误栈信息打印到Byte数组输出流
			e.printStackTrace(new PrintStream(baos));
			//将字节流按系统默认编码转换为字符串
			String exception = baos.toString();
			System.out.println(exception);
		}
		return json;
	}
	
	@Override
	public HEROANJSONResult getCompanyLogo(HttpServletRequest request) {
		SysCompanylogo sl = sysCompanylogoMapper.selectSysCompanylogo(1);
		
		List<SysSubsystem> listCompany = sysSubsystemMapper.selectSysSubsystem();
		Map<String, String> subsystem = new HashMap<>();
		for (SysSubsystem ss : listCompany) {
			// Subsystem names are keyed by "id" plus their id, so id 3 gives id3.
			subsystem.put("id"+ss.getId(),ss.getSubsystemName());
		}
		
		// These static fields are overwritten on each call, so code that reads Listener.filepath
		// or Listener.javagatewayUrl sees the values from the latest branding fetch.
		Listener.filepath=sl.getFilepath();
		Listener.javagatewayUrl=sl.getJavagatewayUrl();
		CompanylogoVO cl=new CompanylogoVO();
		cl.setId(sl.getId());
		cl.setCompanyName(sl.getCompanyName());
		cl.setPlatformName(sl.getPlatformName());
		cl.setJavagatewayName(sl.getJavagatewayName());
		cl.setJavagatewayUrl(sl.getJavagatewayUrl());
		cl.setCopyright(sl.getCopyright());
		cl.setFilepath(sl.getFilepath());
		cl.setLogo1(sl.getLogo1());
		cl.setLogo2(sl.getLogo2());
		cl.setSubsystem(subsystem);
		return HEROANJSONResult.ok(cl);
	}

}
