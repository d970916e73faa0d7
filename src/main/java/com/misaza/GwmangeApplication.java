package com.misaza;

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
        SpringApplication.run(GwmangeApplication.class, args);
    }
}
