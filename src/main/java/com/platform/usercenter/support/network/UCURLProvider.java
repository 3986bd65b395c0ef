package com.platform.usercenter.support.network;

/**
 * The base URLs of the member servers (account, VIP, credits). All of them come from one setting,
 * the system property "uc.base.url" (for a local stand-in server); without it, the placeholder
 * host below.
 */
public class UCURLProvider {

    public static final String BASE_URL_PROPERTY = "uc.base.url";
    public static final String DEFAULT_BASE_URL = "https://member.example/";

    private UCURLProvider() {
    }

    private static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            return DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getUCHTTPSURL() {
        return baseUrl();
    }

    public static String getVipHeytapHost() {
        return baseUrl();
    }

    public static String getCreditsHost() {
        return baseUrl();
    }
}
