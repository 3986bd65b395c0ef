// Stand-in for the Sensors Analytics SDK's click auto-tracking hook (an analytics service, not
// rebuilt): a tapped view's click is an event that is sent nowhere.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;

public final class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }
}
