package com.platform.usercenter.support.widget.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler for the banner's timed tasks. The owner removes its tasks when it stops or
 * detaches (removeCallbacks), so no task outlives its view.
 */
public class WeakHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }
}
