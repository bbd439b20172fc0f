/*
 * Runnable example service that turns on the OAuth2 resource-server and Swagger modules and
 * exposes four small endpoints for them to guard and document. main installs the banner, an
 * AuthorityConfig bean registers per-path access rules, and a primary provider replaces the
 * Swagger resource list with one entry for /v2/api-docs.
 */
package com.github.talsavel.cdp.example;

import com.github.talsavel.cdp.core.banner.CdpBanner;
import com.github.talsavel.cdp.oauth2.annotation.EnableCdpOauth2;
import com.github.talsavel.cdp.oauth2.config.AuthorityConfig;
import com.github.talsavel.cdp.oauth2.dto.AuthorityDto;
import com.github.talsavel.cdp.swagger.annotation.EnableCdpSwagger2;
import com.github.talsavel.cdp.swagger.config.CdpSwaggerResourcesProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.http.HttpMethod;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.swagger.web.SwaggerResource;

/**
 * 示例应用: 资源服务器加Swagger文档
 */
@SpringBootApplication
@EnableCdpOauth2
@EnableCdpSwagger2
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication application = new SpringApplication(ExampleApplication.class);
        // The title comes from the system property cdp.banner; when it is unset getProperty
        // returns null, and the banner tests expect CDP to be printed then.
        application.setBanner(new CdpBanner(System.getProperty("cdp.banner")));
        application.run(args);
    }

    @GetMapping("/orders/{id}")
    public Order order(@PathVariable String id) {
        // Only the id is echoed; for example, GET /orders/1 gives id 1 and item book.
        return new Order(id, "book");
    }

    @PostMapping("/orders")
    public Order createOrder(@Valid @RequestBody Order order) {
        return order;
    }

    @GetMapping("/admin/stats")
    public Map<String, Integer> stats() {
        return Collections.singletonMap("orders", 1);
    }

    @GetMapping("/public/ping")
    public String ping() {
        return "pong";
    }

    @Bean
    public AuthorityConfig authorityConfig() {
        // The admin rule lists no methods, while the orders rule names GET only; the tests expect
        // the admin client to be refused GET /orders/1 but allowed POST /orders.
        return new AuthorityConfig(Arrays.asList(
                new AuthorityDto("/admin/**", null, "ADMIN", "USER"),
                new AuthorityDto("/orders/**", new HttpMethod[]{HttpMethod.GET}, "USER", null)));
    }

    @Bean
    @Primary
    public CdpSwaggerResourcesProvider swaggerResourcesProvider() {
        SwaggerResource resource = new SwaggerResource();
        resource.setName("example");
        resource.setLocation("/v2/api-docs");
        resource.setSwaggerVersion("2.0");
        return new CdpSwaggerResourcesProvider(Collections.singletonList(resource));
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Order {
        /**
         * These constraints also show up in the generated Swagger model; the tests read maxLength
         * 20 for id.
         */
        @NotNull
        @Size(max = 20)
        private String id;
        @NotNull
        private String item;
    }
}
