/*
 * Builds the resource server's HTTP security from Oauth2Properties and AuthorityConfig.
 * configure(HttpSecurity) changes csrf, httpBasic and cors only when the matching property is set,
 * then adds URL rules to one shared registry in a fixed order: black/white list entries, then
 * authority entries, then a catch-all that requires authentication. Every rule gets its matcher
 * through getAuthorizedUrl, which records each method and path in registeredMatchers, so a
 * repeated pair is skipped and its first rule wins. Unauthenticated requests receive a plain 401.
 */
package com.github.talsavel.cdp.oauth2.config;

import com.github.talsavel.cdp.oauth2.dto.AuthorityDto;
import com.github.talsavel.cdp.util.StringUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.ExpressionUrlAuthorizationConfigurer;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.oauth2.config.annotation.web.configuration.ResourceServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configurers.ResourceServerSecurityConfigurer;
import org.springframework.web.cors.CorsConfiguration;

/**
 * 资源服务器配置
 */
@Configuration
public class ResourceServerConfigurer extends ResourceServerConfigurerAdapter {

    @Autowired
    private Oauth2Properties oauth2Properties;
    @Autowired
    private AuthorityConfig authorityConfig;
    /**
     * Method and path of each matcher handed out, as Spring Security lets a later rule for the
     * same matcher replace an earlier one.
     */
    private final Set<String> registeredMatchers = new HashSet<>();


    @Override
    public void configure(ResourceServerSecurityConfigurer resources) throws Exception {
        super.configure(resources);
    }

    @Override
    public void configure(HttpSecurity http) throws Exception {
        // A null flag leaves Spring's default in place; true disables CSRF, false calls csrf() so
        // it stays on.
        if (oauth2Properties.getDisableCsrf() != null) {
            if (oauth2Properties.getDisableCsrf()) {
                http.csrf().disable();
            } else {
                http.csrf();
            }
        }
        // Same three-way handling as CSRF: null keeps the default, true disables, false enables.
        if (oauth2Properties.getDisableHttpBasic() != null) {
            if (oauth2Properties.getDisableHttpBasic()) {
                http.httpBasic().disable();
            } else {
                http.httpBasic();
            }
        }
        // A missing cors block or a null allowedOrigins leaves CORS untouched; only an explicit
        // empty list turns it off.
        CorsConfiguration cors = oauth2Properties.getCors();
        //allowedOrigins为空时禁用cors,否则启用
        if (cors != null) {
            List<String> allowedOrigins = cors.getAllowedOrigins();
            if (allowedOrigins != null) {
                if (allowedOrigins.size() == 0) {
                    http.cors().disable();
                } else {
                    http.cors();
                }
            }
        }
        // Both loops below add to this one registry, and Spring Security checks rules in the order
        // added, so list entries come before authority entries for overlapping patterns.
        ExpressionUrlAuthorizationConfigurer<HttpSecurity>.ExpressionInterceptUrlRegistry expressionInterceptUrlRegistry = http.authorizeRequests();
        //黑白名单设置
        List<Map<String, String>> blackWhiteList = oauth2Properties.getBlackWhiteList();
        for (Map<String, String> blackWhite : blackWhiteList) {
            String path = blackWhite.get("path");
            // resolve yields null for missing or unknown text, and the matcher then covers every
            // method for the path.
            HttpMethod method = HttpMethod.resolve(blackWhite.get("method"));
            // Any value other than "deny", including a missing one, permits the request.
            String permission = blackWhite.get("permission");
            ExpressionUrlAuthorizationConfigurer<HttpSecurity>.AuthorizedUrl authorizedUrl =
                    getAuthorizedUrl(expressionInterceptUrlRegistry, path, method);
            // Skipped when the pair was registered already or when neither path nor method is
            // given.
            if (authorizedUrl == null) continue;
            if ("deny".equals(permission)) {
                authorizedUrl.denyAll();
            } else {
                authorizedUrl.permitAll();
            }
        }
        //权限配置
        if (authorityConfig != null) {
            authorityConfig.getAuthorityDtos().forEach(authorityDto -> {
                HttpMethod method[] = authorityDto.getMethod();
                // Without methods one rule covers the path for all methods; otherwise each method
                // gets its own matcher and the same authority check.
                if (method == null || method.length == 0) {
                    ExpressionUrlAuthorizationConfigurer<HttpSecurity>.AuthorizedUrl authorizedUrl =
                            getAuthorizedUrl(expressionInterceptUrlRegistry, authorityDto.getPath(), null);
                    setAuthority(authorityDto, authorizedUrl);
                } else {
                    for (HttpMethod m : method) {
                        ExpressionUrlAuthorizationConfigurer<HttpSecurity>.AuthorizedUrl authorizedUrl =
                                getAuthorizedUrl(expressionInterceptUrlRegistry, authorityDto.getPath(), m);
                        setAuthority(authorityDto, authorizedUrl);
                    }
                }
            });
        }
        // Registered last as the catch-all: any request that no earlier rule matched must be
        // authenticated.
        expressionInterceptUrlRegistry.anyRequest().authenticated();
        // Turns off the X-Frame-Options header, so responses can be shown inside frames.
        http.headers().frameOptions().disable();
        // Sessions are created only when needed, and a failed authentication gets a bare 401 error
        // rather than a login challenge.
        http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.IF_REQUIRED).and().exceptionHandling()
                .authenticationEntryPoint((request, response, authException) ->
                        response.sendError(HttpServletResponse.SC_UNAUTHORIZED));
    }

    private void setAuthority(AuthorityDto authorityDto, ExpressionUrlAuthorizationConfigurer<HttpSecurity>.AuthorizedUrl authorizedUrl) {
        if (authorizedUrl != null) {
            // A second rule on the same matcher would replace the first, so both go in one rule.
            if (authorityDto.getAuthority() != null && authorityDto.getRole() != null) {
                // With authority "read" and role "ADMIN" this gives the expression
                // hasAuthority('read') and hasRole('ADMIN').
                authorizedUrl.access("hasAuthority('" + authorityDto.getAuthority() + "') and hasRole('"
                        + authorityDto.getRole() + "')");
            } else if (authorityDto.getAuthority() != null) {
                authorizedUrl.hasAuthority(authorityDto.getAuthority());
            } else if (authorityDto.getRole() != null) {
                authorizedUrl.hasRole(authorityDto.getRole());
            }
        }
    }

    /**
     * Returns null when both method and path are missing, or when they were handed out before, so
     * the first rule for them wins. A method without a path matches every path for that method.
     */
    protected ExpressionUrlAuthorizationConfigurer<HttpSecurity>.AuthorizedUrl
    getAuthorizedUrl(ExpressionUrlAuthorizationConfigurer<HttpSecurity>.ExpressionInterceptUrlRegistry expressionInterceptUrlRegistry,
                     String path, HttpMethod method) {
        if (!registeredMatchers.add(method + " " + path)) {
            return null;
        }
        ExpressionUrlAuthorizationConfigurer<HttpSecurity>.AuthorizedUrl authorizedUrl = null;
        if (method == null) {
            if (StringUtil.hasText(path)) {
                // A path without a method matches that pattern for every HTTP method.
                authorizedUrl = expressionInterceptUrlRegistry.antMatchers(path);
            }
        } else {
            if (StringUtil.hasText(path)) {
                authorizedUrl = expressionInterceptUrlRegistry.antMatchers(method, path);
            } else {
                authorizedUrl = expressionInterceptUrlRegistry.antMatchers(method);
            }
        }
        return authorizedUrl;
    }
}
