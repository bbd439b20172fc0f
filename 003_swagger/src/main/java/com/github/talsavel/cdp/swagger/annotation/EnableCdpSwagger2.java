package com.github.talsavel.cdp.swagger.annotation;

import com.github.talsavel.cdp.swagger.spring4all.Swagger2Configuration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 配置文档生成
 *
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@Import(Swagger2Configuration.class)
public @interface EnableCdpSwagger2 {
}
