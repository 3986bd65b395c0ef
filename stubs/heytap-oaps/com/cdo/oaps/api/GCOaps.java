/*
 * Stand-in for the app-store link SDK's launcher (com.cdo.oaps.api.GCOaps), which no registry
 * serves. No app store is installed here, so every link fails and the callback hears FAILED.
 */
package com.cdo.oaps.api;

import android.content.Context;

import com.cdo.oaps.api.callback.Callback;

import java.util.Map;

public final class GCOaps {
    /** The link could not be opened. */
    public static final int FAILED = -9;

    private GCOaps() {
    }

    public static void startOaps(Context context, String url, Map<String, Object> params, Callback callback) {
        if (callback != null) {
            callback.onResponse(new Callback.Response(FAILED));
        }
    }
}
