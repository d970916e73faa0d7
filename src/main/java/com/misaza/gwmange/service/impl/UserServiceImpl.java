/*
 * Manages user accounts for a web backend by reading servlet request parameters or the session's
 * "LOGIN_USER" attribute and passing the work to the injected mappers. The listing methods turn
 * User rows into JSON objects, decrypting phone and mail with DesensitizationUtil and writing ""
 * for null or empty fields. saveUserInfo chooses among add, edit, "dell" and delete according to
 * the "biaoji" parameter. On add and edit it writes the user row, then replaces the role link, the
 * project links and the subsystem link keyed by the user's code. The class keeps no state of its
 * own beyond the mapper fields.
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.ProjectInfoMapper;
import com.misaza.gwmange.dao.SysSubSystemUserMapper;
import com.misaza.gwmange.dao.SysUserRoleMapper;
import com.misaza.gwmange.dao.TUserMapper;
import com.misaza.gwmange.dao.UserMapper;
import com.misaza.gwmange.dao.UserProjectMapper;
import com.misaza.gwmange.dao.UserRtuMapper;
import com.misaza.gwmange.pojo.BllProjectInfo;
import com.misaza.gwmange.pojo.SysSubSystemUser;
import com.misaza.gwmange.pojo.SysUserRole;
import com.misaza.gwmange.pojo.User;
import com.misaza.gwmange.pojo.UserProject;
import com.misaza.gwmange.pojo.UserRtu;
import com.misaza.gwmange.service.UserService;
import com.misaza.gwmange.util.ContextUtil;
import com.misaza.gwmange.util.DateFormat;
import com.misaza.gwmange.util.DesensitizationUtil;
import com.misaza.gwmange.util.UUIDGenerator;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

	@Autowired
	TUserMapper dao;

	@Resource
	UserMapper userDao;

	@Resource
	UserProjectMapper userProjectDao;

	@Resource
	ProjectInfoMapper projectInfoDao;

	@Resource
	UserRtuMapper userRtuDao;

	@Resource
	SysUserRoleMapper sysUserRoleDao;

	@Resource
	SysSubSystemUserMapper sysSubSystemUserMapper;

	/**
	 * Changes the password of the user whose code is in the session. The update count sets the
	 * message: 1 gives the success text and 0 gives the same-as-old text. Any other count, for
	 * example 2, returns an empty object. listUser must find at least one row, or get(0) throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public JSONObject changepassword(HttpServletRequest req) {
		JSONObject job = new JSONObject();
		HttpSession session = req.getSession();
		String username = (String) session.getAttribute("LOGIN_USER");
		String password = req.getParameter("password");

		List<User> listUser = userDao.listUser(username);
		User user = listUser.get(0);
		user.setPassword(password);
		int i = userDao.updateByPrimaryKeySelective(user);
		if(i==1){
			job.put("msg", "修改成功");
		}else if(i==0){
			job.put("msg", "与原密码相同");
		}
		return job;
	}

	@Override
	public List<User> listUser(String code) {
		return userDao.listUser(code);
	}

	/**
	 * Builds one JSON object per user matching code. Projects are looked up by the argument code,
	 * not by each row's code, so every row carries the same project lists.
	 */
	@Override
	public List<Object> listUser1(String code) {
		List<User> listUserInfo = userDao.listUser(code);
		JSONArray gateArray = new JSONArray();
		
			for (int i = 0; i < listUserInfo.size(); i++) {
				JSONObject obj = new JSONObject();
				// The result is the same on each iteration because the query depends only on the
				// method argument.
				List<UserProject> project = userProjectDao.selecUserProject(code);
				String projectAliasAll = "";
				String projectIdAll = "";
				// Both strings end in a comma: aliases "A" and "B" give "A,B,", and no projects
				// give "".
				for(UserProject project1:project){
					projectAliasAll += project1.getProjectAlias()+",";
					projectIdAll += project1.getProjectId()+",";
				}
				obj.put("projectId", projectIdAll);
				obj.put("projectAliasAll", projectAliasAll);
				String id1 = listUserInfo.get(i).getId();
				if (id1 == null || "".equals(id1)) {
					obj.put("id", "");
				} else {
					obj.put("id", id1);
				}
				String code1 = listUserInfo.get(i).getCode();
				if (code1 == null || "".equals(code1)) {
					obj.put("code", "");
				} else {
					obj.put("code", code1);
				}
				String password = listUserInfo.get(i).getPassword();
				if (password == null || "".equals(password)) {
					obj.put("password", "");
				} else {
					obj.put("password", password);
				}
				String phone = listUserInfo.get(i).getPhone();
				String mail = listUserInfo.get(i).getMail();
				// If decryption throws, the stored value is kept as is, so a value that was never
				// encrypted passes through unchanged.
				try {
					phone=DesensitizationUtil.AESDecrypt(phone);
				} catch (Exception e) {
				}
				try {
					mail=DesensitizationUtil.AESDecrypt(mail);
				} catch (Exception e) {
				}
				if (phone == null || "".equals(phone)) {
					obj.put("phone", "");
				} else {
					obj.put("phone", phone);
				}
				String name = listUserInfo.get(i).getName();
				if (name == null || "".equals(name)) {
					obj.put("name", "");
				} else {
					obj.put("name", name);
				}
				if (mail == null || "".equals(mail)) {
					obj.put("mail", "");
				} else {
					obj.put("mail", mail);
				}
				String company = listUserInfo.get(i).getCompany();
				if (company == null || "".equals(company)) {
					obj.put("company", "");
				} else {
					obj.put("company", company);
				}
				String date = listUserInfo.get(i).getDate();
				if (date == null || "".equals(date)) {
					obj.put("date", "");
				} else {
					obj.put("date", date);
				}
				String roleId = listUserInfo.get(i).getRoleId();
				if (roleId == null || "".equals(roleId)) {
					obj.put("roleId", "");
				} else {
					obj.put("roleId", roleId);
				}
				String companyAlias = listUserInfo.get(i).getCompanyAlias();
				if (companyAlias == null || "".equals(companyAlias)) {
					obj.put("companyAlias", "");
				} else {
					obj.put("companyAlias", companyAlias);
				}
				String roleName = listUserInfo.get(i).getRoleName();
				if (roleName == null || "".equals(roleName)) {
					obj.put("roleName", "");
				} else {
					obj.put("roleName", roleName);
				}
				// Subsystem fields are copied without the null-to-empty mapping, so a missing
				// value stays null in the JSON.
				obj.put("subsystemId", listUserInfo.get(i).getSubsystemId());
				obj.put("subsystemName", listUserInfo.get(i).getSubsystemName());
				gateArray.add(obj);
			}
		return gateArray;
	}

	@Override
	public List<User> selectUser() {
		return userDao.selectUser(null);
	}

	/**
	 * Returns one page of users, optionally filtered by the "code" request parameter, together
	 * with the total count for that filter.
	 */
	@Override
	public ContextUtil listUserInfo(HttpServletRequest request, int startPage, int startRows) {
		String id = request.getParameter("code");
		HttpSession session = request.getSession();
        String cod = (String)session.getAttribute("LOGIN_USER");
		
		ContextUtil cu = new ContextUtil();
		List<User> listUserInfo = null;
		// A missing or empty code is sent to the mapper as null, which the paging query and the
		// count query below both receive the same way.
		if (id == null || "".equals(id)) {
			listUserInfo = userDao.listUserInfo(null,null,startPage, startRows);
		} else {
			listUserInfo = userDao.listUserInfo(id,null,startPage, startRows);
		}
		for (int i = 0; i < listUserInfo.size(); i++) {
			JSONObject obj = new JSONObject();
			String id1 = listUserInfo.get(i).getId();
			if (id1 == null || "".equals(id1)) {
				obj.put("id", "");
			} else {
				obj.put("id", id1);
			}
			String code = listUserInfo.get(i).getCode();
			if (code == null || "".equals(code)) {
				obj.put("code", "");
			} else {
				obj.put("code", code);
			}
			// Unlike listUser1, projects here are looked up by each row's own code, so each row
			// lists its own aliases, comma-terminated.
			List<BllProjectInfo> project = projectInfoDao.listProjectInfoByUserId(code);
			String projectNameAll = "";
			for(BllProjectInfo project1:project){
				projectNameAll += project1.getProjectAlias()+",";
			}
			obj.put("projectAlias", projectNameAll);
			// Both branches write "", so this listing never exposes the stored password.
			String password = listUserInfo.get(i).getPassword();
			if (password == null || "".equals(password)) {
				obj.put("password", "");
			} else {
				obj.put("password", "");
			}
			String phone = listUserInfo.get(i).getPhone();
			String mail = listUserInfo.get(i).getMail();
			// A failed decryption leaves the raw stored value in place rather than dropping the
			// field.
			try {
				phone = DesensitizationUtil.AESDecrypt(phone);
			} catch (Exception e) {
			}
			try {
				mail = DesensitizationUtil.AESDecrypt(mail);
			} catch (Exception e) {
			}
			if (phone == null || "".equals(phone)) {
				obj.put("phone", "");
			} else {
				obj.put("phone", phone);
			}
			String name = listUserInfo.get(i).getName();
			if (name == null || "".equals(name)) {
				obj.put("name", "");
			} else {
				obj.put("name", name);
			}
			if (mail == null || "".equals(mail)) {
				obj.put("mail", "");
			} else {
				obj.put("mail", mail);
			}
			String company = listUserInfo.get(i).getCompany();
			if (company == null || "".equals(company)) {
				obj.put("company", "");
			} else {
				obj.put("company", company);
			}
			String date = listUserInfo.get(i).getDate();
			if (date == null || "".equals(date)) {
				obj.put("date", "");
			} else {
				obj.put("date", date);
			}
			String roleId = listUserInfo.get(i).getRoleId();
			if (roleId == null || "".equals(roleId)) {
				obj.put("roleId", "");
			} else {
				obj.put("roleId", roleId);
			}
			String companyAlias = listUserInfo.get(i).getCompanyAlias();
			if (companyAlias == null || "".equals(companyAlias)) {
				obj.put("companyAlias", "");
			} else {
				obj.put("companyAlias", companyAlias);
			}
			String roleName = listUserInfo.get(i).getRoleName();
			if (roleName == null || "".equals(roleName)) {
				obj.put("roleName", "");
			} else {
				obj.put("roleName", roleName);
			}
			String projectId = listUserInfo.get(i).getProjectId();
			if (projectId == null || "".equals(projectId)) {
				obj.put("projectId", "");
			} else {
				obj.put("projectId", projectId);
			}
			
			
			obj.put("subsystemId", listUserInfo.get(i).getSubsystemId());
			obj.put("subsystemName", listUserInfo.get(i).getSubsystemName());
			
			cu.getData().add(obj);
		}
		// Code 0 is set unconditionally once the rows are built.
		cu.setCode(0);
		// The count uses the same filter as the page query, so the total matches the rows being
		// paged and not just the rows on this page.
		if (id == null || "".equals(id)) {
			cu.setCount(userDao.countlistUserInfo(null,null));
		} else {
			cu.setCount(userDao.countlistUserInfo(id,null));
		}
		return cu;
	}

	@Override
	public int insertUserInfo(User u) {
		return userDao.insertSelective(u);
	}

	@Override
	public int updateUserInfo(User u) {
		return userDao.updateByPrimaryKeySelective(u);
	}

	@Override
	public int delUserInfo(String code) {
		return userDao.deleteByPrimaryKey(code);
	}

	/**
	 * Returns every user from selectUser(null) under "msg" with code 1. The session is read but
	 * does not narrow the result.
	 */
	@Override
	public JSONObject selectUserInfo(HttpServletRequest request) {
		JSONObject json = new JSONObject();
		HttpSession session = request.getSession();
		String code = (String) session.getAttribute("LOGIN_USER");
		List<User> user = null;
				user = userDao.selectUser(null);
		json.put("code", 1);
		json.put("msg", user);
		return json;
	}

	/**
	 * Same flow as changepassword, but the user comes from the "username" parameter instead of the
	 * session. A numeric code of 1 or 0 is added next to the message. A missing user makes get(0)
	 * throw.
	 */
	@Override
	public JSONObject changePasswordAPP(HttpServletRequest req) {
		JSONObject json = new JSONObject();
		String username = req.getParameter("username");
		String password = req.getParameter("password");

		List<User> listUser = userDao.listUser(username);
		User user = listUser.get(0);
		user.setPassword(password);
		int i = userDao.updateByPrimaryKeySelective(user);
		if (i == 1) {
			json.put("code", 1);
			json.put("msg", "修改成功");
		} else if (i == 0) {
			json.put("code", 0);
			json.put("msg", "与原密码相同");
		}
		return json;
	}
	
	/**
	 * Returns the project ids linked to the given code as one comma-terminated string, for example
	 * "12,15,".
	 */
	@Override
	public JSONObject selectUserInfoProject(HttpServletRequest request) {
		JSONObject json = new JSONObject();
		String code = request.getParameter("code");
		List<UserProject> project = userProjectDao.selecUserProject(code);
		String projectIdAll = "";
		for(UserProject project1:project){
			projectIdAll += project1.getProjectId()+",";
		}
		json.put("code", 1);
		json.put("data", projectIdAll);
		return json;
	}

	/**
	 * Replaces the station links of user "code" with the ids in the "id" parameter. All existing
	 * links are deleted first, so the parameter is the full new set, not an addition.
	 */
	@Override
	public JSONObject userRtuAccredit(HttpServletRequest request) {
		JSONObject json = new JSONObject();
		String code = request.getParameter("code");
		String stationId = request.getParameter("id");
		userRtuDao.deleteByPrimaryKey(code);
		// A null "id" makes split throw after the old links have already been deleted.
		String[] projectIdAll = stationId.split(",");
		// A LinkedHashSet drops repeated ids but keeps their first order: "4,7,4" inserts 4 then
		// 7. String.split drops trailing empty parts, so "4,7," also gives 4 and 7.
		LinkedHashSet<String> mlinkedset = new LinkedHashSet();
		for (int i = 0; i < projectIdAll.length; i++) {
			mlinkedset.add(projectIdAll[i]);
		}
		for(String linkedset : mlinkedset){
			UserRtu userProject = new UserRtu();
			userProject.setUserId(code);
			userProject.setStationId(linkedset);
			userRtuDao.insertSelective(userProject);
		}
		json.put("code", 1);
		json.put("msg", "成功");
		return json;
	}

	/**
	 * Creates, edits or deletes a user depending on "biaoji": "add", "edit", "dell" or "del". Any
	 * other value returns an empty object. Role, project and subsystem links are replaced by
	 * delete-then-insert keyed on the user code.
	 */
	@Override
	public JSONObject saveUserInfo(HttpServletRequest request) {
		String biaoji = request.getParameter("biaoji");
		String role = request.getParameter("role");
		String code = request.getParameter("code");
		String password = request.getParameter("password");
		String mail = request.getParameter("mail");
		String name = request.getParameter("name");
		String phone = request.getParameter("phone");
		String project = request.getParameter("project");
		String company = request.getParameter("company");
		String uuid = UUIDGenerator.generateNumberUUID();
		// Mail and phone are encrypted before the duplicate lookups, so selectPhone and
		// selectUserVOByUserPhone compare encrypted values. Blank values are stored as they
		// arrive.
		if (StrUtil.isNotBlank(mail)) {
			mail = DesensitizationUtil.AESEncrypt(mail);
		}

		if (StrUtil.isNotBlank(phone)) {
			phone = DesensitizationUtil.AESEncrypt(phone);
		}

		String subsystem = request.getParameter("subsystemId");
		Integer subsystemId = null;
		// A non-numeric subsystemId throws NumberFormatException. A blank one leaves subsystemId
		// null, and that null is still written to the subsystem link.
		if (StrUtil.isNotBlank(subsystem)) {
			subsystemId = Integer.parseInt(subsystem);
		}

		JSONObject json = new JSONObject();
		// These lookups run for every branch, so listUser(code) serves as both the duplicate check
		// for add and the record source for edit and "dell".
		List<User> listUser = userDao.listUser(code);
		User user = userDao.selectPhone(phone);
		DateFormat df = new DateFormat();
		if ("add".equals(biaoji)) {
			// The checks run in order: existing username, then existing real name, then existing
			// phone. The first match is the message that gets returned.
			if (listUser.size() > 0) {
				json.put("message", "用户名已存在");
				json.put("status", false);
			} else if (userDao.selectUserVOByUserName(name, code) != null) {
				json.put("message", "真实姓名已存在");
				json.put("status", false);
			} else {
				if (user == null) {
					User u = new User();
					u.setId(uuid);
					u.setCode(code);
					u.setPhone(phone);
					u.setName(name);
					u.setPassword(password);
					u.setMail(mail);
					u.setCompany(company);
					u.setDate(df.dateTimeToStrLong(new Date()));
					int insertu = userDao.insertSelective(u);
					SysUserRole sur = new SysUserRole();
					// The role link reuses the same uuid as the new user row's id.
					sur.setId(uuid);
					sur.setUserId(code);
					sur.setRoleId(role);
					int insertsur = sysUserRoleDao.insertSelective(sur);
					// "project" must not be null, or split throws after the user and role rows
					// have already been inserted. An empty string splits to [""] and inserts one
					// link with an empty project id.
					String[] projectIdAll = project.split(",");
					LinkedHashSet<String> mlinkedset = new LinkedHashSet();
					for (int i = 0; i < projectIdAll.length; i++) {
						mlinkedset.add(projectIdAll[i]);
					}
					// Clears any leftover project links for this code before inserting the
					// deduplicated set.
					userProjectDao.deleteByPrimaryKey(code);
					for (String linkedset : mlinkedset) {
						UserProject userProject = new UserProject();
						String upId = UUIDGenerator.generateNumberUUID();
						userProject.setUserId(code);
						userProject.setProjectId(linkedset);
						userProject.setId(upId);
						userProjectDao.insertSelective(userProject);
					}

					// The subsystem link is replaced even when subsystemId is null.
					sysSubSystemUserMapper.deleteByUser(code);
					SysSubSystemUser ssu = new SysSubSystemUser();
					ssu.setSubsystemId(subsystemId);
					ssu.setUserId(code);
					sysSubSystemUserMapper.insertSelective(ssu);

					// The result depends only on the user and role inserts. The project and
					// subsystem writes do not change the status.
					if (insertu > 0 && insertsur > 0) {
						json.put("message", "成功");
						json.put("status", true);
						return json;
					} else {
						json.put("message", "失败");
						json.put("status", false);
						return json;
					}
				} else {
					json.put("message", "手机号已存在");
					json.put("status", false);
				}
			}
		} else if ("edit".equals(biaoji)) {
			if (userDao.selectUserVOByUserName(name, code) != null) {
				json.put("message", "真实姓名已存在");
				json.put("status", false);
			} else if (userDao.selectUserVOByUserPhone(phone, code) != null) {
				json.put("message", "联系方式已存在");
				json.put("status", false);
			} else {
				// Edit requires an existing user with this code. An unknown code makes get(0)
				// throw after the name and phone checks pass.
				User u = listUser.get(0);
				u.setId(u.getId());
				u.setCode(code);
				// The password is not set here, so updateByPrimaryKeySelective leaves it
				// unchanged. Phone and mail are overwritten with the encrypted or raw values given
				// above.
				u.setPhone(phone);
				u.setName(name);
				u.setMail(mail);
				u.setCompany(company);
				u.setDate(df.dateTimeToStrLong(new Date()));
				int updatetu = userDao.updateByPrimaryKeySelective(u);
				// The old role link is removed and a new one is inserted with a fresh uuid, not
				// the user's id.
				sysUserRoleDao.deleteByPrimaryKey(code);
				SysUserRole sur = new SysUserRole();
				sur.setId(uuid);
				sur.setUserId(code);
				sur.setRoleId(role);
				int updatesur = sysUserRoleDao.insertSelective(sur);
				// Project links are deleted before the new list is split, so a null "project"
				// throws with the links already removed.
				userProjectDao.deleteByPrimaryKey(code);
				String[] projectIdAll = project.split(",");
				LinkedHashSet<String> mlinkedset = new LinkedHashSet();
				for (int i = 0; i < projectIdAll.length; i++) {
					mlinkedset.add(projectIdAll[i]);
				}
				for (String linkedset : mlinkedset) {
					UserProject userProject = new UserProject();
					String upId = UUIDGenerator.generateNumberUUID();
					userProject.setUserId(code);
					userProject.setProjectId(linkedset);
					userProject.setId(upId);
					userProjectDao.insertSelective(userProject);
				}
				
				sysSubSystemUserMapper.deleteByUser(code);
				SysSubSystemUser ssu = new SysSubSystemUser();
				ssu.setSubsystemId(subsystemId);
				ssu.setUserId(code);
				sysSubSystemUserMapper.insertSelective(ssu);
				
				if (updatetu > 0 && updatesur > 0) {
					json.put("message", "成功");
					json.put("status", true);
					return json;
				} else {
					json.put("message", "成功");
					json.put("status", true);
					return json;
				}
			}
		} else if ("dell".equals(biaoji)) {
			// Updates the existing row like edit, but also sets the password and skips the name
			// and phone duplicate checks and all link tables.
			User u = listUser.get(0);
			u.setId(u.getId());
			u.setCode(code);
			u.setPhone(phone);
			u.setName(name);
			u.setMail(mail);
			u.setPassword(password);
			u.setCompany(company);
			u.setDate(df.dateTimeToStrLong(new Date()));
			int updatetu = userDao.updateByPrimaryKeySelective(u);
			if (updatetu > 0) {
				json.put("message", "成功");
				json.put("status", true);
			} else {
				json.put("message", "成功");
				json.put("status", true);
			}
		} else if ("del".equals(biaoji)) {
			// Deletes the user row, the role link and the project links for this code. Station and
			// subsystem links are not touched here.
			int delc = userDao.deleteByPrimaryKey(code);
			int delp = sysUserRoleDao.deleteByPrimaryKey(code);
			int delpc = userProjectDao.deleteByPrimaryKey(code);
			if (delc > 0 && delp > 0 && delpc > 0) {
				json.put("message", "成功");
				json.put("status", true);
			} else {
				json.put("message", "成功");
				json.put("status", true);
			}
		}
		return json;

	}
}
