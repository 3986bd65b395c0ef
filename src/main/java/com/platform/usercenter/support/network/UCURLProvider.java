package com.platform.usercenter.support.network;

import android.content.Context;

import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;

/**
 * The base URLs of the member servers (account, VIP, credits). All of them come from one setting,
 * the system property "uc.base.url" (for a local stand-in server); without it, the placeholder
 * host below.
 */
public class UCURLProvider {

    public static final String BASE_URL_PROPERTY = "uc.base.url";
    public static final String DEFAULT_BASE_URL = "https://member.example/";

    /** The setting as network config: the member requests keep its scheme (a local server speaks http). */
    private static final INetConfigProvider SETTING_CONFIG = new INetConfigProvider() {
        @Override
        public boolean isHttps() {
            return baseUrl().startsWith("https:");
        }

        @Override
        public String getHostByEnvironment() {
            return baseUrl();
        }

        @Override
        public void init(Context context) {
        }
    };

    private UCURLProvider() {
    }

    /** The network config of the setting, null without it. */
    public static INetConfigProvider settingNetConfig() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        return url == null || url.trim().isEmpty() ? null : SETTING_CONFIG;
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
