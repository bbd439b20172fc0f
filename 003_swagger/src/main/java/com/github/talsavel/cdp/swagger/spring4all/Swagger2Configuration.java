/*
 * Pulls Springfox's Swagger 2 documentation and bean-validator plugin configurations into the
 * context when this class is imported.
 */
package com.github.talsavel.cdp.swagger.spring4all;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

import springfox.bean.validators.configuration.BeanValidatorPluginsConfiguration;
import springfox.documentation.swagger2.configuration.Swagger2DocumentationConfiguration;

/**
 * An absent cdp.swagger.enabled counts as enabled; any other value, such as false, skips this
 * class and both imports.
 */
@Configuration
@ConditionalOnProperty(name = "cdp.swagger.enabled", havingValue = "true", matchIfMissing = true)
@Import({Swagger2DocumentationConfiguration.class, BeanValidatorPluginsConfiguration.class})
public class Swagger2Configuration {
}
