package com.platform.usercenter.credits.data;

/**
 * The address of the credits servers (the credits API and its market pages). It comes from the
 * system property "credits.base.url" (for a local stand-in server); without it, the placeholder
 * host of the environment.
 */
public class CreditUrlProvider {

    public static final String BASE_URL_PROPERTY = "credits.base.url";
    public static final String RELEASE_HOST = "https://credits.example";
    public static final String TEST_HOST = "https://credits-test.example";

    private CreditUrlProvider() {
    }

    /** The setting's address or else the given placeholder, without a trailing slash. */
    public static String getHost(String placeholder) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = placeholder;
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The host of the credits market pages (release's). */
    public static String getCreditsMarketHost() {
        return getHost(RELEASE_HOST);
    }
}
