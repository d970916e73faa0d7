package com.misaza.gwmange;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.GatewayTest;
import com.misaza.gwmange.controller.ParameterSettingsController;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.socket.ClientHandler;
import com.misaza.gwmange.socket.TCPServer;
import com.misaza.gwmange.socket.link.core.schedule.IdleTimeoutScheduleJob;
import com.misaza.gwmange.starttask.StartTask;
import com.misaza.gwmange.util.DesensitizationUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Web management: login, users, companies, regions, projects, stations, settings and the element
 * dictionary, and the services reached through their thin mappings; users, companies, projects
 * and roles are named i9..., stations 09000000NN.
 */
class WebManagementTest extends GatewayTest {

	/**
	 * Ten-digit station ids that match the `09000000%` patterns in `clean`, so any rows a test
	 * leaves behind for them are removed before the next test.
	 */
	static final String ST1 = "0900000001", ST2 = "0900000002";

	/**
	 * Logged-in admin session, recreated by `clean` before each test; tests may change its
	 * attributes (rolesAndMenus sets "role") without affecting later tests.
	 */
	MockHttpSession admin;

	@BeforeEach
	void clean() throws Exception {
		// The `t_bll_project_company` delete must come before the `t_bll_projectinfo` delete,
		// because its subquery finds i9 projects by name; reversing them would leave orphan link
		// rows.
		jdbc.batchUpdate("delete from sys_user where code like 'i9%'", "delete from sys_user_role where user_id like 'i9%'",
				"delete from sys_user_project where user_id like 'i9%'", "delete from sys_user_rtu where user_id like 'i9%'",
				"delete from sys_subsystem_user where user_id like 'i9%'", "delete from sys_role where id like 'i9%'",
				"delete from sys_menu_role where role_id like 'i9%'", "delete from sys_right_role where role_id like 'i9%'",
				"delete from t_bll_project_company where project_id in (select project_id from t_bll_projectinfo where project_name like 'i9%')",
				"delete from t_bll_projectinfo where project_name like 'i9%'", "delete from t_bll_companyinfo where company_name like 'i9%'",
				"delete from rtu_info where station_id like '09000000%'", "delete from t_para_factors where station_addr like '09000000%'",
				"delete from t_para_factors_flow where station_addr like '09000000%'", "delete from rtu_gate where station_id like '09000000%'", "delete from dict_ip_blacklist where ip = '10.9.9.9'",
				"delete from t_para_commequip where serverport in (19109, 19110) or agreement = 'i9'");
		// Log in only after the cleanup, so the login sees no leftover i9 users.
		admin = login();
	}

