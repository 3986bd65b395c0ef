package com.platform.usercenter.account;

import android.content.Context;

/**
 * The app's account agent (UcAccountWrapper): its sign-in cache and the receiver of the account
 * service's login, logout and user-info broadcasts.
 */
public final class UcAccountHelp {

    private static volatile UcAccountWrapper sAccountWrapper;

    private UcAccountHelp() {
    }

    /**
     * Registers the account broadcast receiver, once per process.
     */
    public static void setAccountReceiver(Context context) {
        if (sAccountWrapper == null) {
            synchronized (UcAccountHelp.class) {
                if (sAccountWrapper == null) {
                    sAccountWrapper = new UcAccountWrapper();
                }
            }
        }
    }
}
