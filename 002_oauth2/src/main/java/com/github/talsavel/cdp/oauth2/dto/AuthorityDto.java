/*
 * Lombok data holder for one access rule; the all-arguments constructor takes path, method,
 * authority and role in that order.
 */
package com.github.talsavel.cdp.oauth2.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.http.HttpMethod;

/**
 * 权限规则: path上的method需要authority或role
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class AuthorityDto {
    private String path;
    private HttpMethod[] method;
    private String authority;
    private String role;
}
