package appbar;

import android.view.View;

/**
 * Lifts the store page's app bar as its web content scrolls under it: no shadow at the top, the
 * full shadow once the content has scrolled by the bar's height.
 */
public final class AppBarScrollHelper {
    private static final float MAX_ELEVATION_DP = 4f;

    private AppBarScrollHelper() {
    }

    public static void onScroll(View appBar, View toolbar, int scrollY) {
        if (appBar == null || toolbar == null) return;
        int height = appBar.getMeasuredHeight();
        float fraction = height <= 0 ? 1f : Math.min(Math.max(scrollY, 0) / (float) height, 1f);
        appBar.setElevation(fraction * MAX_ELEVATION_DP * appBar.getResources().getDisplayMetrics().density);
    }
}
