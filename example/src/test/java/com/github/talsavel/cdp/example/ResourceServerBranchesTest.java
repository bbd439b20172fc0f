/*
 * Restarts the example with CSRF enabled and a black-white list, then checks how entries with an
 * unknown method, no path and a deny permission are applied.
 */
package com.github.talsavel.cdp.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.HEAD;
import static org.springframework.http.HttpMethod.POST;

import com.github.talsavel.cdp.example.ExampleApplication.Order;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.TestPropertySource;

@TestPropertySource(properties = {
        "cdp.oauth2.disable-csrf=false",
        "cdp.oauth2.black-white-list[0].path=/orders/**",
        "cdp.oauth2.black-white-list[0].method=UNKNOWN",
        "cdp.oauth2.black-white-list[1].method=HEAD",
        "cdp.oauth2.black-white-list[1].permission=deny",
        "cdp.oauth2.black-white-list[2].path=/admin/**",
        "cdp.oauth2.black-white-list[2].permission=deny"})
class ResourceServerBranchesTest extends ExampleTestBase {

    @Test
    void unknownMethodCoversEveryMethodOnItsPathAndMethodWithoutPathCoversEveryPath() {
        assertThat(status(GET, "/orders/1", null)).isEqualTo(200);
        // The HEAD entry has no path, yet it denies HEAD on /public/ping even with a token.
        assertThat(status(HEAD, "/public/ping", token("example"))).isEqualTo(403);
    }

    @Test
    void listEntryOutranksAuthorityRuleForTheSamePath() {
        assertThat(status(GET, "/admin/stats", token("admin"))).isEqualTo(403);
    }

    @Test
    void enabledCsrfRefusesPostWithValidToken() {
        ResponseEntity<String> response = call(POST, "/orders", token("example"), new Order("7", "pen"));
        // A valid bearer token is not enough: the POST carries no CSRF token, so it is refused and
        // the body names CSRF.
        assertThat(response.getStatusCodeValue()).isEqualTo(403);
        assertThat(response.getBody()).contains("CSRF");
    }
}
