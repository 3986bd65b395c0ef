// Stand-in for the device maker's UI kit (no registry serves it): lays the kit's colour attributes (couiColor* ...) over a
// context's theme, keeping any value the theme already sets.
package com.garberex.appcompat.theme;

import android.content.Context;

public class COUIThemeOverlay {

    private static final COUIThemeOverlay INSTANCE = new COUIThemeOverlay();

    private COUIThemeOverlay() {
    }

    public static COUIThemeOverlay getInstance() {
        return INSTANCE;
    }

    public void applyThemeOverlays(Context context) {
        context.getTheme().applyStyle(com.oplus.member.R.style.COUIThemeOverlay, false);
    }
}
