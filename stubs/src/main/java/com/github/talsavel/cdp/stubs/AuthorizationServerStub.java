package com.github.talsavel.cdp.stubs;

import java.util.Collections;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.security.oauth2.config.annotation.configurers.ClientDetailsServiceConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configuration.AuthorizationServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableAuthorizationServer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerSecurityConfigurer;

/**
 * Stand-in for the authorization server (a sign-in service, not rebuilt here): issues
 * client-credentials tokens to two in-memory clients, example (USER) and admin (ADMIN), both in
 * role USER, and checks them at /oauth/check_token. Listens on 8090 unless --server.port says
 * otherwise.
 */
@SpringBootApplication
@EnableAuthorizationServer
public class AuthorizationServerStub extends AuthorizationServerConfigurerAdapter {

    public static void main(String[] args) {
        SpringApplication application = new SpringApplication(AuthorizationServerStub.class);
        application.setDefaultProperties(Collections.singletonMap("server.port", "8090"));
        application.run(args);
    }

    @Override
    public void configure(AuthorizationServerSecurityConfigurer security) {
        security.checkTokenAccess("isAuthenticated()");
    }

    @Override
    public void configure(ClientDetailsServiceConfigurer clients) throws Exception {
        clients.inMemory()
                .withClient("example").secret("{noop}secret").authorizedGrantTypes("client_credentials")
                .scopes("read").authorities("USER", "ROLE_USER")
                .and()
                .withClient("admin").secret("{noop}secret").authorizedGrantTypes("client_credentials")
                .scopes("read").authorities("ADMIN", "ROLE_USER");
    }
}
