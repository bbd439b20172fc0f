/*
 * Starts the example with the OAuth2 and Swagger modules switched off and checks what still
 * applies.
 */
package com.github.talsavel.cdp.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.http.HttpMethod.GET;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.TestPropertySource;

@TestPropertySource(properties = {"cdp.oauth2.enabled=false", "cdp.swagger.enabled=false"})
class DisabledModulesTest extends ExampleTestBase {

    @Test
    void disabledOauth2KeepsOnlyDefaultRulesAndDisabledSwaggerServesNoDocs() {
        assertThat(status(GET, "/public/ping", null)).isEqualTo(401);
        // 404 with a valid token shows the docs endpoint is missing, not merely blocked.
        assertThat(status(GET, "/v2/api-docs", token("example"))).isEqualTo(404);
    }
}
