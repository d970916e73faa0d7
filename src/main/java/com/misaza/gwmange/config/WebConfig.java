/*
 * Configures Spring MVC. It adds a login interceptor on every path outside a whitelist, serves two
 * URL patterns from folders under Listener.filepath, maps the root URL to the login view, and sets
 * up a UTF-8 commons multipart resolver for uploads. The folders are resolved on each request, so
 * Listener.filepath is read when a file is requested, not when this configuration is built.
 */
package com.misaza.gwmange.config;

import com.misaza.gwmange.analysis.interceptor.LoginInterceptor;
import com.misaza.gwmange.listener.Listener;

import java.io.IOException;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.resource.PathResourceResolver;

/**
 * 拦截器与文件上传配置
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Every path not in this exclude list goes through LoginInterceptor. The listed ones are
        // reachable without it: static assets, the login pages, the app and API endpoints. A new
        // endpoint that must skip login has to be added here.
        registry.addInterceptor(new LoginInterceptor()).addPathPatterns("/**")
                .excludePathPatterns("/", "/login", "/loginTesting", "/getCompanyLogo", "/error",
                        "/static/**", "/heroan/**", "/css/**", "/js/**", "/images/**", "/favicon.ico",
                        "/thirdparty/**", "/Api/**", "/jindi/**", "/app/**",
                        "/changePasswordAPP", "/GetRtuList", "/selectRtuInfoByStationType", "/getOnOff",
                        "/setOnOff", "/getRtuCount", "/listRtuDetection", "/selectProjectInfoAuthority",
                        "/GetWater", "/GetFlow", "/valveRegister", "/selectTvValveInfoByValveId",
                        "/valveTest", "/selectTvSiteInfo", "/selectTvValveInfoByStationId", "/warnThreshold",
                        "/GetDataList", "/GetFlowList", "/GetWarnList", "/alarmInquireTable",
                        "/alarmInquireNum", "/ifProcessAlarm", "/saveGateControlInfo", "/openGateMax",
                        "/urgentStopGate", "/resetGate", "/getGateOperationState", "/getGateDeteils",
                        "/getRTUImage", "/getPalyByRtuId", "/getVideoByRtuId", "/listImgRevision",
                        "/listImgRevisionOrder", "/addProductAjax", "/loginAjax", "/operationalAjax",
                        "/singleOrdersAjax", "/stationhistorydataAPP");
    }

    /**
     * 图片: /heroan/Images/** 读 Listener.filepath/Images/ 下的文件(filepath 启动时从库中读出);
     * 固件: /upload 返回的 /images/** 读 Listener.filepath/FirmwareUpdate/ 下的文件
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // For example, with filepath "/data", a request for /heroan/Images/a/b.png gets the path
        // "a/b.png" and reads /data/Images/a/b.png.
        serveFolder(registry, "/heroan/Images/**", "/Images/");
        serveFolder(registry, "/images/**", "/FirmwareUpdate/");
    }

    private void serveFolder(ResourceHandlerRegistry registry, String pattern, String folder) {
        // Spring passes file:./ as the location, but the resolver below swaps it for the real
        // folder. resourceChain(false) turns off resolver caching, so each request resolves again.
        registry.addResourceHandler(pattern).addResourceLocations("file:./").resourceChain(false)
                .addResolver(new PathResourceResolver() {
                    @Override
                    protected Resource getResource(String path, Resource location) throws IOException {
                        // The FileSystemResource is built inside getResource, so it picks up the
                        // current value of the static Listener.filepath on every request.
                        return super.getResource(path, new FileSystemResource(Listener.filepath + folder));
                    }
                });
    }

    @Override
    public void addViewControllers(ViewControllerRegistry registry) {
        // The root path renders the login view without a controller. "/" is also excluded from the
        // interceptor, so the page loads before login.
        registry.addViewController("/").setViewName("login");
    }

    /**
     * DispatcherServlet looks up the multipart resolver by this exact bean name.
     */
    @Bean(name = "multipartResolver")
    public CommonsMultipartResolver multipartResolver() {
        CommonsMultipartResolver resolver = new CommonsMultipartResolver();
        // UTF-8 decodes non-ASCII file names and form fields in uploads, such as Chinese names.
        resolver.setDefaultEncoding("UTF-8");
        return resolver;
    }
}
