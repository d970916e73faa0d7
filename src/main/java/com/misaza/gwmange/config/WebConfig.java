package com.misaza.gwmange.config;

import com.misaza.gwmange.analysis.interceptor.LoginInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 拦截器与文件上传配置
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new LoginInterceptor()).addPathPatterns("/**")
                .excludePathPatterns("/", "/login", "/loginTesting", "/getCompanyLogo", "/error",
                        "/static/**", "/css/**", "/js/**", "/images/**", "/favicon.ico",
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

    @Override
    public void addViewControllers(ViewControllerRegistry registry) {
        registry.addViewController("/").setViewName("login");
    }

    @Bean(name = "multipartResolver")
    public CommonsMultipartResolver multipartResolver() {
        CommonsMultipartResolver resolver = new CommonsMultipartResolver();
        resolver.setDefaultEncoding("UTF-8");
        return resolver;
    }
}
