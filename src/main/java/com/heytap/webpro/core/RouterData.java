package com.heytap.webpro.core;

/** A page the web container is asked to open, handed to each IRouterInterceptor first. */
public class RouterData {
    private final String url;

    public RouterData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
