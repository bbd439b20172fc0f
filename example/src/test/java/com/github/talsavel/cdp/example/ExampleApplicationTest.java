/*
 * End-to-end checks of the example against the authorization server started by ExampleTestBase:
 * token access, public and denied paths, authority rules, CORS preflight and the Swagger output.
 * Tokens come from client-credentials grants for the example and admin clients, and requests go to
 * the example on its random port.
 */
package com.github.talsavel.cdp.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.OPTIONS;
import static org.springframework.http.HttpMethod.POST;

import com.github.talsavel.cdp.example.ExampleApplication.Order;
import com.jayway.jsonpath.JsonPath;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.client.OAuth2RestTemplate;

class ExampleApplicationTest extends ExampleTestBase {

    /**
     * Gets its own client-credentials token from the access-token URI that ExampleTestBase sets.
     */
    @Autowired
    OAuth2RestTemplate oAuth2RestTemplate;

    @Test
    void clientCredentialsTemplateOpensOrders() {
        // The root URI is prepended because this template, unlike the test template, has no base
        // URI for relative paths.
        Map<?, ?> order = oAuth2RestTemplate.getForObject(rest.getRootUri() + "/orders/1", Map.class);
        assertThat(order.get("id")).isEqualTo("1");
        // The same path without a token gets 401, so access came from the template's token.
        assertThat(status(GET, "/orders/1", null)).isEqualTo(401);
    }

    @Test
    void blackWhiteListOpensPublicAndDeniesSecret() {
        assertThat(call(GET, "/public/ping", null, null).getBody()).isEqualTo("pong");
        // /secret/x is refused even with a valid admin token.
        assertThat(status(GET, "/secret/x", token("admin"))).isEqualTo(403);
    }

    @Test
    void authorityRulesNeedAuthorityAndRoleOnTheirMethods() {
        String user = token("example");
        String admin = token("admin");
        // example holds only USER, so /admin/stats is refused; admin has ROLE_USER but not the
        // USER authority, so GET /orders/1 is refused while POST /orders, outside the GET-only
        // rule, succeeds.
        assertThat(status(GET, "/admin/stats", user)).isEqualTo(403);
        assertThat(status(GET, "/admin/stats", admin)).isEqualTo(200);
        assertThat(status(GET, "/orders/1", admin)).isEqualTo(403);
        assertThat(call(POST, "/orders", admin, new Order("7", "pen")).getStatusCodeValue()).isEqualTo(200);
    }

    @Test
    void corsPreflightAllowsOnlyConfiguredOrigin() {
        ResponseEntity<String> allowed = rest.exchange(preflight("http://localhost:3000"), String.class);
        assertThat(allowed.getHeaders().getAccessControlAllowOrigin()).isEqualTo("http://localhost:3000");
        // A preflight from any other origin is refused with 403.
        assertThat(rest.exchange(preflight("http://other:3000"), String.class).getStatusCodeValue()).isEqualTo(403);
    }

    private RequestEntity<Void> preflight(String origin) {
        // A preflight is an OPTIONS request carrying Origin and Access-Control-Request-Method
        // headers.
        return RequestEntity.method(OPTIONS, rest.getRootUri() + "/orders/1")
                .header(HttpHeaders.ORIGIN, origin)
                .header(HttpHeaders.ACCESS_CONTROL_REQUEST_METHOD, "GET").build();
    }

    @Test
    void swaggerDocumentsPathsConstraintsAndResources() {
        // No token is sent, so the docs are expected to be reachable anonymously.
        String docs = rest.getForObject("/v2/api-docs", String.class);
        assertThat(JsonPath.<Map<String, Object>>read(docs, "$.paths"))
                .containsKeys("/orders/{id}", "/orders", "/admin/stats", "/public/ping");
        // maxLength 20 comes from the @Size on Order.id.
        assertThat(JsonPath.<Integer>read(docs, "$.definitions.Order.properties.id.maxLength")).isEqualTo(20);
        assertThat(JsonPath.<String>read(rest.getForObject("/swagger-resources", String.class), "$[0].location"))
                .isEqualTo("/v2/api-docs");
    }
}
