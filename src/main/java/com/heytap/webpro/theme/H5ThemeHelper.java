package com.heytap.webpro.theme;

import android.content.Context;
import android.content.res.Configuration;

/** The light or dark state web pages are shown in. */
public final class H5ThemeHelper {
    private H5ThemeHelper() {
    }

    /** True while the app shows its light theme, false in night mode (or without a context). */
    public static boolean getDarkLightStatus(Context context) {
        if (context == null) {
            return false;
        }
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode != Configuration.UI_MODE_NIGHT_YES;
    }
}
