package com.platform.usercenter.common.business;

/**
 * Shared constants of the account business code.
 */
public final class CommonBusinessConstants {

    /** The requesting-app info that stands for this app itself (no other app asked). */
    public static final String USER_CENTER_APPINFO = "";

    private CommonBusinessConstants() {
    }
}
