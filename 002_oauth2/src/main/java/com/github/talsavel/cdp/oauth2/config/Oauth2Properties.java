package com.github.talsavel.cdp.oauth2.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.ToString;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.web.cors.CorsConfiguration;

/**
 * oauth2配置信息类
 */
@ConfigurationProperties(prefix = "cdp.oauth2")
@Data
@ToString
public class Oauth2Properties {
    /**
     * 是否启用默认的oauth2配置方案
     */
    private Boolean enabled;
    /**
     * 禁用csrf防护
     */
    private Boolean disableCsrf = null;
    /**
     * 禁用httpBasic
     */
    private Boolean disableHttpBasic = null;
    /**
     * allow:只允许使用这些uri访问资源,deny:禁止使用这些uri来访问资源；默认是allow
     */
    private List<Map<String, String>> blackWhiteList = new ArrayList<>();

    /**
     * 支持cors配置
     */
    private CorsConfiguration cors;
}
