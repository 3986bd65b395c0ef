/*
 * Each outcome is only logged at debug level under one tag, with the link's url, or null when no
 * interpreter is given.
 */
package com.heytap.store.base.core.util.deeplink.navigationcallback;

import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter;

/** A NavigationCallback that only logs how the link ended. */
public class NavCallbackImpl implements NavigationCallback {

    private static final String TAG = "NavCallbackImpl";

    @Override
    public void onArrival(DeepLinkInterpreter interpreter) {
        com.heytap.store.platform.tools.LogUtils.d(TAG, "arrival " + (interpreter != null ? interpreter.getUrl() : null));
    }

    @Override
    public void onInterrupt(DeepLinkInterpreter interpreter) {
        com.heytap.store.platform.tools.LogUtils.d(TAG, "interrupt " + (interpreter != null ? interpreter.getUrl() : null));
    }

    @Override
    public void onUnArrival(DeepLinkInterpreter interpreter, String destUrl) {
        // Logs destUrl rather than the interpreter's url; it is null when operate got a null link.
        com.heytap.store.platform.tools.LogUtils.d(TAG, "unarrival " + destUrl);
    }
}
