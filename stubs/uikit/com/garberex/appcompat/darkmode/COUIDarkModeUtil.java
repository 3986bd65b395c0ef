// Stand-in for the device maker's UI kit (no registry serves it): tells whether the night (dark) theme is in use.
package com.garberex.appcompat.darkmode;

import android.content.Context;
import android.content.res.Configuration;

public class COUIDarkModeUtil {

    private COUIDarkModeUtil() {
    }

    public static boolean isNightMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
