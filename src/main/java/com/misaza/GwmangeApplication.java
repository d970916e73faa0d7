/*
 * Boots the application: Spring scans components under com.misaza, MyBatis mappers come from
 * com.misaza.gwmange.dao, and scheduled methods are enabled.
 */
package com.misaza;

import java.util.TimeZone;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 网关启动类
 */
@SpringBootApplication(scanBasePackages = "com.misaza")
@MapperScan("com.misaza.gwmange.dao")
@EnableScheduling
public class GwmangeApplication {
    public static void main(String[] args) {
        // 报文时间与页面时间均为北京时间（数据库会话同为 +08:00，见 jdbc.url）
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // This runs after the zone change, so every bean and formatter built at startup already
        // uses Asia/Shanghai.
        SpringApplication.run(GwmangeApplication.class, args);
    }
}