	/**
	 * Treats `kv` as name/value pairs, so it must have even length, or `kv[i + 1]` throws. A null
	 * value skips that parameter entirely, which is how `project(..., null)` omits fatherProject.
	 * An empty string is still sent.
	 */
	String send(MockHttpServletRequestBuilder b, String... kv) throws Exception {
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				b.param(kv[i], kv[i + 1]);
			}
		}
		// Returns the body whatever the status or redirect. An exception thrown by a handler or
		// interceptor propagates out of `perform`, which the interceptor test relies on.
		return mvc.perform(b).andReturn().getResponse().getContentAsString(UTF_8);
	}

	JSONObject json(MockHttpServletRequestBuilder b, String... kv) throws Exception {
		return JSON.parseObject(send(b, kv));
	}

	String msg(MockHttpServletRequestBuilder b, String... kv) throws Exception {
		return json(b, kv).getString("message");
	}

	/**
	 * For endpoints whose body is a bare JSON array; fails if the array is empty.
	 */
	JSONObject first(MockHttpServletRequestBuilder b, String... kv) throws Exception {
		return JSON.parseArray(send(b, kv)).getJSONObject(0);
	}

	/**
	 * Null when the response is not a redirect, which `interceptor` uses to show that the admin
	 * session passes through.
	 */
	String redirect(MockHttpServletRequestBuilder b) throws Exception {
		return mvc.perform(b).andReturn().getResponse().getRedirectedUrl();
	}

	/**
	 * `queryForObject` throws unless exactly one row comes back. Several assertions depend on this
	 * to prove that no duplicate link rows were written.
	 */
	String one(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}

	/**
	 * `table` is pasted into the SQL, so callers append a where clause, e.g. `count("sys_user
	 * where code = 'i9u'")`.
	 */
	int count(String table) {
		return jdbc.queryForObject("select count(*) from " + table, Integer.class);
	}

	MockHttpServletRequestBuilder as(String url) {
		return post(url).session(admin);
	}

	/**
	 * `key` is the login field used ("username" or "phone"). The password is always "pw1", which
	 * matches the one `user` sets.
	 */
	MockHttpSession session(String key, String user) throws Exception {
		MockHttpSession s = new MockHttpSession();
		// The session is passed in so the login's attributes land on `s`, which the caller then
		// inspects.
		send(post("/loginTesting").session(s), key, user, "password", "pw1");
		return s;
	}

	/**
	 * The name must be unique among companies, because the id is read back by name with `one`.
	 */
	String company(String name) throws Exception {
		send(as("/saveCompanyInfo"), "biaoji", "add", "companyName", name, "companyAlias", name + "A", "companyAddress", "addr",
				"companyProvinceId", "350000", "longitude", "119.5", "latitude", "26.6", "subsystem", "1");
		return one("select company_id from t_bll_companyinfo where company_name = ?", name);
	}

	/**
	 * `father` null omits fatherProject. An empty `companyId` is still sent, and the child then
	 * takes its company from the parent (see Projects).
	 */
	String project(String name, String companyId, String father) throws Exception {
		send(as("/saveProjectInfo"), "biaoji", "add", "projectName", name, "projectAlias", name + "A", "companyId", companyId,
				"fatherProject", father, "provinceId", "350000", "cityId", "350900", "projectAddress", "pa", "planFinishTime", "2030");
		return one("select project_id from t_bll_projectinfo where project_name = ?", name);
	}

	/**
	 * `project` may be a comma list. The phone must be unused, because duplicate phones are
	 * refused.
	 */
	JSONObject user(String code, String phone, String role, String project) throws Exception {
		return json(as("/saveUserInfo"), "biaoji", "add", "role", role, "code", code, "password", "pw1", "mail", code + "@x.cn",
				"name", code + "N", "phone", phone, "project", project, "company", "", "subsystemId", "1");
	}

	/** station (type 2, river) with its flow formula, through the station form */
	JSONObject station(String addr, String id, String alias) throws Exception {
		// With id "0" the form adds the station and refuses an existing one. With "1" it edits in
		// place. Each call also writes the flow row with formula y=2*x+1 for 0X39 over 0X27.
		return json(as("/listParaFactorsflow"), "address", addr, "id", id, "xiugaiid", "0", "statname", alias, "codeid", "1",
				"statType", "2", "phone", "13900000000", "password", "1234", "flowInterval", "5", "flowCalculation", "1",
				"colKey", "0X39", "colKeyJg", "0X27", "eqyatiom", "y=2*x+1", "latitude", "26.6", "longitude", "119.5");
	}

	/**
	 * Password and phone logins, session replacement, logout and the request interceptor.
	 */
	@Nested
	class Login {
		@Test
		void passwordPhoneAndExit() throws Exception {
			assertThat(admin.getAttribute("LOGIN_USER")).isEqualTo("admin");
			assertThat(admin.getAttribute("IS_SYSTEM")).isEqualTo(1);
			MockHttpSession s = new MockHttpSession();
			// A failed login returns code 0 and leaves the session without LOGIN_USER.
			assertThat(json(post("/loginTesting").session(s), "username", "admin", "password", "bad").getIntValue("code")).isZero();
			assertThat(s.getAttribute("LOGIN_USER")).isNull();
			// Captures the id so the next line can show that a successful login swaps the session
			// id on the same session object.
			String before = s.getId();
			send(post("/loginTesting").session(s), "username", "admin", "password", "admin123");
			assertThat(s.getId()).isNotEqualTo(before);

			// An empty project string creates a user with no project link; only the phone is
			// needed for the next login.
			user("i9phone", "19900000901", "1", "");
			s = session("phone", "19900000901");
			assertThat(s.getAttribute("LOGIN_USER")).isEqualTo("i9phone");
			assertThat(mvc.perform(post("/loginSuccess").session(s)).andReturn().getModelAndView().getViewName()).isEqualTo("index");
			assertThat(mvc.perform(post("/exitUser").session(s)).andReturn().getModelAndView().getViewName()).isEqualTo("login");
			assertThat(s.getAttribute("LOGIN_USER")).isNull();
			// After exitUser the session no longer passes the login check, so the protected page
			// redirects.
			assertThat(redirect(post("/loginSuccess").session(s))).isEqualTo("/login");
		}

		@Test
		void logoAndSocketState() throws Exception {
			JSONObject logo = json(post("/getCompanyLogo")).getJSONObject("data");
			// The company name comes from sys_companylogo row 1, the same row registrationAndLogo
			// changes and restores.
			assertThat(logo.getString("companyName")).isEqualTo(one("select company_name from sys_companylogo where id = 1"));
			assertThat(logo.getJSONObject("subsystem").getString("id1")).isEqualTo("默认子系统");
			// The endpoint reports the static `Listener.state` as is, so it is compared live
			// rather than to a constant.
			assertThat(json(as("/getSockettype")).getIntValue("data")).isEqualTo(Listener.state);
		}

		@Test
		void interceptor() throws Exception {
			// `clean` deletes this IP again, so the blacklist entry does not outlive the test.
			jdbc.update("insert into dict_ip_blacklist (ip) values ('10.9.9.9')");
			// A blacklisted remote address is sent to "/" even with a valid admin session, so the
			// IP check runs before the login check.
			assertThat(redirect(as("/listCompany").with(r -> {
				r.setRemoteAddr("10.9.9.9");
				return r;
			}))).isEqualTo("/");
			// A script tag in a parameter makes the request fail with an exception whose cause
			// carries the sensitive-word message; nothing is returned as a body.
			Exception e = assertThrows(Exception.class, () -> mvc.perform(as("/listCompany").param("companyId", "<script>alert(1)")));
			assertThat(e.getCause()).hasMessage("敏感词");
			// The same URL without a session redirects to /login; with the admin session there is
			// no redirect at all.
			assertThat(redirect(post("/listCompany"))).isEqualTo("/login");
			assertThat(redirect(as("/listCompany"))).isNull();
		}
	}

	@Nested
	class Users {
		@Test
		void createListEditDelete() throws Exception {
			// Two projects without a company, so selectUserInfo can be checked to offer both.
			String p1 = project("i9p1", "", null), p2 = project("i9p2", "", null);
			// p1 is sent twice. The concat query below uses `one`, which needs exactly one role
			// row times one project row, so the duplicate must collapse into a single link.
			assertThat(user("i9u", "19900000902", "1", p1 + "," + p1).getBooleanValue("status")).isTrue();
			// The phone is stored as the AES output of `DesensitizationUtil`, and the list below
			// shows it decrypted again.
			assertThat(one("select phone from sys_user where code = 'i9u'")).isEqualTo(DesensitizationUtil.AESEncrypt("19900000902"))
					.isNotEqualTo("19900000902");
			assertThat(one("select concat(ur.role_id, up.project_id) from sys_user_role ur, sys_user_project up "
					+ "where ur.user_id = 'i9u' and up.user_id = 'i9u'")).isEqualTo("1" + p1);

			JSONObject list = json(as("/listUserInfo"), "page", "1", "rows", "10", "code", "i9u");
			assertThat(list.getIntValue("total")).isOne();
			// projectAlias joins the aliases with a trailing comma, e.g. "i9p1A,".
			assertThat(list.getJSONArray("rows").getJSONObject(0)).containsEntry("phone", "19900000902").containsEntry("projectAlias", "i9p1A,");
			assertThat(send(as("/selectUserInfoAll"))).contains("\"code\":\"i9u\"");
			assertThat(json(as("/selectUserInfoProject"), "code", "i9u").getString("data")).isEqualTo(p1 + ",");
			JSONObject sel = json(as("/selectUserInfo"), "code", "i9u");
			assertThat(sel.getJSONArray("listUser").getJSONObject(0).getString("mail")).isEqualTo("i9u@x.cn");
			assertThat(sel.getJSONArray("selecUserProject").toJSONString()).contains(p1, p2);

			// An edit with project p2 replaces the project link rather than adding one; `one`
			// again proves a single joined row.
			send(as("/saveUserInfo"), "biaoji", "edit", "role", "1", "code", "i9u", "name", "i9renamed", "project", p2, "subsystemId", "1");
			assertThat(one("select concat(u.name, up.project_id) from sys_user u, sys_user_project up where u.code = 'i9u' and up.user_id = 'i9u'"))
					.isEqualTo("i9renamed" + p2);

			// changepassword works on the logged-in user's own session, so it uses a session
			// logged in as i9u with "pw1".
			assertThat(json(post("/changepassword").session(session("username", "i9u")), "password", "pw2").getString("msg")).isEqualTo("修改成功");
			// The app variant takes the username as a GET parameter and needs no session.
			assertThat(json(get("/changePasswordAPP"), "username", "i9u", "password", "pw3").getIntValue("code")).isOne();
			assertThat(one("select password from sys_user where code = 'i9u'")).isEqualTo("pw3");
			// ST1 is listed twice but only two rows result, in the order ST1 then ST2 by row id.
			send(as("/userRtuAccredit"), "code", "i9u", "id", ST1 + "," + ST2 + "," + ST1);
			assertThat(jdbc.queryForList("select station_id from sys_user_rtu where user_id = 'i9u' order by id", String.class))
					.containsExactly(ST1, ST2);

			send(as("/saveUserInfo"), "biaoji", "del", "code", "i9u");
			assertThat(count("sys_user where code = 'i9u'")).isZero();
		}

		@Test
		void duplicatesRefused() throws Exception {
			// Reference user: code i9d, phone …903, name i9dN (code + "N").
			user("i9d", "19900000903", "1", "");
			assertThat(user("i9d", "19900000904", "1", "").getString("message")).isEqualTo("用户名已存在");
			assertThat(user("i9e", "19900000903", "1", "").getString("message")).isEqualTo("手机号已存在");
			// A different code but the real name "i9dN" of i9d is refused, so name uniqueness is
			// checked too.
			assertThat(msg(as("/saveUserInfo"), "biaoji", "add", "code", "i9f", "name", "i9dN")).isEqualTo("真实姓名已存在");
			// None of the three refused adds left a row.
			assertThat(count("sys_user where code like 'i9%'")).isOne();
		}
	}

	@Nested
	class Companies {
		@Test
		void createListEditDelete() throws Exception {
			String c = company("i9c");
			// Only the name is sent; the duplicate check on the name answers before any other
			// field is needed.
			assertThat(msg(as("/saveCompanyInfo"), "biaoji", "add", "companyName", "i9c")).isEqualTo("已存在");
			assertThat(json(as("/listCompany"), "page", "1", "companyId", c).getJSONArray("rows").getJSONObject(0))
					.containsEntry("companyAlias", "i9cA").containsEntry("subsystemName", "默认子系统");
			assertThat(json(as("/selectCompanyInfo"), "companyId", c).getJSONArray("data").getJSONObject(0).getString("provinceName"))
					.isEqualTo("福建省");
			// The longitude comes back as the string "119.5" exactly as it was posted.
			assertThat(first(as("/selectCompanyNameAll"), "companyId", c).getString("lng")).isEqualTo("119.5");
			assertThat(send(as("/selectCompanyName"))).contains("{\"data\":\"" + c + "\",\"value\":\"i9cA\"}");

			// The edit identifies the company by "id", not by name.
			send(as("/saveCompanyInfo"), "biaoji", "edit", "id", c, "companyName", "i9c", "companyAlias", "i9cB", "companyProvinceId",
					"330000", "subsystem", "1");
			assertThat(one("select concat(company_alias, province_id) from t_bll_companyinfo where company_id = ?", c)).isEqualTo("i9cB330000");
			String p = project("i9cp", c, null);
			// Deletion is refused while project i9cp points at the company, and allowed once the
			// project is gone.
			assertThat(msg(as("/saveCompanyInfo"), "biaoji", "del", "id", c)).isEqualTo("不允许删除");
			send(as("/saveProjectInfo"), "biaoji", "del", "projectId", p);
			send(as("/saveCompanyInfo"), "biaoji", "del", "id", c);
			assertThat(count("t_bll_companyinfo where company_name = 'i9c'")).isZero();
		}

		@Test
		void regions() throws Exception {
			assertThat(send(as("/selectProvinceAll"))).contains("{\"data\":\"350000\",\"value\":\"福建省\"}");
			// Province 330000 yields exactly these two cities in this order.
			assertThat(json(as("/selectCityAll"), "provinceId", "330000").getJSONArray("selectCityAll").toJSONString())
					.isEqualTo("[{\"data\":\"330100\",\"value\":\"杭州市\"},{\"data\":\"330200\",\"value\":\"宁波市\"}]");
			assertThat(json(as("/getCityByProvince")).getJSONArray("citys")).hasSize(count("t_bll_city"));
		}
	}

	@Nested
	class Projects {
		@Test
		void createListEditDelete() throws Exception {
			// The child is posted with an empty company but parent p. The next line shows it
			// inherits company c through t_bll_project_company.
			String c = company("i9pc"), p = project("i9parent", c, null), child = project("i9child", "", p);
			assertThat(one("select company_id from t_bll_project_company where project_id = ?", child)).isEqualTo(c);
			assertThat(msg(as("/saveProjectInfo"), "biaoji", "add", "projectName", "i9parent")).isEqualTo("已存在");

			JSONArray rows = json(as("/listProjectInfoAll"), "page", "1", "companyId", c).getJSONArray("rows");
			// Both projects list under company c, parent first.
			assertThat(rows).extracting(o -> ((JSONObject) o).getString("projectName")).containsExactly("i9parent", "i9child");
			assertThat(json(as("/listProjectNameByAutocomplete"), "companyid", c).getJSONArray("projectName")).hasSize(2);
			assertThat(send(as("/listProjectInfo"))).contains("{\"projectAlias\":\"i9childA\",\"projectId\":\"" + child + "\"}");
			assertThat(json(as("/selectProjectInfo"), "projectId", child).getJSONArray("msg").getJSONObject(0))
					.containsEntry("fatherProjectName", "i9parentA");
			// The tree for company c nests the child under its parent's first children entry.
			assertThat(json(as("/selectProjectInfoTree"), "companyId", c).getJSONArray("data").getJSONObject(0)
					.getJSONArray("children").getJSONObject(0).getString("id")).isEqualTo(child);
			// Called without a session, with the username as a parameter.
			assertThat(send(post("/selectProjectInfoAuthority"), "username", "admin")).contains(p, child);

			send(as("/saveProjectInfo"), "biaoji", "edit", "projectId", p, "projectName", "i9parent", "projectAlias", "i9P2",
					"companyId", c, "cityId", "350100");
			assertThat(one("select concat(project_alias, city_id) from t_bll_projectinfo where project_id = ?", p)).isEqualTo("i9P2350100");
			// The parent cannot be deleted while the child references it.
			assertThat(msg(as("/saveProjectInfo"), "biaoji", "del", "projectId", p)).isEqualTo("已经使用，不允许删除");
			send(as("/saveProjectInfo"), "biaoji", "del", "projectId", child);
			assertThat(count("t_bll_projectinfo where project_name = 'i9child'")).isZero();
		}
	}

	@Nested
	class Stations {
		@Test
		void saveWithFlowFormulaAndFindInTree() throws Exception {
			// First save with id "0". The concat below reads alias i9st, type 2, flow_calculation
			// 1 and the formula, giving "i9st21y=2*x+1".
			assertThat(station(ST1, "0", "i9st").getString("message")).isEqualTo("保存成功");
			assertThat(one("select concat(station_alias, station_type, r.flow_calculation, f.eqyatiom) from rtu_info r "
					+ "join t_para_factors_flow f on f.station_addr = r.station_id where r.station_id = ?", ST1)).isEqualTo("i9st21y=2*x+1");
			assertThat(station(ST1, "0", "i9st").getString("message")).isEqualTo("已存在");
			// id "1" renames. `group_concat` over the join returning only "i9renamed" shows the
			// edit changed the existing rows instead of adding any.
			station(ST1, "1", "i9renamed");
			assertThat(one("select group_concat(station_alias) from rtu_info r join t_para_factors_flow f on f.station_addr = r.station_id "
					+ "where r.station_id = ?", ST1)).isEqualTo("i9renamed");

			// Index 1 of the type tree is the river type; its codes carry the prefixes shown
			// ("2type" for the type, "3type" for stations).
			JSONObject river = JSON.parseArray(send(as("/Stationtype"))).getJSONObject(1);
			assertThat(river.getString("sttp")).isEqualTo("2type2");
			assertThat(river.getJSONArray("station").toJSONString()).contains("\"stationAddr\":\"3type" + ST1 + "\"");
			assertThat(JSON.parseArray(send(as("/selectStationtype")))).hasSize(count("dict_stationtype"));
			assertThat(json(as("/getStationtype")).getJSONArray("data").getJSONObject(1).getString("DETIAL")).isEqualTo("河道");
		}

		@Test
		void statusWordAndKeepOnline() throws Exception {
			station(ST1, "0", "i9st");
			// Sends a frame for ST1 over the gateway socket and expects the reply to start with
			// 7E7E and the station id.
			try (Rtu rtu = new Rtu()) {
				String now = DateTimeFormatter.ofPattern("yyMMddHHmmss").format(LocalDateTime.now());
				rtu.send(sl651(ST1, "32", "0001" + now + "F1F1" + ST1 + "48F0F0" + now.substring(0, 10) + "4520" + "00000481"));
				assertThat(rtu.read(3000)).startsWith("7E7E" + ST1);
			}
			// The element row is written asynchronously, so this polls up to 50 × 100 ms for the
			// 0X45 row before querying.
			for (int i = 0; i < 50 && count("t_bll_element_new where elementtype = '0X45' and StationAddr = '" + ST1 + "'") == 0; i++) {
				Thread.sleep(100);
			}
			// The status list shows the 8-digit value left-padded with zeros to 32 digits.
			assertThat(send(as("/queryStationstatus"), "page", "1")).contains("\"datacontent\":\"00000000000000000000000000000481\"");

			// Keep-online is applied in three places: the response body, the in-memory
			// `Listener.keepOnlineMap` and rtu_info.
			assertThat(send(as("/changeIskeeponline"), "id", ST1, "iskeeponline", "1")).isEqualTo("1");
			assertThat(Listener.keepOnlineMap.get(ST1)).isEqualTo("1");
			assertThat(one("select iskeeponline from rtu_info where station_id = ?", ST1)).isEqualTo("1");
		}

		@Test
		void excelImport() throws Exception {
			XSSFWorkbook wb = new XSSFWorkbook();
			XSSFSheet sh = wb.createSheet();
			// Row 0 is a title, row 1 the headers, row 2 a full station, and row 3 only the
			// nine-digit id 900000003.
			String[][] cells = { { "测站导入" }, { "站号", "编号", "名称", "要素", "公式" }, { ST2, "", "i9xl", "0X39", "y=x+1" }, { "900000003" } };
			for (int i = 0; i < cells.length; i++) {
				// Column 0 creates the row and later columns reuse it, so each row is created
				// once.
				for (int j = 0; j < cells[i].length; j++) {
					(j == 0 ? sh.createRow(i) : sh.getRow(i)).createCell(j).setCellValue(cells[i][j]);
				}
			}
			ByteArrayOutputStream poi = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
			wb.write(poi);
			// the reader takes the first sheet as relation rId1, as Excel writes it; POI gives rId1 to the shared strings
			try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(poi.toByteArray())); ZipOutputStream zip = new ZipOutputStream(out)) {
				// Every entry is rewritten as text, swapping rId1 and rId3 through the temporary
				// rId0; this assumes rId0 does not already appear in any entry.
				for (ZipEntry e; (e = in.getNextEntry()) != null;) {
					zip.putNextEntry(new ZipEntry(e.getName()));
					zip.write(new String(in.readAllBytes(), UTF_8).replace("rId1", "rId0").replace("rId3", "rId1").replace("rId0", "rId3").getBytes(UTF_8));
				}
			}
			// Each repeated "records" value names the field that takes the spreadsheet column in
			// that position: id, number, name, element, formula.
			JSONObject r = json(multipart("/readexcel").file(new MockMultipartFile("file", "i9.xlsx", null, out.toByteArray())).session(admin),
					"records", "stationId", "records", "stationRtuno", "records", "stationAlias", "records", "colKey", "records", "eqyatiom");
			assertThat(r.getString("msg")).isEqualTo("成功");
			// The empty number cell is stored as the station id, so the concat reads ST2 + ST2 +
			// "i9xl" + "y=x+1".
			assertThat(one("select concat(station_rtuno, r.station_addr, station_alias, f.eqyatiom) from rtu_info r join t_para_factors f "
					+ "on f.station_addr = r.station_id and f.col_key = '0X39' where r.station_id = ?", ST2)).isEqualTo(ST2 + ST2 + "i9xly=x+1");
			// The lone nine-digit id from row 3 is stored as 0900000003 with the id as its alias.
			assertThat(one("select station_alias from rtu_info where station_id = '0900000003'")).isEqualTo("0900000003");
		}

		/** 空闲超时(此处缩为 1 秒)只关闭非保持在线测站的连接 */
		@Test
		void idleKeepOnlineLinkStaysOpen() throws Exception {
			// Each socket sends one frame for its own station and must get a reply before the test
			// goes on.
			String now = DateTimeFormatter.ofPattern("yyMMddHHmmss").format(LocalDateTime.now());
			try (Socket kept = new Socket("127.0.0.1", rtuPort()); Socket other = new Socket("127.0.0.1", rtuPort())) {
				for (Socket s : new Socket[] { kept, other }) {
					String st = s == kept ? ST1 : ST2;
					s.getOutputStream().write(com.misaza.gwmange.util.Utility.str2bytes(sl651(st, "32", "0002" + now + "F1F1" + st + "48F0F0" + now.substring(0, 10) + "3923" + "00012345")));
					// The 5-second timeout also applies to the final read on `kept`, which is
					// expected to time out instead of seeing end of stream.
					s.setSoTimeout(5000);
					assertThat(s.getInputStream().read(new byte[256])).isPositive();
				}
				// Polls up to 5 s until both stations have an identification; keep-online is only
				// set after that.
				for (int i = 0; i < 50 && count("rtu_info where identification is not null and station_id in ('" + ST1 + "', '" + ST2 + "')") < 2; i++) {
					Thread.sleep(100);
				}
				send(as("/changeIskeeponline"), "id", ST1, "iskeeponline", "1");
				send(as("/changeIskeeponline"), "id", ST2, "iskeeponline", "0");
				for (TCPServer server : Listener.tcpServerList) {
					// Iterates over a copy because closing idle handlers can change the server's
					// live handler list.
					for (ClientHandler h : List.copyOf((List<ClientHandler>) ReflectionTestUtils.getField(server, "clientHandlerList"))) {
						// Replaces the idle timeout with 1 second for every connected handler, so
						// the test need not wait for the configured one.
						h.schedule(new IdleTimeoutScheduleJob(1, TimeUnit.SECONDS, h));
					}
				}
				// ST2 has keep-online 0, so its link is closed and the read sees end of stream.
				assertThat(other.getInputStream().read()).isEqualTo(-1);
				assertThrows(SocketTimeoutException.class, () -> kept.getInputStream().read());
			}
		}

		/** 测站保存带闸门数时写 rtu_gate，闸门实时列表随之列出 */
		@Test
		void stationWithGates() throws Exception {
			// Two gate names give the ids ST1 and ST1#1: the first gate takes the station id and
			// the next one a #1 suffix.
			assertThat(msg(as("/setNewstdata"), "id", "0", "address", ST1, "statname", "i9gate", "statType", "2", "subsystemId", "1",
					"controlType", "1", "gateName", "i9main,i9one")).isEqualTo("保存成功");
			assertThat(jdbc.queryForList("select gate_id from rtu_gate where station_id = ? order by gate_id", String.class, ST1)).containsExactly(ST1, ST1 + "#1");
			// A second add with id "0" is refused, and the gate rows are left as they were.
			assertThat(msg(as("/setNewstdata"), "id", "0", "address", ST1, "statname", "i9again", "statType", "2", "subsystemId", "1",
					"controlType", "0", "gateName", "i9main")).isEqualTo("已存在");
			assertThat(jdbc.queryForList("select gate_id from rtu_gate where station_id = ? order by gate_id", String.class, ST1)).containsExactly(ST1, ST1 + "#1");
			assertThat(json(as("/listGateRealTimeRevision"), "page", "1", "rows", "10", "stationId", ST1).getIntValue("total")).isEqualTo(2);
		}

		@Test
		void nonSystemUserSeesOnlyItsStations() throws Exception {
			// The role is inserted directly, so the user below is not a system user (IS_SYSTEM 0).
			jdbc.update("insert into sys_role (id, role_name, subsystem_id) values ('i9viewer', 'i9viewer', 1)");
			station(ST1, "0", "i9own");
			station(ST2, "0", "i9other");
			user("i9v", "19900000905", "i9viewer", "");
			// The station grant is what restricts i9v; the project string is empty.
			send(as("/userRtuAccredit"), "code", "i9v", "id", ST1);
			MockHttpSession s = session("username", "i9v");
			assertThat(s.getAttribute("IS_SYSTEM")).isEqualTo(0);
			assertThat(send(post("/Stationtype").session(s))).contains("i9own").doesNotContain("i9other");

			// These endpoints take the username as a parameter and need no session; admin sees
			// both stations.
			assertThat(send(get("/GetRtuList"), "username", "i9v")).contains(ST1).doesNotContain(ST2);
			assertThat(send(get("/GetRtuList"), "username", "admin")).contains(ST1, ST2);
			assertThat(json(get("/getRtuCount"), "username", "i9v").getJSONObject("data").getIntValue("total")).isOne();
			assertThat(send(post("/listRtuDetection"), "username", "i9v")).contains("i9own").doesNotContain("i9other");
			assertThat(send(post("/listRtuDetection"), "username", "admin")).contains("i9own", "i9other");
			assertThat(send(get("/app/getRtuGateInfo"), "username", "i9v")).contains(ST1).doesNotContain(ST2);
			// ST2 moves to type 12 while ST1 stays type 2, so the type filter returns only ST2.
			jdbc.update("update rtu_info set station_type = '12' where station_id = ?", ST2);
			assertThat(send(get("/selectRtuInfoByStationType"))).contains(ST2).doesNotContain(ST1);
		}
	}

	@Nested
	class Settings {
		/**
		 * Injected only so `parameterFile` can swap its "url" field.
		 */
		@Autowired
		ParameterSettingsController settings;

		@Test
		void coefficientsAndFlowFormula() throws Exception {
			station(ST1, "0", "i9f");
			// Shared parameters for the lookups and the deletes below.
			String[] f = { "address", ST1, "colKey", "0X39", "colKeyJg", "0X27" };
			// Coefficient add with id "0"; a second add for the same station and element is
			// refused, and id "1" edits.
			assertThat(msg(as("/listParaFactors"), "address", ST1, "colKey", "0X39", "eqyatiom", "y=x+0.5", "id", "0"))
					.isEqualTo("保存成功");
			assertThat(msg(as("/listParaFactors"), "address", ST1, "colKey", "0X39", "eqyatiom", "y=x", "id", "0"))
					.isEqualTo("已存在");
			send(as("/listParaFactors"), "address", ST1, "colKey", "0X39", "eqyatiom", "y=x+0.7", "id", "1");
			assertThat(first(as("/listParaFactorsAddr"), f).getString("eqyatiom")).isEqualTo("y=x+0.7");
			assertThat(first(as("/selectcolKeyYS"), f).getString("colname")).isEqualTo("瞬时河道水位、潮位");
			assertThat(first(as("/listParaFactorsAddrflow"), f).getString("colnamejg")).isEqualTo("瞬时流量");
			// selectcolKey returns the flow formula written by `station`, not the coefficient.
			assertThat(first(as("/selectcolKey"), f).getString("eqyatiom")).isEqualTo("y=2*x+1");
			assertThat(json(as("/getlistParaFactorsflow"), "address", ST1, "flowCalculation", "1").getString("colKeyJg")).isEqualTo("0X27");
			// With a flow calculation that has no row, colKey comes back as the text "false".
			assertThat(json(as("/getlistParaFactorsflow"), "address", ST1, "flowCalculation", "9").getString("colKey")).isEqualTo("false");
			assertThat(msg(as("/delParaFactors"), f)).isEqualTo("删除成功");
			assertThat(msg(as("/delcolKey"), f)).isEqualTo("删除成功");
			// The two deletes clear both the coefficient and the flow rows for ST1.
			assertThat(count("t_para_factors where station_addr = '" + ST1 + "'") + count("t_para_factors_flow where station_addr = '" + ST1 + "'"))
					.isZero();
		}

		@Test
		void commEquipment() throws Exception {
			// Port 19109, and later 19110, is removed by `clean` if a run stops early.
			assertThat(json(as("/editcommequip"), "biaoji", "add", "serverport", "19109", "issolve", "0", "subsystemId", "1").getBooleanValue("status")).isTrue();
			// A second add on the same port is refused.
			assertThat(msg(as("/editcommequip"), "biaoji", "add", "serverport", "19109", "issolve", "0")).isEqualTo("端口已存在");
			String id = one("select id from t_para_commequip where serverport = 19109");
			assertThat(json(as("/listParamsSettings")).getJSONArray("rows").toJavaList(JSONObject.class))
					.anySatisfy(r -> assertThat(r).containsEntry("serverport", 19109).containsEntry("able", "否"));
			// The edit moves the row to port 19110. The next two calls set other fields on the
			// same row, and listParamsSettingsBJ shows them all.
			send(as("/editcommequip"), "biaoji", "edit", "id", id, "serverport", "19110", "comNumber", "COM3", "issolve", "0", "bps", "9600");
			send(as("/setSysparamElse"), "id", id, "cktotalRailGap", "1", "picture", "1", "imageStorage", "1", "platformType", "2");
			send(as("/setRunparamsetInfo"), "id", id, "data", "20", "time", "7");
			assertThat(first(as("/listParamsSettingsBJ"), "id", id)).containsEntry("serverport", 19110).containsEntry("comNumber", "COM3")
					.containsEntry("bps", 9600).containsEntry("platformType", 2).containsEntry("data", 20).containsEntry("time", 7);
			assertThat(msg(as("/delcommequip"), "id", id)).isEqualTo("保存成功");
			assertThat(msg(as("/setSysparamsinfo"), "equiptype", "TCP", "agreementtype", "i9")).isEqualTo("保存成功");
			// setSysparamsinfo inserted exactly one enabled TCP row with agreement i9; deleting it
			// here proves that.
			assertThat(jdbc.update("delete from t_para_commequip where agreement = 'i9' and type = 'TCP' and isenable = 1")).isOne();

			assertThat(json(as("/getSysparamElse")).getJSONObject("d").getIntValue("id")).isOne();
			assertThat(json(as("/getRunparamsetInfo")).getString("Localsavedays")).isEqualTo(one("select localsavedays from t_bll_sysparaset"));
		}

		@Test
		void parameterFile(@TempDir Path dir) throws Exception {
			// Points the controller at a file in the temp dir and restores the old value in
			// `finally`, so other tests keep the real file.
			Object old = ReflectionTestUtils.getField(settings, "url");
			ReflectionTestUtils.setField(settings, "url", dir.resolve("sysparam.txt").toString());
			try {
				send(as("/setSysparamsinfo122"), "equiptype", "UDP", "agreementtype", "SL651");
				// rowindex 0 rewrites the row just added, so the list shows COM/SZY in place of
				// UDP/SL651.
				send(as("/editSysparamsinfo"), "equiptype", "COM", "agreementtype", "SZY", "rowindex", "0");
				assertThat(json(as("/getsysparamsList222")).getJSONArray("rows").getJSONObject(0)).containsEntry("ServerType", "COM")
						.containsEntry("abouttype", "SZY");
			} finally {
				ReflectionTestUtils.setField(settings, "url", old);
			}
		}

		@Test
		void configPressureAndElements() throws Exception {
			// Command "1" turns console printing on and "0" off; other numbers answer with the
			// unknown-command text.
			send(as("/config/1"));
			assertThat(Listener.isPrint).isTrue();
			assertThat(json(as("/config/0")).getString("data")).isEqualTo("已关闭控制台打印输出");
			assertThat(Listener.isPrint).isFalse();
			assertThat(json(as("/config/7")).getString("data")).isEqualTo("未知命令");
			send(as("/config/insert"));
			assertThat(StartTask.isInsert).isTrue();
			// Resets the static flag that the insert command set, so later tests run without it.
			StartTask.isInsert = false;
			assertThat(json(as("/config/sendTimeTask")).getIntValue("status")).isEqualTo(200);
			JSONArray p = json(get("/Api/getDataPressure")).getJSONArray("data");
			// The last entry is the current hour's count. Two frames with distinct serials for ST2
			// should raise it by exactly 2.
			int hours = p.getJSONObject(p.size() - 1).getIntValue("hourNum");
			try (Rtu rtu = new Rtu()) {
				String now = DateTimeFormatter.ofPattern("yyMMddHHmmss").format(LocalDateTime.now());
				for (String serial : new String[] { "0001", "0002" }) {
					rtu.send(sl651(ST2, "32", serial + now + "F1F1" + ST2 + "48F0F0" + now.substring(0, 10) + "4520" + "00000481"));
					assertThat(rtu.read(3000)).startsWith("7E7E" + ST2);
				}
			}
			p = json(get("/Api/getDataPressure")).getJSONArray("data");
			assertThat(p.getJSONObject(p.size() - 1).getIntValue("hourNum")).isEqualTo(hours + 2);
			assertThat(p.getJSONObject(p.size() - 1).getIntValue("minuteNum")).isGreaterThanOrEqualTo(2);

			// Element 0X39 is stored in column position d3.
			assertThat(first(as("/listcolName"), "colKey", "0X39").getString("colPosition")).isEqualTo("d3");
			assertThat(JSON.parseArray(send(as("/listcol")))).hasSize(count("dict_element"));
		}
	}

	/** roles, menus, subsystems, station management list, registration and logo through their mappings */
	@Nested
	class Services {
		@Test
		void rolesAndMenus() throws Exception {
			// Subsystem, role, menu and right endpoints, followed by menu filtering by a session
			// role.
			assertThat(send(as("/selectSysSubsystem"))).contains("默认子系统");
			assertThat(json(as("/saveSysRole"), "biaoji", "add", "id", "i9r", "roleName", "i9r", "subsystemId", "1").getBooleanValue("status")).isTrue();
			// A different id with the existing role name is refused, so role names are unique.
			assertThat(msg(as("/saveSysRole"), "biaoji", "add", "id", "i9r2", "roleName", "i9r")).isEqualTo("已存在");
			send(as("/saveSysRole"), "biaoji", "edit", "id", "i9r", "roleName", "i9role", "roleCode", "y", "subsystemId", "1");
			assertThat(json(as("/listSysRole"), "page", "1", "roleId", "i9r").getJSONArray("rows").getJSONObject(0)).containsEntry("roleName", "i9role");
			assertThat(json(as("/selectSysRole"), "id", "i9r").getJSONArray("msg")).hasSize(1);
			assertThat(json(as("/authorityManagement")).getJSONArray("msg").getJSONObject(0).getJSONArray("subModule").toJSONString()).contains("mod@11");
			assertThat(json(as("/setRight")).getJSONArray("msg").toJSONString()).contains("but@1");

			// "authority" stores mod@1, mod@11 and but@1, and "right" stores mod@2. setTree lists
			// only the mod@ codes from the authority set, giving exactly mod@1 and mod@11.
			send(as("/saveSysRole"), "biaoji", "authority", "id", "i9r", "designIds", "mod@1,mod@11,but@1");
			send(as("/saveSysRole"), "biaoji", "right", "id", "i9r", "designIds", "mod@2");
			assertThat(json(as("/setTree"), "id", "i9r").getJSONArray("msg").toJSONString()).isEqualTo("[{\"code\":\"mod@1\"},{\"code\":\"mod@11\"}]");

			// Changes the admin session's role so listSysMenu is built from i9r's authority: one
			// top menu whose sub-menu has code 11.
			admin.setAttribute("role", "i9r");
			JSONArray menu = json(as("/listSysMenu")).getJSONArray("listSysMenu");
			assertThat(menu).hasSize(1);
			assertThat(menu.getJSONObject(0).getJSONArray("listSysMenuTwo").getJSONObject(0).getIntValue("code")).isEqualTo(11);

			send(as("/saveSysRole"), "biaoji", "del", "id", "i9r");
			assertThat(count("sys_role where id = 'i9r'")).isZero();
		}

		@Test
		void stationManagementList() throws Exception {
			// Builds company → project → station, then links the station to the project directly
			// in rtu_info.
			String p = project("i9sp", company("i9sc"), null);
			station(ST1, "0", "i9sm");
			send(as("/listParaFactors"), "address", ST1, "colKey", "0X39", "eqyatiom", "y=x", "id", "0");
			jdbc.update("update rtu_info set project_id = ? where station_id = ?", p, ST1);
			// Page "0" with limit 15 still returns the single station.
			JSONObject cu = json(as("/listStatmanagement"), "page", "0", "limit", "15", "projectId", p);
			assertThat(cu.getIntValue("count")).isOne();
			// str lists the names of the station's 0X39 coefficient and 0X27 flow elements, each
			// followed by a comma.
			assertThat(cu.getJSONArray("data").getJSONObject(0)).containsEntry("stationname", "i9sm").containsEntry("projectAlias", "i9spA")
					.containsEntry("companyAlias", "i9scA").containsEntry("StationType", "河道").containsEntry("str", "瞬时河道水位、潮位,瞬时流量,");
		}

		/** registration posts the start message to the monitor server; the logo settings row is restored afterwards */
		@Test
		void registrationAndLogo() throws Exception {
			// Completed by the handler with the request path and body of the first post received.
			CompletableFuture<String> posted = new CompletableFuture<>();
			// Fixed port 9209, which must match the customer URL posted below.
			HttpServer monitor = HttpServer.create(new InetSocketAddress("127.0.0.1", 9209), 0);
			monitor.createContext("/", x -> {
				posted.complete(x.getRequestURI() + " " + new String(x.getRequestBody().readAllBytes(), UTF_8));
				x.sendResponseHeaders(200, -1);
				x.close();
			});
			monitor.start();
			// Backs up the logo row, the register table and the commequip URLs, then empties
			// register. The initial drops let create succeed after a run that never reached its
			// `finally`.
			jdbc.batchUpdate("drop table if exists i9logo", "drop table if exists i9reg", "drop table if exists i9url",
					"create table i9logo as select * from sys_companylogo where id = 1", "create table i9reg as select * from t_bll_register",
					"create table i9url as select id, url from t_para_commequip", "delete from t_bll_register");
			try {
				// Registration posts to customer + "/" + registerId, so the monitor sees path
				// /i9start with a JSON body.
				send(as("/serviceTiming/insert"), "customer", "http://127.0.0.1:9209", "registerId", "i9start");
				assertThat(posted.get(10, TimeUnit.SECONDS)).startsWith("/i9start {").contains("\"jvmVersion\"");
				send(as("/serviceTiming/update"), "customer", "http://127.0.0.1:9209", "registerId", "i9start", "tomcatVersion", "i9tc");
				assertThat(one("select tomcat_version from t_bll_register where register_id = 'i9start'")).isEqualTo("i9tc");
				assertThat(json(as("/serviceTiming/get")).getJSONObject("data").getString("customer")).isEqualTo("http://127.0.0.1:9209");

				// Reuses the saved file path so the logo update points at the same place as
				// before.
				String path = one("select filepath from i9logo");
				send(as("/serviceTiming/updateCompanylogo"), "companyName", "i9co", "filepath", path, "dataGate", "90", "sec", "5");
				assertThat(one("select concat(company_name, data_gate, sec) from sys_companylogo where id = 1")).isEqualTo("i9co905");
				// Updating the logo also sets commequip row 1's url to filepath + "/Images".
				assertThat(one("select url from t_para_commequip where id = 1")).isEqualTo(path + "/Images");

				// icon "2" stores the upload as logo2 under customerlogo/ with the .png extension
				// kept.
				assertThat(json(multipart("/serviceTiming/fileUploadIcon").file(new MockMultipartFile("file", "i9.png", "image/png", new byte[] { 1, 2, 3 }))
						.session(admin), "icon", "2").getString("msg")).isEqualTo("成功");
				String logo2 = one("select logo2 from sys_companylogo where id = 1");
				File saved = new File(Listener.filepath + logo2);
				assertThat(logo2).startsWith("customerlogo/").endsWith(".png");
				assertThat(Files.readAllBytes(saved.toPath())).containsExactly(1, 2, 3);
				// Removes the stored file and then its directory; the directory delete only
				// succeeds if it is empty.
				saved.delete();
				saved.getParentFile().delete();
			} finally {
				monitor.stop(0);
				// Restores the backups while they still exist, then drops them; the URLs are
				// restored by joining on id.
				jdbc.batchUpdate("replace into sys_companylogo select * from i9logo", "delete from t_bll_register",
						"insert into t_bll_register select * from i9reg", "update t_para_commequip c join i9url u on u.id = c.id set c.url = u.url",
						"drop table i9logo", "drop table i9reg", "drop table i9url");
			}
		}
	}
}
