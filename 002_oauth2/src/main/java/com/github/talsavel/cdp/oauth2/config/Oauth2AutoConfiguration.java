/*
 * Registers the OAuth2 beans when cdp.oauth2.enabled is true or not set, and imports
 * ResourceServerConfigurer, which reads the Oauth2Properties and AuthorityConfig beans declared
 * here. Each bean marked as conditional on a missing bean is a default that an application's own
 * bean of that type replaces. A client-credentials OAuth2RestTemplate is added only for that grant
 * type, and a CorsFilter only when cdp.oauth2.cors.allowedOrigins is set.
 */
package com.github.talsavel.cdp.oauth2.config;

import java.util.ArrayList;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.security.oauth2.client.OAuth2RestTemplate;
import org.springframework.security.oauth2.client.token.grant.client.ClientCredentialsAccessTokenProvider;
import org.springframework.security.oauth2.client.token.grant.client.ClientCredentialsResourceDetails;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;
import org.springframework.web.filter.CorsFilter;

/**
 * oauth2配置信息
 */
@Configuration
@ConditionalOnProperty(prefix = "cdp.oauth2", name = "enabled", havingValue = "true", matchIfMissing = true)
@Import(ResourceServerConfigurer.class)
public class Oauth2AutoConfiguration {

    /**
     * Built only when security.oauth2.client.grant-type is client_credentials; a
     * ClientCredentialsResourceDetails bean must then exist in the context to satisfy the
     * parameter.
     */
    @Bean
    @ConditionalOnProperty(prefix = "security.oauth2.client", name = "grant-type", havingValue = "client_credentials")
    @ConditionalOnMissingBean
    public OAuth2RestTemplate getoAuth2RestTemplate(ClientCredentialsResourceDetails clientCredentialsResourceDetails) {
        OAuth2RestTemplate oAuth2RestTemplate = new OAuth2RestTemplate(clientCredentialsResourceDetails);
        // Makes the template fetch its tokens with the client credentials grant.
        oAuth2RestTemplate.setAccessTokenProvider(new ClientCredentialsAccessTokenProvider());
        return oAuth2RestTemplate;
    }

    @Bean
    @ConditionalOnMissingBean
    public Oauth2Properties oauth2Properties() {
        return new Oauth2Properties();
    }

    @Bean
    @ConditionalOnMissingBean
    public AuthorityConfig authorityConfiggs() {
        // An empty list rather than null, because ResourceServerConfigurer iterates
        // getAuthorityDtos() without a null check; with this default only the black/white list and
        // the authenticated catch-all apply.
        return new AuthorityConfig(new ArrayList<>());
    }

    //oauth2跨域情况
    @ConditionalOnBean(Oauth2Properties.class)
    @ConditionalOnProperty(prefix = "cdp.oauth2.cors", name = "allowedOrigins")
    @Bean
    public CorsFilter corsFilter() {
        final UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
        source.registerCorsConfiguration("/**", oauth2Properties().getCors());
        return new CorsFilter(source);
    }


}
