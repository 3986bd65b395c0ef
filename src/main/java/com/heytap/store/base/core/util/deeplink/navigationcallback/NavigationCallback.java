package com.heytap.store.base.core.util.deeplink.navigationcallback;

import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter;

/** Told how a store link ended: opened, stopped by an interceptor, or with nothing to open it. */
public interface NavigationCallback {

    void onArrival(DeepLinkInterpreter interpreter);

    void onInterrupt(DeepLinkInterpreter interpreter);

    void onUnArrival(DeepLinkInterpreter interpreter, String destUrl);
}
