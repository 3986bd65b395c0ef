package com.platform.usercenter.vip.data.enums;

/**
 * Page types of the bottom tabs; the first two are native pages, the others web pages.
 */
public enum TabType {
    HOME_PAGE,
    PROFILE,
    WEBVIEW,
    STORE_WEBVIEW;

    /**
     * True when the name is that of a native page type, e.g. "HOME_PAGE".
     */
    public static boolean isNativeType(String name) {
        return HOME_PAGE.name().equals(name) || PROFILE.name().equals(name);
    }
}
