package com.github.talsavel.cdp.core.datasource.druid;

/**
 * <p>
 * 连接池配置
 * </p>
 */
public class DruidConfiguration {

}
