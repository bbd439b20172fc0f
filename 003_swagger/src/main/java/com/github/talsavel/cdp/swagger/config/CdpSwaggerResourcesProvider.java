/*
 * Supplies Springfox with a fixed list of Swagger resources chosen by whoever constructs it;
 * nothing here changes the list afterwards.
 */
package com.github.talsavel.cdp.swagger.config;

import java.util.List;

import springfox.documentation.swagger.web.SwaggerResource;
import springfox.documentation.swagger.web.SwaggerResourcesProvider;

/**
 * 提供构造时传入的Swagger资源列表
 */
public class CdpSwaggerResourcesProvider implements SwaggerResourcesProvider {
    private List<SwaggerResource> swaggerResources;

    public CdpSwaggerResourcesProvider(List<SwaggerResource> swaggerResources) {
        this.swaggerResources = swaggerResources;
    }

    @Override
    public List<SwaggerResource> get() {
        // Returns the same list reference given to the constructor, so any change to that list
        // shows up here.
        return swaggerResources;
    }
}
