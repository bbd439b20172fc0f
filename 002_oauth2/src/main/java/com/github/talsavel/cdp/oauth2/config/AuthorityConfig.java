/*
 * Holds the list of AuthorityDto rules that ResourceServerConfigurer turns into per-path access
 * checks, filled through the public constructor.
 */
package com.github.talsavel.cdp.oauth2.config;

import com.github.talsavel.cdp.oauth2.dto.AuthorityDto;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 权限配置
 */
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Data
public class AuthorityConfig {
    private List<AuthorityDto> authorityDtos;
}
