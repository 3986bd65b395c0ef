package com.heytap.store.base.core.util.deeplink.interceptor;

import android.app.Activity;

import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter;

/**
 * Runs before a store link opens (for instance: sign in first). It calls
 * {@link Callback#onContinue()} to let the link open or {@link Callback#onInterrupt()} to drop it.
 */
public interface IInterceptor {

    void process(Activity activity, DeepLinkInterpreter interpreter, Callback callback);

    interface Callback {
        void onContinue();

        void onInterrupt();
    }
}
