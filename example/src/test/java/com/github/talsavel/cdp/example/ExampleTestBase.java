/*
 * Shared base for the example tests: the Spring test runner starts the example on a random port,
 * while a static field boots the authorization server once per JVM on a free port. stubUris points
 * the example's token and check-token URIs at that server before the context starts. The helpers
 * fetch client-credentials tokens and send requests with an optional bearer token.
 */
package com.github.talsavel.cdp.example;

import com.github.talsavel.cdp.stubs.AuthorizationServerStub;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Runs the example on a random port against the stand-in authorization server, started once on a
 * free port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
abstract class ExampleTestBase {

    /**
     * Static, so the server starts when the class loads, before stubUris is read; port 0 lets the
     * OS pick a port, and spring.config.name=stub makes it read stub properties instead of the
     * example's application properties.
     */
    static final ConfigurableApplicationContext STUB = new SpringApplicationBuilder(AuthorizationServerStub.class)
            .run("--server.port=0", "--spring.config.name=stub");
    /**
     * local.server.port holds the port actually bound after startup.
     */
    static final String STUB_URL = "http://localhost:" + STUB.getEnvironment().getProperty("local.server.port");

    @DynamicPropertySource
    static void stubUris(DynamicPropertyRegistry registry) {
        registry.add("security.oauth2.client.access-token-uri", () -> STUB_URL + "/oauth/token");
        registry.add("security.oauth2.resource.token-info-uri", () -> STUB_URL + "/oauth/check_token");
    }

    @Autowired
    TestRestTemplate rest;

    /**
     * Sends the client's HTTP Basic credentials with a client_credentials form and returns
     * access_token from the JSON reply.
     */
    String token(String client) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("grant_type", "client_credentials");
        return (String) rest.withBasicAuth(client, "secret")
                .postForObject(STUB_URL + "/oauth/token", form, Map.class).get("access_token");
    }

    ResponseEntity<String> call(HttpMethod method, String path, String token, Object body) {
        HttpHeaders headers = new HttpHeaders();
        // A null token sends the request anonymously.
        if (token != null) {
            headers.setBearerAuth(token);
        }
        return rest.exchange(path, method, new HttpEntity<>(body, headers), String.class);
    }

    int status(HttpMethod method, String path, String token) {
        return call(method, path, token, null).getStatusCodeValue();
    }
}
