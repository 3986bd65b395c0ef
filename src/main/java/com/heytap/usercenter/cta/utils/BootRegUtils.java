package com.heytap.usercenter.cta.utils;

import android.content.Context;

/**
 * The consent given in the device's first-boot setup. The setup wizard and its store belong to the
 * device maker's system, which isn't here: no boot consent is known (0), so the app's own consent
 * dialog always decides, and there is nothing to reset.
 */
public final class BootRegUtils {

    private BootRegUtils() {
    }

    /**
     * 1 when consent was given during the boot setup, 0 otherwise.
     */
    public static int getBootCtaStatus(Context context) {
        return 0;
    }

    public static void resetBootCta(Context context) {
    }
}
