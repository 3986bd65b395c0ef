package com.heytap.store.base.core.state;

import com.platform.usercenter.oplus.member.BuildConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * The store's server environment and debug switches. {@link #ENV} names the environment (0 release,
 * 1 and 5 test, 2 integration "test5", 3 pre-release) and the store API host that
 * RetrofitManager is started with. The system properties "store.base.url" and "web.base.url" (a
 * local stand-in server) replace the API host and the H5 page host of every environment.
 */
public final class UrlConfig {

    public static boolean DEBUG = BuildConfig.DEBUG;
    public static boolean WEB_DEBUG = BuildConfig.DEBUG;
    public static boolean ALLOW_PROXY = false;
    public static boolean STATISTICS_IS_DEBUG = BuildConfig.DEBUG;

    public static final String URL_USER_PROTOCOL =
            "https://store.example/cn/app/news/detail?contentId=611&golist=0&pageTitle=用户协议";

    public static final Env ENV = new Env();

    private UrlConfig() {
    }

    /** The privacy policy page of the current environment. */
    public static String getPrivacyPolicyUrl() {
        return ENV.webHost() + "/cn/app/news/detail?contentId=612&golist=0&pageTitle=个人信息保护政策";
    }

    public static final class Env {

        public static final int RELEASE = 0;
        public static final int TEST = 1;
        public static final int TEST5 = 2;
        public static final int PRE_RELEASE = 3;

        private int currentEnv = RELEASE;

        /** Base URL of the store API; Retrofit's base URL, so it ends with a slash. */
        public String serverApiHost = apiHost(RELEASE);

        public int getCurrentEnv() {
            return currentEnv;
        }

        public boolean isRelease() {
            return currentEnv == RELEASE;
        }

        public boolean isPreRelease() {
            return currentEnv == PRE_RELEASE;
        }

        /** Switches the environment; the API host follows. */
        public void switchEnv(int env) {
            currentEnv = env;
            serverApiHost = apiHost(env);
        }

        /** A link to the customer-service desk, which gets the user's token appended. */
        public boolean isUdeskUrl(String url) {
            if (url == null) {
                return false;
            }
            try {
                String host = new URL(url).getHost().toLowerCase(Locale.ROOT);
                return host.equals("helpdesk-tenant.example") || host.endsWith(".helpdesk-tenant.example");
            } catch (MalformedURLException e) {
                return false;
            }
        }

        String webHost() {
            String setting = setting("web.base.url");
            if (setting != null) {
                return setting.endsWith("/") ? setting.substring(0, setting.length() - 1) : setting;
            }
            switch (currentEnv) {
                case RELEASE:
                    return "https://store.example";
                case PRE_RELEASE:
                    return "https://prestore.example";
                case TEST5:
                    return "https://store-test5.example";
                default:
                    return "https://store-test1.example";
            }
        }

        private static String setting(String property) {
            String value = System.getProperty(property);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        private static String apiHost(int env) {
            String setting = setting("store.base.url");
            if (setting != null) {
                return setting.endsWith("/") ? setting : setting + "/";
            }
            switch (env) {
                case RELEASE:
                    return "https://api.store.example/";
                case PRE_RELEASE:
                    return "https://api.prestore.example/";
                case TEST5:
                    return "https://api.store-test5.example/";
                default:
                    return "https://api.store-test1.example/";
            }
        }
    }
}
