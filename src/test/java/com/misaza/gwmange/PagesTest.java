/*
 * Opens each listed view through MockMvc after login and checks for status 200, the exact title
 * and one value from the page's model. Setup creates the test station, if rtu_info lacks it, by
 * sending one SL651 frame over TCP. PAGES holds "url, title, value" rows that feed the
 * parameterized test and also a scan of every form on every page, where each form's action and
 * method are resolved against the request-mapping table. A last test checks that requests without
 * a session end at the login page.
 */
package com.misaza.gwmange;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.misaza.GatewayTest;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;
import org.springframework.web.util.ServletRequestPathUtils;
import org.springframework.test.web.servlet.MvcResult;

/**
 * Every view name opens after login, with its title and a value from its model.
 */
class PagesTest extends GatewayTest {

    /**
     * Several pages expect this id in their HTML, so they depend on the rtu_info row that setup
     * makes sure exists.
     */
    static final String STATION = "1500000001";

    /**
     * Set anew before each test by station(), after the station check.
     */
    MockHttpSession session;

    @BeforeEach
    void station() throws Exception {
        // The frame is sent only when no row exists yet, so later runs reuse the stored station
        // instead of sending again.
        if (jdbc.queryForObject("select count(*) from rtu_info where station_id=?", Integer.class, STATION) == 0) {
            try (Rtu rtu = new Rtu()) {
                rtu.send(sl651(STATION, "32", "0001261217120000F1F1" + STATION + "48F0F026121711553923000123453812" + "1234"));
                // Reading the reply, waiting up to 5000 ms, keeps the connection open until the
                // gateway has answered; the reply itself is not checked.
                rtu.read(5000);
            }
        }
        session = login();
    }

    /** url, title, a value of the page's model */
    static final String[] PAGES = { "/index, 首页, 测站管理",
            "/loginSuccess, 首页, ''",
            "/login, 首页, ''",
            "/login1, 登录, ''",
            "/people, 人员管理, ''",
            "/company, 单位管理, ''",
            "/project, 工程管理, ''",
            "/role, 角色管理, ''",
            "/videoBM, 本迈视频, ''",
            "/videoDH, 大华视频, ''",
            "/videoHK, 海康视频, ''",
            "/sqlScript, SQL脚本, ''",
            "/goWaterLevelHistogram, 水位柱状图, ''",
            "/rtudataimport, RTU数据导入, webSocket",
            "/realtimedata, 实时数据, ''",
            "/stationstatus, 测站状态, ''",
            "/gateControl, 闸门控制, ''",
            "/gateOperating, 闸门运行, ''",
            "/customerRegister, 客户注册, ''",
            "/runningInformation, 运行信息, ''",
            "/videoTest, 视频测试, ''",
            "/videoTestAll, 全部视频测试, ''",
            "/ys7hls, 萤石HLS视频, ''",
            "/videoList, 视频列表, ''",
            "/videoManage, 视频管理, ''",
            "/sunvideoManage, sun视频管理, ''",
            "/cameraManage, 摄像头管理, ''",
            "/video/videoView, 视频预览, ''",
            "/video/videoViewHK, 海康视频预览, ''",
            "/video/videoViewDH, 大华视频预览, ''",
            "/datacompletion, 数据补录, 数据库",
            "/datamap, 数据映射, 遥测站定时报",
            "/dataquery, 数据查询, 电源电压",
            "/firmwareUpdate, 固件升级, " + STATION,
            "/parameter, 参数, " + STATION,
            "/parameterSettings, 参数设置, 'serverport: '",
            "/remoteControl, 远程控制, 版本召测",
            "/stationhistorydata, 站点历史数据, " + STATION,
            "/stationhistorydataAPP?username=admin, 站点历史数据, " + STATION,
            "/stationManagement, 测站管理, 河道",
            "/valveSiteManagement, 阀控管理, 阀门",
            "/parameterElement, 要素参数, " + STATION,
            "/parameterNew, 参数(新), " + STATION,
            "/virtualtraffic?id=" + STATION + ", 虚拟流量, " + STATION };

    /**
     * The limit of 3 keeps everything after the second ", " in the value, and stripping quotes
     * turns '' into an empty string, which contains() always accepts; for example "/login1, 登录,
     * ''" gives ("/login1", "登录", ""), so that page is checked by title only.
     */
    static Stream<Arguments> pages() {
        return Arrays.stream(PAGES).map(p -> p.split(", ", 3)).map(p -> Arguments.of(p[0], p[1], p[2].replace("'", "")));
    }

    @ParameterizedTest
    @MethodSource("pages")
    void opens(String url, String title, String value) throws Exception {
        MvcResult result = mvc.perform(get(url).session(session)).andReturn();
        String html = result.getResponse().getContentAsString();
        assertThat(result.getResponse().getStatus()).isEqualTo(200);
        // The title must match exactly between the tags, so a title with extra text fails.
        assertThat(html).contains("<title>" + title + "</title>").contains(value);
    }

    /** every form on every page: its action is a mapped endpoint that accepts the form's method */
    @Test
    void everyFormActionIsMapped(@Autowired RequestMappingHandlerMapping mappings) throws Exception {
        // Forms are counted across all pages, and the final check of more than 150 fails if the
        // regex stops matching anything.
        int forms = 0;
        for (String page : PAGES) {
            // Taking split(", ")[0] keeps a query string in the url, as for
            // /stationhistorydataAPP?username=admin.
            String html = mvc.perform(get(page.split(", ")[0]).session(session)).andReturn().getResponse().getContentAsString();
            Matcher form = Pattern.compile("<form\\b[^>]*>").matcher(html);
            while (form.find()) {
                // The action group stops at a double quote or '?', so query strings are dropped
                // before lookup; only double-quoted attributes are matched.
                Matcher action = Pattern.compile("action=\"([^\"?]*)").matcher(form.group()), method = Pattern.compile("method=\"(\\w+)").matcher(form.group());
                assertThat(action.find()).as(page + " " + form.group()).isTrue();
                // A form without a method attribute is looked up as GET, and the method is
                // upper-cased, so method="post" becomes POST.
                MockHttpServletRequest req = new MockHttpServletRequest(method.find() ? method.group(1).toUpperCase() : "GET", action.group(1));
                // The handler mapping reads the parsed request path cached on the request, so it
                // is parsed here before getHandler is called.
                ServletRequestPathUtils.parseAndCache(req);
                // A non-null handler means some mapping accepts both this path and this method.
                assertThat(mappings.getHandler(req)).as(page + " " + form.group()).isNotNull();
                forms++;
            }
        }
        assertThat(forms).isGreaterThan(150);
    }

    @Test
    void withoutSessionGoesToLogin() throws Exception {
        // Without a session, /index redirects to /login, while "/" itself renders the login page.
        assertThat(mvc.perform(get("/index")).andReturn().getResponse().getRedirectedUrl()).isEqualTo("/login");
        assertThat(mvc.perform(get("/")).andReturn().getResponse().getContentAsString()).contains("<title>登录</title>");
    }
}
